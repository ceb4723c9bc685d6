// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

import java.io.Serializable;

import org.selnera.enums.ETdpLightingState;

public class TdpExternalLighting implements Serializable {

    private ETdpLightingState state;

    public void setState(ETdpLightingState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "External lighting: " + state;
    }
}
