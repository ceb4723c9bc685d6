package org.selnera.simulator.ui.models;

import java.util.List;

import org.selnera.simulator.listeners.ICommandListChangeListener;

/**
 * Interface for panels that can calculate a list of CRC values.
 */
public interface ICrcListModel extends ICommandListChangeListener {

  /**
   * Get the slot list from the user interface.
   * 
   * @return the slot numbers
   */
  public abstract List<Integer> getSlotList();
}
