package org.selnera.simulator.ui.models;

import org.selnera.data.TdpManipulateMemorySlot;
import org.selnera.simulator.listeners.ICommandListChangeListener;

/**
 * Interface for manipulate memory slot event model.
 */
public interface IManipulateMemorySlotModel extends ICommandListChangeListener {

  /**
   * Get the manipulate memory slot settings.
   * 
   * @return the manipulate memory slot settings
   */
  public abstract TdpManipulateMemorySlot getManipulateMemorySlotSettings();

}
