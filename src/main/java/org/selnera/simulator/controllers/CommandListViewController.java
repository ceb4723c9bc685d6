/*
 * Connects the command-list panel to the Server. The panel's buttons send, remove or clear queued
 * commands, and selecting a node in the tree shows that command's readable text. Commands live in
 * the Server's map, keyed by command type. The JTree mirrors that map with message nodes, and a
 * message node may have children that hold Integer addresses. Removal updates the Server before it
 * prunes the tree. Sending passes a snapshot of the map's values to Server.exchange, logs counts
 * to the LoggingModel, and forwards a non-empty response list to every registered
 * IResponseListener.
 */
package org.selnera.simulator.controllers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.selnera.messages.TdpMessage;
import org.selnera.simulator.data.LogEvent;
import org.selnera.simulator.listeners.IResponseListener;
import org.selnera.simulator.ui.models.LoggingModel;
import org.selnera.simulator.ui.panels.CommandListPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This controller is responsible for sending commands to the Server and then passing its responses to the registered response listeners.
 */
public class CommandListViewController implements ActionListener, TreeSelectionListener {

    private static final Logger LOG = LoggerFactory.getLogger(CommandListViewController.class);
    private final Server server;
    private final CommandListPanel panel;
    private final LoggingModel loggingModel;
    /**
     * Listeners are notified in the order they were registered; duplicates are not filtered, so
     * adding a listener twice delivers each event twice.
     */
    private final List<IResponseListener> listeners = new ArrayList<IResponseListener>();

    public CommandListViewController(CommandListPanel panel, Server server, LoggingModel lm) {
        this.panel = panel;
        this.server = server;
        this.loggingModel = lm;
    }

    public final void addListener(IResponseListener listener) {
        listeners.add(listener);

    }

    @Override
    public final void actionPerformed(ActionEvent ae) {

        // Sources are compared by identity, so this controller must be registered only on these
        // three buttons; any other source throws IllegalArgumentException.
        if (ae.getSource() == panel.getSendButton()) {
            handleSendCommands();
        } else if (ae.getSource() == panel.getRemoveButton()) {
            handleRemoveSelected();
        } else if (ae.getSource() == panel.getClearAllButton()) {
            handleClearAll();
        } else {
            throw new IllegalArgumentException("Unknown source for panel action");
        }
    }

    private void handleRemoveSelected() {
        LOG.debug("Remove button pressed");
        JTree commandTree = panel.getCommandTree();
        // With nothing selected this is null and the method returns; a selected root is likewise
        // ignored below.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) commandTree.getLastSelectedPathComponent();
        if (node == null) {
            return;
        }
        if (!node.isRoot()) {
            // FIXME: why is this code here and not inside the server usng the UseObject of that the treeNode?
            updateCommands(node);
            // get the model of the JTree
            DefaultTreeModel model = (DefaultTreeModel) commandTree.getModel();
            DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
            // A node that has siblings is removed alone, and so is a sole child of the root.
            // Otherwise the node is the last address under its message, so the whole message node
            // goes. Example: a message with address children 3 and 5 loses only 5, then loses
            // itself when 3 is removed.
            if (parent.getChildCount() > 1) {
                model.removeNodeFromParent(node);
            } else if (parent.isRoot()) {
                model.removeNodeFromParent(node);
            } else {
                model.removeNodeFromParent(parent);
            }
        }
        commandTree.updateUI();
    }

    private void handleClearAll() {
        // remove nodes of list too, why?
        LOG.debug("Clear all button pressed");
        JTree commandTree = panel.getCommandTree();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) commandTree.getModel().getRoot();
        // Removing children directly on the root node fires no tree-model events, which is why the
        // tree is refreshed with updateUI afterwards.
        root.removeAllChildren();
        commandTree.updateUI();
        panel.getMessageData().setText("");
        // clearAllCommands notifies the Server's own command-list listeners; the response
        // listeners are cleared separately right after.
        server.clearAllCommands();
        fireClearResponses();
    }

    private void handleSendCommands() {
        LOG.debug("Send button pressed");

        if (!validate()) {
            return;
        }

        sendCommands();
    }

    private boolean validate() {
        JTree commandTree = panel.getCommandTree();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) commandTree.getModel().getRoot();
        // The check reads the tree, not the Server map, so the two must stay in step for this
        // guard to be meaningful.
        if (root.getChildCount() == 0) {
            // TODO: something smarter. disable button?
            JOptionPane.showMessageDialog(panel.getRootPane(), "Add at least one message");
            return false;
        }
        return true;
    }

    private void sendCommands() {
        // The count comes from the Server map, so it is one per command type, not one per address.
        loggingModel.addRow(new LogEvent(server.getCommandList().size() + " command(s) send to display controller"));
        // Server.exchange returns null after a failed exchange, and that case is handled below the
        // same way as an empty reply.
        List<TdpMessage> responses = server.exchange(new ArrayList<TdpMessage>(server.getCommandList().values()));

        if (responses == null || responses.size() == 0) {
            loggingModel.addRow(new LogEvent("No responses received from display controller"));
            return;
        }
        loggingModel.addRow(new LogEvent(responses.size() + " response(s) received from display controller"));
        fireResponseReceived(responses);
    }

    private void updateCommands(DefaultMutableTreeNode node) {
        // A message node removes its whole command. An address node removes just that address,
        // unless it is the message's only address, in which case the command itself goes. Example:
        // addresses [2, 7] minus 7 leave [2], while [2] minus 2 drops the command.
        if (node.getUserObject() instanceof TdpMessage) {
            TdpMessage message = (TdpMessage) node.getUserObject();
            server.removeCommand(message.getCommand());
        } else if (node.getUserObject() instanceof Integer) {
            DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
            TdpMessage message = (TdpMessage) parent.getUserObject();
            if (message.getAddresses().size() == 1) {
                server.removeCommand(message.getCommand());
            } else {
                server.removeAddressFromCommand(message.getCommand(), (Integer) node.getUserObject());
            }
        }
        LOG.debug("updateCommands");
    }

    private void fireResponseReceived(List<TdpMessage> responses) {
        LOG.debug("Fire change");
        for (IResponseListener listener : listeners) {
            listener.responseListChanged(responses);
        }
    }

    private void fireClearResponses() {
        LOG.debug("Fire clear responses");
        for (IResponseListener listener : listeners) {
            listener.clearResponses();
        }
    }

    @Override
    public void valueChanged(TreeSelectionEvent event) {
        // Uses the same node layout as removal: an address node shows its parent message, and any
        // other node, such as the root, is ignored.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) panel.getCommandTree().getLastSelectedPathComponent();
        if (node == null) {
            return;
        }
        TdpMessage command;
        if (node.getUserObject() instanceof TdpMessage) {
            command = (TdpMessage) node.getUserObject();
        } else if (node.getUserObject() instanceof Integer) {
            DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
            command = (TdpMessage) parent.getUserObject();
        } else {
            return;
        }

        panel.getMessageData().setText(command.toReadableString());
        // Resetting the caret scrolls the text area back to the top of the new text.
        panel.getMessageData().setCaretPosition(0);
    }
}
