// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.communication;

import java.io.IOException;

import org.selnera.enums.EIpConnectionType;

/**
 * A connection to the display controller that is opened by start and closed by stop.
 */
public interface IStartableConnection {

    /**
     * Opens the connection.
     *
     * @throws java.net.UnknownHostException when the host cannot be resolved
     * @throws IOException when the connection cannot be opened
     */
    void start() throws IOException;

    void stop();

    EIpConnectionType getConnectionType();

    String getIpAddress();

    int getPort();

    /**
     * Sends one request frame and waits for the reply frame.
     *
     * @throws IOException when the connection is not open or the controller does not answer in time
     */
    byte[] exchange(byte[] request) throws IOException;
}
