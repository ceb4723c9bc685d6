package org.selnera.simulator.ui.models;

import org.selnera.data.TdpSetText;
import org.selnera.simulator.listeners.ICommandListChangeListener;

/**
 * Interface for set text event model.
 */
public interface ISetTextModel extends ICommandListChangeListener {

  /**
   * Get the set text data.
   * 
   * @return the set text data
   */
  public abstract TdpSetText getSetText();

}
