// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TdpBrightnessTable implements Serializable {

    private List<Integer> brightnessTable = new ArrayList<Integer>();

    public void setBrightnessTable(List<Integer> brightnessTable) {
        this.brightnessTable = new ArrayList<Integer>(brightnessTable);
    }

    @Override
    public String toString() {
        return "Brightness table (%): " + brightnessTable;
    }
}
