/*
 * Tests the input components. For NumericTextField the tests check which characters it accepts,
 * how the sign is handled within its range, and how it reports values that are out of range or
 * missing. For MmButton and HotkeyUtils they check how an '&' marker in the text becomes a
 * mnemonic.
 */
package org.selnera.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;
import org.selnera.simulator.ui.components.MmButton;
import org.selnera.simulator.ui.components.NumericTextField;
import org.selnera.simulator.utils.HotkeyUtils;

/** Input components. */
class InputComponentsTest {

    /**
     * The text is inserted through the document, which is the path that typing takes, so the
     * field's input checks apply.
     */
    private static void type(NumericTextField field, int offset, String text) throws BadLocationException {
        field.getDocument().insertString(offset, text, null);
    }

    @Test
    void numericFieldTakesDigitsOnlyAndChecksTheRange() throws BadLocationException {
        // The field starts at 5 with a range of 0 to 100.
        NumericTextField field = new NumericTextField(5, 0, 100);
        // While the range has no negatives, letters, '-' and '+' are all refused.
        type(field, 1, "a");
        type(field, 1, "-");
        type(field, 1, "+");
        assertEquals("5", field.getText());
        // Inserting "0" at offset 1 turns "5" into "50".
        type(field, 1, "0");
        assertEquals(50, field.getValue());
        assertTrue(field.isValueValid());

        // setValue accepts 200 into the text, but the value then reports as invalid.
        field.setValue(200);
        assertFalse(field.isValueValid());
        // An empty field holds no value, counts as invalid, and reads as 0.
        field.setText("");
        assertFalse(field.containsValue());
        assertFalse(field.isValueValid());
        assertEquals(0, field.getValue());

        // The two-argument constructor still shows its first argument as the initial text.
        assertEquals("4", new NumericTextField(4, 10).getText());
    }

    @Test
    void numericFieldTakesAMinusSignOnlyWhereTheRangeAdmitsNegatives() throws BadLocationException {
        NumericTextField field = new NumericTextField(5, -10, 10);
        Document document = field.getDocument();
        // A '-' typed inside the number adds the sign at the front. A digit before the sign, or a
        // second '-', is refused.
        type(field, 1, "-");
        assertEquals("-5", field.getText());
        type(field, 0, "3");
        type(field, 2, "-");
        assertEquals("-5", field.getText());
        assertEquals(-5, field.getValue());
        assertTrue(field.isValueValid());
        // A '+' typed at the end removes the sign.
        type(field, document.getLength(), "+");
        assertEquals("5", field.getText());

        // Narrowing the range to non-negatives makes the field refuse '-' again.
        field.setRange(0, 10);
        type(field, 0, "-");
        assertEquals("5", field.getText());
    }

    @Test
    void mnemonicTextShowsWithoutItsMarker() {
        // The '&' marks S as the mnemonic and is not shown in the text.
        MmButton button = new MmButton("&Send", "send");
        assertEquals("Send", button.getText());
        assertEquals('S', button.getMnemonic());

        // An '&' followed by '#' is kept in the text and does not count as a marker.
        assertEquals("ab", HotkeyUtils.stripMnemonic("a&&b"));
        assertEquals("x&#38;y", HotkeyUtils.stripMnemonic("x&#38;y"));
        assertFalse(HotkeyUtils.hasMnemonic("x&#38;y"));
        // The mnemonic comes back in upper case, or as 0 when the text has no marker.
        assertEquals('A', HotkeyUtils.getMnemonic("Save &as"));
        assertEquals(0, HotkeyUtils.getMnemonic("Plain"));
    }
}
