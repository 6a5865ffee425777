/*
 * Declares the Room database that gives the rest of the app access to region, region menu,
 * bookmark and podcast data, each through its own DAO getter.
 */
package com.prilano.citynews.service.dataprovider.domain.db

import androidx.room.RoomDatabase
import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO

/**
 * Room generates the concrete subclass, supplying each abstract DAO getter below.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getRegionDao(): RegionDAO
    abstract fun getRegionMenuDao(): RegionMenuDAO
    abstract fun getBookmarksDao(): BookmarksDao
    abstract fun getPodcastDao(): PodcastDAO

    companion object {
        /**
         * Name of the Room database file; opening it under a different name would give a separate,
         * empty database.
         */
        const val DATABASE_NAME = "greenradio"
    }
}
