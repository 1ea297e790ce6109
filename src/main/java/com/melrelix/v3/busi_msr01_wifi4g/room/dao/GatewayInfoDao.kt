/*
 * Reads and writes rows of the gateway table. The blocking calls must run off the main thread,
 * because the builder does not allow main-thread queries. queryGatewaysByFlow emits the list
 * again, newest createTime first, whenever the table changes.
 */
package com.melrelix.v3.busi_msr01_wifi4g.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConfigGateway
import kotlinx.coroutines.flow.Flow

@Dao
interface GatewayInfoDao {
    @Query("SELECT * FROM gateway WHERE mac = :mac")
    fun queryGatewayByMac(mac: String): List<ConfigGateway>

    /**
     * An id of 0 gets a freshly generated id, while a stored id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addGateway(data: ConfigGateway?)

    @Delete
    fun deleteGateway(data: ConfigGateway?)

    @Query("SELECT * FROM gateway ORDER BY createTime desc")
    fun queryGatewaysByFlow(): Flow<List<ConfigGateway>>

    @Query("SELECT * FROM gateway ORDER BY createTime desc")
    fun queryGateways(): List<ConfigGateway>

    @Query("SELECT * FROM gateway WHERE mac = :mac")
    fun queryGateways(mac: String): List<ConfigGateway>

    @Update
    fun updateGateway(gateway: ConfigGateway?)


}
