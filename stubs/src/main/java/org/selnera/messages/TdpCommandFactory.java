// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.messages;

import java.util.ArrayList;
import java.util.List;

import org.selnera.data.TdpBrightnessTable;
import org.selnera.data.TdpExternalLighting;
import org.selnera.data.TdpManipulateMemorySlot;
import org.selnera.data.TdpSetText;
import org.selnera.data.TdpShowImage;
import org.selnera.data.TdpStartSlideShow;
import org.selnera.data.TdpTimeoutSettings;
import org.selnera.enums.ETdpCommand;
import org.selnera.enums.ETdpNotification;

/**
 * Builds one message per command, for the given display addresses, holding the command's payload.
 */
public final class TdpCommandFactory {

    private TdpCommandFactory() {
    }

    public static TdpMessage createDisplayPropertiesCommand(List<Integer> addresses) {
        return new TdpMessage(ETdpCommand.DISPLAY_PROPERTIES, addresses, null);
    }

    public static TdpMessage createStatusCommand(List<Integer> addresses) {
        return new TdpMessage(ETdpCommand.STATUS, addresses, null);
    }

    public static TdpMessage createRebootCommand(List<Integer> addresses) {
        return new TdpMessage(ETdpCommand.REBOOT, addresses, null);
    }

    public static TdpMessage createKeepAliveCommand(List<Integer> addresses) {
        return new TdpMessage(ETdpCommand.KEEP_ALIVE, addresses, null);
    }

    public static TdpMessage createSetCommunicationTimeoutCommand(List<Integer> addresses, TdpTimeoutSettings settings) {
        return new TdpMessage(ETdpCommand.SET_COMMUNICATION_TIMEOUT, addresses, settings);
    }

    public static TdpMessage createSetBrightnessTableCommand(List<Integer> addresses, TdpBrightnessTable table) {
        return new TdpMessage(ETdpCommand.SET_BRIGHTNESS, addresses, table);
    }

    public static TdpMessage createSetExternalLightingCommand(List<Integer> addresses, TdpExternalLighting lighting) {
        return new TdpMessage(ETdpCommand.SET_EXTERNAL_LIGHTING, addresses, lighting);
    }

    public static TdpMessage createDiagnosticsCommand(List<Integer> addresses) {
        return new TdpMessage(ETdpCommand.DIAGNOSTICS, addresses, null);
    }

    public static TdpMessage createManipulateMemorySlotCommand(List<Integer> addresses, TdpManipulateMemorySlot settings) {
        return new TdpMessage(ETdpCommand.MANIPULATE_MEMORY_SLOT, addresses, settings);
    }

    public static TdpMessage createCalculateCrcImagesCommand(List<Integer> addresses, List<Integer> slots) {
        return new TdpMessage(ETdpCommand.CALCULATE_CRC_IMAGES, addresses, new ArrayList<Integer>(slots));
    }

    public static TdpMessage createShowNoImageCommand(List<Integer> addresses) {
        return new TdpMessage(ETdpCommand.SHOW_NO_IMAGE, addresses, null);
    }

    public static TdpMessage createShowImageCommand(List<Integer> addresses, TdpShowImage showImage) {
        return new TdpMessage(ETdpCommand.SHOW_IMAGE, addresses, showImage);
    }

    public static TdpMessage createStartSlideShowCommand(List<Integer> addresses, TdpStartSlideShow slideShow) {
        return new TdpMessage(ETdpCommand.START_SLIDE_SHOW, addresses, slideShow);
    }

    public static TdpMessage createSetTextCommand(List<Integer> addresses, TdpSetText text) {
        return new TdpMessage(ETdpCommand.SET_TEXT, addresses, text);
    }

    public static TdpMessage createServiceModeCommand(List<Integer> addresses) {
        return new TdpMessage(ETdpCommand.SUPPLIER_SERVICE_MODE, addresses, null);
    }

    public static TdpMessage createClearNotificationsCommand(List<Integer> addresses, List<ETdpNotification> toClear) {
        return new TdpMessage(ETdpCommand.NOTIFICATION, addresses, new ArrayList<ETdpNotification>(toClear));
    }
}
