package com.prilano.citynews.service.dataprovider.domain.db

import B3.e_2

import B4.q_2

import D3.a_2
import D3.d_2

import androidx.room.h_2
import androidx.room.p_2
import androidx.room.v_2
import androidx.room.w_2
import androidx.work.A_2

import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao
import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao_Impl
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO_Impl
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO_Impl
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO_Impl

/**
 * Holds one lazily created DAO of each kind per database instance. The five table names appear in
 * create, drop, validate, clearAllTables and the invalidation tracker, and all of these lists must
 * stay in step.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile is needed because the getters read these fields outside the lock. Without it,
     * another thread could see a reference to a DAO that is not fully built.
     */
    @Volatile
    private var _regionDAO: RegionDAO? = null

    @Volatile
    private var _regionMenuDAO: RegionMenuDAO? = null

    @Volatile
    private var _bookmarksDao: BookmarksDao? = null

    @Volatile
    private var _podcastDAO: PodcastDAO? = null

    override fun createOpenHelper(config: h_2): d_2 {
        val localMigration = object : v_2(4) {
            override fun createAllTables(db: a_2) {
                // Each table here must match its column map in onValidateSchema. A PRIMARY KEY
                // column uses 1 as the first argument there, and a NOT NULL column uses true. Any
                // difference makes validation fail.
                db.i("CREATE TABLE IF NOT EXISTS `table_region` (`regionName` TEXT NOT NULL, `regionUrl` TEXT, `regionArticle` TEXT, `regionVideo` TEXT, `regionAudio` TEXT, `regionTraffic` TEXT, `regionMore` TEXT, `regionWeather` TEXT, `regionGasPrices` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`regionName`))")
                db.i("CREATE TABLE IF NOT EXISTS `table_region_menu` (`menuItemId` INTEGER, `menuName` TEXT, `subMenuItems` TEXT, PRIMARY KEY(`menuItemId`))")
                db.i("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, `thumbnail` TEXT, `category` TEXT, `categoryTitle` TEXT, `section` TEXT, `contentType` TEXT, `author` TEXT, `pubDateTime` TEXT, `pageName` TEXT, PRIMARY KEY(`id`))")
                db.i("CREATE TABLE IF NOT EXISTS `table_property` (`name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`name`))")
                db.i("CREATE TABLE IF NOT EXISTS `table_podcasts` (`title` TEXT NOT NULL, `adZone` TEXT, `link` TEXT, `name` TEXT NOT NULL, `posts` TEXT NOT NULL, `type` TEXT, PRIMARY KEY(`title`))")
                // The fixed id 42 with INSERT OR REPLACE keeps this table at a single row however
                // often creation runs.
                db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash string must stay equal to the first string passed to q_2 below.
                db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cde3b68776613ea14ada4ebbfeac1f7')")
            }

            // Only the five data tables are dropped, and room_master_table is kept. None of the
            // tables declares foreign keys, so the drop order does not matter.
            override fun dropAllTables(db: a_2) {
                db.i("DROP TABLE IF EXISTS `table_region`")
                db.i("DROP TABLE IF EXISTS `table_region_menu`")
                db.i("DROP TABLE IF EXISTS `bookmarks`")
                db.i("DROP TABLE IF EXISTS `table_property`")
                db.i("DROP TABLE IF EXISTS `table_podcasts`")
                // The callbacks are copied to a local so the null check and the loop see the same
                // list.
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        // only a null check is left for each registered callback
                        _callback.javaClass
                    }
                }
            }

            override fun onCreate(db: a_2) {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        // only a null check is left for each registered callback
                        _callback.javaClass
                    }
                }
            }

            override fun onOpen(db: a_2) {
                // The database is stored and the tracker is set up before any callback runs, so
                // callbacks see an opened, tracked database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.a(db)
                    }
                }
            }

            override fun onPreMigrate(db: a_2) {
                A_2.x(db)
            }

            override fun onPostMigrate(db: a_2) {}
            // Tables are checked in order and the first mismatch returns at once, so the message
            // names only one table. The result is true with a null message only if all five match.
            override fun onValidateSchema(db: a_2): w_2 {
                // The map capacity equals the column count, which is 10 here.
                val _columnsRegion = HashMap<String, B3.a_2>(10)
                _columnsRegion.put("regionName", B3.a_2(1, "regionName", "TEXT", null, true, 1))
                _columnsRegion.put("regionUrl", B3.a_2(0, "regionUrl", "TEXT", null, false, 1))
                _columnsRegion.put(
                    "regionArticle",
                    B3.a_2(0, "regionArticle", "TEXT", null, false, 1)
                )
                _columnsRegion.put(
                    "regionVideo",
                    B3.a_2(0, "regionVideo", "TEXT", null, false, 1)
                )
                _columnsRegion.put(
                    "regionAudio",
                    B3.a_2(0, "regionAudio", "TEXT", null, false, 1)
                )
                _columnsRegion.put(
                    "regionTraffic",
                    B3.a_2(0, "regionTraffic", "TEXT", null, false, 1)
                )
                _columnsRegion.put("regionMore", B3.a_2(0, "regionMore", "TEXT", null, false, 1))
                _columnsRegion.put(
                    "regionWeather",
                    B3.a_2(0, "regionWeather", "TEXT", null, false, 1)
                )
                _columnsRegion.put(
                    "regionGasPrices",
                    B3.a_2(0, "regionGasPrices", "TEXT", null, false, 1)
                )
                _columnsRegion.put(
                    "isSelected",
                    B3.a_2(0, "isSelected", "INTEGER", null, true, 1)
                )
                // No foreign keys or indices are expected. An index added to the table would also
                // have to be listed here or validation fails.
                val _foreignKeysRegion = HashSet<Nothing>(0)
                val _indicesRegion = HashSet<Nothing>(0)
                val _infoRegion =
                    e_2("table_region", _columnsRegion, _foreignKeysRegion, _indicesRegion)
                val _existingRegion = e_2.a(db, "table_region")
                // The expected description is compared by value with what is read from the open
                // database. The message prints both for diagnosis.
                if (_infoRegion != _existingRegion) {
                    return w_2(
                        false,
                        "table_region(com.prilano.citynews.service.dataprovider.domain.model.Region).\n Expected:\n" + _infoRegion + "\n" + " Found:\n" + _existingRegion
                    )
                }
                val _columnsMenu = HashMap<String, B3.a_2>(3)
                _columnsMenu.put("menuItemId", B3.a_2(1, "menuItemId", "INTEGER", null, false, 1))
                _columnsMenu.put("menuName", B3.a_2(0, "menuName", "TEXT", null, false, 1))
                _columnsMenu.put("subMenuItems", B3.a_2(0, "subMenuItems", "TEXT", null, false, 1))
                val _foreignKeysMenu = HashSet<Nothing>(0)
                val _indicesMenu = HashSet<Nothing>(0)
                val _infoMenu =
                    e_2("table_region_menu", _columnsMenu, _foreignKeysMenu, _indicesMenu)
                val _existingMenu = e_2.a(db, "table_region_menu")
                if (_infoMenu != _existingMenu) {
                    return w_2(
                        false,
                        "table_region_menu(com.prilano.citynews.service.dataprovider.domain.model.Menu).\n Expected:\n" + _infoMenu + "\n" + " Found:\n" + _existingMenu
                    )
                }
                val _columnsBookmarks = HashMap<String, B3.a_2>(13)
                _columnsBookmarks.put("id", B3.a_2(1, "id", "TEXT", null, true, 1))
                _columnsBookmarks.put("title", B3.a_2(0, "title", "TEXT", null, true, 1))
                _columnsBookmarks.put("url", B3.a_2(0, "url", "TEXT", null, true, 1))
                _columnsBookmarks.put("type", B3.a_2(0, "type", "TEXT", null, true, 1))
                _columnsBookmarks.put("date", B3.a_2(0, "date", "TEXT", null, true, 1))
                _columnsBookmarks.put("thumbnail", B3.a_2(0, "thumbnail", "TEXT", null, false, 1))
                _columnsBookmarks.put("category", B3.a_2(0, "category", "TEXT", null, false, 1))
                _columnsBookmarks.put(
                    "categoryTitle",
                    B3.a_2(0, "categoryTitle", "TEXT", null, false, 1)
                )
                _columnsBookmarks.put("section", B3.a_2(0, "section", "TEXT", null, false, 1))
                _columnsBookmarks.put(
                    "contentType",
                    B3.a_2(0, "contentType", "TEXT", null, false, 1)
                )
                _columnsBookmarks.put("author", B3.a_2(0, "author", "TEXT", null, false, 1))
                _columnsBookmarks.put(
                    "pubDateTime",
                    B3.a_2(0, "pubDateTime", "TEXT", null, false, 1)
                )
                _columnsBookmarks.put("pageName", B3.a_2(0, "pageName", "TEXT", null, false, 1))
                val _foreignKeysBookmarks = HashSet<Nothing>(0)
                val _indicesBookmarks = HashSet<Nothing>(0)
                val _infoBookmarks = e_2(
                    "bookmarks",
                    _columnsBookmarks,
                    _foreignKeysBookmarks,
                    _indicesBookmarks
                )
                val _existingBookmarks = e_2.a(db, "bookmarks")
                if (_infoBookmarks != _existingBookmarks) {
                    return w_2(
                        false,
                        "bookmarks(com.prilano.citynews.service.dataprovider.domain.model.Bookmark).\n Expected:\n" + _infoBookmarks + "\n" + " Found:\n" + _existingBookmarks
                    )
                }
                val _columnsProperty = HashMap<String, B3.a_2>(2)
                _columnsProperty.put("name", B3.a_2(1, "name", "TEXT", null, true, 1))
                _columnsProperty.put("value", B3.a_2(0, "value", "TEXT", null, false, 1))
                val _foreignKeysProperty = HashSet<Nothing>(0)
                val _indicesProperty = HashSet<Nothing>(0)
                val _infoProperty = e_2(
                    "table_property",
                    _columnsProperty,
                    _foreignKeysProperty,
                    _indicesProperty
                )
                val _existingProperty = e_2.a(db, "table_property")
                if (_infoProperty != _existingProperty) {
                    return w_2(
                        false,
                        "table_property(com.prilano.citynews.service.dataprovider.domain.model.Property).\n Expected:\n" + _infoProperty + "\n" + " Found:\n" + _existingProperty
                    )
                }
                val _columnsPodcasts = HashMap<String, B3.a_2>(6)
                _columnsPodcasts.put("title", B3.a_2(1, "title", "TEXT", null, true, 1))
                _columnsPodcasts.put("adZone", B3.a_2(0, "adZone", "TEXT", null, false, 1))
                _columnsPodcasts.put("link", B3.a_2(0, "link", "TEXT", null, false, 1))
                _columnsPodcasts.put("name", B3.a_2(0, "name", "TEXT", null, true, 1))
                _columnsPodcasts.put("posts", B3.a_2(0, "posts", "TEXT", null, true, 1))
                _columnsPodcasts.put("type", B3.a_2(0, "type", "TEXT", null, false, 1))
                val _foreignKeysPodcasts = HashSet<Nothing>(0)
                val _indicesPodcasts = HashSet<Nothing>(0)
                val _infoPodcasts = e_2(
                    "table_podcasts",
                    _columnsPodcasts,
                    _foreignKeysPodcasts,
                    _indicesPodcasts
                )
                val _existingPodcasts = e_2.a(db, "table_podcasts")
                if (_infoPodcasts != _existingPodcasts) {
                    return w_2(
                        false,
                        "table_podcasts(com.prilano.citynews.service.dataprovider.domain.model.Podcast).\n Expected:\n" + _infoPodcasts + "\n" + " Found:\n" + _existingPodcasts
                    )
                }
                return w_2(true, null)
            }
        }
        val _openCallback = q_2(
            config,
            localMigration,
            "8cde3b68776613ea14ada4ebbfeac1f7",
            "d8a50a51162dbbedc7c222b396618014"
        )
        val _context = config.a
        val _builder = A4.e_2(_context, 3)
        _builder.c = config.b
        _builder.f = _openCallback
        val _sqliteConfig = _builder.g()
        val _helper = config.c.p(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): p_2 {
        // Both maps are empty because no table has shadow tables and no views depend on these
        // tables.
        val _shadowTablesMap = HashMap<String, Set<String>>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        // Only these tables are tracked for changes. A new table must be added here as well as to
        // the create and drop lists.
        return p_2(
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
     * This must not run on the main thread. All deletes share one transaction, so a failure part
     * way leaves every table as it was.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.getOpenHelper().getWritableDatabase()
        try {
            super.beginTransaction()
            _db.i("DELETE FROM `table_region`")
            _db.i("DELETE FROM `table_region_menu`")
            _db.i("DELETE FROM `bookmarks`")
            _db.i("DELETE FROM `table_property`")
            _db.i("DELETE FROM `table_podcasts`")
            super.setTransactionSuccessful()
        } finally {
            // The transaction ends in finally even when a delete throws, so the database is never
            // left inside an open transaction.
            super.endTransaction()
            // A full WAL checkpoint moves logged pages into the main file before VACUUM. The
            // returned cursor is closed at once because its rows are not used.
            _db.V("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside an open transaction. It is skipped when f0() reports
            // true.
            if (!_db.f0()) {
                _db.i("VACUUM")
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes its implementation declares it needs.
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
     * Empty because no auto-migration specs are declared.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out G8.e_2>> {
        val _autoMigrationSpecsSet = HashSet<Class<out G8.e_2>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Empty because no auto migrations are declared.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out G8.e_2>, G8.e_2>): List<A3.a_2> {
        val _autoMigrations = ArrayList<A3.a_2>()
        return _autoMigrations
    }

    /**
     * Double-checked creation: the fast path reads the volatile field once into a local. The lock
     * is taken only while the DAO is still null, and the null check inside the lock stops two
     * threads from each creating one.
     */
    override fun getRegionDao(): RegionDAO {
        val _v = _regionDAO
        if (_v != null) {
            return _v
        } else {
            // All four getters lock on this same instance, so the first creation of one DAO
            // briefly blocks the first creation of the others.
            synchronized(this) {
                if(_regionDAO == null) {
                    _regionDAO = RegionDAO_Impl(this)
                }
                return _regionDAO!!
            }
        }
    }

    /**
     * Same double-checked creation as getRegionDao.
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
     * Same double-checked creation as getRegionDao.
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

    /**
     * Same double-checked creation as getRegionDao.
     */
    override fun getPodcastDao(): PodcastDAO {
        val _v = _podcastDAO
        if (_v != null) {
            return _v
        } else {
            synchronized(this) {
                if(_podcastDAO == null) {
                    _podcastDAO = PodcastDAO_Impl(this)
                }
                return _podcastDAO!!
            }
        }
    }
}
