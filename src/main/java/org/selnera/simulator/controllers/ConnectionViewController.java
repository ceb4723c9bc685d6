/*
 * Pushes the connection described by the IConnectionModel into the Server, once at construction
 * and again on every action event. An unknown host reaches this class as the cause of a
 * RuntimeException from the model; that case is only logged. Any other RuntimeException is logged
 * and then rethrown to the caller.
 */
package org.selnera.simulator.controllers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.UnknownHostException;

import org.selnera.communication.IStartableConnection;
import org.selnera.simulator.data.LogEvent;
import org.selnera.simulator.ui.models.IConnectionModel;
import org.selnera.simulator.ui.models.LoggingModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  Responsible to take the connection from the model (values entered on the GUI) and change the connection in the Server.
 */
public class ConnectionViewController implements ActionListener {

    private static final Logger LOG = LoggerFactory.getLogger(ConnectionViewController.class);
    private final Server server;
    private final IConnectionModel model;
    private final LoggingModel loggingModel;

    public ConnectionViewController(IConnectionModel model, Server server, LoggingModel lm) {
        this.model = model;
        this.server = server;
        this.loggingModel = lm;
        // Applying in the constructor gives the Server a connection before any button press,
        // provided the model's initial values can be turned into one.
        setConnection();
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        LOG.debug("Apply button pressed");
        setConnection();
    }

    private void setConnection() {
        try {
            IStartableConnection connection = model.getConnection();
            server.setConnection(connection);
        } catch (RuntimeException e) {
            // Only the direct cause is inspected, so an UnknownHostException wrapped one level
            // deeper takes the rethrow branch.
            if (e.getCause() instanceof UnknownHostException) {  // FIXME: this is ugly.
                loggingModel.addRow(new LogEvent("Unknown host: " + e.getCause().getMessage()));
            } else {
                loggingModel.addRow(new LogEvent("Unexpected exception: " + e));
                throw e;
            }
        }
    }
}
