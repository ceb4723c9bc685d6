/*
 * Builds a slide-show request from a mode chosen in a combo box and a table of slot and time
 * pairs. The user edits the table directly or appends rows from the two numeric fields with the
 * Add button, and the clear button removes every row. getSlideShowInfo reads the table through
 * validateSlotSettings, which turns the rows into an ordered slot-to-time map. All controls are
 * disabled together when commandListChanged receives a collection holding START_SLIDE_SHOW.
 */
package org.selnera.simulator.ui.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.LinkedHashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.selnera.data.TdpStartSlideShow;
import org.selnera.enums.ETdpCommand;
import org.selnera.enums.ETdpSlideShowMode;
import org.selnera.simulator.ui.components.NumericTextField;
import org.selnera.simulator.ui.models.ISlideShowModel;

/**
 * Panel for the slide show information. Contains an editable table with slot-time settings and a combo box with
 * slide show modes
 * 
 */
@SuppressWarnings("serial")
public class SlideShowPanel extends JPanel implements ISlideShowModel {

    private JComboBox<ETdpSlideShowMode> modeBox;

    private JTable slotTimeTable;

    private NumericTextField slotField;

    private NumericTextField timeField;

    private JButton addButton;

    private JButton clearButton;

    public SlideShowPanel() {
        // Five columns for the slot label, slot field, time label, time field and Add button, with
        // the labels right-aligned.
        super(new MigLayout("", "[align right][][align right][][align right]", ""));
        initGui();
    }

    @Override
    public TdpStartSlideShow getSlideShowInfo() {
        TdpStartSlideShow slideShowInfo = new TdpStartSlideShow();
        slideShowInfo.setMode((ETdpSlideShowMode) modeBox.getSelectedItem());
        // Validation runs on every call, so asking for the settings can pop up error dialogs.
        slideShowInfo.setImageSlotsSetting(validateSlotSettings());
        return slideShowInfo;
    }

    private LinkedHashMap<Integer, Integer> validateSlotSettings() {
        // On an empty table the dialog is shown and the method then goes on to return an empty
        // map.
        if (slotTimeTable.getRowCount() < 1) {
            JOptionPane.showMessageDialog(this, "No slideshow settings set.", "Empty slideshow settings",
                    JOptionPane.ERROR_MESSAGE);
        }
        // A LinkedHashMap keeps the table's row order; if two rows share a slot, the later time
        // replaces the earlier one but the entry keeps the first row's position.
        LinkedHashMap<Integer, Integer> slotSettings = new LinkedHashMap<Integer, Integer>();
        // A row reaches the map only if every one of its cells parses as an int.
        rows: for (int i = 0; i < slotTimeTable.getModel().getRowCount(); i++) {
            for (int j = 0; j < slotTimeTable.getModel().getColumnCount(); j++) {
                try {
                    // Checks every cell and reports a bad one by selecting its row. That row is
                    // then left out of the settings and the next row is checked.
                    Integer.parseInt(slotTimeTable.getValueAt(i, j).toString());
                } catch (NumberFormatException e) {
                    JOptionPane.showMessageDialog(this, "Wrong format in time settings, only numbers only",
                            "Wrong format", JOptionPane.ERROR_MESSAGE);
                    // Each bad row gets its own dialog; since selecting replaces the selection,
                    // only the last bad row stays selected afterwards. Example: rows {2, 50}, {x,
                    // 10}, {1, 10} give one dialog and the map {2=50, 1=10}.
                    slotTimeTable.setRowSelectionInterval(i, i);
                    continue rows;
                }
            }
            // Column 0 is the slot and column 1 the time, matching the order of the column names.
            slotSettings.put(Integer.parseInt(slotTimeTable.getValueAt(i, 0).toString()),
                    Integer.parseInt(slotTimeTable.getValueAt(i, 1).toString()));
        }
        return slotSettings;
    }

    @Override
    public void commandListChanged(Collection<ETdpCommand> commands) {
        setComponentsEnabled(!commands.contains(ETdpCommand.START_SLIDE_SHOW));
    }

    private void setComponentsEnabled(boolean enabled) {
        modeBox.setEnabled(enabled);
        slotTimeTable.setEnabled(enabled);
        slotField.setEnabled(enabled);
        timeField.setEnabled(enabled);
        addButton.setEnabled(enabled);
        clearButton.setEnabled(enabled);
    }

    private void initGui() {
        setBorder(BorderFactory.createTitledBorder("Slide show settings"));

        modeBox = new JComboBox<ETdpSlideShowMode>(ETdpSlideShowMode.values());
        // Spanning all five columns and wrapping puts the mode box alone on the first row.
        add(modeBox, "span 5, wrap");

        String[] columnNames = {"Slot", "Time (tenth of second)"};
        // Two starting rows; by the column title, a time of 50 means five seconds.
        Object[][] initData = { {2, 50}, {1, 10}};

        slotTimeTable = new JTable(new DefaultTableModel(initData, columnNames));
        add(new JScrollPane(slotTimeTable), "span 5, wrap, grow");

        add(new JLabel("Slot:"));
        slotField = new NumericTextField(0L, 999L);
        add(slotField);
        add(new JLabel("Time:"));
        timeField = new NumericTextField(0L, Integer.MAX_VALUE);
        add(timeField);

        addButton = new JButton("Add");
        // Appends the two fields' current values as a new last row, without comparing them with
        // the rows already there.
        addButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ((DefaultTableModel) slotTimeTable.getModel()).addRow(new Object[] {
                        slotField.getValue(), timeField.getValue()});
            }
        });
        add(addButton, "wrap");

        clearButton = new JButton("Clear slot settings");
        // Setting the row count to zero removes every row and leaves the column headers.
        clearButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ((DefaultTableModel) slotTimeTable.getModel()).setRowCount(0);
            }
        });

        // Skipping four cells places the clear button in the fifth column of the next row, under
        // the Add button.
        add(clearButton, "skip 4");
    }
}
