/*
 * Converts list[index] to a GatewayEntity through activity.transEntity. An index outside 0 until
 * list.size throws IndexOutOfBoundsException.
 */
package com.melrelix.gateway.mg7.view.activity

import com.melrelix.gateway.mg7.bean.GatewayEntity
import com.melrelix.gateway.mg7.room.entity.ConfigGateway

/**
 * 单个设备数据转换任务 ConfigGateway -> GatewayEntity.
 */
internal class QueryAllDevicesTransTask(
    private val activity: ScanDevicesListActivity,
    private val list: List<ConfigGateway>,
    private val index: Int
) {

    suspend fun run(): GatewayEntity {
        val data = list[index]
        return activity.transEntity(data)
    }
}
