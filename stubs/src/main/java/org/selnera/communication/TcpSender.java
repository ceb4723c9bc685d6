// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.communication;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.selnera.enums.EIpConnectionType;

/**
 * Exchanges frames over one TCP connection, each frame prefixed with its length.
 */
public class TcpSender extends AbstractSender {

    private Socket socket;

    public TcpSender(String host, int port, int timeoutMs) {
        super(host, port, timeoutMs);
    }

    @Override
    public void start() throws IOException {
        Socket newSocket = new Socket();
        try {
            newSocket.connect(new InetSocketAddress(getIpAddress(), getPort()), timeoutMs);
            newSocket.setSoTimeout(timeoutMs);
        } catch (IOException e) {
            newSocket.close();
            throw e;
        }
        socket = newSocket;
    }

    @Override
    public void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway: nothing is left to do with it
            }
            socket = null;
        }
    }

    @Override
    public EIpConnectionType getConnectionType() {
        return EIpConnectionType.TCP;
    }

    @Override
    public byte[] exchange(byte[] request) throws IOException {
        if (socket == null) {
            throw new IOException("TCP connection is not open");
        }
        writeFrame(socket.getOutputStream(), request);
        return readFrame(socket.getInputStream());
    }

    public static void writeFrame(OutputStream out, byte[] frame) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(frame.length);
        data.write(frame);
        data.flush();
    }

    /**
     * @throws java.io.EOFException when the stream ends before a whole frame
     */
    public static byte[] readFrame(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        byte[] frame = new byte[data.readInt()];
        data.readFully(frame);
        return frame;
    }
}
