// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.enums;

public enum ETdpCommand {
    DISPLAY_PROPERTIES("Display properties"),
    STATUS("Status"),
    REBOOT("Reboot"),
    KEEP_ALIVE("Keep alive"),
    SET_COMMUNICATION_TIMEOUT("Set communication timeout"),
    SET_BRIGHTNESS("Set brightness table"),
    SET_EXTERNAL_LIGHTING("Set external lighting"),
    DIAGNOSTICS("Diagnostics"),
    MANIPULATE_MEMORY_SLOT("Manipulate memory slot"),
    CALCULATE_CRC_IMAGES("Calculate CRC images"),
    SHOW_NO_IMAGE("Show no image"),
    SHOW_IMAGE("Show image"),
    START_SLIDE_SHOW("Start slide show"),
    SET_TEXT("Set text"),
    SUPPLIER_SERVICE_MODE("Supplier service mode"),
    NOTIFICATION("Clear notifications");

    private final String name;

    ETdpCommand(String name) {
        this.name = name;
    }

    /**
     * The readable name of the command.
     */
    public String getName() {
        return name;
    }
}
