// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.enums;

public enum ETdpNotification {
    DISPLAY_REBOOTED("Display rebooted", true),
    COMMUNICATION_ERROR("Communication error", false);

    private final String message;
    private final boolean needsConfirm;

    ETdpNotification(String message, boolean needsConfirm) {
        this.message = message;
        this.needsConfirm = needsConfirm;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Whether the display keeps reporting this notification until a clear notifications command
     * confirms it.
     */
    public boolean isNeedsConfirm() {
        return needsConfirm;
    }
}
