/*
 * Room data access for the table_region_menu table: it saves lists of Menu rows, reads one Menu by
 * id as a Flow, and clears the table. Each Menu's sub-menu list is stored as a single text column,
 * converted to and from text by the shared Converters instance in both the insert binding and the
 * read path. Inserts and the delete run through CoroutinesRoom.execute inside an explicit
 * transaction, so callers suspend until the write finishes. The read is registered against
 * table_region_menu, so Room runs it again and emits a fresh value after writes to that table.
 */
package com.prilano.citynews.service.dataprovider.domain.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import com.prilano.citynews.service.dataprovider.domain.model.Menu;
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem;
import com.prilano.citynews.service.dataprovider.utils.Converters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;

public final class RegionMenuDAO_Impl implements RegionMenuDAO {
    /**
     * One converter instance serves both the insert adapter and the query mapper, so a list
     * written as text is read back through the same conversion.
     */
    private final Converters __converters = new Converters();
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every insert; INSERT OR REPLACE means a row
     * that clashes with an existing key overwrites it instead of failing.
     */
    private final EntityInsertionAdapter<Menu> __insertionAdapterOfMenu;
    /**
     * Shared delete statement; nukeRegionMenu acquires and releases it around each use so the
     * compiled statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfNukeRegionMenu;

    public RegionMenuDAO_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfMenu = new EntityInsertionAdapter<Menu>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `table_region_menu` (`menuItemId`,`menuName`,`subMenuItems`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportStatement, Menu menu) {
                // Bind positions 1 to 3 follow the column order in the INSERT text; a null id is
                // bound as SQL NULL.
                if (menu.getMenuItemId() == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindLong(1, menu.getMenuItemId().intValue());
                }
                if (menu.getMenuName() == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindString(2, menu.getMenuName());
                }
                // The sub-menu list is turned into text before binding; if the converter yields
                // null, the column is stored as NULL.
                String fromSubMenuItemToString = RegionMenuDAO_Impl.this.__converters.subMenuItemToJson(menu.getSubMenuItems());
                if (fromSubMenuItemToString == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, fromSubMenuItemToString);
                }
            }
        };
        this.__preparedStmtOfNukeRegionMenu = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_region_menu";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Flow<Menu> getMenuByMenuId(String menuId) {
        // Acquires a pooled query with one argument slot; it is released in the callable's
        // finalize rather than after one run, because the Flow may run the query again after each
        // table change.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from table_region_menu WHERE menuItemId = ?", 1);
        // A null id binds NULL, and since NULL never equals anything in SQL, the query then
        // matches no row and the flow emits null.
        if (menuId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, menuId);
        }
        // The false flag runs the read without a transaction; the table-name array tells Room
        // which table's changes trigger a new emission.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"table_region_menu"}, new Callable<Menu>() {
            // The query is released only once the flow's callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Menu call() {
                Cursor _cursor = DBUtil.query(RegionMenuDAO_Impl.this.__db, _statement, false);
                try {
                    // Column indexes are looked up by name, so the mapping does not depend on the
                    // column order that SELECT * returns.
                    int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndex(_cursor, "menuItemId");
                    int _cursorIndexOfMenuName = CursorUtil.getColumnIndex(_cursor, "menuName");
                    int _cursorIndexOfSubMenuItems = CursorUtil.getColumnIndex(_cursor, "subMenuItems");
                    // Stays null when no row matches, so the flow emits null instead of throwing.
                    Menu _result = null;
                    // Only the first row is mapped; any further matching rows are ignored.
                    if (_cursor.moveToFirst()) {
                        Integer _tmpMenuItemId = null;
                        if (!_cursor.isNull(_cursorIndexOfMenuItemId)) {
                            _tmpMenuItemId = Integer.valueOf(_cursor.getInt(_cursorIndexOfMenuItemId));
                        }
                        String _tmpMenuName = null;
                        if (!_cursor.isNull(_cursorIndexOfMenuName)) {
                            _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
                        }
                        String _tmpSubMenuItems = null;
                        if (!_cursor.isNull(_cursorIndexOfSubMenuItems)) {
                            _tmpSubMenuItems = _cursor.getString(_cursorIndexOfSubMenuItems);
                        }
                        // The converter is called even when the column is NULL, so it receives
                        // null for rows stored without sub-menu text.
                        List<SubMenuItem> _tmpSubMenuItems_1 = RegionMenuDAO_Impl.this.__converters.jsonToSubMenuItem(_tmpSubMenuItems);
                        _result = new Menu(_tmpMenuItemId, _tmpMenuName, _tmpSubMenuItems_1);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if reading a column or converting
                    // the text throws.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object insertRegionsMenu(final List<Menu> regionList, Continuation<? super Unit> continuation) {
        // The explicit begin and end around the insert make the whole list one unit: if any row
        // fails, setTransactionSuccessful is never reached and none of the rows are kept.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                RegionMenuDAO_Impl.this.__db.beginTransaction();
                try {
                    RegionMenuDAO_Impl.this.__insertionAdapterOfMenu.insert(regionList);
                    // Without this call, endTransaction rolls the inserts back.
                    RegionMenuDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionMenuDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object nukeRegionMenu(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released in the outer
                // finally, so it returns to the shared pool even when the delete or the
                // transaction fails.
                SupportSQLiteStatement _stmt = RegionMenuDAO_Impl.this.__preparedStmtOfNukeRegionMenu.acquire();
                try {
                    RegionMenuDAO_Impl.this.__db.beginTransaction();
                    try {
                        // Removes every row; running it on an empty table is not an error.
                        _stmt.executeUpdateDelete();
                        RegionMenuDAO_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        RegionMenuDAO_Impl.this.__db.endTransaction();
                    }
                } finally {
                    RegionMenuDAO_Impl.this.__preparedStmtOfNukeRegionMenu.release(_stmt);
                }
            }
        }, continuation);
    }
}
