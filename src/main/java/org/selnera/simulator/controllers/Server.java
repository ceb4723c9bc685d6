/*
 * Owns the connection to the display controller, the protocol exchanger built on that connection,
 * and the queue of pending commands. Commands are kept one per ETdpCommand key, and extra target
 * addresses are merged into the stored message. Every change to the map is announced to
 * command-list listeners with the current key set. An exchange failure is logged, the connection
 * is restarted and null is returned. setConnection must be called before exchange, because the
 * exchanger starts out null.
 */
package org.selnera.simulator.controllers;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.selnera.communication.IStartableConnection;
import org.selnera.data.TdpNotifications;
import org.selnera.enums.ETdpCommand;
import org.selnera.exception.TdpProtocolException;
import org.selnera.messages.TdpMessage;
import org.selnera.protocol.ITdpNotificationListener;
import org.selnera.protocol.TdpProtocolExchanger;
import org.selnera.simulator.data.LogEvent;
import org.selnera.simulator.listeners.ICommandListChangeListener;
import org.selnera.simulator.listeners.INotificationListener;
import org.selnera.simulator.ui.models.LoggingModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Server implements ITdpNotificationListener {

    private static final Logger LOG = LoggerFactory.getLogger(Server.class);
    private final LoggingModel loggingModel;
    private IStartableConnection connection;
    private TdpProtocolExchanger exchanger;
    /**
     * HashMap iteration order is unspecified, so the message list built from values() is sent in
     * no particular order.
     */
    private final HashMap<ETdpCommand, TdpMessage> commandList = new HashMap<ETdpCommand, TdpMessage>();
    private final List<INotificationListener> notificationListeners = new ArrayList<INotificationListener>();
    private final List<ICommandListChangeListener> commandListChangeListeners = new ArrayList<ICommandListChangeListener>();

    public Server(LoggingModel lm) {
        this.loggingModel = lm;
    }

    //Methods of "processing commands"
    public final List<TdpMessage> exchange(List<TdpMessage> commands) {

        List<TdpMessage> response;

        try {
            response = exchanger.exchangeMessages(commands);
        } catch (IOException | TdpProtocolException e) {

            loggingModel.addRow(new LogEvent(e.toString()));

            try {

                // A restart is attempted after either an I/O error or a protocol error; if the
                // restart itself fails, that is logged and the method still returns null.
                restartConnection();

            } catch (IOException ioe) {
                loggingModel.addRow(new LogEvent("Error restarting connection: " + ioe.toString()));
            }

            return null;
        }

        return response;
    }

    private void restartConnection() throws IOException {

        // Before any connection has been set there is nothing to restart, and the call does
        // nothing.
        if (connection != null) {
            connection.stop();
            connection.start();
        }
    }

    public final IStartableConnection getConnection() {
        return this.connection;
    }

    public final void setConnection(IStartableConnection newConnection) {

        // stop old connection
        if (this.connection != null) {
            // The old connection is stopped and this Server is unregistered from the old exchanger
            // before switching, so that exchanger's notifications no longer arrive here.
            this.connection.stop();
        }

        if (exchanger != null) {
            exchanger.removeNotificationListener(this);
        }

        this.connection = newConnection;

        try {
            // A failed start is logged but not rethrown, so the exchanger below is still created
            // around the connection that did not start.
            newConnection.start();
        } catch (UnknownHostException e) {
            LOG.error("Unknown host", e);
            loggingModel.addRow(new LogEvent("Unknown host, cannot open connection"));
        } catch (IOException e) {
            LOG.error("Unable to open socket", e);
            loggingModel.addRow(new LogEvent("Cannot open connection"));
        }

        exchanger = new TdpProtocolExchanger(newConnection);
        exchanger.addNotificationListener(this);
        loggingModel.addRow(new LogEvent(
                String.format("Connection settings are changed: %s://%s:%d",
                newConnection.getConnectionType(),
                newConnection.getIpAddress(),
                newConnection.getPort())));
    }

    //commandList methods
    public final HashMap<ETdpCommand, TdpMessage> getCommandList() {

        return commandList;
    }

    public final void addCommands(Map<ETdpCommand, TdpMessage> commands, int address) {

        for (Map.Entry<ETdpCommand, TdpMessage> entry : commands.entrySet()) {

            ETdpCommand command = entry.getKey();
            TdpMessage message = entry.getValue();

            // Example: if the map holds command C with addresses [1], adding C for address 4
            // appends 4 to the stored message and ignores the incoming one. Adding C again for
            // address 1, or adding C when it is absent, stores the incoming message and replaces
            // any previous one.
            if (commandList.get(command) != null && !commandList.get(command).getAddresses().contains(address)) {
                commandList.get(command).addAddress(address);
            } else {
                commandList.put(command, message);
            }
        }
        commandListChanged();
    }

    public final void clearAllCommands() {

        commandList.clear();
        commandListChanged();
    }

    public final void removeCommand(ETdpCommand c) {

        commandList.remove(c);
        commandListChanged();
    }

    public final void removeAddressFromCommand(ETdpCommand command, Integer addr) {

        // Assumes the command is present; for a missing key get returns null and this line throws
        // NullPointerException.
        commandList.get(command).getAddresses().remove(addr);
        commandListChanged();
    }

    public final void addNotificationListener(INotificationListener l) {
        this.notificationListeners.add(l);
    }

    public final void addCommandListChangeListener(ICommandListChangeListener l) {
        this.commandListChangeListeners.add(l);
    }

    private void notify(TdpNotifications notifications) throws TdpProtocolException, IOException {

        for (INotificationListener listener : notificationListeners) {
            listener.notificationReceived(notifications);
        }
    }

    @Override
    public final void notificationReceived(TdpNotifications notifications) throws TdpProtocolException, IOException {
        // The exchanger calls this method. It logs the count and then forwards to the listeners,
        // and their exceptions propagate back to the caller.
        loggingModel.addRow(new LogEvent(notifications.getNotifications().size() + " notifications received"));
        notify(notifications);
    }

    private void commandListChanged() {
        for (ICommandListChangeListener listener : this.commandListChangeListeners) {
            // Listeners receive the map's live key-set view, not a copy, so later changes to the
            // map show through it.
            listener.commandListChanged(this.commandList.keySet());
        }
    }
}
