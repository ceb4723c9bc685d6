// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.enums;

public enum ETdpCommunicationError {
    DISPLAY_DOES_NOT_RESPOND("Display does not respond");

    private final String description;

    ETdpCommunicationError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
