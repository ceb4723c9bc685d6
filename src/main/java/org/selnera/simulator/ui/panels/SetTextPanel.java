/*
 * Collects up to three lines of text, each with its own alignment, and turns them into a
 * TdpSetText when getSetText is called. All six controls are enabled or disabled together by
 * commandListChanged, depending on whether the command collection holds SET_TEXT.
 */
package org.selnera.simulator.ui.panels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import org.selnera.data.TdpSetText;
import org.selnera.data.TdpSetText.TdpTextLine;
import org.selnera.enums.ETdpCommand;
import org.selnera.enums.ETdpTextAlignment;
import org.selnera.simulator.ui.models.ISetTextModel;

/**
 * Panel with text options. Contains three separate rows and a combo box with text alignment per row.
 * 
 */
@SuppressWarnings("serial")
public class SetTextPanel extends JPanel implements ISetTextModel {

    private final JTextField line1Field;

    private final JComboBox<ETdpTextAlignment> line1Alignment;

    private final JTextField line2Field;

    private final JComboBox<ETdpTextAlignment> line2Alignment;

    private final JTextField line3Field;

    private final JComboBox<ETdpTextAlignment> line3Alignment;


    public SetTextPanel() {
        // The first column grows and right-aligns the labels, the second holds the text fields and
        // the third the alignment boxes; each row ends with wrap.
        super(new MigLayout("", "[grow, align right][110][]", "[][][]"));
        setBorder(BorderFactory.createTitledBorder("Set text"));

        add(new JLabel("Line 1: "));
        line1Field = new JTextField();
        add(line1Field, "grow");
        // A combo box built from the enum's values starts with the first value selected, so every
        // line has an alignment even if the user never picks one.
        line1Alignment = new JComboBox<ETdpTextAlignment>(ETdpTextAlignment.values());
        add(line1Alignment, "grow, wrap");

        add(new JLabel("Line 2: "));
        line2Field = new JTextField();
        add(line2Field, "grow");
        line2Alignment = new JComboBox<ETdpTextAlignment>(ETdpTextAlignment.values());
        add(line2Alignment, "grow, wrap");

        add(new JLabel("Line 3: "));
        line3Field = new JTextField();
        add(line3Field, "grow");
        line3Alignment = new JComboBox<ETdpTextAlignment>(ETdpTextAlignment.values());
        add(line3Alignment, "grow, wrap");

    }

    @Override
    public TdpSetText getSetText() {
        TdpSetText setText = new TdpSetText();
        List<TdpTextLine> lines = new ArrayList<TdpTextLine>();

        if (!line1Field.getText().equals("")) {
            lines.add(new TdpTextLine((ETdpTextAlignment) line1Alignment.getSelectedItem(), line1Field.getText()));
        }

        if (!line2Field.getText().equals("")) {
            lines.add(new TdpTextLine((ETdpTextAlignment) line2Alignment.getSelectedItem(), line2Field.getText()));
        }

        if (!line3Field.getText().equals("")) {
            lines.add(new TdpTextLine((ETdpTextAlignment) line3Alignment.getSelectedItem(), line3Field.getText()));
        }
        // With all three fields empty the list is still set, but it holds no lines.
        setText.setLines(lines);
        return setText;
    }

    @Override
    public void commandListChanged(Collection<ETdpCommand> commands) {
        // The controls are enabled only while the collection does not contain SET_TEXT, and
        // disabled as soon as it does.
        setComponentsEnabled(!commands.contains(ETdpCommand.SET_TEXT));
    }

    private void setComponentsEnabled(boolean enabled) {

        line1Field.setEnabled(enabled);
        line1Alignment.setEnabled(enabled);
        line2Field.setEnabled(enabled);
        line2Alignment.setEnabled(enabled);
        line3Field.setEnabled(enabled);
        line3Alignment.setEnabled(enabled);
    }

}
