package org.selnera.simulator.utils;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public abstract class JTreeUtils {

    /**
     * Expands, or collapses, every node of the tree. The paths are taken from the model's nodes,
     * so nodes added without a model event are reached too.
     */
    public static void expandAll(JTree tree, boolean expand) {
        // Recursion depth equals tree depth, starting from the model's root.
        expandAll(tree, new TreePath(tree.getModel().getRoot()), expand);
    }

    private static void expandAll(JTree tree, TreePath parent, boolean expand) {
        TreeNode node = (TreeNode) parent.getLastPathComponent();
        for (Enumeration<? extends TreeNode> children = node.children(); children.hasMoreElements();) {
            // Children are handled before their parent, so on collapse the deepest paths close
            // first and the parent ends collapsed; on expand a leaf path changes nothing.
            expandAll(tree, parent.pathByAddingChild(children.nextElement()), expand);
        }
        if (expand) {
            tree.expandPath(parent);
        } else {
            tree.collapsePath(parent);
        }
    }
}
