// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

public class TdpStoreImage implements IImageOperation {

    private int memorySlot;

    public void setMemorySlot(int memorySlot) {
        this.memorySlot = memorySlot;
    }

    @Override
    public String toString() {
        return "Store image: in memory slot " + memorySlot;
    }
}
