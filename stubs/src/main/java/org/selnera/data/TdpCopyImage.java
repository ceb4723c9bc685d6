// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

public class TdpCopyImage implements IImageOperation {

    private int left;
    private int top;
    private int memorySlot;

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setMemorySlot(int memorySlot) {
        this.memorySlot = memorySlot;
    }

    @Override
    public String toString() {
        return "Copy image: from memory slot " + memorySlot + " to left " + left + ", top " + top;
    }
}
