/*
 * Converts one gateway config, picked by index from the shared list, through the activity's
 * transEntity.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.room.entity.ConfigGateway

class TransEntityTask(
    private val activity: ScanDevicesListActivity,
    val list: List<ConfigGateway>,
    val index: Int,
) {
    suspend fun run() = activity.transEntity(list[index])
}
