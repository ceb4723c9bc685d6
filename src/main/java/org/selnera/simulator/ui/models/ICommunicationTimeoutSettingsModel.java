package org.selnera.simulator.ui.models;

import org.selnera.data.TdpTimeoutSettings;
import org.selnera.simulator.listeners.ICommandListChangeListener;

/**
 * Interface for communication timeout settings event model.
 */
public interface ICommunicationTimeoutSettingsModel extends ICommandListChangeListener {

  /**
   * Get the timeout settings.
   * 
   * @return the timeout settings
   */
  public abstract TdpTimeoutSettings getTimeoutSettings();

}
