/*
 * Room DAO for the gateway table; the Flow query emits again whenever the table changes, while the
 * other reads return one snapshot.
 */
package com.melrelix.gateway.mg7.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.melrelix.gateway.mg7.room.entity.ConfigGateway
import kotlinx.coroutines.flow.Flow

@Dao
interface GatewayInfoDao {

    @Query("select * from gateway")
    fun queryGateways(): List<ConfigGateway>

    @Query("select * from gateway")
    fun queryGatewaysByFlow(): Flow<List<ConfigGateway>>

    /**
     * Substring match, so "AB:CD" finds "11:AB:CD:EF"; an empty mac returns every row, and % or _
     * in the argument act as wildcards.
     */
    @Query("select * from gateway where mac like '%' || :mac || '%'")
    fun queryGateways(mac: String): List<ConfigGateway>

    @Query("select * from gateway where mac = :mac")
    fun queryGatewayByMac(mac: String): List<ConfigGateway>

    @Insert
    fun addGateway(gateway: ConfigGateway)

    /**
     * Room finds the row by its primary key id, so the object must carry the id Room assigned.
     */
    @Update
    fun updateGateway(gateway: ConfigGateway)

    @Delete
    fun deleteGateway(gateway: ConfigGateway)
}
