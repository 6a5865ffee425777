/*
 * Stores and reads bookmark rows in the bookmarks table of a Room database. Writes run through
 * CoroutinesRoom.execute inside a database transaction: adding uses an insert-or-replace adapter,
 * and removal either matches a whole Bookmark by id or deletes every row with a given url. Reads
 * either return a single count as a suspend result or return Flows from CoroutinesRoom.createFlow,
 * which rerun their query whenever the bookmarks table changes. One Converters instance, held for
 * the life of the object, maps BookmarkType to and from the text in the type column on both the
 * write and read paths.
 */
package com.prilano.citynews.service.dataprovider.domain.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.StringUtil;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.prilano.citynews.service.dataprovider.domain.model.Bookmark;
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkType;
import com.prilano.citynews.service.dataprovider.utils.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class BookmarksDao_Impl implements BookmarksDao {
    /**
     * Shared by the insert binding and all three list queries, so a stored type string and the
     * value read back go through the same conversion pair.
     */
    private final Converters __converters = new Converters();
    /**
     * Database that every adapter, statement and query here runs against; the adapters and the
     * shared statement are tied to it in the constructor.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<Bookmark> __deletionAdapterOfBookmark;
    private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;
    /**
     * One reusable delete-by-url statement; a caller must acquire it, bind, execute and then
     * release it, as removeBookmark(String) does.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemoveBookmark;

    /**
     * Builds the two entity adapters and the shared statement once, so each write call reuses the
     * SQL set up here instead of rebuilding it.
     */
    public BookmarksDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(database) {
            @Override
            public String createQuery() {
                // When the new row conflicts with an existing one on a unique key, SQLite removes
                // the old row and inserts this one, so adding an already stored bookmark
                // overwrites its fields instead of throwing.
                return "INSERT OR REPLACE INTO `bookmarks` (`id`,`title`,`url`,`type`,`date`,`thumbnail`,`category`,`categoryTitle`,`section`,`contentType`,`author`,`pubDateTime`,`pageName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportStatement, Bookmark bookmark) {
                // Bind indexes 1 to 13 follow the column list in the INSERT text, so adding,
                // removing or reordering a column means changing the query and these indexes
                // together; each null field is stored as SQL NULL.
                if (bookmark.getId() == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindString(1, bookmark.getId());
                }
                if (bookmark.getTitle() == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindString(2, bookmark.getTitle());
                }
                if (bookmark.getUrl() == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, bookmark.getUrl());
                }
                // The type is bound as its converter string rather than as the enum; a null result
                // from the converter is stored as NULL.
                String fromBookmarkType = BookmarksDao_Impl.this.__converters.fromBookmarkType(bookmark.getType());
                if (fromBookmarkType == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindString(4, fromBookmarkType);
                }
                if (bookmark.getDate() == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindString(5, bookmark.getDate());
                }
                if (bookmark.getThumbnail() == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindString(6, bookmark.getThumbnail());
                }
                if (bookmark.getCategory() == null) {
                    supportStatement.bindNull(7);
                } else {
                    supportStatement.bindString(7, bookmark.getCategory());
                }
                if (bookmark.getCategoryTitle() == null) {
                    supportStatement.bindNull(8);
                } else {
                    supportStatement.bindString(8, bookmark.getCategoryTitle());
                }
                if (bookmark.getSection() == null) {
                    supportStatement.bindNull(9);
                } else {
                    supportStatement.bindString(9, bookmark.getSection());
                }
                if (bookmark.getContentType() == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindString(10, bookmark.getContentType());
                }
                if (bookmark.getAuthor() == null) {
                    supportStatement.bindNull(11);
                } else {
                    supportStatement.bindString(11, bookmark.getAuthor());
                }
                if (bookmark.getPubDateTime() == null) {
                    supportStatement.bindNull(12);
                } else {
                    supportStatement.bindString(12, bookmark.getPubDateTime());
                }
                if (bookmark.getPageName() == null) {
                    supportStatement.bindNull(13);
                } else {
                    supportStatement.bindString(13, bookmark.getPageName());
                }
            }
        };
        this.__deletionAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(database) {
            @Override
            public String createQuery() {
                // Rows are matched only by id, so removing a Bookmark whose other fields differ
                // from the stored row still deletes it, while a null id binds NULL, which equals
                // no row, so nothing is deleted.
                return "DELETE FROM `bookmarks` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportStatement, Bookmark bookmark) {
                if (bookmark.getId() == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindString(1, bookmark.getId());
                }
            }
        };
        this.__preparedStmtOfRemoveBookmark = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Unlike the id-based delete, this removes every row sharing the url, so
                // duplicates stored under different ids all go at once.
                return "DELETE from bookmarks WHERE url = ?";
            }
        };
    }

    @Override
    public Object addBookmark(final Bookmark bookmark, Continuation<? super Unit> continuation) {
        // The true argument marks the block as a transaction for Room's coroutine dispatch; Unit
        // is handed back to the suspended caller once the write finishes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only when insert returns normally; if insert
                // throws, endTransaction in the finally block rolls the insert back and the
                // exception reaches the caller.
                BookmarksDao_Impl.this.__db.beginTransaction();
                try {
                    BookmarksDao_Impl.this.__insertionAdapterOfBookmark.insert(bookmark);
                    BookmarksDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarksDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object removeBookmark(final Bookmark bookmark, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                BookmarksDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds the bookmark's id into the DELETE and runs it; the deleted-row
                    // count is dropped, so removing a bookmark that is not stored finishes without
                    // error.
                    BookmarksDao_Impl.this.__deletionAdapterOfBookmark.handle(bookmark);
                    BookmarksDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarksDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object removeBookmark(final String url, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is bound before the transaction starts; the outer finally
                // returns it even when the delete or the transaction throws, so later calls can
                // acquire it again.
                SupportSQLiteStatement acquire = BookmarksDao_Impl.this.__preparedStmtOfRemoveBookmark.acquire();
                String str = url;
                // A null url binds NULL, and url = NULL is never true in SQL, so the call deletes
                // nothing.
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                try {
                    BookmarksDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        BookmarksDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        BookmarksDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    BookmarksDao_Impl.this.__preparedStmtOfRemoveBookmark.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object isBookmarked(String str, Continuation<? super Integer> continuation) {
        // The query and its argument are prepared on the calling thread before execute hands the
        // callable to Room, so the url is fixed at call time.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) from bookmarks WHERE url = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Reads pass false because no transaction is needed; the CancellationSignal lets Room
        // abort the running query when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(BookmarksDao_Impl.this.__db, acquire, false);
                try {
                    // COUNT(*) yields one non-null row, so the result is the number of rows with
                    // that url: 0 means not bookmarked and 2 means two rows share it; num stays
                    // null only if no row or a NULL value came back.
                    Integer num = null;
                    if (query.moveToFirst()) {
                        if (!query.isNull(0)) {
                            num = Integer.valueOf(query.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    // Both the cursor and the one-shot query are released after this single read,
                    // unlike the Flow queries below, which reuse their query across reruns.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow getAllBookmarks() {
        // No arguments are bound; rows come newest first by the date column, which is written with
        // bindString, so the order is the text order of the stored dates.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from bookmarks ORDER BY date DESC", 0);
        Callable<List<Bookmark>> callable = new Callable<List<Bookmark>>() {
            @Override
            public List<Bookmark> call() throws Exception {
                // Runs once per emission; the Flow calls it again each time the bookmarks table is
                // invalidated, and each run opens and closes its own cursor.
                Cursor query = DBUtil.query(BookmarksDao_Impl.this.__db, acquire, false);
                try {
                    // Columns are located by name once per run, so the select-star column order
                    // does not matter, and a missing column throws before any row is read.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "categoryTitle");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "section");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "author");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "pubDateTime");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "pageName");
                    // Sized from the row count so adding rows does not grow the list; an empty
                    // table yields an empty list, not null.
                    ArrayList<Bookmark> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Starts null and is set only when the column holds a value, matching the
                        // null checks used for the other columns.
                        String pageName = null;
                        String id = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                        String title = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                        String url = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                        String typeName = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                        Converters converters = BookmarksDao_Impl.this.__converters;
                        String date = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                        String thumbnail = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                        String category = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                        String categoryTitle = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                        String section = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                        String contentType = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                        String author = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                        String pubDateTime = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                        if (!query.isNull(columnIndex13)) {
                            pageName = query.getString(columnIndex13);
                        }
                        // The stored type text goes back through toBookmarkType, the reverse of
                        // the conversion used when inserting.
                        arrayList.add(new Bookmark(id, title, url, converters.toBookmarkType(typeName), date, thumbnail, category, categoryTitle, section, contentType, author, pubDateTime, pageName));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            // The query is kept for the whole life of the Flow because every rerun reuses it, so
            // it is released only when this callable is garbage collected rather than in the
            // finally block.
            @Override
            public void finalize() {
                acquire.release();
            }
        };
        // The tables array names bookmarks, so any insert or delete there, including the three
        // write methods above, makes the Flow rerun the callable and emit a fresh list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"bookmarks"}, callable);
    }

    @Override
    public Flow getBookmarksByType(BookmarkType bookmarkType) {
        // No ORDER BY, so the emitted list has no guaranteed order, unlike getAllBookmarks.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from bookmarks WHERE type = ? ", 1);
        // The argument is bound once here, so the Flow keeps filtering by this type on every
        // rerun; a null converter result binds NULL, which matches no row.
        String fromBookmarkType = this.__converters.fromBookmarkType(bookmarkType);
        if (fromBookmarkType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, fromBookmarkType);
        }
        Callable<List<Bookmark>> callable = new Callable<List<Bookmark>>() {
            @Override
            public List<Bookmark> call() throws Exception {
                // Same row mapping as getAllBookmarks; only the filter and ordering differ.
                Cursor query = DBUtil.query(BookmarksDao_Impl.this.__db, acquire, false);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "categoryTitle");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "section");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "author");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "pubDateTime");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "pageName");
                    ArrayList<Bookmark> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String pageName = null;
                        String id = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                        String title = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                        String url = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                        String typeName = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                        Converters converters = BookmarksDao_Impl.this.__converters;
                        String date = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                        String thumbnail = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                        String category = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                        String categoryTitle = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                        String section = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                        String contentType = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                        String author = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                        String pubDateTime = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                        if (!query.isNull(columnIndex13)) {
                            pageName = query.getString(columnIndex13);
                        }
                        arrayList.add(new Bookmark(id, title, url, converters.toBookmarkType(typeName), date, thumbnail, category, categoryTitle, section, contentType, author, pubDateTime, pageName));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        };
        // Reruns on any change to bookmarks, even to a row of another type, and then emits a list
        // of equal content again.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"bookmarks"}, callable);
    }

    @Override
    public Flow getStoryBookmarks(List<? extends BookmarkType> list) {
        StringBuilder builder = StringUtil.newStringBuilder();
        // For three requested types the text becomes "SELECT * from bookmarks WHERE type IN
        // (?,?,?) " and the query is acquired with three arguments; for an empty list no
        // placeholders are appended.
        builder.append("SELECT * from bookmarks WHERE type IN (");
        int size = list.size();
        // One placeholder per requested type
        StringUtil.appendPlaceholders(builder, size);
        builder.append(") ");
        // Bind indexes start at 1 and advance once per list entry, so they line up with the
        // placeholders in list order; a type whose converter returns null binds NULL and matches
        // no row.
        int i = 1;
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(builder.toString(), size);
        // The list is read here at call time; changing it afterwards does not change the Flow's
        // filter.
        for (BookmarkType type : list) {
            String fromBookmarkType = this.__converters.fromBookmarkType(type);
            if (fromBookmarkType == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, fromBookmarkType);
            }
            i++;
        }
        Callable<List<Bookmark>> callable = new Callable<List<Bookmark>>() {
            @Override
            public List<Bookmark> call() throws Exception {
                // Mapping matches the other list queries; rows come back in no set order because
                // the SQL has no ORDER BY.
                Cursor query = DBUtil.query(BookmarksDao_Impl.this.__db, acquire, false);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "categoryTitle");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "section");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "author");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "pubDateTime");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "pageName");
                    ArrayList<Bookmark> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String pageName = null;
                        String id = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                        String title = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                        String url = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                        String typeName = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                        Converters converters = BookmarksDao_Impl.this.__converters;
                        String date = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                        String thumbnail = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                        String category = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                        String categoryTitle = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                        String section = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                        String contentType = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                        String author = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                        String pubDateTime = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                        if (!query.isNull(columnIndex13)) {
                            pageName = query.getString(columnIndex13);
                        }
                        arrayList.add(new Bookmark(id, title, url, converters.toBookmarkType(typeName), date, thumbnail, category, categoryTitle, section, contentType, author, pubDateTime, pageName));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        };
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"bookmarks"}, callable);
    }

    /**
     * Empty because the only converter used here is created by the __converters field itself, so
     * no converter instance has to be supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
