package com.prilano.citynews.service.dataprovider.domain.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prilano.citynews.service.dataprovider.domain.model.Podcast;
import com.prilano.citynews.service.dataprovider.domain.model.Post;
import com.prilano.citynews.service.dataprovider.utils.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for table_podcasts. Each podcast's posts are stored in one text column as JSON produced
 * by the Converters instance.
 */
public final class PodcastDAO_Impl implements PodcastDAO {
    private final Converters __converters = new Converters();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Podcast> __insertionAdapterOfPodcast;
    private final SharedSQLiteStatement __preparedStmtOfClearPodcast;

    public PodcastDAO_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPodcast = new EntityInsertionAdapter<Podcast>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `table_podcasts` (`title`,`adZone`,`link`,`name`,`posts`,`type`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportStatement, Podcast podcast) {
                supportStatement.bindString(1, podcast.getTitle());
                bindNullable(supportStatement, 2, podcast.getAdZone());
                bindNullable(supportStatement, 3, podcast.getLink());
                supportStatement.bindString(4, podcast.getName());
                bindNullable(supportStatement, 5, PodcastDAO_Impl.this.__converters.fromPostsToJson(podcast.getPosts()));
                bindNullable(supportStatement, 6, podcast.getType());
            }
        };
        this.__preparedStmtOfClearPodcast = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_podcasts";
            }
        };
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Returns an empty list because the Converters instance is created directly in this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Flow<List<Podcast>> getPodcasts() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_podcasts", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"table_podcasts"}, new Callable<List<Podcast>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Podcast> call() {
                Cursor _cursor = DBUtil.query(PodcastDAO_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfAdZone = CursorUtil.getColumnIndexOrThrow(_cursor, "adZone");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    List<Podcast> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        List<Post> _tmpPosts = PodcastDAO_Impl.this.__converters.fromJsonToPosts(_cursor.getString(_cursorIndexOfPosts));
                        _result.add(new Podcast(_cursor.getString(_cursorIndexOfTitle),
                                _cursor.isNull(_cursorIndexOfAdZone) ? null : _cursor.getString(_cursorIndexOfAdZone),
                                _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink),
                                _cursor.getString(_cursorIndexOfName), _tmpPosts,
                                _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object clearPodcast(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = PodcastDAO_Impl.this.__preparedStmtOfClearPodcast.acquire();
                try {
                    PodcastDAO_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        PodcastDAO_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        PodcastDAO_Impl.this.__db.endTransaction();
                    }
                } finally {
                    PodcastDAO_Impl.this.__preparedStmtOfClearPodcast.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertPodcast(final List<Podcast> regionList, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                PodcastDAO_Impl.this.__db.beginTransaction();
                try {
                    PodcastDAO_Impl.this.__insertionAdapterOfPodcast.insert(regionList);
                    PodcastDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PodcastDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
