// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

import java.io.Serializable;

import org.selnera.enums.ETdpNotification;

/**
 * A notification that the display controller reports about one display.
 */
public class TdpNotification implements Serializable {

    private final ETdpNotification tag;
    private final int address;

    public TdpNotification(ETdpNotification tag, int address) {
        this.tag = tag;
        this.address = address;
    }

    public ETdpNotification getTag() {
        return tag;
    }

    /**
     * The display address the notification is about.
     */
    public int getAddress() {
        return address;
    }
}
