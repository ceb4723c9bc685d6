// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.enums;

import java.util.List;

public enum EIpConnectionType {
    UDP, TCP;

    /**
     * The connection types the simulator offers.
     */
    public static List<EIpConnectionType> getEnabled() {
        return List.of(values());
    }
}
