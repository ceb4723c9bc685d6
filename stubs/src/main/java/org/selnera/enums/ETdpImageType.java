// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.enums;

public enum ETdpImageType {
    BMP("bmp"), PNG("png");

    private final String description;

    ETdpImageType(String description) {
        this.description = description;
    }

    /**
     * The file extension of the type.
     */
    public String getDescription() {
        return description;
    }
}
