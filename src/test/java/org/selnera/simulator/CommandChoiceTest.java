/*
 * Tests that the "Add to send list" button queues the ticked commands for the chosen display
 * address, and that it refuses bad input with a message dialog. It also checks that a payload
 * panel is disabled while its command is queued. Each test builds a fresh SimulatorHarness window
 * and disposes it afterwards, so no send list carries over from one test to the next.
 */
package org.selnera.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.selnera.enums.ETdpCommand;
import org.selnera.simulator.ui.panels.SetTextPanel;

/** Composing the send list. */
class CommandChoiceTest {

    /**
     * JUnit Jupiter makes a new test instance per test method by default, so each test gets its
     * own window, server and log.
     */
    private final SimulatorHarness sim = new SimulatorHarness();

    @AfterEach
    void close() {
        sim.dispose();
    }

    @Test
    void addToSendListQueuesTheTickedCommandsForTheAddress() {
        // An empty list means that no dialog opened, so the add was accepted.
        assertEquals(List.of(), sim.add(6, ETdpCommand.STATUS, ETdpCommand.SET_TEXT));
        assertEquals(List.of(), sim.add(7, ETdpCommand.STATUS));

        // Rows are path texts below the root: one node per command, with one child per queued
        // address, so Status holds both 6 and 7.
        assertEquals(Set.of("Status", "Status/6", "Status/7", "Set text", "Set text/6"),
                SimulatorHarness.rows(sim.commandList().getCommandTree()));
        assertEquals(Set.of(ETdpCommand.STATUS, ETdpCommand.SET_TEXT), sim.server.getCommandList().keySet());
        // Addresses for a command keep the order in which they were added.
        assertEquals(List.of(6, 7), sim.server.getCommandList().get(ETdpCommand.STATUS).getAddresses());
        // An accepted add clears the ticks it used.
        assertFalse(sim.choice().getStatusCheck().isSelected());
        assertFalse(sim.choice().getSetTextCheck().isSelected());
    }

    @Test
    void addIsRefusedWithNothingTickedOrACommandAlreadyQueuedForTheAddress() {
        assertEquals(List.of("Select at least one message"), sim.add(6));

        sim.add(6, ETdpCommand.STATUS);
        // The add is refused as a whole: Reboot is not queued even though it is new, and its box
        // stays ticked for the next attempt.
        assertEquals(List.of("List of commands to send already contains a Status for display address 6"),
                sim.add(6, ETdpCommand.REBOOT, ETdpCommand.STATUS));
        assertEquals(Set.of(ETdpCommand.STATUS), sim.server.getCommandList().keySet());
        assertTrue(sim.choice().getRebootCheck().isSelected());
    }

    @Test
    void aPayloadPanelIsDisabledWhileItsCommandIsQueued() {
        JTextField line1 = SimulatorHarness.all(sim.find(SetTextPanel.class), JTextField.class).get(0);

        sim.add(6, ETdpCommand.SET_TEXT);
        assertFalse(line1.isEnabled());

        // Selecting the command node rather than an address row removes the whole command, which
        // enables the panel again.
        SimulatorHarness.select(sim.commandList().getCommandTree(), "Set text");
        sim.press("Remove command");
        assertTrue(line1.isEnabled());
    }
}
