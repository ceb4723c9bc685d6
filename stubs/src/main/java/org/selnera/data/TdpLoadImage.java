// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

import org.selnera.enums.ETdpImageType;

public class TdpLoadImage implements IImageOperation {

    private int left;
    private int top;
    private ETdpImageType imageType;
    private byte[] image;

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setImageType(ETdpImageType imageType) {
        this.imageType = imageType;
    }

    /**
     * @param image the bytes of the image file
     */
    public void setImage(byte[] image) {
        this.image = image.clone();
    }

    @Override
    public String toString() {
        return "Load image: " + imageType + ", " + image.length + " bytes at left " + left + ", top " + top;
    }
}
