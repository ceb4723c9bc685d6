/*
 * Turns the checkboxes and display address on a command choice panel into protocol messages and
 * queues them on the Server. When Add is pressed, actionPerformed collects the checked command ids
 * and rejects an empty choice or a command already queued for that address. It then builds one
 * message per id for that single display, passes the map to the server, sends listeners the
 * server's whole command list and clears the checkboxes. Commands that carry data read it from
 * eight models supplied through CommandChoiceViewModel.
 */
package org.selnera.simulator.controllers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

import org.selnera.enums.ETdpCommand;
import org.selnera.enums.ETdpNotification;
import org.selnera.messages.TdpCommandFactory;
import org.selnera.messages.TdpMessage;
import org.selnera.simulator.listeners.ICommandChoiceListener;
import org.selnera.simulator.ui.models.IBrightnessTableModel;
import org.selnera.simulator.ui.models.ICommunicationTimeoutSettingsModel;
import org.selnera.simulator.ui.models.ICrcListModel;
import org.selnera.simulator.ui.models.IExternalLightingModel;
import org.selnera.simulator.ui.models.IManipulateMemorySlotModel;
import org.selnera.simulator.ui.models.ISetTextModel;
import org.selnera.simulator.ui.models.IShowImageModel;
import org.selnera.simulator.ui.models.ISlideShowModel;
import org.selnera.simulator.ui.panels.CommandChoicePanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandChoiceViewController implements ActionListener {

	private static final Logger LOG = LoggerFactory.getLogger(CommandChoiceViewController.class);

	private final Server server;
	private final CommandChoicePanel panel;
	
	/**
	 * Sources for command payloads, taken once from the view model in the constructor and queried
	 * each time a command that needs parameters is built.
	 */
	private final ICommunicationTimeoutSettingsModel timeoutModel;
	private final IBrightnessTableModel brightnessTableModel;
	private final IExternalLightingModel lightingModel;
	private final ICrcListModel crcModel;
	private final IShowImageModel showImageModel;
	private final ISlideShowModel slideShowModel;
	private final IManipulateMemorySlotModel manipulateMemorySlotModel;
	private final ISetTextModel setTextModel;
	
	/**
	 * Notified in registration order by fireChange; addListener performs no duplicate check, so a
	 * listener added twice is called twice.
	 */
	private final List<ICommandChoiceListener> listeners = new ArrayList<ICommandChoiceListener>();

	/**
	 * The view model must already hold its eight models; they are copied into final fields here
	 * and never refreshed.
	 */
	public CommandChoiceViewController(final CommandChoicePanel panel, final Server server, final CommandChoiceViewModel model) {
		this.panel = panel;
		this.server = server;
		
		timeoutModel = model.getTimeoutModel();
		brightnessTableModel = model.getBrightnessTableModel();
		lightingModel = model.getLightingModel();
		crcModel = model.getCrcModel();
		showImageModel = model.getShowImageModel();
		slideShowModel = model.getSlideShowModel();
		manipulateMemorySlotModel = model.getManipulateMemorySlotModel();
		setTextModel = model.getSetTextModel();
	}

	public final void addListener(final ICommandChoiceListener listener) {
		listeners.add(listener);
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		LOG.debug("Add button pressed");
		List<ETdpCommand> commandIdList = fillCommandIdList();
		
		// A failed validation has already shown a dialog, so returning here leaves both the server
		// list and the checkboxes untouched for the user to correct.
		if (!validate(commandIdList)) {
			return;
		}
		
		addCommands(commandIdList);
		// Checkboxes are cleared only after a successful add.
		resetPanelFields();
	}

	/**
	 * Returns false and shows a message on the first problem found. Example: STATUS and REBOOT
	 * checked for display 3, while the server already holds a STATUS message whose addresses
	 * include 3, gives the duplicate dialog for STATUS, and nothing is added even though REBOOT
	 * alone would pass.
	 */
	private boolean validate(final List<ETdpCommand> commandIdList) {
		if (commandIdList.isEmpty()) {
			JOptionPane.showMessageDialog(panel, "Select at least one message");
			return false;
		}
		
		for (ETdpCommand commandId : commandIdList) {
			// A queued command for other addresses does not block; only a match on both the
			// command id and the current display address does.
			if (server.getCommandList().containsKey(commandId)) {
				if (server.getCommandList().get(commandId).getAddresses().contains(panel.getDisplayAddress())) {
					JOptionPane.showMessageDialog(panel, "List of commands to send already contains"
							+ " a " + commandId.getName() + " for display address " + panel.getDisplayAddress());
					return false;
				}
			}
		}
		
		return true;
	}

	private void addCommands(final List<ETdpCommand> commandIdList) {
		// Keyed by command id; fillCommandIdList yields each id at most once, so no entry is
		// overwritten.
		HashMap<ETdpCommand, TdpMessage> commands = new HashMap<ETdpCommand, TdpMessage>();
		// Read once so every message in this batch targets the same display as the server call
		// below.
		int address = panel.getDisplayAddress();
		
		for (ETdpCommand commandId : commandIdList) {
			switch (commandId) {
				case DISPLAY_PROPERTIES:
					commands.put(ETdpCommand.DISPLAY_PROPERTIES, createDisplayPropertiesMessage(address));
					break;
				case STATUS:
					commands.put(ETdpCommand.STATUS, createStatusMessage(address));
					break;
				case REBOOT:
					commands.put(ETdpCommand.REBOOT, createRebootMessage(address));
					break;
				case KEEP_ALIVE:
					commands.put(ETdpCommand.KEEP_ALIVE, createKeepAliveMessage(address));
					break;
				case SET_COMMUNICATION_TIMEOUT:
					commands.put(ETdpCommand.SET_COMMUNICATION_TIMEOUT, createSetCommunicationTimeoutMessage(address));
					break;
				case SET_BRIGHTNESS: 
					commands.put(ETdpCommand.SET_BRIGHTNESS, createSetBrightnessTableMessage(address));
					break;
				case SET_EXTERNAL_LIGHTING:
					commands.put(ETdpCommand.SET_EXTERNAL_LIGHTING, createSetExternalLightingMessage(address));
					break;
				case DIAGNOSTICS:
					commands.put(ETdpCommand.DIAGNOSTICS, createDiagnosticsMessage(address));
					break;
				case MANIPULATE_MEMORY_SLOT:
					commands.put(ETdpCommand.MANIPULATE_MEMORY_SLOT, createManipulateMemorySlotMessage(address));
					break;
				case CALCULATE_CRC_IMAGES:
					commands.put(ETdpCommand.CALCULATE_CRC_IMAGES, createCalculateCrcMessage(address));
					break;
				case SHOW_NO_IMAGE:
					commands.put(ETdpCommand.SHOW_NO_IMAGE, createShowNoImageMessage(address));
					break;
				case SHOW_IMAGE:
					commands.put(ETdpCommand.SHOW_IMAGE, createShowImageMessage(address));
					break;
				case START_SLIDE_SHOW:
					commands.put(ETdpCommand.START_SLIDE_SHOW, createStartSlideShowMessage(address));
					break;
				case SET_TEXT: 
					commands.put(ETdpCommand.SET_TEXT, createSetTextMessage(address));
					break;
				case SUPPLIER_SERVICE_MODE: 
					commands.put(ETdpCommand.SUPPLIER_SERVICE_MODE, createServiceModeMessage(address));
					break;
				case NOTIFICATION:
					commands.put(ETdpCommand.NOTIFICATION, createClearNotificationsMessage(address));
					break;
				// fillCommandIdList produces only the sixteen ids handled above, so this is
				// reached only if a new checkbox id is added there without a matching case here.
				default:
					 throw new IllegalArgumentException("Unexpected commandId received: "
					 		+ commandId.getName());
			}
		}
		
		// The whole batch goes to the server in one call with the address, and listeners are
		// notified only afterwards so they see the updated list.
		server.addCommands(commands, address);
		fireChange();
	}

	/**
	 * Ids are added in a fixed checkbox order, which is also the order in which validate checks
	 * them and reports duplicates.
	 */
	private List<ETdpCommand> fillCommandIdList() {
		List<ETdpCommand> list = new ArrayList<ETdpCommand>();

		if (panel.getDisplayPropertiesCheck().isSelected()) {
			list.add(ETdpCommand.DISPLAY_PROPERTIES);
		}
		if (panel.getStatusCheck().isSelected()) {
			list.add(ETdpCommand.STATUS);
		}
		if (panel.getRebootCheck().isSelected()) {
			list.add(ETdpCommand.REBOOT);
		}
		if (panel.getKeepAliveCheck().isSelected()) {
			list.add(ETdpCommand.KEEP_ALIVE);
		}
		if (panel.getSetCommunicationTimeoutCheck().isSelected()) {
			list.add(ETdpCommand.SET_COMMUNICATION_TIMEOUT);
		}
		if (panel.getSetBrightnessTableCheck().isSelected()) {
			list.add(ETdpCommand.SET_BRIGHTNESS);
		}
		if (panel.getSetExternalLightingCheck().isSelected()) {
			list.add(ETdpCommand.SET_EXTERNAL_LIGHTING);
		}
		if (panel.getDiagnosticsCheck().isSelected()) {
			list.add(ETdpCommand.DIAGNOSTICS);
		}
		if (panel.getManipulateMemorySlotCheck().isSelected()) {
			list.add(ETdpCommand.MANIPULATE_MEMORY_SLOT);
		}
		if (panel.getCalculateCrcCheck().isSelected()) {
			list.add(ETdpCommand.CALCULATE_CRC_IMAGES);
		}
		if (panel.getShowNoImageCheck().isSelected()) {
			list.add(ETdpCommand.SHOW_NO_IMAGE);
		}
		if (panel.getShowImageCheck().isSelected()) {
			list.add(ETdpCommand.SHOW_IMAGE);
		}
		if (panel.getStartSlideShowCheck().isSelected()) {
			list.add(ETdpCommand.START_SLIDE_SHOW);
		}
		if (panel.getSetTextCheck().isSelected()) {
			list.add(ETdpCommand.SET_TEXT);
		}
		if (panel.getServiceModeCheck().isSelected()) {
			list.add(ETdpCommand.SUPPLIER_SERVICE_MODE);
		}
		if (panel.getClearNotificationsCheck().isSelected()) {
			list.add(ETdpCommand.NOTIFICATION);
		}
		
		return list;
	}

	/**
	 * Mirrors fillCommandIdList check by check; a checkbox added there must be cleared here too,
	 * or it stays selected after Add.
	 */
	private void resetPanelFields() {
		panel.getDisplayPropertiesCheck().setSelected(false);
		panel.getStatusCheck().setSelected(false);
		panel.getRebootCheck().setSelected(false);
		panel.getKeepAliveCheck().setSelected(false);
		panel.getSetCommunicationTimeoutCheck().setSelected(false);
		panel.getSetBrightnessTableCheck().setSelected(false);
		panel.getSetExternalLightingCheck().setSelected(false);
		panel.getDiagnosticsCheck().setSelected(false);
		panel.getManipulateMemorySlotCheck().setSelected(false);
		panel.getCalculateCrcCheck().setSelected(false);
		panel.getShowNoImageCheck().setSelected(false);
		panel.getShowImageCheck().setSelected(false);
		panel.getStartSlideShowCheck().setSelected(false);
		panel.getSetTextCheck().setSelected(false);
		panel.getServiceModeCheck().setSelected(false);
		panel.getClearNotificationsCheck().setSelected(false);
	}

	/**
	 * Copies the server's current messages into a fresh list, so listeners receive every queued
	 * command, not only the batch just added, and adding or removing entries in that list does not
	 * touch the server's map.
	 */
	public final void fireChange() {
		LOG.debug("Fire change");

		List<TdpMessage> list = new ArrayList<TdpMessage>();
		list.addAll(server.getCommandList().values());

		for (ICommandChoiceListener listener : listeners) {
			listener.commandListChanged(list);
		}
	}

	/**
	 * Every create method wraps the single address in a one-element list, since the factory
	 * methods take their addresses as a list.
	 */
	private TdpMessage createDisplayPropertiesMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createDisplayPropertiesCommand(list);
	}

	private TdpMessage createStatusMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createStatusCommand(list);
	}

	private TdpMessage createRebootMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createRebootCommand(list);
	}
	
	private TdpMessage createKeepAliveMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createKeepAliveCommand(list);
	}
	
	private TdpMessage createSetCommunicationTimeoutMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		// The timeout settings are read from the model at the time Add is pressed, as are the
		// parameters of every other command built with model data below.
		return TdpCommandFactory.createSetCommunicationTimeoutCommand(list, timeoutModel.getTimeoutSettings());
	}
	
	private TdpMessage createSetBrightnessTableMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createSetBrightnessTableCommand(list, brightnessTableModel.getBrightnessTable());
	}
	
	private TdpMessage createSetExternalLightingMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createSetExternalLightingCommand(list, lightingModel.getLightingSettings());
	}
	
	private TdpMessage createDiagnosticsMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createDiagnosticsCommand(list);
	}
	
	private TdpMessage createManipulateMemorySlotMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createManipulateMemorySlotCommand(list, manipulateMemorySlotModel.getManipulateMemorySlotSettings());
	}
	
	private TdpMessage createCalculateCrcMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createCalculateCrcImagesCommand(list, crcModel.getSlotList());
	}
	
	private TdpMessage createShowNoImageMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createShowNoImageCommand(list);
	}
	
	private TdpMessage createShowImageMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createShowImageCommand(list, showImageModel.getShowImage());
	}
	
	private TdpMessage createStartSlideShowMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createStartSlideShowCommand(list, slideShowModel.getSlideShowInfo());
	}
	
	private TdpMessage createSetTextMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createSetTextCommand(list, setTextModel.getSetText());
	}
	
	private TdpMessage createServiceModeMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		return TdpCommandFactory.createServiceModeCommand(list);
	}
	
	/**
	 * Clears only notifications that need confirmation: every ETdpNotification value is scanned
	 * and those with isNeedsConfirm true are sent; if none qualify, the command is built with an
	 * empty list.
	 */
	private TdpMessage createClearNotificationsMessage(final int address) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(address);
		List<ETdpNotification> toClear = new ArrayList<ETdpNotification>();
		
		for (ETdpNotification notification : ETdpNotification.values()) { //CHECKSTYLE:SKIP
			if (notification.isNeedsConfirm()) {
				toClear.add(notification);
			}
		}
		return TdpCommandFactory.createClearNotificationsCommand(list, toClear);
	}
}
