// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.communication;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import org.selnera.enums.EIpConnectionType;

/**
 * Exchanges frames over UDP: one datagram out, one datagram back.
 */
public class UdpSender extends AbstractSender {

    /** The largest datagram that UDP carries. */
    public static final int MAX_DATAGRAM = 65535;

    private final InetAddress address;
    private DatagramSocket socket;

    /**
     * @throws UnknownHostException when the host cannot be resolved
     */
    public UdpSender(String host, int port, int timeoutMs) throws UnknownHostException {
        super(host, port, timeoutMs);
        address = InetAddress.getByName(host);
    }

    @Override
    public void start() throws IOException {
        DatagramSocket newSocket = new DatagramSocket();
        newSocket.setSoTimeout(timeoutMs);
        socket = newSocket;
    }

    @Override
    public void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    @Override
    public EIpConnectionType getConnectionType() {
        return EIpConnectionType.UDP;
    }

    @Override
    public byte[] exchange(byte[] request) throws IOException {
        if (socket == null) {
            throw new IOException("UDP connection is not open");
        }
        socket.send(new DatagramPacket(request, request.length, address, getPort()));
        DatagramPacket reply = new DatagramPacket(new byte[MAX_DATAGRAM], MAX_DATAGRAM);
        socket.receive(reply);
        return Arrays.copyOf(reply.getData(), reply.getLength());
    }
}
