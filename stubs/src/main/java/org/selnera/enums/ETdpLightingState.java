// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.enums;

public enum ETdpLightingState {
    OFF, ON
}
