// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.enums;

public enum ETdpTimeoutMode {
    NO_TIMEOUT, SHOW_NO_IMAGE, SHOW_IMAGE
}
