// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

public class TdpClearRectangle implements IImageOperation {

    private int left;
    private int top;
    private int width;
    private int height;

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "Clear rectangle: " + width + " x " + height + " at left " + left + ", top " + top;
    }
}
