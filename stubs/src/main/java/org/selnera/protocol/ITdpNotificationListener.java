// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.protocol;

import java.io.IOException;

import org.selnera.data.TdpNotifications;
import org.selnera.exception.TdpProtocolException;

/**
 * Hears the notifications that the display controller reports in its replies.
 */
public interface ITdpNotificationListener {

    void notificationReceived(TdpNotifications notifications) throws TdpProtocolException, IOException;
}
