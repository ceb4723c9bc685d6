// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.communication;

/**
 * The host, port and timeout that both senders are built with.
 */
public abstract class AbstractSender implements IStartableConnection {

    private final String host;
    private final int port;
    /** Bounds connecting and waiting for a reply, in milliseconds. */
    protected final int timeoutMs;

    protected AbstractSender(String host, int port, int timeoutMs) {
        this.host = host;
        this.port = port;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public String getIpAddress() {
        return host;
    }

    @Override
    public int getPort() {
        return port;
    }
}
