/*
 * Shows eleven spinners and packs their values, in spinner order, into a TdpBrightnessTable; the
 * spinners are disabled while the command list contains SET_BRIGHTNESS.
 */
package org.selnera.simulator.ui.panels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

import org.selnera.data.TdpBrightnessTable;
import org.selnera.enums.ETdpCommand;
import org.selnera.simulator.ui.models.IBrightnessTableModel;

/**
 * 11 rows with percentage values.
 */
public class BrightnessTablePanel extends JPanel implements IBrightnessTableModel {

  /**
   * List of spinners.
   */
  private final List<JSpinner> spinners = new ArrayList<JSpinner>();

  /**
   * Constructor.
   */
  public BrightnessTablePanel() {
    super(new MigLayout());

    initGui();
  }

  @Override
  public TdpBrightnessTable getBrightnessTable() {
    TdpBrightnessTable table = new TdpBrightnessTable();
    // Position i in the table is spinner i from initGui; the Integer cast holds because each
    // spinner model was built from int values.
    ArrayList<Integer> values = new ArrayList<Integer>();
    for (JSpinner spinner : spinners) {
      values.add((Integer) spinner.getValue());
    }

    table.setBrightnessTable(values);
    return table;
  }

  @Override
  public void commandListChanged(Collection<ETdpCommand> commandList) {
    // A list containing SET_BRIGHTNESS disables every spinner, and any later list without it
    // enables them again.
    setComponentsEnabled(!commandList.contains(ETdpCommand.SET_BRIGHTNESS));
  }

  private void setComponentsEnabled(boolean enabled) {
    for (JSpinner spinner : spinners) {
      spinner.setEnabled(enabled);
    }
  }

  private void initGui() {
    setBorder(BorderFactory.createTitledBorder("Brightness table"));

    for (int i = 0; i < 11; i++) {
      // Spinner i starts at i * 10, so the defaults run 0, 10, ... 100, each bounded to 0–100 in
      // steps of 1.
      spinners.add(new JSpinner(new SpinnerNumberModel(i * 10, 0, 100, 1)));
      add(spinners.get(i));
    }
  }

}
