package org.selnera.simulator.ui.models;

import org.selnera.communication.IStartableConnection;

/**
 * Interface for connection type.
 */
public interface IConnectionModel {

  /**
   * Get the startable connection form the GUI.
   * 
   * @return the current GUI status.
   */
  public abstract IStartableConnection getConnection();
}
