/*
 * Builds the main window as two tabs: "Messages" holds the connection panel, the command exchange
 * area and the log view, and "Data" holds the parameter panels that feed command payloads. Each
 * data panel is registered with the Server for command-list changes. The exchange area chains its
 * controllers from command choice to command list to response list. The Data tab must be built
 * first, because the exchange wiring reads its panel fields.
 */
package org.selnera.simulator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import net.miginfocom.swing.MigLayout;

import org.selnera.simulator.controllers.CommandChoiceViewController;
import org.selnera.simulator.controllers.CommandChoiceViewModel;
import org.selnera.simulator.controllers.CommandListViewController;
import org.selnera.simulator.controllers.ConnectionViewController;
import org.selnera.simulator.controllers.ResponseListViewController;
import org.selnera.simulator.controllers.Server;
import org.selnera.simulator.data.LogEvent;
import org.selnera.simulator.ui.models.LoggingModel;
import org.selnera.simulator.ui.panels.BrightnessTablePanel;
import org.selnera.simulator.ui.panels.ConnectionPanel;
import org.selnera.simulator.ui.panels.CrcListPanel;
import org.selnera.simulator.ui.panels.DataCommunicationTimeoutPanel;
import org.selnera.simulator.ui.panels.ExchangePanel;
import org.selnera.simulator.ui.panels.ExternalLightingPanel;
import org.selnera.simulator.ui.panels.LoggingPanel;
import org.selnera.simulator.ui.panels.ManipulateMemorySlotPanel;
import org.selnera.simulator.ui.panels.SetTextPanel;
import org.selnera.simulator.ui.panels.ShowImagePanel;
import org.selnera.simulator.ui.panels.SlideShowPanel;

public class SimulatorMainDialog extends JFrame {
	
	private static final String VERSION = "v1.2";

	private final Server server;
	/**
	 * These panel fields are assigned by createMessageDataPanel and read by createExchangePanel;
	 * they stay null until the former has run.
	 */
	private DataCommunicationTimeoutPanel timeoutPanel; 
	private BrightnessTablePanel brightnessTablePanel;
	private ExternalLightingPanel externalLightingPanel;
	private CrcListPanel crcPanel;
	private ShowImagePanel showImagePanel;
	private SlideShowPanel slideShowPanel;
	private ManipulateMemorySlotPanel manipulatePanel;
	private SetTextPanel setTextPanel;
	private final LoggingModel loggingModel;
	
	
	public SimulatorMainDialog(final String title, final Server server, final LoggingModel loggingModel) {
		super(title);
		// Adds the title and version as a log row while the window is still being built.
		loggingModel.addRow(new LogEvent(title + " " + VERSION));
		this.server = server;
		this.loggingModel = loggingModel;
		
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent we) {
				System.exit(0);
				super.windowClosing(we);
			}
		});
		
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(10, 10));
		
		panel.add(createMainPanel(), BorderLayout.CENTER);
		
		setContentPane(panel);
		
        // pack lays out the components first, the fixed 1280 by 768 size set right after replaces
        // the packed size, and passing null centres the window on the screen.
        pack();
        setSize(new Dimension(1280, 768));
        setLocationRelativeTo(null);

	}

	private Component createMainPanel() {
		JPanel panelMessages = new JPanel(new MigLayout("", "[grow]", "[grow]"));
		// Built before the exchange panel: createMessageDataPanel assigns the panel fields that
		// createExchangePanel hands to CommandChoiceViewModel, so swapping these two calls would
		// pass null models.
		JPanel panelData = createMessageDataPanel();
		// MigLayout docks the connection panel at the top and the log panel at the bottom; the
		// exchange panel, added last with grow, takes the remaining space between them.
		panelMessages.add(createConnectionPanel(), "north");
		panelMessages.add(new LoggingPanel(loggingModel), "south");
		panelMessages.add(createExchangePanel(), "grow");
		
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab("Messages", panelMessages);
		tabbedPane.addTab("Data", panelData);
		
		return tabbedPane;
	}

	private JPanel createConnectionPanel() {
		ConnectionPanel connectionPanel = new ConnectionPanel();
		ConnectionViewController controller = new ConnectionViewController(connectionPanel, server, loggingModel);
		connectionPanel.addListener(controller);
		return connectionPanel;
	}
	
	private JPanel createExchangePanel() {
		ExchangePanel exchangePanel = new ExchangePanel();
		// Groups the data panels so the choice controller can read each command's parameters from
		// them when commands are added.
		CommandChoiceViewModel choiceModel = new CommandChoiceViewModel(timeoutPanel, brightnessTablePanel,
				externalLightingPanel, crcPanel, showImagePanel, slideShowPanel, manipulatePanel, setTextPanel);
		CommandChoiceViewController choiceController = new CommandChoiceViewController(exchangePanel.getCommandChoicePanel(), server,
				choiceModel);
		exchangePanel.getCommandChoicePanel().addListener(choiceController);
		// Event chain: a checked command set reaches the server through choiceController, which
		// then pushes the full command list to the command list panel; listController in turn
		// feeds the response list panel.
		choiceController.addListener(exchangePanel.getCommandListPanel());
		CommandListViewController listController = new CommandListViewController(exchangePanel.getCommandListPanel(), server, loggingModel);
		listController.addListener(exchangePanel.getResponseListPanel());
		ResponseListViewController responseController = new ResponseListViewController(exchangePanel.getResponseListPanel());

		exchangePanel.getCommandListPanel().addListener(listController);
		exchangePanel.getCommandListPanel().getCommandTree().addTreeSelectionListener(listController);
		exchangePanel.getResponseListPanel().getResponseTree().addTreeSelectionListener(responseController);

		// Server notifications go straight to the response list panel, not through a controller.
		server.addNotificationListener(exchangePanel.getResponseListPanel());

		return exchangePanel;
	}

	private JPanel createMessageDataPanel() {
		// Three columns separated by 40 pixel gaps; the spany, spanx and wrap constraints below
		// place the panels into that grid.
		JPanel dataPanel = new JPanel(new MigLayout("","[]40[]40[]",""));

		timeoutPanel = new DataCommunicationTimeoutPanel();
		// Each data panel is registered with the server so it is told when the server's command
		// list changes.
		server.addCommandListChangeListener(timeoutPanel);
		dataPanel.add(timeoutPanel, "grow");
		manipulatePanel = new ManipulateMemorySlotPanel();
		server.addCommandListChangeListener(manipulatePanel);
		dataPanel.add(manipulatePanel, "spany 5");
		slideShowPanel = new SlideShowPanel();
		server.addCommandListChangeListener(slideShowPanel);
		dataPanel.add(slideShowPanel, "spany 6, wrap");
		externalLightingPanel = new ExternalLightingPanel();
		server.addCommandListChangeListener(externalLightingPanel);
		dataPanel.add(externalLightingPanel, "grow,wrap");
		crcPanel = new CrcListPanel();
		server.addCommandListChangeListener(crcPanel);
		dataPanel.add(crcPanel, "grow,wrap");
		showImagePanel = new ShowImagePanel();
		server.addCommandListChangeListener(showImagePanel);
		dataPanel.add(showImagePanel, "top, growx, wrap");
		setTextPanel = new SetTextPanel();
		server.addCommandListChangeListener(setTextPanel);
		dataPanel.add(setTextPanel, "top, growx, wrap");
		brightnessTablePanel = new BrightnessTablePanel();
		server.addCommandListChangeListener(brightnessTablePanel);
		dataPanel.add(brightnessTablePanel, "spanx 2");
		
		return dataPanel;
	}
}
