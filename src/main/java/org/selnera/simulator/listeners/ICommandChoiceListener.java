package org.selnera.simulator.listeners;

import java.util.List;

import org.selnera.messages.TdpMessage;

/**
 * Interface for components that contains a list of TDP commands.
 */
public interface ICommandChoiceListener {

  /**
   * Method that is called when the list of commands has changed.
   * 
   * @param messages the new list of commands
   */
  public abstract void commandListChanged(List<TdpMessage> messages);
}
