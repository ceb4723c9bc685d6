package org.selnera.simulator.listeners;

import java.util.List;

import org.selnera.messages.TdpMessage;

/**
 * Interface for components that contains a list of TDP response.
 */
public interface IResponseListener {

  /**
   * Update the list of responses.
   * 
   * @param messages the new list of responses
   */
  public abstract void responseListChanged(List<TdpMessage> messages);

  /**
   * Clear the list of responses.
   */
  public abstract void clearResponses();

}
