/*
 * Lays out a two-column form with a display address spinner and sixteen labeled checkboxes, one
 * per TDP command kind, followed by an add button. The panel holds no logic of its own: callers
 * register an ActionListener with addListener and, when the button fires, read the address and the
 * checkbox states through the getters. Nothing here resets the checkboxes after an add, so
 * selections stay until a caller changes them.
 */
package org.selnera.simulator.ui.panels;

import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel for choosing the TDP command that will be added to the command list.
 */
public class CommandChoicePanel extends JPanel {

  /**
   * Address for the chosen commands, bounded by its model to 1–255 and starting at 6.
   */
  private JSpinner displayAddress;

  /**
   * Each checkbox below marks one command kind; its state is read by callers only through the
   * matching getter.
   */
  private JCheckBox displayPropertiesCheck;

  private JCheckBox statusCheck;

  private JCheckBox rebootCheck;

  private JCheckBox keepAliveCheck;

  private JCheckBox setCommunicationTimeoutCheck;

  private JCheckBox setBrightnessTableCheck;

  private JCheckBox setExternalLightingCheck;

  private JCheckBox diagnosticsCheck;

  private JCheckBox manipulateMemorySlotCheck;

  private JCheckBox calculateCrcCheck;

  private JCheckBox showNoImageCheck;

  private JCheckBox showImageCheck;

  private JCheckBox startSlideShowCheck;

  private JCheckBox serviceModeCheck;

  private JCheckBox clearNotificationsCheck;

  private JCheckBox setTextCheck;

  private JButton addButton;

  /**
   * Constructor.
   */
  public CommandChoicePanel() {
    super();
    // initUI creates every component, so it has to run before addListener or any getter is used;
    // otherwise they would meet null fields.
    initUI();
  }

  /**
   * Add a listener for the add button.
   * 
   * @param listener the listener
   */
  public final void addListener(ActionListener listener) {
    // Only the add button is wired here; the listener receives the click and must pull the
    // selections itself.
    addButton.addActionListener(listener);
  }

  /**
   * Initialize the user interface.
   */
  private void initUI() {
    // The column constraints give a label column and a control column separated by a 20 pixel gap;
    // each row is ended by the "wrap" on its control.
    setLayout(new MigLayout("", "[]20[]", ""));
    setBorder(BorderFactory.createTitledBorder("Command choice"));

    /* Initialize the display address spinner. */
    displayAddress = new JSpinner(new SpinnerNumberModel(6, 1, 255, 1));
    /* Initialize checkboxes. */
    displayPropertiesCheck = new JCheckBox();
    statusCheck = new JCheckBox();
    rebootCheck = new JCheckBox();
    keepAliveCheck = new JCheckBox();
    setCommunicationTimeoutCheck = new JCheckBox();
    setBrightnessTableCheck = new JCheckBox();
    setExternalLightingCheck = new JCheckBox();
    diagnosticsCheck = new JCheckBox();
    manipulateMemorySlotCheck = new JCheckBox();
    calculateCrcCheck = new JCheckBox();
    showNoImageCheck = new JCheckBox();
    showImageCheck = new JCheckBox();
    startSlideShowCheck = new JCheckBox();
    serviceModeCheck = new JCheckBox();
    clearNotificationsCheck = new JCheckBox();
    setTextCheck = new JCheckBox();

    /* Add elements to the panel. */
    add(new JLabel("Display address:"));
    add(displayAddress, "wrap");
    add(new JLabel("Display properties:"));
    add(displayPropertiesCheck, "wrap");
    add(new JLabel("Status:"));
    add(statusCheck, "wrap");
    add(new JLabel("Reboot:"));
    add(rebootCheck, "wrap");
    add(new JLabel("Keep alive:"));
    add(keepAliveCheck, "wrap");
    add(new JLabel("Set communication timeout:"));
    add(setCommunicationTimeoutCheck, "wrap");
    add(new JLabel("Set brightness table:"));
    add(setBrightnessTableCheck, "wrap");
    add(new JLabel("Set external lighting:"));
    add(setExternalLightingCheck, "wrap");
    add(new JLabel("Diagnostics:"));
    add(diagnosticsCheck, "wrap");
    add(new JLabel("Manipulate memory slot:"));
    add(manipulateMemorySlotCheck, "wrap");
    add(new JLabel("Calculate CRC:"));
    add(calculateCrcCheck, "wrap");
    add(new JLabel("Show no image:"));
    add(showNoImageCheck, "wrap");
    add(new JLabel("Show image:"));
    add(showImageCheck, "wrap");
    add(new JLabel("Start slideshow:"));
    add(startSlideShowCheck, "wrap");
    // Rows appear on screen in this order, which differs from the field order: set text comes
    // before service mode and clear notifications.
    add(new JLabel("Set text:"));
    add(setTextCheck, "wrap");
    add(new JLabel("Service mode:"));
    add(serviceModeCheck, "wrap");
    add(new JLabel("Clear notifications:"));
    add(clearNotificationsCheck, "wrap");

    /* Finalize. */
    addButton = new JButton("Add to send list");
    // The empty label fills the label column so the button lands in the control column under the
    // checkboxes.
    add(new JLabel()); /* Gap */
    add(addButton, "wrap");
  }

  public final int getDisplayAddress() {
    // The cast holds because the SpinnerNumberModel was built from int values.
    return (Integer) displayAddress.getValue();
  }

  /**
   * The getters return the live checkboxes rather than their states, so callers can both read
   * isSelected and change the selection directly.
   */
  public final JCheckBox getDisplayPropertiesCheck() {
    return displayPropertiesCheck;
  }

  public final JCheckBox getStatusCheck() {
    return statusCheck;
  }

  public final JCheckBox getRebootCheck() {
    return rebootCheck;
  }

  public final JCheckBox getKeepAliveCheck() {
    return keepAliveCheck;
  }

  public final JCheckBox getSetCommunicationTimeoutCheck() {
    return setCommunicationTimeoutCheck;
  }

  public final JCheckBox getSetBrightnessTableCheck() {
    return setBrightnessTableCheck;
  }

  public final JCheckBox getSetExternalLightingCheck() {
    return setExternalLightingCheck;
  }

  public final JCheckBox getDiagnosticsCheck() {
    return diagnosticsCheck;
  }

  public final JCheckBox getManipulateMemorySlotCheck() {
    return manipulateMemorySlotCheck;
  }

  public final JCheckBox getCalculateCrcCheck() {
    return calculateCrcCheck;
  }

  public final JCheckBox getShowNoImageCheck() {
    return showNoImageCheck;
  }

  public final JCheckBox getShowImageCheck() {
    return showImageCheck;
  }

  public final JCheckBox getStartSlideShowCheck() {
    return startSlideShowCheck;
  }

  public final JCheckBox getSetTextCheck() {
    return setTextCheck;
  }

  public final JCheckBox getServiceModeCheck() {
    return serviceModeCheck;
  }

  public final JCheckBox getClearNotificationsCheck() {
    return clearNotificationsCheck;
  }

}
