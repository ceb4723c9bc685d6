// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.selnera.communication.IStartableConnection;
import org.selnera.data.TdpNotifications;
import org.selnera.exception.TdpProtocolException;
import org.selnera.messages.TdpMessage;

/**
 * Sends a list of commands through a connection and reads the reply: the responses, returned, and
 * the notifications, handed to the listeners. A request frame is a serialized list of messages, a
 * reply frame a serialized pair of the response list and the notifications.
 */
public class TdpProtocolExchanger {

    private final IStartableConnection connection;
    private final List<ITdpNotificationListener> listeners = new ArrayList<ITdpNotificationListener>();

    public TdpProtocolExchanger(IStartableConnection connection) {
        this.connection = connection;
    }

    public void addNotificationListener(ITdpNotificationListener listener) {
        listeners.add(listener);
    }

    public void removeNotificationListener(ITdpNotificationListener listener) {
        listeners.remove(listener);
    }

    /**
     * @return the responses, one per command
     * @throws IOException when the frames cannot be sent or received
     * @throws TdpProtocolException when the reply is not a TDP reply
     */
    @SuppressWarnings("unchecked")
    public List<TdpMessage> exchangeMessages(List<TdpMessage> messages) throws IOException, TdpProtocolException {
        Object reply = decode(connection.exchange(encode(new ArrayList<TdpMessage>(messages))));
        List<TdpMessage> responses;
        TdpNotifications notifications;
        try {
            Object[] parts = (Object[]) reply;
            responses = (List<TdpMessage>) parts[0];
            notifications = (TdpNotifications) parts[1];
        } catch (ClassCastException | ArrayIndexOutOfBoundsException e) {
            throw new TdpProtocolException("The reply is not a TDP reply", e);
        }
        for (ITdpNotificationListener listener : listeners) {
            listener.notificationReceived(notifications);
        }
        return responses;
    }

    public static byte[] encode(Serializable frame) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(frame);
        }
        return bytes.toByteArray();
    }

    /**
     * @throws TdpProtocolException when the bytes do not hold a frame
     */
    public static Object decode(byte[] frame) throws TdpProtocolException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(frame))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new TdpProtocolException("The frame cannot be read", e);
        }
    }
}
