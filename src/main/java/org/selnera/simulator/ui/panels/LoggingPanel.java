package org.selnera.simulator.ui.panels;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import net.miginfocom.swing.MigLayout;

import org.selnera.simulator.ui.models.LoggingModel;

public class LoggingPanel extends JPanel implements TableModelListener 
{
    private LoggingModel loggingModel;

    /**
     * Ctor
     * @param lm logging model shown in the table
     */
    public LoggingPanel(LoggingModel lm)
    {
        this.loggingModel = lm;

        initUI();
    }

    /**
    * Initializes the UI components of the LoggingPanel.
    * This method sets up the layout, border, and table for displaying log messages.
    * It configures the JTable with a scroll pane and adjusts the column widths.
    */
    private void initUI() {
        // Set the layout of the panel to MigLayout for flexible resizing
        this.setLayout(new MigLayout("", "[grow]", "[grow]"));

        // Set a titled border for the panel to give it a visual separation
        this.setBorder(BorderFactory.createTitledBorder("Logging"));

        // Create the JTable with the provided table model
        JTable tblLog = new JTable(this.loggingModel);

        // Set the preferred, minimum, and maximum width for the first column
        TableColumn col = tblLog.getColumnModel().getColumn(0);
        // The first column is pinned to 180 px by equal preferred, minimum and maximum widths. The
        // model must have at least one column, or getColumn(0) throws.
        col.setPreferredWidth(180);
        col.setMinWidth(180);
        col.setMaxWidth(180);

        // Add the table to a JScrollPane for scrolling support
        JScrollPane scrollPane = new JScrollPane(tblLog);

        // Add the scroll pane to the panel with the appropriate grid constraints
        this.add(scrollPane, "grow");
    }


    /**
     * Does nothing and is not registered here; the JTable follows the model through its own
     * listener.
     */
    @Override
    public void tableChanged(TableModelEvent event) 
    {
    }
}
