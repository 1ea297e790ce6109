/*
 * Sends a reboot request to every checked gateway in parallel, one async task each, and posts the
 * activity's remaining pending count once all have finished.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun BatchConfigDevicesListActivity.runBatchConfigReboot(checkedList: MutableList<GatewayEntity>) {
    coroutineScope {
        val deferredTasks = List(checkedList.size) {
            async {
                val gatewayEntity = checkedList[it]
                val res = mHttpViewModel.reboot(this@runBatchConfigReboot, gatewayEntity.ip)
                // Decremented for every reply, success or not; msgCode 200 alone raises the
                // success count and sets configStatus 1, anything else the fail count and 0.
                batchConfigCount.decrementAndGet()
                if (res.msgCode==200){
                    batchConfigSuccessCount.incrementAndGet()
                    gatewayEntity.configStatus = 1
                }else{
                    batchConfigFailCount.incrementAndGet()
                    gatewayEntity.configStatus = 0
                }
            }
        }
        awaitAll(*deferredTasks.toTypedArray())
    }
    batchConfigResultLiveData.postValue(batchConfigCount.get())
}
