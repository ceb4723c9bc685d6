package org.selnera.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.selnera.communication.IStartableConnection;
import org.selnera.enums.EIpConnectionType;
import org.selnera.enums.ETdpCommand;
import org.selnera.simulator.ui.components.NumericTextField;
import org.selnera.simulator.ui.panels.ConnectionPanel;
import org.selnera.standin.DisplayControllerStandIn;

/** Connection settings. */
class ConnectionTest {

    private final SimulatorHarness sim = new SimulatorHarness();
    /**
     * The field stays null in tests that start no controller, hence the null check in close.
     */
    private DisplayControllerStandIn controller;

    @AfterEach
    void close() throws IOException {
        sim.dispose();
        if (controller != null) {
            controller.close();
        }
    }

    /** Fills the connection panel and presses Apply. */
    static void apply(SimulatorHarness sim, EIpConnectionType type, String host, int port) {
        // The whole form is filled and Apply is clicked in one event-thread task, so Apply reads
        // exactly the values set here.
        SimulatorHarness.run(() -> {
            ConnectionPanel panel = sim.find(ConnectionPanel.class);
            SimulatorHarness.all(panel, JComboBox.class).get(0).setSelectedItem(type);
            // NumericTextField is itself a JTextField, so the loop skips it: every other text
            // field gets the host, and the first numeric field gets the port.
            for (JTextField field : SimulatorHarness.all(panel, JTextField.class)) {
                if (!(field instanceof NumericTextField)) {
                    field.setText(host);
                }
            }
            SimulatorHarness.all(panel, NumericTextField.class).get(0).setValue(port);
            sim.button("Apply").doClick();
        });
    }

    @Test
    void applyStopsTheOldConnectionAndStartsTheNewOne() throws IOException {
        // Port 0 lets the system choose a free port, which getPort reads back.
        controller = new DisplayControllerStandIn(0, List.of());
        controller.start();
        int port = controller.getPort();

        apply(sim, EIpConnectionType.TCP, "127.0.0.1", port);
        IStartableConnection first = sim.server.getConnection();
        apply(sim, EIpConnectionType.TCP, "127.0.0.1", port);

        // Applying identical settings still installs a new connection object.
        assertNotSame(first, sim.server.getConnection());
        // The log is newest first, so the two newest rows are the two apply messages, and nothing
        // else was logged between them.
        assertEquals("Connection settings are changed: TCP://127.0.0.1:" + port, sim.log().get(0));
        assertEquals("Connection settings are changed: TCP://127.0.0.1:" + port, sim.log().get(1));
        // the stand-in serves one TCP connection at a time: the second is served only once the
        // first was stopped
        sim.add(6, ETdpCommand.STATUS);
        sim.press("Send commands");
        // One response comes back for the single queued command.
        assertEquals("1 response(s) received from display controller", sim.log().get(0));

        // Switching to UDP logs the same message format with the UDP prefix.
        apply(sim, EIpConnectionType.UDP, "127.0.0.1", port);
        assertEquals("Connection settings are changed: UDP://127.0.0.1:" + port, sim.log().get(0));
    }

    @Test
    void failuresToOpenAConnectionAreLogged() throws IOException {
        // The ServerSocket is closed once its port number is read, so nothing listens there and
        // the TCP connect fails.
        int freePort;
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        apply(sim, EIpConnectionType.TCP, "127.0.0.1", freePort);
        // The failure is newest, with the settings message right before it.
        assertEquals(List.of("Connection settings are changed: TCP://127.0.0.1:" + freePort, "Cannot open connection"),
                sim.log().subList(0, 2));

        // "[x" cannot be resolved, and is refused without asking a name server
        apply(sim, EIpConnectionType.TCP, "[x", freePort);
        assertEquals(List.of("Connection settings are changed: TCP://[x:" + freePort, "Unknown host, cannot open connection"),
                sim.log().subList(0, 2));

        // This is the connection installed by the failed TCP apply.
        IStartableConnection tcp = sim.server.getConnection();
        apply(sim, EIpConnectionType.UDP, "[x", freePort);
        // Over UDP the unknown-host message differs, and the server keeps its previous connection
        // instead of replacing it. The log row is passed as the failure message so that an
        // assertion failure shows the actual text.
        assertTrue(sim.log().get(0).startsWith("Unknown host: [x"), sim.log().get(0));
        assertSame(tcp, sim.server.getConnection());
    }
}
