// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The image operations of one manipulate memory slot command, carried out in list order.
 */
public class TdpManipulateMemorySlot implements Serializable {

    private final List<IImageOperation> operations;

    public TdpManipulateMemorySlot(List<IImageOperation> operations) {
        this.operations = new ArrayList<IImageOperation>(operations);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("Image operations: " + operations.size());
        for (IImageOperation operation : operations) {
            text.append("\n").append(operation);
        }
        return text.toString();
    }
}
