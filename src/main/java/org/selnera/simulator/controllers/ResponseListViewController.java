/*
 * Shows the readable text of the response selected in the response tree. The tree holds message
 * nodes with Integer address children, and selecting an address shows its parent message. Any
 * other node, or no selection, leaves the text unchanged. The caret is reset so the text area
 * opens at the top.
 */
package org.selnera.simulator.controllers;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import org.selnera.messages.TdpMessage;
import org.selnera.simulator.ui.panels.ResponseListPanel;

public class ResponseListViewController implements TreeSelectionListener {

    private ResponseListPanel panel;

    public ResponseListViewController(ResponseListPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void valueChanged(TreeSelectionEvent event) {

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) panel.getResponseTree().getLastSelectedPathComponent();
        if (node == null) {
            return;
        }
        TdpMessage response;
        if (node.getUserObject() instanceof TdpMessage) {
            response = (TdpMessage) node.getUserObject();
        } else if (node.getUserObject() instanceof Integer) {
            DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
            response = (TdpMessage) parent.getUserObject();
        } else {
            return;
        }
        panel.getMessageData().setText(response.toReadableString());
        panel.getMessageData().setCaretPosition(0);
    }
}
