/*
 * Collects communication timeout settings from a mode box and two number fields, and packs them
 * into a fresh TdpTimeoutSettings on each call. Which number fields can be edited depends on the
 * selected mode, through updateGui. The whole group is greyed out while the command list holds
 * SET_COMMUNICATION_TIMEOUT.
 */
package org.selnera.simulator.ui.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.selnera.data.TdpTimeoutSettings;
import org.selnera.enums.ETdpCommand;
import org.selnera.enums.ETdpTimeoutMode;
import org.selnera.simulator.ui.components.NumericTextField;
import org.selnera.simulator.ui.models.ICommunicationTimeoutSettingsModel;

public class DataCommunicationTimeoutPanel extends JPanel implements ICommunicationTimeoutSettingsModel {

	private JComboBox<ETdpTimeoutMode> modeBox;
	private NumericTextField timeoutField;
	private NumericTextField imageSlotField;

	public DataCommunicationTimeoutPanel() {
		super(new MigLayout("", "[align right][110]", "[]"));
		initUI();
	}

	@Override
	public TdpTimeoutSettings getTimeoutSettings() {
		// Reads all three controls whatever their enabled state, so a greyed out timeout or image
		// slot still passes on whatever value its field currently holds.
		TdpTimeoutSettings settings = new TdpTimeoutSettings();
		settings.setTimeoutMode((ETdpTimeoutMode) this.modeBox.getSelectedItem());
		settings.setTimeoutInSec((int) this.timeoutField.getValue());
		settings.setImageSlot((int) this.imageSlotField.getValue());
		return settings;
	}
	
	@Override
	public void commandListChanged(Collection<ETdpCommand> commands){
		setComponentsEnabled(!commands.contains(ETdpCommand.SET_COMMUNICATION_TIMEOUT));
	}
	
	/**
	 * Disabling turns off every control. Enabling turns all of them on first and then lets
	 * updateGui narrow them, so with NO_TIMEOUT selected only the mode box stays editable.
	 */
	private void setComponentsEnabled(boolean enable){
		this.modeBox.setEnabled(enable);
		this.timeoutField.setEnabled(enable);
		this.imageSlotField.setEnabled(enable);
		if (enable) {
			// Enabled again, the fields follow the per-mode rules of updateGui.
			this.updateGui();
		}
	}
	
	private void initUI() {
		this.setBorder(BorderFactory.createTitledBorder("Communication timeout settings"));

		modeBox = new JComboBox<ETdpTimeoutMode>(ETdpTimeoutMode.values());
		modeBox.setSelectedItem(ETdpTimeoutMode.NO_TIMEOUT);
		// Each new mode selection re-applies the per-mode rules at once.
		modeBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updateGui();
			}
		});

		timeoutField = new NumericTextField(60);
		imageSlotField = new NumericTextField(0);

		this.add(new JLabel("Timeout mode: "));
		this.add(this.modeBox, "wrap");
		this.add(new JLabel("Timeout in seconds: "));
		this.add(this.timeoutField, "grow, wrap");
		this.add(new JLabel("ImageSlot: "));
		this.add(this.imageSlotField, "grow, wrap");
		// Applied once here so that the starting mode, NO_TIMEOUT, leaves both number fields
		// disabled before any selection event fires.
		this.updateGui();
	}

	/**
	 * The timeout field is editable for every mode except NO_TIMEOUT, and the image slot field
	 * only for SHOW_IMAGE.
	 */
	private void updateGui() {
		this.timeoutField.setEnabled(modeBox.getSelectedItem() != ETdpTimeoutMode.NO_TIMEOUT);
		this.imageSlotField.setEnabled(modeBox.getSelectedItem() == ETdpTimeoutMode.SHOW_IMAGE);
	}
}
