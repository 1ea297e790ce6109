/*
 * Gives Room access to connected_wifi. Insert ignores conflicts, delete and update match rows by
 * the id primary key, and reads return all rows or only those with a given mac. Several rows can
 * match a mac because mac is not a key.
 */
package com.melrelix.gateway.busi_mg3_4.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melrelix.gateway.busi_mg3_4.room.entity.ConnectedWifi

@Dao
interface WifiInfoDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addConnectedWifi(info: ConnectedWifi)

    @Delete
    fun deleteConnectedWifi(info: ConnectedWifi)

    @Query("SELECT * FROM connected_wifi")
    fun queryConnectedWifi(): List<ConnectedWifi>

    @Query("SELECT * FROM connected_wifi WHERE mac = :mac")
    fun queryConnectedWifi(mac:String): List<ConnectedWifi>

    @Update
    fun updateConnectedWifi(data: ConnectedWifi)

}
