/*
 * Runs one certificate-upload task per checked gateway at the same time in the given scope, then
 * reports once every task has finished.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun BatchConfigDevicesListActivity.batchConfigCertificateJob(
    scope: CoroutineScope,
    checkedList: List<GatewayEntity>
) {
    checkedList.indices.map {
        scope.async { batchConfigCertificateTask(checkedList, it) }
    }.awaitAll()
    // An empty list posts the counter at once. If any task throws, awaitAll rethrows and this post
    // is skipped.
    batchConfigResultLiveData.postValue(batchConfigCount.get())
}
