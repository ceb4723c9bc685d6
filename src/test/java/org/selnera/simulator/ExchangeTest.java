/*
 * Tests a full exchange against a DisplayControllerStandIn reached over TCP, or over UDP where a
 * test switches. The tests send queued commands and check the log counts, the response and
 * notification trees, clearing of notifications, "Clear all commands", and recovery after the
 * controller goes away. The controller is started on a system-chosen port before each test and
 * closed after it, together with the window.
 */
package org.selnera.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import javax.swing.JTree;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.selnera.enums.EIpConnectionType;
import org.selnera.enums.ETdpCommand;
import org.selnera.simulator.ui.panels.ResponseListPanel;
import org.selnera.standin.DisplayControllerStandIn;

/** Sending, reading the responses and the notifications, against the stand-in answering displays 6 and 7. */
class ExchangeTest {

    private final SimulatorHarness sim = new SimulatorHarness();
    private DisplayControllerStandIn controller;

    @BeforeEach
    void connect() throws IOException {
        // The controller answers display addresses 6 and 7.
        controller = new DisplayControllerStandIn(0, List.of(6, 7));
        controller.start();
        ConnectionTest.apply(sim, EIpConnectionType.TCP, "127.0.0.1", controller.getPort());
    }

    @AfterEach
    void close() throws IOException {
        sim.dispose();
        controller.close();
    }

    private JTree notificationTree() {
        // The response list panel holds two JTrees: the response tree comes first in search order
        // and the notification tree second.
        return SimulatorHarness.all(sim.responseList(), JTree.class).get(1);
    }

    /**
     * Queues Status for displays 6 and 8 and Reboot for 7. This makes two commands, because both
     * Status addresses go into one command. No dialog may open on send.
     */
    private void sendStatusAndReboot() {
        sim.add(6, ETdpCommand.STATUS);
        sim.add(8, ETdpCommand.STATUS);
        sim.add(7, ETdpCommand.REBOOT);
        assertEquals(List.of(), sim.press("Send commands"));
    }

    @Test
    void sendShowsTheResponsesAndTheNotifications() {
        sendStatusAndReboot();

        // Newest first: the send is logged before the notification count, and the response count
        // is logged last.
        assertEquals(List.of("2 response(s) received from display controller", "2 notifications received",
                "2 command(s) send to display controller"), sim.log().subList(0, 3));
        ResponseListPanel responses = sim.responseList();
        // Address 8 gets no response row.
        assertEquals(Set.of("Status", "Status/6", "Reboot", "Reboot/7"), SimulatorHarness.rows(responses.getResponseTree()));
        // The "Display does not respond" node has one child carrying the same text.
        assertEquals(Set.of("Display rebooted", "Display does not respond", "Display does not respond/Display does not respond"),
                SimulatorHarness.rows(notificationTree()));

        SimulatorHarness.select(responses.getResponseTree(), "Reboot", "7");
        assertEquals("Command: Reboot\nAddresses: [7]", SimulatorHarness.onEdt(() -> responses.getMessageData().getText()));
    }

    @Test
    void clearNotificationsConfirmsTheRebootOverUdp() {
        // Before anything is sent, the test switches to UDP on the same port.
        ConnectionTest.apply(sim, EIpConnectionType.UDP, "127.0.0.1", controller.getPort());
        sendStatusAndReboot();
        sim.press("Clear all commands");
        // The harness maps NOTIFICATION to the clear-notifications check box.
        sim.add(7, ETdpCommand.NOTIFICATION);
        sim.press("Send commands");
        sim.press("Clear all commands");
        sim.add(6, ETdpCommand.STATUS);
        sim.press("Send commands");

        // Row 0 is the newest response count, so row 1 is the notification count of the last send.
        assertEquals("0 notifications received", sim.log().get(1));
        assertEquals(Set.of(), SimulatorHarness.rows(notificationTree()));
        assertEquals(Set.of("Status", "Status/6"), SimulatorHarness.rows(sim.responseList().getResponseTree()));
    }

    @Test
    void clearAllEmptiesTheListsTheMessageDataAndTheServer() {
        sendStatusAndReboot();
        // A selected command fills the message data, so the test can check that Clear all empties
        // it.
        SimulatorHarness.select(sim.commandList().getCommandTree(), "Status");
        sim.press("Clear all commands");

        assertEquals(Set.of(), SimulatorHarness.rows(sim.commandList().getCommandTree()));
        assertEquals("", SimulatorHarness.onEdt(() -> sim.commandList().getMessageData().getText()));
        assertEquals(Set.of(), sim.server.getCommandList().keySet());
        assertEquals(Set.of(), SimulatorHarness.rows(sim.responseList().getResponseTree()));
        assertEquals(Set.of(), SimulatorHarness.rows(notificationTree()));
    }

    @Test
    void aFailedExchangeIsLoggedAndTheConnectionIsStartedAgain() throws IOException {
        // The command is queued while the controller is still up, and the controller is then
        // closed so that the send fails.
        sim.add(6, ETdpCommand.STATUS);
        int port = controller.getPort();
        controller.close();
        sim.press("Send commands");

        List<String> log = sim.log();
        // Newest first: the empty result is logged after the failed restart, and that follows the
        // exception of the exchange itself.
        assertEquals("No responses received from display controller", log.get(0));
        assertTrue(log.get(1).startsWith("Error restarting connection: java.net.ConnectException"), log.get(1));
        assertTrue(log.get(2).matches("java\\.(io|net)\\.\\w+Exception.*"), log.get(2));

        // the controller is back: the next failure restarts the connection, and then it works
        controller = new DisplayControllerStandIn(port, List.of());
        controller.start();
        sim.press("Send commands");
        // A second send is needed: the first one still runs on the broken connection and restarts
        // it, and only the second gets a response.
        sim.press("Send commands");
        assertEquals("1 response(s) received from display controller", sim.log().get(0));
    }
}
