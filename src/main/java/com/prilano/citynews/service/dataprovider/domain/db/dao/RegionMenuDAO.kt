/*
 * Caches menus by id: getMenuByMenuId observes a single menu and emits null when none matches,
 * insertRegionsMenu overwrites rows with the same key, and nukeRegionMenu clears the whole table.
 */
package com.prilano.citynews.service.dataprovider.domain.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import kotlinx.coroutines.flow.Flow

@Dao
interface RegionMenuDAO {

    @Query("Select * from menus WHERE id = :menuItemId")
    fun getMenuByMenuId(menuItemId: String): Flow<Menu?>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegionsMenu(regionList: List<Menu>)

    @Query("Delete from menus")
    suspend fun nukeRegionMenu()

}
