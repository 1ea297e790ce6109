/*
 * Factory-resets every checked gateway at the same time using async tasks in the given scope, and
 * posts the counter value once all tasks have returned.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun BatchConfigDevicesListActivity.batchConfigFactorySettingJob(
    scope: CoroutineScope,
    checkedList: List<GatewayEntity>
) {
    checkedList.indices.map {
        scope.async { batchConfigFactorySettingTask(checkedList, it) }
    }.awaitAll()
    // If a task throws, awaitAll rethrows and nothing is posted. An empty list posts right away.
    batchConfigResultLiveData.postValue(batchConfigCount.get())
}
