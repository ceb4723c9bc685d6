package org.selnera.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.selnera.enums.ETdpCommand;
import org.selnera.enums.ETdpLightingState;
import org.selnera.enums.ETdpSlideShowMode;
import org.selnera.enums.ETdpTextAlignment;
import org.selnera.enums.ETdpTimeoutMode;
import org.selnera.simulator.ui.components.NumericTextField;
import org.selnera.simulator.ui.panels.BrightnessTablePanel;
import org.selnera.simulator.ui.panels.CrcListPanel;
import org.selnera.simulator.ui.panels.DataCommunicationTimeoutPanel;
import org.selnera.simulator.ui.panels.ExternalLightingPanel;
import org.selnera.simulator.ui.panels.ManipulateMemorySlotPanel;
import org.selnera.simulator.ui.panels.SetTextPanel;
import org.selnera.simulator.ui.panels.ShowImagePanel;
import org.selnera.simulator.ui.panels.SlideShowPanel;

/** The Data tab's settings, read when "Add to send list" is pressed. */
class PayloadSettingsTest {

    private final SimulatorHarness sim = new SimulatorHarness();

    @AfterEach
    void close() {
        sim.dispose();
    }

    /**
     * The readable text of the queued message, which the assertions compare.
     */
    private String queued(ETdpCommand command) {
        return sim.server.getCommandList().get(command).toReadableString();
    }

    /**
     * index counts components of that type within the panel in depth-first order, the panel before
     * its children.
     */
    private <T> T in(Class<? extends Component> panel, Class<T> type, int index) {
        return SimulatorHarness.all(sim.find(panel), type).get(index);
    }

    /**
     * JComboBox is used raw, hence the unchecked warning.
     */
    @SuppressWarnings("unchecked")
    private void choose(Class<? extends Component> panel, int index, Object item) {
        in(panel, JComboBox.class, index).setSelectedItem(item);
    }

    @Test
    void addCarriesTheDataTabSettingsInTheQueuedMessages() {
        // All settings are made on the event thread in one action, before the add reads them.
        SimulatorHarness.run(() -> {
            choose(DataCommunicationTimeoutPanel.class, 0, ETdpTimeoutMode.SHOW_IMAGE);
            in(DataCommunicationTimeoutPanel.class, NumericTextField.class, 0).setValue(30);
            in(DataCommunicationTimeoutPanel.class, NumericTextField.class, 1).setValue(4);
            choose(SlideShowPanel.class, 0, ETdpSlideShowMode.REPEAT);
            // The slide show table is emptied first, so only slot 3 is queued.
            sim.button("Clear slot settings").doClick();
            in(SlideShowPanel.class, NumericTextField.class, 0).setValue(3);
            in(SlideShowPanel.class, NumericTextField.class, 1).setValue(25);
            sim.button("Add").doClick();
            choose(ExternalLightingPanel.class, 0, ETdpLightingState.ON);
            in(CrcListPanel.class, JTextField.class, 0).setText("4,5");
            in(ShowImagePanel.class, NumericTextField.class, 0).setValue(7);
            in(SetTextPanel.class, JTextField.class, 0).setText("Hello");
            // The empty middle line is left out: two lines are queued, each with the alignment of
            // its own row.
            in(SetTextPanel.class, JTextField.class, 2).setText("World");
            choose(SetTextPanel.class, 2, ETdpTextAlignment.RIGHT);
            // Only the first brightness step is changed; the rest keep their defaults, 10 up to
            // 100.
            in(BrightnessTablePanel.class, JSpinner.class, 0).setValue(5);
        });
        // Nine commands in one add, each reading its own panel.
        assertEquals(List.of(), sim.add(6, ETdpCommand.SET_COMMUNICATION_TIMEOUT, ETdpCommand.START_SLIDE_SHOW,
                ETdpCommand.SET_EXTERNAL_LIGHTING, ETdpCommand.CALCULATE_CRC_IMAGES, ETdpCommand.SHOW_IMAGE,
                ETdpCommand.SET_TEXT, ETdpCommand.SET_BRIGHTNESS, ETdpCommand.MANIPULATE_MEMORY_SLOT,
                ETdpCommand.NOTIFICATION));

        assertEquals("Command: Set communication timeout\nAddresses: [6]\n"
                + "Data: Timeout mode: SHOW_IMAGE, timeout: 30 s, image slot: 4", queued(ETdpCommand.SET_COMMUNICATION_TIMEOUT));
        assertTrue(queued(ETdpCommand.START_SLIDE_SHOW).endsWith("Slide show mode: REPEAT\nSlot 3: 25 tenths of a second"));
        assertTrue(queued(ETdpCommand.SET_EXTERNAL_LIGHTING).endsWith("External lighting: ON"));
        assertTrue(queued(ETdpCommand.CALCULATE_CRC_IMAGES).endsWith("Data: [4, 5]"));
        assertTrue(queued(ETdpCommand.SHOW_IMAGE).endsWith("Image slot: 7"));
        assertTrue(queued(ETdpCommand.SET_TEXT).endsWith("Text lines: 2\nLEFT: Hello\nRIGHT: World"));
        assertTrue(queued(ETdpCommand.SET_BRIGHTNESS).endsWith("[5, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100]"));
        // Without a chosen file the default load image is queued; its size shows as the byte
        // count.
        assertTrue(queued(ETdpCommand.MANIPULATE_MEMORY_SLOT).endsWith("Image operations: 3\n"
                + "Initialize working memory: 200 x 200\nLoad image: PNG, 426 bytes at left 0, top 0\n"
                + "Store image: in memory slot 2"));
        assertTrue(queued(ETdpCommand.NOTIFICATION).endsWith("Data: [DISPLAY_REBOOTED]"));
    }

    @Test
    void manipulateMemorySlotRunsTheTickedOperationsInOrderWithTheChosenImage(@TempDir Path dir) throws IOException {
        // Seven arbitrary bytes: the queued text only reports the byte count, "7 bytes".
        File image = Files.write(dir.resolve("chosen.png"), new byte[] {1, 2, 3, 4, 5, 6, 7}).toFile();
        SimulatorHarness.run(() -> {
            // Two more ticked operations make five; they are queued in a fixed order, Clear
            // rectangle before Load image and Copy image after it.
            sim.button("Clear rectangle:").setSelected(true);
            sim.button("Copy image:").setSelected(true);
        });
        // The file chooser opened by select gets this file; no message dialog is expected.
        assertEquals(List.of(), SimulatorHarness.dialogsDuring(() -> sim.button("select").doClick(), image));
        sim.add(6, ETdpCommand.MANIPULATE_MEMORY_SLOT);

        assertTrue(queued(ETdpCommand.MANIPULATE_MEMORY_SLOT).endsWith("Image operations: 5\n"
                + "Initialize working memory: 200 x 200\nClear rectangle: 200 x 200 at left 0, top 0\n"
                + "Load image: PNG, 7 bytes at left 0, top 0\nCopy image: from memory slot 2 to left 0, top 0\n"
                + "Store image: in memory slot 2"));
    }

    @Test
    void wrongCrcPiecesAndSlideShowCellsAndAnEmptySlideShowTableAreReported() {
        SimulatorHarness.run(() -> {
            // A bad piece is dropped with a warning: "2,x,3" queues [2, 3].
            in(CrcListPanel.class, JTextField.class, 0).setText("2,x,3");
            // Row 1, column 1 of the default table; that row is dropped and the row for slot 2
            // remains.
            in(SlideShowPanel.class, JTable.class, 0).setValueAt("abc", 1, 1);
        });
        // Both warnings come from one add, and both commands are still queued.
        assertEquals(List.of("Wrong format in CRC slot list, only use comma separated list of numbers",
                "Wrong format in time settings, only numbers only"),
                sim.add(6, ETdpCommand.CALCULATE_CRC_IMAGES, ETdpCommand.START_SLIDE_SHOW));
        assertTrue(queued(ETdpCommand.CALCULATE_CRC_IMAGES).endsWith("Data: [2, 3]"));
        assertTrue(queued(ETdpCommand.START_SLIDE_SHOW).endsWith("Slide show mode: ONCE\nSlot 2: 50 tenths of a second"));

        sim.press("Clear all commands");
        SimulatorHarness.run(() -> sim.button("Clear slot settings").doClick());
        // With an empty table the warning shows, yet the command is queued with its mode alone.
        assertEquals(List.of("No slideshow settings set."), sim.add(6, ETdpCommand.START_SLIDE_SHOW));
        assertTrue(queued(ETdpCommand.START_SLIDE_SHOW).endsWith("Slide show mode: ONCE"));
    }
}
