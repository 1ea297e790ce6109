/*
 * Sends a firmware upgrade request to every checked gateway in parallel, one async task each, then
 * posts the activity's remaining pending count once all have finished.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun BatchConfigDevicesListActivity.runBatchConfigFirmwareUpgrade(checkedList: MutableList<GatewayEntity>) {
    coroutineScope {
        val deferredTasks = List(checkedList.size) {
            async {
                val gatewayEntity = checkedList[it]

                val resResponse = mHttpViewModel.upgrade(this@runBatchConfigFirmwareUpgrade,
                    gatewayEntity.ip,
                    Constant.batchUpgrade)
                batchConfigCount.decrementAndGet()
                // Only msgCode 200 counts as success; the gateway's configStatus records 1 or 0
                // for the outcome.
                if (resResponse.msgCode == 200) {
                    batchConfigSuccessCount.incrementAndGet()
                    gatewayEntity.configStatus = 1
                } else {
                    batchConfigFailCount.incrementAndGet()
                    gatewayEntity.configStatus = 0
                }
            }
        }
        awaitAll(*deferredTasks.toTypedArray())
    }
    // Reached only when every task ended without throwing; e.g. a count started at 3 for three
    // gateways posts 0.
    batchConfigResultLiveData.postValue(batchConfigCount.get())
}
