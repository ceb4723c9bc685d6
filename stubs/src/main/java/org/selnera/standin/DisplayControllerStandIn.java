// Stand-in for the display controller, a device that is not rebuilt here: a plain program that
// answers the simulator's requests on 127.0.0.1 over TCP and UDP (see README: stubs/).
package org.selnera.standin;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.selnera.communication.TcpSender;
import org.selnera.communication.UdpSender;
import org.selnera.data.TdpCommunicationError;
import org.selnera.data.TdpNotification;
import org.selnera.data.TdpNotifications;
import org.selnera.enums.ETdpCommand;
import org.selnera.enums.ETdpCommunicationError;
import org.selnera.enums.ETdpNotification;
import org.selnera.exception.TdpProtocolException;
import org.selnera.messages.TdpMessage;
import org.selnera.protocol.TdpProtocolExchanger;

/**
 * Answers each request with one response per command, listing the addresses that answered, and
 * with the notifications: those still pending, then a communication error for each address that
 * did not answer. A reboot leaves "Display rebooted" pending for its address until a clear
 * notifications command clears that type for it.
 */
public final class DisplayControllerStandIn {

    private static final int DEFAULT_PORT = 3456;

    private final ServerSocket tcp;
    private final DatagramSocket udp;
    /** The addresses that answer; empty: every address. */
    private final Set<Integer> answering;
    private final List<TdpNotification> pending = new ArrayList<TdpNotification>();
    /** The TCP connection being served, closed too on close. */
    private volatile Socket client;

    /**
     * Binds TCP and UDP on 127.0.0.1.
     *
     * @param port the port, or 0 for a free one
     * @param answering the addresses that answer; empty: every address
     */
    public DisplayControllerStandIn(int port, Collection<Integer> answering) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        tcp = new ServerSocket(port, 50, loopback);
        udp = new DatagramSocket(new InetSocketAddress(loopback, tcp.getLocalPort()));
        this.answering = new TreeSet<Integer>(answering);
    }

    /**
     * Usage: DisplayControllerStandIn [port [address ...]]
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        List<Integer> addresses = new ArrayList<Integer>();
        for (String address : Arrays.asList(args).subList(Math.min(1, args.length), args.length)) {
            addresses.add(Integer.parseInt(address));
        }
        DisplayControllerStandIn controller = new DisplayControllerStandIn(port, addresses);
        System.out.println("Display controller stand-in on 127.0.0.1:" + controller.getPort()
                + " (TCP and UDP), answering " + (addresses.isEmpty() ? "every address" : "addresses " + addresses));
        controller.start().join();
    }

    public int getPort() {
        return tcp.getLocalPort();
    }

    /**
     * Serves TCP and UDP, each on a thread of its own, until close.
     *
     * @return the TCP thread
     */
    public Thread start() {
        Thread tcpThread = new Thread(this::serveTcp, "stand-in TCP");
        Thread udpThread = new Thread(this::serveUdp, "stand-in UDP");
        tcpThread.setDaemon(true);
        udpThread.setDaemon(true);
        tcpThread.start();
        udpThread.start();
        return tcpThread;
    }

    /**
     * Stops serving, as a controller that is switched off: the open connection is dropped.
     */
    public void close() throws IOException {
        tcp.close();
        udp.close();
        Socket open = client;
        if (open != null) {
            open.close();
        }
    }

    /** One connection at a time, until the client closes it; then the next one. */
    private void serveTcp() {
        while (!tcp.isClosed()) {
            try (Socket accepted = tcp.accept()) {
                client = accepted;
                while (true) {
                    TcpSender.writeFrame(accepted.getOutputStream(), answer(TcpSender.readFrame(accepted.getInputStream()), "TCP"));
                }
            } catch (EOFException e) {
                // the client closed the connection
            } catch (IOException | TdpProtocolException e) {
                if (!tcp.isClosed()) {
                    System.out.println("TCP connection ended: " + e);
                }
            }
        }
    }

    private void serveUdp() {
        byte[] buffer = new byte[UdpSender.MAX_DATAGRAM];
        while (!udp.isClosed()) {
            DatagramPacket request = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(request);
                byte[] reply = answer(Arrays.copyOf(request.getData(), request.getLength()), "UDP");
                udp.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (IOException | TdpProtocolException e) {
                if (!udp.isClosed()) {
                    System.out.println("UDP request not served: " + e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized byte[] answer(byte[] frame, String via) throws IOException, TdpProtocolException {
        List<TdpMessage> requests = (List<TdpMessage>) TdpProtocolExchanger.decode(frame);
        ArrayList<TdpMessage> responses = new ArrayList<TdpMessage>();
        List<TdpNotification> errors = new ArrayList<TdpNotification>();
        for (TdpMessage request : requests) {
            List<Integer> answered = new ArrayList<Integer>();
            for (int address : request.getAddresses()) {
                if (!answering.isEmpty() && !answering.contains(address)) {
                    errors.add(new TdpCommunicationError(address, ETdpCommunicationError.DISPLAY_DOES_NOT_RESPOND));
                    continue;
                }
                answered.add(address);
                if (request.getCommand() == ETdpCommand.REBOOT) {
                    clearPending(address, List.of(ETdpNotification.DISPLAY_REBOOTED));
                    pending.add(new TdpNotification(ETdpNotification.DISPLAY_REBOOTED, address));
                } else if (request.getCommand() == ETdpCommand.NOTIFICATION) {
                    clearPending(address, (Collection<?>) request.getPayload());
                }
            }
            responses.add(new TdpMessage(request.getCommand(), answered, null));
        }
        List<TdpNotification> notifications = new ArrayList<TdpNotification>(pending);
        notifications.addAll(errors);
        System.out.println(via + " request: " + requests.size() + " command(s) answered, "
                + errors.size() + " address(es) not answering, " + pending.size() + " notification(s) pending");
        return TdpProtocolExchanger.encode(new Serializable[] {responses, new TdpNotifications(notifications)});
    }

    private void clearPending(int address, Collection<?> tags) {
        pending.removeIf(notification -> notification.getAddress() == address && tags.contains(notification.getTag()));
    }
}
