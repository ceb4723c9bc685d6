package org.selnera.simulator.ui.models;

import org.selnera.data.TdpShowImage;
import org.selnera.simulator.listeners.ICommandListChangeListener;

/**
 * Interface for show image event model.
 */
public interface IShowImageModel extends ICommandListChangeListener {

  /**
   * Get the show image data.
   * 
   * @return the show image data
   */
  public abstract TdpShowImage getShowImage();

}
