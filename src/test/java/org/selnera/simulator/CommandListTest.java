/*
 * Tests the send-list tree. Selecting any node shows its command's message text. "Remove command"
 * takes the selected address, or the selected command, out of both the tree and the server's
 * command list. Sending with an empty list is refused with a dialog.
 */
package org.selnera.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import javax.swing.JTree;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.selnera.enums.ETdpCommand;

/** Inspecting and editing the send list. */
class CommandListTest {

    private final SimulatorHarness sim = new SimulatorHarness();

    @AfterEach
    void close() {
        sim.dispose();
    }

    /**
     * The text is read on the event thread, where the panel updates it.
     */
    private String messageData() {
        return SimulatorHarness.onEdt(() -> sim.commandList().getMessageData().getText());
    }

    @Test
    void selectingANodeShowsItsMessageAndRemoveTakesOutTheSelection() {
        sim.add(6, ETdpCommand.STATUS, ETdpCommand.REBOOT);
        sim.add(7, ETdpCommand.STATUS);
        JTree tree = sim.commandList().getCommandTree();

        // An address row shows the whole command with all its addresses, [6, 7]. Removing that row
        // then drops only address 7.
        SimulatorHarness.select(tree, "Status", "7");
        assertEquals("Command: Status\nAddresses: [6, 7]", messageData());
        sim.press("Remove command");
        assertEquals(Set.of("Status", "Status/6", "Reboot", "Reboot/6"), SimulatorHarness.rows(tree));
        assertEquals(List.of(6), sim.server.getCommandList().get(ETdpCommand.STATUS).getAddresses());

        SimulatorHarness.select(tree, "Status", "6");
        sim.press("Remove command");
        // Reboot is still queued after the last Status address is gone, and selecting it shows its
        // own addresses.
        SimulatorHarness.select(tree, "Reboot");
        assertEquals("Command: Reboot\nAddresses: [6]", messageData());
        sim.press("Remove command");
        assertEquals(Set.of(), SimulatorHarness.rows(tree));
        assertEquals(Set.of(), sim.server.getCommandList().keySet());
    }

    @Test
    void sendWithAnEmptyListAsksForAMessage() {
        // With nothing queued, nothing is sent and the dialog text is the only result.
        assertEquals(List.of("Add at least one message"), sim.press("Send commands"));
    }
}
