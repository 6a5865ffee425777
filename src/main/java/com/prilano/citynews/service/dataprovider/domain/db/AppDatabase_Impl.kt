/*
 * Builds the app's Room database with five tables (regions, region menu, bookmarks, properties and
 * podcasts) and hands out one shared DAO object per DAO type. createOpenHelper puts a
 * RoomOpenHelper.Delegate inside the SQLite open helper taken from the configuration, so creating,
 * dropping, opening, migrating and checking the schema all run through that delegate. The five
 * table names appear in table creation, dropping, schema validation, invalidation tracking and
 * clearing, and must match in every one of those places. The DAO getters create their objects
 * lazily with double-checked locking on the volatile fields.
 */
package com.prilano.citynews.service.dataprovider.domain.db

import androidx.room.util.TableInfo

import androidx.room.RoomOpenHelper

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers

import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao
import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao_Impl
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO_Impl
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO_Impl
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO_Impl

class AppDatabase_Impl : AppDatabase() {
    @Volatile
    private var _regionDAO: RegionDAO? = null

    @Volatile
    private var _regionMenuDAO: RegionMenuDAO? = null

    @Volatile
    private var _bookmarksDao: BookmarksDao? = null

    @Volatile
    private var _podcastDAO: PodcastDAO? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 4 is the schema version. A file at a lower version is brought up through the
        // configured migrations before it is opened, and a new file is built by createAllTables.
        val localMigration = object : RoomOpenHelper.Delegate(4) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_region` (`regionName` TEXT NOT NULL, `regionUrl` TEXT, `regionArticle` TEXT, `regionVideo` TEXT, `regionAudio` TEXT, `regionTraffic` TEXT, `regionMore` TEXT, `regionWeather` TEXT, `regionGasPrices` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`regionName`))")
                // menuItemId allows null, but an INTEGER PRIMARY KEY in SQLite is an alias for the
                // rowid. Inserting null there gives the row a newly assigned id instead of storing
                // null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_region_menu` (`menuItemId` INTEGER, `menuName` TEXT, `subMenuItems` TEXT, PRIMARY KEY(`menuItemId`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, `thumbnail` TEXT, `category` TEXT, `categoryTitle` TEXT, `section` TEXT, `contentType` TEXT, `author` TEXT, `pubDateTime` TEXT, `pageName` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_property` (`name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`name`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_podcasts` (`title` TEXT NOT NULL, `adZone` TEXT, `link` TEXT, `name` TEXT NOT NULL, `posts` TEXT NOT NULL, `type` TEXT, PRIMARY KEY(`title`))")
                // room_master_table holds a single row with id 42. That row records the schema
                // identity hash that Room checks against this code whenever the file is opened.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash string must stay equal to the first string passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cde3b68776613ea14ada4ebbfeac1f7')")
            }

            // This drops the five entity tables but leaves room_master_table in place. When
            // createAllTables runs afterwards, its INSERT OR REPLACE overwrites the stored hash.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `table_region`")
                db.execSQL("DROP TABLE IF EXISTS `table_region_menu`")
                db.execSQL("DROP TABLE IF EXISTS `bookmarks`")
                db.execSQL("DROP TABLE IF EXISTS `table_property`")
                db.execSQL("DROP TABLE IF EXISTS `table_podcasts`")
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        // only a null check is left for each registered callback
                        _callback.javaClass
                    }
                }
            }

            // This runs when a new database file has just been built, after createAllTables.
            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        // only a null check is left for each registered callback
                        _callback.javaClass
                    }
                }
            }

            // mDatabase is set before the invalidation tracker is started, so the tracker and the
            // rest of the database object use this connection. Registered callbacks then get a
            // database whose change tracking is already running.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            // Room's FTS sync triggers are removed before any migration step runs, so migrations
            // change the tables without those triggers attached.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // No work is needed after migrations; schema validation follows as a separate step.
            override fun onPostMigrate(db: SupportSQLiteDatabase) {}
            // For each table, this builds the expected TableInfo and compares it with
            // TableInfo.read from the real file. The first mismatch returns a failed result
            // holding both descriptions, and the tables after it are not checked.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsRegion = HashMap<String, TableInfo.Column>(10)
                // The Column arguments are the name, the SQL type, notNull, the primary-key
                // position, the default value and the creation source. Here notNull is true and
                // position 1 makes regionName the single key column, while 0 on the other columns
                // means they are not part of the key.
                _columnsRegion.put("regionName", TableInfo.Column("regionName", "TEXT", true, 1, null, 1))
                _columnsRegion.put("regionUrl", TableInfo.Column("regionUrl", "TEXT", false, 0, null, 1))
                _columnsRegion.put(
                    "regionArticle",
                    TableInfo.Column("regionArticle", "TEXT", false, 0, null, 1)
                )
                _columnsRegion.put(
                    "regionVideo",
                    TableInfo.Column("regionVideo", "TEXT", false, 0, null, 1)
                )
                _columnsRegion.put(
                    "regionAudio",
                    TableInfo.Column("regionAudio", "TEXT", false, 0, null, 1)
                )
                _columnsRegion.put(
                    "regionTraffic",
                    TableInfo.Column("regionTraffic", "TEXT", false, 0, null, 1)
                )
                _columnsRegion.put("regionMore", TableInfo.Column("regionMore", "TEXT", false, 0, null, 1))
                _columnsRegion.put(
                    "regionWeather",
                    TableInfo.Column("regionWeather", "TEXT", false, 0, null, 1)
                )
                _columnsRegion.put(
                    "regionGasPrices",
                    TableInfo.Column("regionGasPrices", "TEXT", false, 0, null, 1)
                )
                // notNull true matches INTEGER NOT NULL in the CREATE statement. If one of the two
                // changes without the other, validation fails on every open.
                _columnsRegion.put(
                    "isSelected",
                    TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1)
                )
                // The empty sets declare that the table has no foreign keys and no indices. An
                // index that exists only in the file would make the comparison below fail.
                val _foreignKeysRegion = HashSet<Nothing>(0)
                val _indicesRegion = HashSet<Nothing>(0)
                val _infoRegion =
                    TableInfo("table_region", _columnsRegion, _foreignKeysRegion, _indicesRegion)
                val _existingRegion = TableInfo.read(db, "table_region")
                // Any difference in column type, nullability or key position makes the two infos
                // unequal. The message prints the expected and found descriptions so the column
                // that differs can be seen.
                if (_infoRegion != _existingRegion) {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "table_region(com.prilano.citynews.service.dataprovider.domain.model.Region).\n Expected:\n" + _infoRegion + "\n" + " Found:\n" + _existingRegion
                    )
                }
                val _columnsMenu = HashMap<String, TableInfo.Column>(3)
                // Here notNull is false while the key position is 1, matching the CREATE
                // statement, which leaves menuItemId without NOT NULL.
                _columnsMenu.put("menuItemId", TableInfo.Column("menuItemId", "INTEGER", false, 1, null, 1))
                _columnsMenu.put("menuName", TableInfo.Column("menuName", "TEXT", false, 0, null, 1))
                _columnsMenu.put("subMenuItems", TableInfo.Column("subMenuItems", "TEXT", false, 0, null, 1))
                val _foreignKeysMenu = HashSet<Nothing>(0)
                val _indicesMenu = HashSet<Nothing>(0)
                val _infoMenu =
                    TableInfo("table_region_menu", _columnsMenu, _foreignKeysMenu, _indicesMenu)
                val _existingMenu = TableInfo.read(db, "table_region_menu")
                if (_infoMenu != _existingMenu) {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "table_region_menu(com.prilano.citynews.service.dataprovider.domain.model.Menu).\n Expected:\n" + _infoMenu + "\n" + " Found:\n" + _existingMenu
                    )
                }
                val _columnsBookmarks = HashMap<String, TableInfo.Column>(13)
                // id is the only key column. The five columns from id through date must be
                // non-null, matching their NOT NULL constraints in createAllTables.
                _columnsBookmarks.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsBookmarks.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                _columnsBookmarks.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
                _columnsBookmarks.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsBookmarks.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
                _columnsBookmarks.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1))
                _columnsBookmarks.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 1))
                _columnsBookmarks.put(
                    "categoryTitle",
                    TableInfo.Column("categoryTitle", "TEXT", false, 0, null, 1)
                )
                _columnsBookmarks.put("section", TableInfo.Column("section", "TEXT", false, 0, null, 1))
                _columnsBookmarks.put(
                    "contentType",
                    TableInfo.Column("contentType", "TEXT", false, 0, null, 1)
                )
                _columnsBookmarks.put("author", TableInfo.Column("author", "TEXT", false, 0, null, 1))
                _columnsBookmarks.put(
                    "pubDateTime",
                    TableInfo.Column("pubDateTime", "TEXT", false, 0, null, 1)
                )
                _columnsBookmarks.put("pageName", TableInfo.Column("pageName", "TEXT", false, 0, null, 1))
                val _foreignKeysBookmarks = HashSet<Nothing>(0)
                val _indicesBookmarks = HashSet<Nothing>(0)
                val _infoBookmarks = TableInfo(
                    "bookmarks",
                    _columnsBookmarks,
                    _foreignKeysBookmarks,
                    _indicesBookmarks
                )
                val _existingBookmarks = TableInfo.read(db, "bookmarks")
                if (_infoBookmarks != _existingBookmarks) {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "bookmarks(com.prilano.citynews.service.dataprovider.domain.model.Bookmark).\n Expected:\n" + _infoBookmarks + "\n" + " Found:\n" + _existingBookmarks
                    )
                }
                val _columnsProperty = HashMap<String, TableInfo.Column>(2)
                // table_property has no DAO getter in this class. It still takes part in table
                // creation, validation, invalidation tracking and clearing like the other four
                // tables.
                _columnsProperty.put("name", TableInfo.Column("name", "TEXT", true, 1, null, 1))
                _columnsProperty.put("value", TableInfo.Column("value", "TEXT", false, 0, null, 1))
                val _foreignKeysProperty = HashSet<Nothing>(0)
                val _indicesProperty = HashSet<Nothing>(0)
                val _infoProperty = TableInfo(
                    "table_property",
                    _columnsProperty,
                    _foreignKeysProperty,
                    _indicesProperty
                )
                val _existingProperty = TableInfo.read(db, "table_property")
                if (_infoProperty != _existingProperty) {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "table_property(com.prilano.citynews.service.dataprovider.domain.model.Property).\n Expected:\n" + _infoProperty + "\n" + " Found:\n" + _existingProperty
                    )
                }
                val _columnsPodcasts = HashMap<String, TableInfo.Column>(6)
                // title is the key, and name and posts are the other non-null columns. adZone,
                // link and type may be null.
                _columnsPodcasts.put("title", TableInfo.Column("title", "TEXT", true, 1, null, 1))
                _columnsPodcasts.put("adZone", TableInfo.Column("adZone", "TEXT", false, 0, null, 1))
                _columnsPodcasts.put("link", TableInfo.Column("link", "TEXT", false, 0, null, 1))
                _columnsPodcasts.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsPodcasts.put("posts", TableInfo.Column("posts", "TEXT", true, 0, null, 1))
                _columnsPodcasts.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
                val _foreignKeysPodcasts = HashSet<Nothing>(0)
                val _indicesPodcasts = HashSet<Nothing>(0)
                val _infoPodcasts = TableInfo(
                    "table_podcasts",
                    _columnsPodcasts,
                    _foreignKeysPodcasts,
                    _indicesPodcasts
                )
                val _existingPodcasts = TableInfo.read(db, "table_podcasts")
                if (_infoPodcasts != _existingPodcasts) {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "table_podcasts(com.prilano.citynews.service.dataprovider.domain.model.Podcast).\n Expected:\n" + _infoPodcasts + "\n" + " Found:\n" + _existingPodcasts
                    )
                }
                // The schema is accepted only once all five tables have matched.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }
        // The first hash is the identity hash this code expects to find in room_master_table. The
        // second is accepted as a legacy identity hash for files created earlier. The config
        // supplies the migrations and the fallback rules used when versions differ.
        val _openCallback = RoomOpenHelper(
            config,
            localMigration,
            "8cde3b68776613ea14ada4ebbfeac1f7",
            "d8a50a51162dbbedc7c222b396618014"
        )
        val _context = config.context
        // The file name comes from the config. With SupportSQLiteOpenHelper, a null name gives an
        // in-memory database.
        val _builder = SupportSQLiteOpenHelper.Configuration.builder(_context)
        _builder.name(config.name)
        _builder.callback(_openCallback)
        val _sqliteConfig = _builder.build()
        // The factory in the config picks the SQLite implementation. The file is not opened here;
        // opening happens when a readable or writable database is first requested, and that
        // request triggers the RoomOpenHelper callbacks.
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * The tracker watches the same five tables. The shadow-table and view maps are empty because
     * this schema has no FTS tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "table_region",
            "table_region_menu",
            "bookmarks",
            "table_property",
            "table_podcasts"
        )
    }

    /**
     * assertNotMainThread rejects calls made from the main thread. The deletes share one
     * transaction, so either all five tables are emptied or, if a delete throws, none are; the
     * schema and the master row stay.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `table_region`")
            _db.execSQL("DELETE FROM `table_region_menu`")
            _db.execSQL("DELETE FROM `bookmarks`")
            _db.execSQL("DELETE FROM `table_property`")
            _db.execSQL("DELETE FROM `table_podcasts`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction rolls back if setTransactionSuccessful was not reached. A FULL
            // checkpoint then copies the write-ahead log into the main file. VACUUM cannot run
            // inside a transaction, so when a caller's outer transaction is still open the file is
            // not compacted.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Each DAO interface is mapped to the converter classes its implementation reports. This lets
     * the database check converters supplied when it was built against the DAOs that need them.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(RegionDAO::class.java, RegionDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(RegionMenuDAO::class.java, RegionMenuDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(BookmarksDao::class.java, BookmarksDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PodcastDAO::class.java, PodcastDAO_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are declared, so this set stays empty.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * The list is empty, so version changes rely only on the migrations or the destructive
     * fallback in the configuration.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = ArrayList<Migration>()
        return _autoMigrations
    }

    /**
     * The fast path reads the volatile field once into a local. The slow path locks on the
     * database object, the same lock the other three getters use. For example, if two threads both
     * see null, the first creates the DAO, and the second enters after it, sees the field set, and
     * returns the same object.
     */
    override fun getRegionDao(): RegionDAO {
        val _v = _regionDAO
        if (_v != null) {
            return _v
        } else {
            synchronized(this) {
                if(_regionDAO == null) {
                    _regionDAO = RegionDAO_Impl(this)
                }
                return _regionDAO!!
            }
        }
    }

    /**
     * This follows the same pattern as getRegionDao, so a race on first use still yields a single
     * RegionMenuDAO_Impl.
     */
    override fun getRegionMenuDao(): RegionMenuDAO {
        val _v = _regionMenuDAO
        if (_v != null) {
            return _v
        } else {
            synchronized(this) {
                if(_regionMenuDAO == null) {
                    _regionMenuDAO = RegionMenuDAO_Impl(this)
                }
                return _regionMenuDAO!!
            }
        }
    }

    /**
     * This is the same lazy creation again, here for the bookmarks table's DAO.
     */
    override fun getBookmarksDao(): BookmarksDao {
        val _v = _bookmarksDao
        if (_v != null) {
            return _v
        } else {
            synchronized(this) {
                if(_bookmarksDao == null) {
                    _bookmarksDao = BookmarksDao_Impl(this)
                }
                return _bookmarksDao!!
            }
        }
    }

    override fun getPodcastDao(): PodcastDAO {
        val _v = _podcastDAO
        if (_v != null) {
            return _v
        } else {
            synchronized(this) {
                if(_podcastDAO == null) {
                    _podcastDAO = PodcastDAO_Impl(this)
                }
                // The !! cannot fail here. The field was set just above under this lock or by an
                // earlier holder of the lock, and this class never resets it to null.
                return _podcastDAO!!
            }
        }
    }
}
