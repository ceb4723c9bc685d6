// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.selnera.enums.ETdpTextAlignment;

public class TdpSetText implements Serializable {

    private List<TdpTextLine> lines = new ArrayList<TdpTextLine>();

    public void setLines(List<TdpTextLine> lines) {
        this.lines = new ArrayList<TdpTextLine>(lines);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("Text lines: " + lines.size());
        for (TdpTextLine line : lines) {
            text.append("\n").append(line);
        }
        return text.toString();
    }

    /**
     * One line of text with its alignment.
     */
    public static class TdpTextLine implements Serializable {

        private final ETdpTextAlignment alignment;
        private final String text;

        public TdpTextLine(ETdpTextAlignment alignment, String text) {
            this.alignment = alignment;
            this.text = text;
        }

        @Override
        public String toString() {
            return alignment + ": " + text;
        }
    }
}
