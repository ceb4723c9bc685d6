// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.selnera.enums.ETdpSlideShowMode;

public class TdpStartSlideShow implements Serializable {

    private ETdpSlideShowMode mode;
    private LinkedHashMap<Integer, Integer> imageSlotsSetting = new LinkedHashMap<Integer, Integer>();

    public void setMode(ETdpSlideShowMode mode) {
        this.mode = mode;
    }

    /**
     * @param imageSlotsSetting image slot to its showing time in tenths of a second, in showing order
     */
    public void setImageSlotsSetting(Map<Integer, Integer> imageSlotsSetting) {
        this.imageSlotsSetting = new LinkedHashMap<Integer, Integer>(imageSlotsSetting);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("Slide show mode: " + mode);
        for (Map.Entry<Integer, Integer> slot : imageSlotsSetting.entrySet()) {
            text.append("\nSlot ").append(slot.getKey()).append(": ").append(slot.getValue()).append(" tenths of a second");
        }
        return text.toString();
    }
}
