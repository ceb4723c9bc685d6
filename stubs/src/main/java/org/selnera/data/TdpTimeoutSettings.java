// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

import java.io.Serializable;

import org.selnera.enums.ETdpTimeoutMode;

public class TdpTimeoutSettings implements Serializable {

    private ETdpTimeoutMode timeoutMode;
    private int timeoutInSec;
    private int imageSlot;

    public void setTimeoutMode(ETdpTimeoutMode timeoutMode) {
        this.timeoutMode = timeoutMode;
    }

    public void setTimeoutInSec(int timeoutInSec) {
        this.timeoutInSec = timeoutInSec;
    }

    public void setImageSlot(int imageSlot) {
        this.imageSlot = imageSlot;
    }

    @Override
    public String toString() {
        return "Timeout mode: " + timeoutMode + ", timeout: " + timeoutInSec + " s, image slot: " + imageSlot;
    }
}
