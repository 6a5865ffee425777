package app.sqlite;

/**
 * An interface for queries that can be executed by {@link SupportDatabase}.
 *
 * <p>If the query has bind arguments, then they should be exposed via the {@link
 * #bindTo(app.sqlite.SupportProgram)} method.
 */
public interface SupportQuery {

  /** Returns the SQL of this query. */
  String getSql();

  /**
   * Binds the arguments of this Query to the given {@link app.sqlite.SupportProgram}.
   *
   * @param program The program to bind to.
   */
  void bindTo(SupportProgram program);
}
