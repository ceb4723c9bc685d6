/*
 * Drives the simulator's main dialog from the test thread. The harness wires the dialog to its own
 * LoggingModel and Server. Plain reads and actions go through onEdt or run, which block on
 * invokeAndWait. Actions that may open modal dialogs go through dialogsDuring, which posts the
 * action with invokeLater and then polls from the test thread, answering each JOptionPane or
 * JFileChooser until the action ends. Components are found by searching the window depth-first by
 * type, and tree rows are compared as the texts of their paths below the root.
 */
package org.selnera.simulator;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.selnera.enums.ETdpCommand;
import org.selnera.simulator.controllers.Server;
import org.selnera.simulator.ui.models.LoggingModel;
import org.selnera.simulator.ui.panels.CommandChoicePanel;
import org.selnera.simulator.ui.panels.CommandListPanel;
import org.selnera.simulator.ui.panels.ExchangePanel;
import org.selnera.simulator.ui.panels.ResponseListPanel;

/**
 * Builds the main window as RunTdpServerSimulator does and drives its components on the event
 * thread.
 */
public final class SimulatorHarness {

    /**
     * The same model is given to the server and to the dialog, so log() sees the entries from
     * both.
     */
    public final LoggingModel loggingModel = new LoggingModel();
    public final Server server = new Server(loggingModel);
    public final SimulatorMainDialog dialog;

    public SimulatorHarness() {
        // The dialog is built on the event thread, where Swing expects it.
        dialog = onEdt(() -> new SimulatorMainDialog("'Selnera' Server simulator", server, loggingModel));
    }

    /** Stops the connection and closes the window. */
    public void dispose() {
        run(() -> {
            // Stopping the server's connection first keeps a connection opened by one test from
            // reaching into the next test.
            server.getConnection().stop();
            dialog.dispose();
        });
    }

    /**
     * The work runs on the event thread while the caller waits. Any exception thrown by the work,
     * and any failure of invokeAndWait itself, reaches the caller as an IllegalStateException.
     * This must not be called from the event thread itself, because invokeAndWait throws an Error
     * there.
     */
    public static <T> T onEdt(Callable<T> work) {
        AtomicReference<T> result = new AtomicReference<T>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(work.call());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The result is null when the work returned null.
        return result.get();
    }

    public static void run(Runnable work) {
        // The Runnable is adapted to a Callable that returns null.
        onEdt(() -> {
            work.run();
            return null;
        });
    }

    /**
     * Runs the action on the event thread and answers each dialog it opens: a message is
     * confirmed and its text returned, a file chooser approves the given file.
     */
    public static List<String> dialogsDuring(Runnable action, File chosenFile) {
        AtomicBoolean done = new AtomicBoolean();
        // invokeLater is used instead of invokeAndWait: a modal dialog keeps the action running
        // inside the event thread, and the test thread has to stay free to answer it.
        SwingUtilities.invokeLater(() -> {
            try {
                action.run();
            } finally {
                // Setting the flag in finally ends the polling even when the action throws. The
                // exception itself goes to the event thread's handler, not to the test.
                done.set(true);
            }
        });
        List<String> messages = new ArrayList<String>();
        // Ten seconds in all; after that the test fails, for example on a dialog this method
        // cannot answer.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.get()) {
            assertTrue(System.currentTimeMillis() < deadline, "the action did not finish");
            // Each round, about 20 ms apart, looks at every showing JDialog.
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    answer((JDialog) window, chosenFile, messages);
                }
            }
            pause();
        }
        return messages;
    }

    public static List<String> dialogsDuring(Runnable action) {
        return dialogsDuring(action, null);
    }

    private static void answer(JDialog window, File chosenFile, List<String> messages) {
        run(() -> {
            List<JOptionPane> panes = all(window, JOptionPane.class);
            List<JFileChooser> choosers = all(window, JFileChooser.class);
            // A pane still holding UNINITIALIZED_VALUE has not been answered yet. This check keeps
            // a pane that is still closing from being recorded twice in later rounds. Setting the
            // value is what closes the dialog.
            if (!panes.isEmpty() && panes.get(0).getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                messages.add(String.valueOf(panes.get(0).getMessage()));
                panes.get(0).setValue(JOptionPane.OK_OPTION);
            } else if (!choosers.isEmpty()) {
                // The chosen file is null for the one-argument overload.
                choosers.get(0).setSelectedFile(chosenFile);
                choosers.get(0).approveSelection();
            }
        });
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The search includes the root itself and visits children in order, so get(0) on the result is
     * the first match in that order.
     */
    public static <T> List<T> all(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    public <T> T find(Class<T> type) {
        // If no component matches, get(0) throws IndexOutOfBoundsException.
        return all(dialog, type).get(0);
    }

    /**
     * Matches the shown text exactly. For an MmButton that text no longer contains its '&' marker.
     */
    public AbstractButton button(String text) {
        for (AbstractButton button : all(dialog, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Presses the button on the event thread; returns the dialogs shown. */
    public List<String> press(String text) {
        // The click runs through dialogsDuring, so any message dialog it opens is answered and its
        // text returned.
        return dialogsDuring(() -> button(text).doClick());
    }

    public CommandChoicePanel choice() {
        return find(ExchangePanel.class).getCommandChoicePanel();
    }

    public CommandListPanel commandList() {
        return find(ExchangePanel.class).getCommandListPanel();
    }

    public ResponseListPanel responseList() {
        return find(ExchangePanel.class).getResponseListPanel();
    }

    /** The log's descriptions, newest first. */
    public List<String> log() {
        return onEdt(() -> {
            List<String> rows = new ArrayList<String>();
            // Column 1 holds the description and row 0 is the newest event.
            for (int row = 0; row < loggingModel.getRowCount(); row++) {
                rows.add((String) loggingModel.getValueAt(row, 1));
            }
            return rows;
        });
    }

    /** Ticks the commands for the address and presses "Add to send list"; returns the dialogs shown. */
    public List<String> add(int address, ETdpCommand... commands) {
        return dialogsDuring(() -> {
            CommandChoicePanel panel = choice();
            // Every step runs in one event-thread task. The first JSpinner in the choice panel
            // holds the display address.
            all(panel, javax.swing.JSpinner.class).get(0).setValue(address);
            for (ETdpCommand command : commands) {
                checkFor(panel, command).setSelected(true);
            }
            button("Add to send list").doClick();
        });
    }

    private static AbstractButton checkFor(CommandChoicePanel panel, ETdpCommand command) {
        // Each command maps to its check box, and NOTIFICATION maps to the clear-notifications
        // box. Any other constant throws.
        switch (command) {
            case STATUS: return panel.getStatusCheck();
            case REBOOT: return panel.getRebootCheck();
            case NOTIFICATION: return panel.getClearNotificationsCheck();
            case SET_TEXT: return panel.getSetTextCheck();
            case SET_COMMUNICATION_TIMEOUT: return panel.getSetCommunicationTimeoutCheck();
            case MANIPULATE_MEMORY_SLOT: return panel.getManipulateMemorySlotCheck();
            case START_SLIDE_SHOW: return panel.getStartSlideShowCheck();
            case SET_EXTERNAL_LIGHTING: return panel.getSetExternalLightingCheck();
            case CALCULATE_CRC_IMAGES: return panel.getCalculateCrcCheck();
            case SHOW_IMAGE: return panel.getShowImageCheck();
            case SET_BRIGHTNESS: return panel.getSetBrightnessTableCheck();
            default: throw new IllegalArgumentException(command.name());
        }
    }

    /** Each row below the root as the texts of its path, joined by "/", such as "Status/6". */
    public static Set<String> rows(JTree tree) {
        return onEdt(() -> {
            Set<String> rows = new HashSet<String>();
            // Row 0, the root, is skipped. Only rows currently shown are read, so children of
            // collapsed nodes are left out, and the set drops both order and duplicates.
            for (int row = 1; row < tree.getRowCount(); row++) {
                rows.add(String.join("/", texts(tree, tree.getPathForRow(row))));
            }
            return rows;
        });
    }

    private static List<String> texts(JTree tree, TreePath path) {
        List<String> shown = new ArrayList<String>();
        for (Object node : path.getPath()) {
            // The text is rendered as the tree would show it for an expanded, unselected, non-leaf
            // node.
            shown.add(tree.convertValueToText(node, false, true, false, 0, false));
        }
        // The root's text is dropped so that paths start at the first level.
        return shown.subList(1, shown.size());
    }

    /** Selects the row whose texts below the root are the given ones, such as "Status", "6". */
    public static void select(JTree tree, String... texts) {
        run(() -> {
            for (int row = 1; row < tree.getRowCount(); row++) {
                TreePath path = tree.getPathForRow(row);
                // The first row whose texts match is selected.
                if (texts(tree, path).equals(List.of(texts))) {
                    tree.setSelectionPath(path);
                    return;
                }
            }
            // This AssertionError is an Error rather than an Exception, so onEdt's inner catch
            // misses it. invokeAndWait wraps it instead, and the test sees an
            // IllegalStateException that carries it.
            throw new AssertionError("no row " + List.of(texts));
        });
    }
}
