package org.selnera.simulator.ui.models;

import org.selnera.data.TdpStartSlideShow;
import org.selnera.simulator.listeners.ICommandListChangeListener;

/**
 * Interface for slide show event model.
 */
public interface ISlideShowModel extends ICommandListChangeListener {

  /**
   * Get the slide show data.
   * 
   * @return the slide show data
   */
  public abstract TdpStartSlideShow getSlideShowInfo();

}
