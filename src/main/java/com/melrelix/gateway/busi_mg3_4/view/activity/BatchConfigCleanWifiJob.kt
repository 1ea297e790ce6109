/*
 * Clears Wi-Fi on each checked gateway through parallel tasks in the given scope, and posts the
 * shared counter after all of them complete.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun BatchConfigDevicesListActivity.batchConfigCleanWifiJob(
    scope: CoroutineScope,
    checkedList: List<GatewayEntity>
) {
    checkedList.indices.map {
        scope.async { batchConfigCleanWifiTask(checkedList, it) }
    }.awaitAll()
    // Reached only if no task threw, because awaitAll fails with the first exception. With no
    // gateways, the counter is posted unchanged.
    batchConfigResultLiveData.postValue(batchConfigCount.get())
}
