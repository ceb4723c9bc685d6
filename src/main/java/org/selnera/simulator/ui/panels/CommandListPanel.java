/*
 * Displays a list of TDP messages as a two-level tree, each message with its addresses as
 * children, beside three buttons and above a read-only text area for message data.
 * commandListChanged rebuilds the tree from scratch on every call and clears the text area. The
 * buttons, tree and text area are handed out through getters, so a controller can react to clicks
 * and selection and fill in the data text.
 */
package org.selnera.simulator.ui.panels;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import net.miginfocom.swing.MigLayout;

import org.selnera.messages.TdpMessage;
import org.selnera.simulator.listeners.ICommandChoiceListener;
import org.selnera.simulator.utils.JTreeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The panel used to display and send a list of commands.
 */
public class CommandListPanel extends JPanel implements ICommandChoiceListener {

  private static final Logger LOG = LoggerFactory.getLogger(CommandListPanel.class);
  
  /**
   * A JTree to hold the logically ordered list of commands (and optionally the
   * for it defined addresses).
   */
  private JTree commandTree;

  private JButton sendButton;

  private JButton removeButton;

  private JButton clearAllButton;

  private JTextArea messageData;

  /**
   * Constructor.
   */
  public CommandListPanel() {
    super();
    initUI();
  }

  /**
   * Add a listener for the remove, send, and clear all buttons.
   * 
   * @param listener the listener
   */
  public final void addListener(ActionListener listener) {
    // One listener is shared by all three buttons, so it must tell them apart by event source, for
    // example by comparing with the button getters.
    sendButton.addActionListener(listener);
    removeButton.addActionListener(listener);
    clearAllButton.addActionListener(listener);
  }

  /**
   * Initialize the user interface.
   */
  private void initUI() {
    setLayout(new MigLayout("", "[grow][]", ""));
    setBorder(BorderFactory.createTitledBorder("Command list"));

    final DefaultMutableTreeNode top = new DefaultMutableTreeNode("Command list");
    final DefaultTreeModel treeModel = new DefaultTreeModel(top);
    // Message nodes are labeled with their command name; the root and address nodes fall back to
    // the default text of their user object.
    commandTree = new JTree(treeModel) {

      @Override
      public String convertValueToText(Object value, boolean selected, boolean expanded,
        boolean leaf, int row, boolean hasFocus) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        if (node.getUserObject() instanceof TdpMessage) {
          TdpMessage message = (TdpMessage) node.getUserObject();
          return super.convertValueToText(message.getCommand().getName(), selected, expanded,
            leaf, row, hasFocus);
        }
        return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
      }

    };
    // With single selection, a caller reading the selection sees at most one path.
    commandTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    JScrollPane treeView = new JScrollPane(commandTree);
    // The tree spans one column and three rows, so the three buttons stack beside it in the second
    // column.
    add(treeView, "span 1 3, grow");

    removeButton = new JButton("Remove command");
    add(removeButton, "wrap, growx");
    clearAllButton = new JButton("Clear all commands");
    add(clearAllButton, "wrap, growx");
    sendButton = new JButton("Send commands");
    add(sendButton, "wrap, growx, bottom");

    add(new JLabel("Message data:"), "wrap");
    messageData = new JTextArea(10, 30);
    messageData.setFont(new Font("Tahoma", Font.PLAIN, 11)); // NOI18N
    messageData.setEditable(false);
    JScrollPane scrollPane = new JScrollPane(messageData);
    // The data area spans both columns, below the tree and the buttons.
    add(scrollPane, "span 2, wrap, grow");

  }

  @Override
  public final void commandListChanged(List<TdpMessage> commandList) {
    LOG.debug("Build command tree");
    DefaultMutableTreeNode top = (DefaultMutableTreeNode) commandTree.getModel().getRoot();
    // Children are dropped first so each call replaces the tree rather than appending to it. For
    // example, two messages, the first with addresses 6 and 7, give two root children, the first
    // holding leaves 6 and 7.
    top.removeAllChildren();
    for (TdpMessage command : commandList) {
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(command);
      top.add(node);
      for (Integer address : command.getAddresses()) {
        node.add(new DefaultMutableTreeNode(address));
      }
    }
    JTreeUtils.expandAll(commandTree, true);
    // The nodes were changed directly, without DefaultTreeModel events, so updateUI is what makes
    // the tree show the new structure.
    commandTree.updateUI();
    // Any text shown for an earlier selection is cleared together with the old nodes.
    messageData.setText("");
  }

  public final JTree getCommandTree() {
    return commandTree;
  }

  public final JTextArea getMessageData() {
    return messageData;
  }

  public final JButton getSendButton() {
    return sendButton;
  }

  public final JButton getRemoveButton() {
    return removeButton;
  }

  public final JButton getClearAllButton() {
    return clearAllButton;
  }

}
