/*
 * Reads and replaces the cached podcasts table: getPodcasts emits the whole table as a Flow,
 * clearPodcast empties it, and insertPodcast overwrites rows with matching primary keys.
 */
package com.prilano.citynews.service.dataprovider.domain.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prilano.citynews.service.dataprovider.domain.model.Podcast
import kotlinx.coroutines.flow.Flow

@Dao
interface PodcastDAO {

    @Query("Select * from podcasts")
    fun getPodcasts(): Flow<List<Podcast>>

    @Query("Delete from podcasts")
    suspend fun clearPodcast()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPodcast(regionList: List<Podcast>)
}
