package org.selnera.simulator.listeners;

import java.util.Collection;

import org.selnera.enums.ETdpCommand;

/**
 * Interface for components that listen for changes in other components.
 */
public interface ICommandListChangeListener {

  /**
   * Method that is called when the list of commands has changed.
   * 
   * @param commandList the commands in the new list
   */
  public abstract void commandListChanged(Collection<ETdpCommand> commandList);
}
