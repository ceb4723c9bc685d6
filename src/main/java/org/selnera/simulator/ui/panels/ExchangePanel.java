package org.selnera.simulator.ui.panels;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class ExchangePanel extends JPanel {
    private final CommandChoicePanel commandChoicePanel;
    private final CommandListPanel commandListPanel;
    private final ResponseListPanel responseListPanel;

    public ExchangePanel() {
        super();
        commandChoicePanel = new CommandChoicePanel();
        commandListPanel = new CommandListPanel();
        responseListPanel = new ResponseListPanel();
        // The sub-panels must exist before initUI adds them; the getters hand out these same
        // instances for wiring.
        initUI();
    }

    /**
    * Initializes the GUI components and layout for the ExchangePanel.
    * This method sets up the layout and adds the necessary sub-panels
    * for command selection, command list, and response list.
    * Each sub-panel is added with a MigLayout constraint to ensure proper resizing behavior.
    */
    private void initUI() {
        // Set the layout for the main panel to a MigLayout with a grid configuration
        this.setLayout(new MigLayout("", "[][grow][grow]", "[]"));

        // Set a titled border for the panel to visually separate the sections
        this.setBorder(BorderFactory.createTitledBorder("Exchange messages"));

        // Add the command choice panel to the first column, allowing it to grow
        this.add(commandChoicePanel, "grow");

        // Add the command list panel to the second column, allowing it to grow
        this.add(commandListPanel, "grow");

        // Add the response list panel to the third column, allowing it to grow
        this.add(responseListPanel, "grow");
    }

    // Getter for the command selection panel
    public final CommandChoicePanel getCommandChoicePanel() {
        return commandChoicePanel;
    }

    // Getter for the command list panel
    public final CommandListPanel getCommandListPanel() {
        return commandListPanel;
    }

    // Getter for the response list panel
    public final ResponseListPanel getResponseListPanel() {
        return responseListPanel;
    }
}
