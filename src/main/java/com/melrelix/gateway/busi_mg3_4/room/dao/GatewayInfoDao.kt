/*
 * Gives Room access to config_gateway. Delete and update match rows by the id primary key. Reads
 * return a list or, through queryGatewaysByFlow, a Flow that emits again whenever the table
 * changes.
 */
package com.melrelix.gateway.busi_mg3_4.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melrelix.gateway.busi_mg3_4.room.entity.ConfigGateway
import kotlinx.coroutines.flow.Flow

@Dao
interface GatewayInfoDao {

    /**
     * Only id is a key, so adding a gateway whose mac is already stored creates a second row
     * instead of being ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addGateway(gateway: ConfigGateway)

    @Delete
    fun deleteGateway(gateway: ConfigGateway)

    @Update
    fun updateGateway(gateway: ConfigGateway)

    @Query("SELECT * FROM config_gateway")
    fun queryGateways(): List<ConfigGateway>

    @Query("SELECT * FROM config_gateway")
    fun queryGatewaysByFlow(): Flow<List<ConfigGateway>>

    @Query("SELECT * FROM config_gateway WHERE mac = :mac")
    fun queryGateways(mac: String): List<ConfigGateway>

    @Query("SELECT * FROM config_gateway WHERE mac = :mac")
    fun queryGatewayByMac(mac: String): List<ConfigGateway>
}
