/*
 * Creates the app's Room database once per singleton component and exposes its four DAOs through
 * Hilt. Each DAO provider takes that same AppDatabase, so Hilt always builds the database first
 * and every DAO works against one instance.
 */
package com.prilano.citynews.service.dataprovider.di

import androidx.room.Room

import android.content.Context

import com.prilano.citynews.service.dataprovider.domain.db.AppDatabase
import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        // "greenradio" is the database file name; changing it opens a different, empty database
        // instead of renaming the current one.
        val builder = Room.databaseBuilder(
            context, AppDatabase::class.java, "greenradio"
        )
        // Migration handling of the database builder: an unknown version is dropped and made anew
        builder.fallbackToDestructiveMigration()
        return builder.build()
    }

    @Singleton
    @Provides
    fun getPodcastDao(database: AppDatabase): PodcastDAO {
        return database.getPodcastDao()
    }

    @Singleton
    @Provides
    fun provideBookmarksDao(database: AppDatabase): BookmarksDao {
        return database.getBookmarksDao()
    }

    @Singleton
    @Provides
    fun getRegionDao(database: AppDatabase): RegionDAO {
        return database.getRegionDao()
    }

    @Singleton
    @Provides
    fun getRegionMenuDao(database: AppDatabase): RegionMenuDAO {
        return database.getRegionMenuDao()
    }
}
