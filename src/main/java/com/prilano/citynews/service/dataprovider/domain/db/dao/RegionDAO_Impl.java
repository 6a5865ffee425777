/*
 * Stores and reads news regions and name/value properties in a Room SQLite database, offering
 * suspending writes and lookups plus Flow queries that re-run when table_region changes. The
 * constructor builds, over the single RoomDatabase held in __db, one insert adapter per entity,
 * three reusable update/delete statements and an insert-then-update pair for upserts. Every write
 * goes through CoroutinesRoom.execute and its own beginTransaction/endTransaction pair, so an
 * exception that skips setTransactionSuccessful rolls the change back. Selection lives in the
 * integer isSelected column: unSelectRegion clears it, updateSelectedRegionByName sets it, and
 * getSelectedRegion and getBaseUrl read the first flagged row.
 */
package com.prilano.citynews.service.dataprovider.domain.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import com.prilano.citynews.service.dataprovider.domain.model.Property;
import com.prilano.citynews.service.dataprovider.domain.model.Region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;


/**
 * Implements RegionDAO by mapping each Region field to one table_region column in a fixed order
 * (regionName first, isSelected tenth); the insert, upsert and read paths all depend on that same
 * order, so a column added to one place has to be added to all of them.
 */
public final class RegionDAO_Impl implements RegionDAO {
  /**
   * Database that every adapter and statement below is tied to; it also supplies the transactions
   * and the invalidation tracking that drives the Flow queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Region rows with INSERT OR REPLACE, so a row that clashes with an existing key
   * replaces it instead of failing.
   */
  private final EntityInsertionAdapter<Region> __insertionAdapterOfRegion;

  /**
   * Writes Property rows with INSERT OR REPLACE, so saving an existing name again overwrites its
   * value.
   */
  private final EntityInsertionAdapter<Property> __insertionAdapterOfProperty;

  /**
   * Shared statement that flags rows as selected by name; acquire/release lets one compiled
   * statement be reused across calls that do not overlap.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedRegionByName;

  /**
   * Shared statement that clears the selected flag on every flagged row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUnSelectRegion;

  /**
   * Shared statement that empties table_region; table_property is left as it is.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRegions;

  /**
   * Pairs a plain INSERT with an UPDATE keyed on regionName, so upsertRegion can try the insert
   * and fall back to the update.
   */
  private final EntityUpsertionAdapter<Region> __upsertionAdapterOfRegion;

  /**
   * Only prepares adapters and SQL text here; nothing touches the database until a method runs.
   */
  public RegionDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegion = new EntityInsertionAdapter<Region>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder positions that bind() fills, 1 to 10.
        return "INSERT OR REPLACE INTO `table_region` (`regionName`,`regionUrl`,`regionArticle`,`regionVideo`,`regionAudio`,`regionTraffic`,`regionMore`,`regionWeather`,`regionGasPrices`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Region entity) {
        // Each string field binds NULL when absent and its text otherwise, because bindString does
        // not take a null value.
        if (entity.getRegionName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRegionName());
        }
        if (entity.getRegionUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRegionUrl());
        }
        if (entity.getRegionArticle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRegionArticle());
        }
        if (entity.getRegionVideo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRegionVideo());
        }
        if (entity.getRegionAudio() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRegionAudio());
        }
        if (entity.getRegionTraffic() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRegionTraffic());
        }
        if (entity.getRegionMore() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRegionMore());
        }
        if (entity.getRegionWeather() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRegionWeather());
        }
        if (entity.getRegionGasPrices() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRegionGasPrices());
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true binds 1, false
        // binds 0.
        final int _tmp = entity.isRegionSelected() ? 1 : 0;
        statement.bindLong(10, _tmp);
      }
    };
    this.__insertionAdapterOfProperty = new EntityInsertionAdapter<Property>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the property name and 2 its value, matching the order bind() uses
        // below.
        return "INSERT OR REPLACE INTO `table_property` (`name`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Property entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValue());
        }
      }
    };
    this.__preparedStmtOfUpdateSelectedRegionByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only sets the flag on the matching name; a different row that is already flagged stays
        // flagged, so a caller that wants a single selection runs unSelectRegion first.
        final String _query = "UPDATE table_region SET isSelected = 1 WHERE regionName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnSelectRegion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only rows currently set to 1, so an update with nothing selected changes zero
        // rows and is harmless.
        final String _query = "UPDATE table_region SET isSelected = 0 WHERE isSelected = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRegions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause this removes every region row in one statement.
        final String _query = "DELETE from table_region";
        return _query;
      }
    };
    // The first adapter inserts without OR REPLACE, so a key clash raises a constraint error,
    // which is the signal the upsert needs to switch to the second, update adapter.
    this.__upsertionAdapterOfRegion = new EntityUpsertionAdapter<Region>(new EntityInsertionAdapter<Region>(__db) {
      @Override
      public String createQuery() {
        // Same ten columns and order as the INSERT OR REPLACE above, but a conflict here throws
        // instead of replacing the row.
        return "INSERT INTO `table_region` (`regionName`,`regionUrl`,`regionArticle`,`regionVideo`,`regionAudio`,`regionTraffic`,`regionMore`,`regionWeather`,`regionGasPrices`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Region entity) {
        if (entity.getRegionName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRegionName());
        }
        if (entity.getRegionUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRegionUrl());
        }
        if (entity.getRegionArticle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRegionArticle());
        }
        if (entity.getRegionVideo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRegionVideo());
        }
        if (entity.getRegionAudio() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRegionAudio());
        }
        if (entity.getRegionTraffic() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRegionTraffic());
        }
        if (entity.getRegionMore() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRegionMore());
        }
        if (entity.getRegionWeather() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRegionWeather());
        }
        if (entity.getRegionGasPrices() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRegionGasPrices());
        }
        final int _tmp = entity.isRegionSelected() ? 1 : 0;
        statement.bindLong(10, _tmp);
      }
    }, new EntityDeletionOrUpdateAdapter<Region>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: ten for the new values, then regionName again for the WHERE clause
        // that picks the row to change.
        return "UPDATE `table_region` SET `regionName` = ?,`regionUrl` = ?,`regionArticle` = ?,`regionVideo` = ?,`regionAudio` = ?,`regionTraffic` = ?,`regionMore` = ?,`regionWeather` = ?,`regionGasPrices` = ?,`isSelected` = ? WHERE `regionName` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Region entity) {
        if (entity.getRegionName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRegionName());
        }
        if (entity.getRegionUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRegionUrl());
        }
        if (entity.getRegionArticle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRegionArticle());
        }
        if (entity.getRegionVideo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRegionVideo());
        }
        if (entity.getRegionAudio() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRegionAudio());
        }
        if (entity.getRegionTraffic() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRegionTraffic());
        }
        if (entity.getRegionMore() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRegionMore());
        }
        if (entity.getRegionWeather() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRegionWeather());
        }
        if (entity.getRegionGasPrices() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRegionGasPrices());
        }
        final int _tmp = entity.isRegionSelected() ? 1 : 0;
        statement.bindLong(10, _tmp);
        // The name is bound twice, at 1 and 11; for a region named "North", both positions get
        // "North", so the row is matched and rewritten under the same name.
        if (entity.getRegionName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRegionName());
        }
      }
    });
  }

  /**
   * Suspends until the whole list is written; the Object return is the coroutine result or the
   * suspended marker that the Continuation resumes from.
   */
  @Override
  public Object insertRegions(final List<Region> regionList,
      final Continuation<? super Unit> $completion) {
    // Passing true asks Room to run the callable as a transaction on its write path.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the batch in one transaction makes the list all-or-nothing: if a later row
        // fails, the rows written before it are rolled back too.
        __db.beginTransaction();
        try {
          // Binds and executes the insert once per element; an empty list runs no statement and
          // commits nothing.
          __insertionAdapterOfRegion.insert(regionList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs even on an exception; without the success mark set just before it, the
          // transaction ends in a rollback.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertProperties(final List<Property> regionList,
      final Continuation<? super Unit> $completion) {
    // Same transactional batch pattern as insertRegions, applied to table_property rows.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each Property is written with INSERT OR REPLACE, so two entries with the same name in
          // one list leave the later value.
          __insertionAdapterOfProperty.insert(regionList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSelectedRegionByName(final String regionName,
      final Continuation<? super Integer> $completion) {
    // Resolves to the number of rows changed, as reported by executeUpdateDelete.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The acquired statement must be handed back through release, which the outer finally does
        // even if the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedRegionByName.acquire();
        int _argIndex = 1;
        // A null name binds NULL, and in SQL `regionName = NULL` is never true, so the update
        // changes zero rows and the result is 0.
        if (regionName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, regionName);
        }
        try {
          __db.beginTransaction();
          try {
            // With a name that matches one row this returns 1; an unknown name returns 0, letting
            // callers tell whether the selection took effect.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release comes after endTransaction, so the statement is returned whether the commit
          // succeeded or failed.
          __preparedStmtOfUpdateSelectedRegionByName.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object unSelectRegion(final Continuation<? super Unit> $completion) {
    // Clears the selection without reporting how many rows changed; callers get Unit either way.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnSelectRegion.acquire();
        try {
          __db.beginTransaction();
          try {
            // The returned row count is dropped here, so zero flagged rows and several flagged
            // rows behave the same.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUnSelectRegion.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllRegions(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, transaction, release pattern as the other shared statements.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRegions.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removing rows invalidates table_region, so active getAllRegions collectors receive
            // an empty list and getSelectedRegion collectors receive null.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllRegions.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertRegion(final Region region, final Continuation<? super Unit> $completion) {
    // Runs one Region upsert as a transaction, so the insert attempt and any fallback update
    // either both take effect or neither does.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction covers the fallback, so a failure during the update after a rejected
        // insert leaves the table as it was.
        __db.beginTransaction();
        try {
          // Insert first; on a unique/primary key conflict ("unique", 2067 or 1555 in the
          // message) the adapter falls back to an update by the region's name.
          __upsertionAdapterOfRegion.upsert(region);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Region>> getAllRegions() {
    // Sorting by regionName in SQL gives collectors a stable alphabetical list on every emission.
    final String _sql = "SELECT * from table_region ORDER BY regionName ASC";
    // Zero bind arguments; this same query object is reused for every re-run of the flow, so it is
    // not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists what to watch: any committed change to table_region re-runs call() and
    // emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"table_region"}, new Callable<List<Region>>() {
      @Override
      public List<Region> call() throws Exception {
        // Runs the query without a cancellation signal; the finally block closes the cursor even
        // when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per query, so the mapping does not depend
          // on the column order SELECT * returns.
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
          final int _cursorIndexOfRegionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "regionUrl");
          final int _cursorIndexOfRegionArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "regionArticle");
          final int _cursorIndexOfRegionVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "regionVideo");
          final int _cursorIndexOfRegionAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "regionAudio");
          final int _cursorIndexOfRegionTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "regionTraffic");
          final int _cursorIndexOfRegionMore = CursorUtil.getColumnIndexOrThrow(_cursor, "regionMore");
          final int _cursorIndexOfRegionWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "regionWeather");
          final int _cursorIndexOfRegionGasPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "regionGasPrices");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          // Sized from the row count to avoid regrowth; zero rows gives an empty list, never null.
          final List<Region> _result = new ArrayList<Region>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Region _item;
            final String _tmpRegionName;
            // Each text column is checked for NULL first so an absent value becomes a null field
            // rather than being read as text.
            if (_cursor.isNull(_cursorIndexOfRegionName)) {
              _tmpRegionName = null;
            } else {
              _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
            }
            final String _tmpRegionUrl;
            if (_cursor.isNull(_cursorIndexOfRegionUrl)) {
              _tmpRegionUrl = null;
            } else {
              _tmpRegionUrl = _cursor.getString(_cursorIndexOfRegionUrl);
            }
            final String _tmpRegionArticle;
            if (_cursor.isNull(_cursorIndexOfRegionArticle)) {
              _tmpRegionArticle = null;
            } else {
              _tmpRegionArticle = _cursor.getString(_cursorIndexOfRegionArticle);
            }
            final String _tmpRegionVideo;
            if (_cursor.isNull(_cursorIndexOfRegionVideo)) {
              _tmpRegionVideo = null;
            } else {
              _tmpRegionVideo = _cursor.getString(_cursorIndexOfRegionVideo);
            }
            final String _tmpRegionAudio;
            if (_cursor.isNull(_cursorIndexOfRegionAudio)) {
              _tmpRegionAudio = null;
            } else {
              _tmpRegionAudio = _cursor.getString(_cursorIndexOfRegionAudio);
            }
            final String _tmpRegionTraffic;
            if (_cursor.isNull(_cursorIndexOfRegionTraffic)) {
              _tmpRegionTraffic = null;
            } else {
              _tmpRegionTraffic = _cursor.getString(_cursorIndexOfRegionTraffic);
            }
            final String _tmpRegionMore;
            if (_cursor.isNull(_cursorIndexOfRegionMore)) {
              _tmpRegionMore = null;
            } else {
              _tmpRegionMore = _cursor.getString(_cursorIndexOfRegionMore);
            }
            final String _tmpRegionWeather;
            if (_cursor.isNull(_cursorIndexOfRegionWeather)) {
              _tmpRegionWeather = null;
            } else {
              _tmpRegionWeather = _cursor.getString(_cursorIndexOfRegionWeather);
            }
            final String _tmpRegionGasPrices;
            if (_cursor.isNull(_cursorIndexOfRegionGasPrices)) {
              _tmpRegionGasPrices = null;
            } else {
              _tmpRegionGasPrices = _cursor.getString(_cursorIndexOfRegionGasPrices);
            }
            final boolean _tmpIsSelected;
            final int _tmp;
            // Any nonzero integer reads as true: 1 gives true, 0 gives false, matching the 1/0
            // written by the insert adapters.
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            // Arguments follow the table column order, the same order the insert adapters bind.
            _item = new Region(_tmpRegionName,_tmpRegionUrl,_tmpRegionArticle,_tmpRegionVideo,_tmpRegionAudio,_tmpRegionTraffic,_tmpRegionMore,_tmpRegionWeather,_tmpRegionGasPrices,_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable itself is collected, since every
      // emission of the flow reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Region> getSelectedRegion() {
    // LIMIT 1 with no ORDER BY means that if several rows are flagged, which one is emitted is not
    // fixed.
    final String _sql = "SELECT * from table_region WHERE isSelected = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-emits whenever table_region changes, so selecting or clearing a region updates collectors
    // without a new call.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"table_region"}, new Callable<Region>() {
      @Override
      public Region call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
          final int _cursorIndexOfRegionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "regionUrl");
          final int _cursorIndexOfRegionArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "regionArticle");
          final int _cursorIndexOfRegionVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "regionVideo");
          final int _cursorIndexOfRegionAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "regionAudio");
          final int _cursorIndexOfRegionTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "regionTraffic");
          final int _cursorIndexOfRegionMore = CursorUtil.getColumnIndexOrThrow(_cursor, "regionMore");
          final int _cursorIndexOfRegionWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "regionWeather");
          final int _cursorIndexOfRegionGasPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "regionGasPrices");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final Region _result;
          // moveToFirst is false when no row is flagged, which leads to the null branch.
          if (_cursor.moveToFirst()) {
            final String _tmpRegionName;
            if (_cursor.isNull(_cursorIndexOfRegionName)) {
              _tmpRegionName = null;
            } else {
              _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
            }
            final String _tmpRegionUrl;
            if (_cursor.isNull(_cursorIndexOfRegionUrl)) {
              _tmpRegionUrl = null;
            } else {
              _tmpRegionUrl = _cursor.getString(_cursorIndexOfRegionUrl);
            }
            final String _tmpRegionArticle;
            if (_cursor.isNull(_cursorIndexOfRegionArticle)) {
              _tmpRegionArticle = null;
            } else {
              _tmpRegionArticle = _cursor.getString(_cursorIndexOfRegionArticle);
            }
            final String _tmpRegionVideo;
            if (_cursor.isNull(_cursorIndexOfRegionVideo)) {
              _tmpRegionVideo = null;
            } else {
              _tmpRegionVideo = _cursor.getString(_cursorIndexOfRegionVideo);
            }
            final String _tmpRegionAudio;
            if (_cursor.isNull(_cursorIndexOfRegionAudio)) {
              _tmpRegionAudio = null;
            } else {
              _tmpRegionAudio = _cursor.getString(_cursorIndexOfRegionAudio);
            }
            final String _tmpRegionTraffic;
            if (_cursor.isNull(_cursorIndexOfRegionTraffic)) {
              _tmpRegionTraffic = null;
            } else {
              _tmpRegionTraffic = _cursor.getString(_cursorIndexOfRegionTraffic);
            }
            final String _tmpRegionMore;
            if (_cursor.isNull(_cursorIndexOfRegionMore)) {
              _tmpRegionMore = null;
            } else {
              _tmpRegionMore = _cursor.getString(_cursorIndexOfRegionMore);
            }
            final String _tmpRegionWeather;
            if (_cursor.isNull(_cursorIndexOfRegionWeather)) {
              _tmpRegionWeather = null;
            } else {
              _tmpRegionWeather = _cursor.getString(_cursorIndexOfRegionWeather);
            }
            final String _tmpRegionGasPrices;
            if (_cursor.isNull(_cursorIndexOfRegionGasPrices)) {
              _tmpRegionGasPrices = null;
            } else {
              _tmpRegionGasPrices = _cursor.getString(_cursorIndexOfRegionGasPrices);
            }
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            _result = new Region(_tmpRegionName,_tmpRegionUrl,_tmpRegionArticle,_tmpRegionVideo,_tmpRegionAudio,_tmpRegionTraffic,_tmpRegionMore,_tmpRegionWeather,_tmpRegionGasPrices,_tmpIsSelected);
          } else {
            // Collectors receive null while nothing is selected, for example right after
            // unSelectRegion or deleteAllRegions.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as in getAllRegions, because the flow runs this query repeatedly.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getRegionByName(final String regionName,
      final Continuation<? super Region> $completion) {
    // Unlike the flows, this runs once and returns, so the query object is released right after
    // use.
    final String _sql = "SELECT * from table_region WHERE regionName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which no row equals in SQL, so the lookup resolves to null.
    if (regionName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionName);
    }
    // Lets Room abort the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false runs the read outside a transaction, since a single SELECT needs none.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Region>() {
      @Override
      public Region call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
          final int _cursorIndexOfRegionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "regionUrl");
          final int _cursorIndexOfRegionArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "regionArticle");
          final int _cursorIndexOfRegionVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "regionVideo");
          final int _cursorIndexOfRegionAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "regionAudio");
          final int _cursorIndexOfRegionTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "regionTraffic");
          final int _cursorIndexOfRegionMore = CursorUtil.getColumnIndexOrThrow(_cursor, "regionMore");
          final int _cursorIndexOfRegionWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "regionWeather");
          final int _cursorIndexOfRegionGasPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "regionGasPrices");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final Region _result;
          if (_cursor.moveToFirst()) {
            final String _tmpRegionName;
            if (_cursor.isNull(_cursorIndexOfRegionName)) {
              _tmpRegionName = null;
            } else {
              _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
            }
            final String _tmpRegionUrl;
            if (_cursor.isNull(_cursorIndexOfRegionUrl)) {
              _tmpRegionUrl = null;
            } else {
              _tmpRegionUrl = _cursor.getString(_cursorIndexOfRegionUrl);
            }
            final String _tmpRegionArticle;
            if (_cursor.isNull(_cursorIndexOfRegionArticle)) {
              _tmpRegionArticle = null;
            } else {
              _tmpRegionArticle = _cursor.getString(_cursorIndexOfRegionArticle);
            }
            final String _tmpRegionVideo;
            if (_cursor.isNull(_cursorIndexOfRegionVideo)) {
              _tmpRegionVideo = null;
            } else {
              _tmpRegionVideo = _cursor.getString(_cursorIndexOfRegionVideo);
            }
            final String _tmpRegionAudio;
            if (_cursor.isNull(_cursorIndexOfRegionAudio)) {
              _tmpRegionAudio = null;
            } else {
              _tmpRegionAudio = _cursor.getString(_cursorIndexOfRegionAudio);
            }
            final String _tmpRegionTraffic;
            if (_cursor.isNull(_cursorIndexOfRegionTraffic)) {
              _tmpRegionTraffic = null;
            } else {
              _tmpRegionTraffic = _cursor.getString(_cursorIndexOfRegionTraffic);
            }
            final String _tmpRegionMore;
            if (_cursor.isNull(_cursorIndexOfRegionMore)) {
              _tmpRegionMore = null;
            } else {
              _tmpRegionMore = _cursor.getString(_cursorIndexOfRegionMore);
            }
            final String _tmpRegionWeather;
            if (_cursor.isNull(_cursorIndexOfRegionWeather)) {
              _tmpRegionWeather = null;
            } else {
              _tmpRegionWeather = _cursor.getString(_cursorIndexOfRegionWeather);
            }
            final String _tmpRegionGasPrices;
            if (_cursor.isNull(_cursorIndexOfRegionGasPrices)) {
              _tmpRegionGasPrices = null;
            } else {
              _tmpRegionGasPrices = _cursor.getString(_cursorIndexOfRegionGasPrices);
            }
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            _result = new Region(_tmpRegionName,_tmpRegionUrl,_tmpRegionArticle,_tmpRegionVideo,_tmpRegionAudio,_tmpRegionTraffic,_tmpRegionMore,_tmpRegionWeather,_tmpRegionGasPrices,_tmpIsSelected);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in the finally so the pooled query returns even when reading the cursor
          // throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getBaseUrl(final Continuation<? super String> $completion) {
    // Reads the regionUrl of a flagged row only, so the result depends on a prior
    // updateSelectedRegionByName.
    final String _sql = "SELECT regionUrl from table_region WHERE isSelected = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // Only one column is selected, so index 0 is regionUrl; null comes back both when no
            // row is flagged and when the flagged row's url is NULL, and callers cannot tell those
            // apart.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getValueByPropertyName(final String name,
      final Continuation<? super String> $completion) {
    // Single-column lookup in the name/value table; a missing name and a stored NULL value both
    // give null.
    final String _sql = "SELECT value from table_property WHERE name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds NULL, which matches no row, so the result is null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // Only the value column is selected, so index 0 holds the property value.
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Room asks each DAO which type converters it needs; the list is empty because every column is
   * bound directly as text or as an integer for the boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
