// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The notifications of one reply.
 */
public class TdpNotifications implements Serializable {

    private final List<TdpNotification> notifications;

    public TdpNotifications(List<TdpNotification> notifications) {
        this.notifications = new ArrayList<TdpNotification>(notifications);
    }

    public List<TdpNotification> getNotifications() {
        return notifications;
    }
}
