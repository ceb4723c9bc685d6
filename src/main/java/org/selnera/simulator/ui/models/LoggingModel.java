package org.selnera.simulator.ui.models;

import java.util.LinkedList;

import javax.swing.table.AbstractTableModel;

import org.selnera.simulator.data.LogEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table model for logging events.
 */
public class LoggingModel extends AbstractTableModel {

  /**
   * Each added event is also written to the debug log.
   */
  private static final Logger LOG = LoggerFactory.getLogger(LoggingModel.class);

  /**
   * Names of the columns.
   */
  private final String[] columnNames = {
      "Date and time", "Description"};

  /**
   * List with log event objects.
   */
  private final LinkedList<LogEvent> eventList = new LinkedList<LogEvent>();

  /**
   * Two columns: 0 is date and time, 1 is description; any other index throws in getValueAt.
   */
  @Override
  public final int getColumnCount() {
    return columnNames.length;
  }

  @Override
  public final int getRowCount() {
    return eventList.size();
  }

  @Override
  public final String getColumnName(int col) {
    return columnNames[col];
  }

  @Override
  public final Object getValueAt(int rowIndex, int columnIndex) {
    if (columnIndex == 0)
      return eventList.get(rowIndex).getDateTime();
    else if (columnIndex == 1)
      return eventList.get(rowIndex).getDescription();
    else
      throw new IllegalArgumentException("Unexpected column index (" + columnIndex + ")");
  }

  /**
   * Add an event to the list.
   * 
   * @param event the event that is added
   */
  public final void addRow(LogEvent event) {
    LOG.debug(event.getDescription());
    // Newest event first, so row 0 is always the latest entry.
    eventList.addFirst(event);
    // Signals a full refresh, since every existing row shifts down by one.
    fireTableDataChanged();
  }
}
