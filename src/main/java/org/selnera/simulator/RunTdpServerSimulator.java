/*
 * Starts the simulator by setting the system look and feel, creating one Server and opening the
 * main window around it. A single LoggingModel is shared by both, so the server and the window's
 * log view work on the same rows.
 */
package org.selnera.simulator;

import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.selnera.simulator.controllers.Server;
import org.selnera.simulator.ui.models.LoggingModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RunTdpServerSimulator {
	private static final Logger LOG = 
					LoggerFactory.getLogger(RunTdpServerSimulator.class);
	/**
	 * Static so the same instance reaches both the Server and the dialog created in main.
	 */
	private static LoggingModel loggingModel = new LoggingModel();
	
	private static Server server;

	private RunTdpServerSimulator() {

	}
	/**
	 * Main run method.
	 * 
	 * @param args is not needed
	 * @throws Exception if any occur
	 */
	public static void main(String[] args) throws Exception {
		LOG.info("Selnera SERVER simulator");

		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		server = new Server(loggingModel);
		SimulatorMainDialog dialog = new SimulatorMainDialog("'Selnera' Server simulator", server, loggingModel);
		dialog.setVisible(true);
		dialog.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}
	

}
