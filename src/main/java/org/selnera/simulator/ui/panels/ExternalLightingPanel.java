/*
 * Offers one combo box holding every lighting state and wraps the chosen state in a new
 * TdpExternalLighting on each call to getLightingSettings. The box starts on the first enum value
 * and is disabled while the command list contains SET_EXTERNAL_LIGHTING.
 */
package org.selnera.simulator.ui.panels;

import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.selnera.data.TdpExternalLighting;
import org.selnera.enums.ETdpCommand;
import org.selnera.enums.ETdpLightingState;
import org.selnera.simulator.ui.models.IExternalLightingModel;

public class ExternalLightingPanel extends JPanel implements IExternalLightingModel {

	private final JComboBox<ETdpLightingState> stateBox;

	public ExternalLightingPanel() {
		super(new MigLayout("", "[grow, align right][110]", ""));

		this.setBorder(BorderFactory.createTitledBorder("External lighting settings"));

		this.add(new JLabel("State: "));
		this.stateBox = new JComboBox<ETdpLightingState>(ETdpLightingState.values());
		this.add(this.stateBox);
	}

	@Override
	public TdpExternalLighting getLightingSettings() {
		TdpExternalLighting lighting = new TdpExternalLighting();
		lighting.setState((ETdpLightingState) stateBox.getSelectedItem());
		return lighting;
	}

	@Override
	public void commandListChanged(Collection<ETdpCommand> commands) {
		// The box is enabled only when the list lacks SET_EXTERNAL_LIGHTING, so an empty list
		// enables it.
		setComponentsEnabled(!commands.contains(ETdpCommand.SET_EXTERNAL_LIGHTING));
	}

	private void setComponentsEnabled(boolean enable) {
		this.stateBox.setEnabled(enable);
	}
}
