/*
 * Tests the main window right after start: its title, its size, its tab titles, and the oldest and
 * newest log entries. It also tests the log table's column names and its newest-first row order,
 * the date format of the first column, and the model's refusal of a column index past its two
 * columns.
 */
package org.selnera.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.selnera.simulator.data.LogEvent;
import org.selnera.simulator.ui.panels.LoggingPanel;

/** The start and the log. */
class SimulatorMainDialogTest {

    private final SimulatorHarness sim = new SimulatorHarness();

    @AfterEach
    void close() {
        sim.dispose();
    }

    @Test
    void startOpensTheWindowAndAppliesTheStartUpConnection() {
        assertEquals("'Selnera' Server simulator", sim.dialog.getTitle());
        // The window opens at 1280 by 768.
        assertEquals(new Dimension(1280, 768), sim.dialog.getSize());
        JTabbedPane tabs = sim.find(JTabbedPane.class);
        assertEquals(List.of("Messages", "Data"), List.of(tabs.getTitleAt(0), tabs.getTitleAt(1)));

        List<String> log = sim.log();
        // The version line is the oldest log row, so it comes last.
        assertEquals("'Selnera' Server simulator v1.2", log.get(log.size() - 1));
        assertEquals("Connection settings are changed: TCP://127.0.0.1:3456", log.get(0));
    }

    @Test
    void logShowsDateTimeAndDescriptionNewestFirst() {
        JTable table = SimulatorHarness.all(sim.find(LoggingPanel.class), JTable.class).get(0);
        // A row added on the event thread appears at the top, as row 0.
        SimulatorHarness.run(() -> sim.loggingModel.addRow(new LogEvent("newest event")));

        assertEquals(List.of("Date and time", "Description"), List.of(table.getColumnName(0), table.getColumnName(1)));
        assertEquals("newest event", table.getValueAt(0, 1));
        // Column 0 shows LogEvent.getDateTime, which is formatted as yyyy-MM-dd HH:mm:ss.
        assertTrue(((String) table.getValueAt(0, 0)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(sim.loggingModel.getRowCount(), table.getRowCount());
        // Column 2 is past the model's two columns and is refused with an exception.
        assertThrows(IllegalArgumentException.class, () -> sim.loggingModel.getValueAt(0, 2));
    }
}
