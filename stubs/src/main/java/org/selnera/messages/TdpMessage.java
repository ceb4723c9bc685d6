// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.messages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.selnera.enums.ETdpCommand;

/**
 * A command, or the response to it, for a list of display addresses, with its payload.
 */
public class TdpMessage implements Serializable {

    private final ETdpCommand command;
    private final List<Integer> addresses;
    private final Serializable payload;

    /**
     * @param payload the command's data, or null for a command without data
     */
    public TdpMessage(ETdpCommand command, List<Integer> addresses, Serializable payload) {
        this.command = command;
        this.addresses = new ArrayList<Integer>(addresses);
        this.payload = payload;
    }

    public ETdpCommand getCommand() {
        return command;
    }

    /**
     * @return the message's own address list: changes to it change the message
     */
    public List<Integer> getAddresses() {
        return addresses;
    }

    public void addAddress(int address) {
        addresses.add(address);
    }

    public Serializable getPayload() {
        return payload;
    }

    /**
     * The command name, the addresses and the payload as text.
     */
    public String toReadableString() {
        return "Command: " + command.getName() + "\nAddresses: " + addresses
                + (payload == null ? "" : "\nData: " + payload);
    }
}
