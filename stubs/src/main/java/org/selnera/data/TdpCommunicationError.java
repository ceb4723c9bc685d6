// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

import org.selnera.enums.ETdpCommunicationError;
import org.selnera.enums.ETdpNotification;

/**
 * Reports that the display controller could not reach a display.
 */
public class TdpCommunicationError extends TdpNotification {

    private final ETdpCommunicationError communicationError;

    public TdpCommunicationError(int address, ETdpCommunicationError communicationError) {
        super(ETdpNotification.COMMUNICATION_ERROR, address);
        this.communicationError = communicationError;
    }

    public ETdpCommunicationError getCommunicationError() {
        return communicationError;
    }
}
