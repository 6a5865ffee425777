package app.sqlite;

import java.io.Closeable;

/**
 * This interface represents the underlying methods required to create a concrete instance of a
 * {@link SupportDatabase}.
 */
public interface SupportOpenHelper extends Closeable {
  /** @return The name of the database file, if set. */
  String getDatabaseName();

  /** Enables or disables WAL for the database. */
  void setWriteAheadLoggingEnabled(boolean enabled);

  /** @return The SupportDatabase that can be used to read from or write to the database. */
  SupportDatabase getWritableDatabase();

  /** @return The SupportDatabase that can be used to read from the database. */
  SupportDatabase getReadableDatabase();
}
