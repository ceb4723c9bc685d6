package org.selnera.simulator.ui.panels;

import java.awt.event.ActionListener;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import org.selnera.communication.IStartableConnection;
import org.selnera.communication.TcpSender;
import org.selnera.communication.UdpSender;
import org.selnera.enums.EIpConnectionType;
import org.selnera.simulator.ui.components.NumericTextField;
import org.selnera.simulator.ui.models.IConnectionModel;

/**
 * Panel for configuration of connection: host and port. 
 */
public class ConnectionPanel extends JPanel implements IConnectionModel {
    // receiving host name
    private JTextField urlField;
    // port to send messages to
    private NumericTextField portField;
    // field for setting the receiver response timeout
    private NumericTextField timeoutField;
    // box to set connection type
    private JComboBox<EIpConnectionType> connectionTypeBox;
    // apply button to be able to apply changes and modify other panels
    private JButton applyButton;

    public ConnectionPanel() {
        initUI();
    }

    /**
     * Listeners fire only when Apply is pressed, not on each field edit. Each getConnection call
     * builds a new sender from the fields as they stand then.
     */
    public final void addListener(ActionListener actionListener) {
        applyButton.addActionListener(actionListener);
    }

    /**
     * @return new connection according to defined parameters
     */
    @Override
    public IStartableConnection getConnection() {
        // A null selection (an empty box) makes the switch throw NullPointerException before any
        // sender is built.
        EIpConnectionType ct = (EIpConnectionType) connectionTypeBox.getSelectedItem();
        String url = urlField.getText();
        int port = (int) portField.getValue();
        int timeout = (int) timeoutField.getValue();

        switch (ct) {
            case UDP:
                try {
                    return new UdpSender(url, port, timeout);
                } catch (UnknownHostException e) {
                    // An unresolvable host surfaces as an unchecked exception, so getConnection
                    // keeps a signature without checked exceptions.
                    throw new RuntimeException(e);
                }
            case TCP:
                return new TcpSender(url, port, timeout);
            // Reached only for a type other than UDP and TCP; with assertions disabled this falls
            // through to return null.
            default:
                assert false;
        }
        return null;
    }

    private void initUI() {
        this.setLayout(new MigLayout());
        this.setBorder(BorderFactory.createTitledBorder("Connection settings"));

        // Create and configure the JComboBox for selecting connection type
        this.add(new JLabel("Connection type:"));
        Vector<EIpConnectionType> connTypes = new Vector<>(EIpConnectionType.getEnabled());
        connectionTypeBox = new JComboBox<>(connTypes);
        connectionTypeBox.setSelectedItem(EIpConnectionType.TCP);
        this.add(connectionTypeBox, "gapright 10");

        // Initialize the JTextField for the connection URL
        this.urlField = new JTextField("127.0.0.1", 20);
        this.add(new JLabel("Display Controller address:"));
        this.add(this.urlField, "gapright 10");

        // Initialize the NumericTextField for the port number
        this.portField = new NumericTextField(3456, 1025, 65535);
        this.add(new JLabel("port:"));
        this.add(this.portField, "gapright 10");

        // Create and add a label for the timeout settings
        JLabel timeoutLabel = new JLabel("Timeout:");
        this.add(timeoutLabel);

        // Initialize the NumericTextField for the timeout setting
        this.timeoutField = new NumericTextField(1000, 1, 86400);
        this.add(this.timeoutField, "gapright 10");

        // Add the apply button to the panel
        this.applyButton = new JButton("Apply");
        this.add(this.applyButton);
    }
}
