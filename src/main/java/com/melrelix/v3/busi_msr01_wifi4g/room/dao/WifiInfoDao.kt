/*
 * Stores the wifi entries in the wifi table. The two queries return all rows, or only those for
 * one mac, as mutable lists with the newest createTime first.
 */
package com.melrelix.v3.busi_msr01_wifi4g.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConnectedWifi

@Dao
interface WifiInfoDao {

    /**
     * Matches the row by id, so an object whose id is still 0 updates nothing.
     */
    @Update
    fun updateConnectedWifi(data: ConnectedWifi?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addConnectedWifi(data: ConnectedWifi?)

    @Delete
    fun deleteConnectedWifi(data: ConnectedWifi?)

    @Query("SELECT * FROM wifi where mac = :mac order by createTime desc")
    fun queryConnectedWifi(mac: String): MutableList<ConnectedWifi>

    @Query("SELECT * FROM wifi order by createTime desc")
    fun queryConnectedWifi(): MutableList<ConnectedWifi>

}
