package com.prilano.citynews.service.dataprovider.domain.db

import androidx.room.RoomDatabase
import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO

/**
 * Room generates the concrete subclass, supplying each abstract DAO property below.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val regionDao: RegionDAO
    abstract val regionMenuDao: RegionMenuDAO
    abstract val bookmarksDao: BookmarksDao
    abstract val podcastDao: PodcastDAO

    companion object {
        const val DATABASE_NAME = "greenradio"
    }
}
