package org.selnera.simulator.ui.models;

import org.selnera.data.TdpExternalLighting;
import org.selnera.simulator.listeners.ICommandListChangeListener;

/**
 * Interface for external lighting event model.
 */
public interface IExternalLightingModel extends ICommandListChangeListener {

  /**
   * Get the external lighting settings.
   * 
   * @return the external lighting settings
   */
  public abstract TdpExternalLighting getLightingSettings();

}
