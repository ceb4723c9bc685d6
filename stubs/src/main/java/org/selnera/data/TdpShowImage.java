// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

import java.io.Serializable;

public class TdpShowImage implements Serializable {

    private int imageSlot;

    public void setImageSlot(int imageSlot) {
        this.imageSlot = imageSlot;
    }

    @Override
    public String toString() {
        return "Image slot: " + imageSlot;
    }
}
