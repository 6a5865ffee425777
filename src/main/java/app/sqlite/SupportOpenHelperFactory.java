package app.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Creates {@link SupportOpenHelper} instances from a configuration.
 */
public interface SupportOpenHelperFactory {
  /**
   * Returns a helper set up from the given configuration.
   */
  SupportOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration);
}
