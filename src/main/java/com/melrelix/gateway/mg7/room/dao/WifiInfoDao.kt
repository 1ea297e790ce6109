/*
 * Room DAO for the connected_wifi table: read all rows or those with an exact mac, and insert,
 * update or delete single entries.
 */
package com.melrelix.gateway.mg7.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.melrelix.gateway.mg7.room.entity.ConnectedWifi

@Dao
interface WifiInfoDao {

    @Query("select * from connected_wifi")
    fun queryConnectedWifi(): List<ConnectedWifi>

    @Query("select * from connected_wifi where mac = :mac")
    fun queryConnectedWifi(mac: String): List<ConnectedWifi>

    @Insert
    fun addConnectedWifi(info: ConnectedWifi)

    /**
     * Finds the row by id, not by mac.
     */
    @Update
    fun updateConnectedWifi(data: ConnectedWifi)

    @Delete
    fun deleteConnectedWifi(info: ConnectedWifi)

}
