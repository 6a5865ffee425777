package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

/** Interface to execute commands on the database. */
public interface SupportDatabase extends Closeable {

  /**
   * Compiles the given SQL into a statement.
   *
   * @param sql A SQL string to compile.
   * @return A compiled statement for the given SQL string.
   */
  SupportStatement compileStatement(String sql);

  /** Marks the start of a transaction. */
  void beginTransaction();

  /** Marks the start of a transaction in non-exclusive mode if possible. */
  void beginTransactionNonExclusive();

  /** Marks the end of a transaction. */
  void endTransaction();

  /** Marks a transaction as being successful. */
  void setTransactionSuccessful();

  /**
   * Runs the given SQL.
   *
   * @param sql A SQL string to compile and execute.
   */
  void execSQL(String sql);

  /**
   * Returns true if there is a transaction currently in progress on the current thread.
   *
   * @return true if there is a transaction in progress on the current thread.
   */
  boolean inTransaction();

  /**
   * Runs the given query and returns the result.
   *
   * @param query A query string.
   * @return A Cursor containing the result of the query.
   */
  Cursor query(String query);

  /**
   * Runs the given query and returns the result.
   *
   * @param query A query object to bind arguments and run.
   * @return A Cursor containing the result of the query.
   */
  Cursor query(SupportQuery query);

  /**
   * Runs the given query and returns the result.
   *
   * @param query A query object to bind arguments and run.
   * @return A Cursor containing the result of the query.
   */
  Cursor queryWithCancellation(SupportQuery query, CancellationSignal cancellationSignal);

  /**
   * Returns true if the database is currently locked by the calling thread.
   *
   * @return true if the database is locked by the current thread.
   */
  boolean isDbLockedByCurrentThread();

  /**
   * Returns true if the database is opened.
   *
   * @return True if the database is opened.
   */
  boolean isOpen();
}
