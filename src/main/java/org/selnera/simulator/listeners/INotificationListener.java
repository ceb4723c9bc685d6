package org.selnera.simulator.listeners;

import java.io.IOException;
import java.util.List;

import org.selnera.data.TdpNotification;
import org.selnera.data.TdpNotifications;
import org.selnera.exception.TdpProtocolException;

/**
 * Interface for components that contains a list of TDP notifications.
 */
public interface INotificationListener {

  /**
   * Method that is called when the list of notifications has changed.
   * 
   * @param maxNotifications the maximum number of notifications
   * @param messages the notifications
   */
  public abstract void notificationsChanged(int maxNotifications, List<TdpNotification> messages);

  /**
   * Notification update received.
   * 
   * @param message the received notifications
   * @throws TdpProtocolException on a protocol error
   * @throws IOException on an I/O error
   */
  public abstract void notificationReceived(TdpNotifications message) throws TdpProtocolException,
    IOException;
}
