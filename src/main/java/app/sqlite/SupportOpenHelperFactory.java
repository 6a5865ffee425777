package app.sqlite;

/**
 * Creates {@link SupportOpenHelper} instances from a configuration.
 */
public interface SupportOpenHelperFactory {
  /**
   * Returns a helper set up from the given configuration.
   */
  SupportOpenHelper create(SupportOpenHelperConfiguration configuration);
}
