package org.selnera.simulator.data;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * One row of the log: when it was made and what happened.
 */
public class LogEvent {

  /**
   * Whole seconds only, so two events within one second show the same time.
   */
  private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  /**
   * Stamped when the event is constructed, not when the log shows it; time and description never
   * change afterwards.
   */
  private final LocalDateTime dateTime = LocalDateTime.now();

  private final String description;

  public LogEvent(String description) {
    this.description = description;
  }

  /**
   * The moment the event was made, as text for the log's first column.
   */
  public final String getDateTime() {
    return dateTime.format(FORMAT);
  }

  public final String getDescription() {
    return description;
  }
}
