/*
 * Stores regions and their selection flag, and looks up values in the properties table. Selection
 * lives in the isSelected column: getSelectedRegion observes it, updateSelectedRegionByName sets
 * it for one id without clearing other rows, and unSelectRegion removes the flagged rows.
 */
package com.prilano.citynews.service.dataprovider.domain.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import com.prilano.citynews.service.dataprovider.domain.model.Property
import com.prilano.citynews.service.dataprovider.domain.model.Region
import kotlinx.coroutines.flow.Flow

@Dao
interface RegionDAO {

    @Query("Select * from regions")
    fun getAllRegions(): Flow<List<Region>>

    /**
     * Emits the first flagged row, or null when no row is flagged.
     */
    @Query("Select * from regions WHERE isSelected == 1")
    fun getSelectedRegion(): Flow<Region?>

    @Query("Select * from regions WHERE id = :regionName LIMIT 1")
    suspend fun getRegionByName(regionName: String): Region?

    @Query("SELECT * FROM properties WHERE property_name = 'baseUrl' LIMIT 1")
    suspend fun getBaseUrl(): String?

    @Query("SELECT value FROM properties WHERE property_name = :propertyName")
    suspend fun getValueByPropertyName(propertyName: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegions(regionList: List<Region>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProperties(regionList: List<Property>)

    @Query("DELETE FROM regions")
    suspend fun deleteAllRegions()

    /**
     * Returns the count of updated rows, which is 0 when no region has that id.
     */
    @Query("UPDATE regions SET isSelected = 1 where id = :regionName")
    suspend fun updateSelectedRegionByName(regionName: String) :Int

    @Upsert
    suspend fun upsertRegion(region: Region)


    /**
     * Deletes the flagged rows outright rather than resetting their flag.
     */
    @Query("DELETE FROM regions WHERE isSelected = 1")
    suspend fun unSelectRegion()
}
