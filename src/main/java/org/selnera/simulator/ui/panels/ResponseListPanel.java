/*
 * Shows two trees side by side, one of response messages and one of notifications, above a
 * read-only text area for message data. The panel is driven as a listener: responseListChanged and
 * notificationReceived each throw away the old children of their tree's root and rebuild them from
 * the list passed in, while clearResponses empties both trees and the text area. Each tree keeps
 * the same root node for its whole life and only the children change. A custom convertValueToText
 * on each tree turns the data objects held in the nodes into their labels.
 */
package org.selnera.simulator.ui.panels;

import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import net.miginfocom.swing.MigLayout;

import org.selnera.data.TdpCommunicationError;
import org.selnera.data.TdpNotification;
import org.selnera.data.TdpNotifications;
import org.selnera.messages.TdpMessage;
import org.selnera.simulator.listeners.INotificationListener;
import org.selnera.simulator.listeners.IResponseListener;
import org.selnera.simulator.utils.JTreeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains tree with response messages. Takes care of updating responses.
 * 
 */
@SuppressWarnings("serial")
public class ResponseListPanel extends JPanel implements IResponseListener, INotificationListener {

    private static final Logger LOG = LoggerFactory.getLogger(ResponseListPanel.class);

    private JTree responseTree;

    private JTree notificationTree;

    private JTextArea messageData;

    public ResponseListPanel() {
        super();
        initUI();
    }

    private void initUI() {
        // Two growing columns: the response tree on the left and the notification tree on the
        // right, with the label and text area spanning both below them.
        this.setLayout(new MigLayout("", "[grow][grow]", "[]"));
        this.setBorder(BorderFactory.createTitledBorder("Response list"));

        DefaultMutableTreeNode top = new DefaultMutableTreeNode("Response list");
        DefaultTreeModel treeModel = new DefaultTreeModel(top);

        // Message nodes are labelled with their command name; every other node, such as the root
        // string or an address number, falls back to the default text, which is the user object's
        // toString.
        responseTree = new JTree(treeModel) {
            @Override
            public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row,
                    boolean hasFocus) {

                DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
                if (node.getUserObject() instanceof TdpMessage) {
                    TdpMessage message = (TdpMessage) node.getUserObject();
                    return super.convertValueToText(message.getCommand().getName(), selected, expanded, leaf, row,
                            hasFocus);
                }

                return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
            }
        };
        responseTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Writes the tree's default font family, name, style and size to the debug log; nothing
        // else in this class uses these values.
        LOG.debug(responseTree.getFont().getFamily());
        LOG.debug(responseTree.getFont().getFontName());
        LOG.debug("" + responseTree.getFont().getStyle());
        LOG.debug("" + responseTree.getFont().getSize());
        JScrollPane responseView = new JScrollPane(responseTree);
        add(responseView, "grow");

        DefaultMutableTreeNode rootNotifications = new DefaultMutableTreeNode("Notifications");
        DefaultTreeModel treeNotificationModel = new DefaultTreeModel(rootNotifications);
        // The error test comes first, so an error, which notificationReceived can receive as a
        // notification, is labelled by its error description rather than by a tag message.
        notificationTree = new JTree(treeNotificationModel) {
            @Override
            public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row,
                    boolean hasFocus) {

                DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
                if (node.getUserObject() instanceof TdpCommunicationError) {
                    TdpCommunicationError error = (TdpCommunicationError) node.getUserObject();
                    return super.convertValueToText(error.getCommunicationError().getDescription(), selected,
                            expanded, leaf, row, hasFocus);
                } else if (node.getUserObject() instanceof TdpNotification) {
                    TdpNotification notification = (TdpNotification) node.getUserObject();
                    return super.convertValueToText(notification.getTag().getMessage(), selected, expanded, leaf, row,
                            hasFocus);
                }

                return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
            }
        };
        notificationTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        JScrollPane notificationView = new JScrollPane(notificationTree);
        add(notificationView, "grow, wrap");

        add(new JLabel("Message data:"), "wrap");
        // Ten rows by thirty columns and read-only; within this class the area is only ever
        // cleared, and getMessageData hands it out to other code.
        messageData = new JTextArea(10, 30);
        messageData.setFont(new Font("Tahoma", Font.PLAIN, 11));
        JScrollPane scrollPane = new JScrollPane(messageData);
        messageData.setEditable(false);
        add(scrollPane, "span 2, wrap, grow");

    }

    @SuppressWarnings("unchecked")
    @Override
    public final void responseListChanged(List<TdpMessage> responseList) {
        LOG.debug("Build response tree");
        DefaultMutableTreeNode top = (DefaultMutableTreeNode) responseTree.getModel().getRoot();
        DefaultMutableTreeNode node;

        // The root is kept and only its children are replaced, so nothing from the previous list
        // survives into the new tree.
        top.removeAllChildren();

        // Each message becomes one child of the root holding the message, with one leaf per
        // address beneath it; for example, two messages, the first with addresses 3 and 5, give
        // two children, the first with leaves 3 and 5.
        for (TdpMessage response : responseList) {
            node = new DefaultMutableTreeNode(response);
            top.add(node);
            for (Integer address : response.getAddresses()) {
                node.add(new DefaultMutableTreeNode(address));
            }
        }

        JTreeUtils.expandAll(responseTree, true);

        // The nodes were changed directly, which sends no event through the tree model, so
        // updateUI is what makes the tree show the new children.
        responseTree.updateUI();

        // clear previously shown message data
        messageData.setText("");
    }

    @Override
    public final void clearResponses() {
        // Empties both trees but keeps their roots, then blanks the message data, giving the same
        // state as just after construction.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) responseTree.getModel().getRoot();
        root.removeAllChildren();
        responseTree.updateUI();

        DefaultMutableTreeNode rootNotification = (DefaultMutableTreeNode) notificationTree.getModel().getRoot();
        rootNotification.removeAllChildren();
        notificationTree.updateUI();
        messageData.setText("");
    }

    @Override
    public final void notificationReceived(TdpNotifications notifications) {
        LOG.debug("Build notification tree");
        DefaultMutableTreeNode top = (DefaultMutableTreeNode) notificationTree.getModel().getRoot();
        DefaultMutableTreeNode node;

        // As with the response tree, the whole notification list is replaced on each call and
        // never merged with the previous one.
        top.removeAllChildren();

        for (TdpNotification notification : notifications.getNotifications()) {
            node = new DefaultMutableTreeNode(notification);
            top.add(node);
            // A communication error gets a second node under its own node, holding the same
            // object.
            if (notification instanceof TdpCommunicationError) {
                node.add(new DefaultMutableTreeNode(notification));
            }
        }

        JTreeUtils.expandAll(notificationTree, true);
        notificationTree.updateUI();

    }

    @Override
    public void notificationsChanged(int displayAddress, List<TdpNotification> notificationList) {
        // ignore, only handle whole lists
    }

    /**
     * Returns the live tree itself, so changes made by a caller show up in this panel.
     */
    public final JTree getResponseTree() {
        return responseTree;
    }

    public final JTextArea getMessageData() {
        return messageData;
    }

}
