package org.selnera.simulator.ui.models;

import org.selnera.data.TdpBrightnessTable;
import org.selnera.simulator.listeners.ICommandListChangeListener;

/**
 * Interface for brightness table panel.
 */
public interface IBrightnessTableModel extends ICommandListChangeListener {

  /**
   * Get the brightness table from the GUI.
   * 
   * @return the current GUI status
   */
  public abstract TdpBrightnessTable getBrightnessTable();
}
