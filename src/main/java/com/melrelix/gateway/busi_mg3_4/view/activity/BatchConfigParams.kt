/*
 * Pushes the shared batch parameter map to every checked gateway in parallel and reboots each
 * gateway that accepted it, then posts the remaining pending count after all tasks end.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun BatchConfigDevicesListActivity.runBatchConfigParams(checkedList: MutableList<GatewayEntity>) {
    coroutineScope {
        val deferredTasks = List(checkedList.size) {
            async {
                val gatewayEntity = checkedList[it]

                // A null parameter map throws here, which cancels the sibling tasks and skips the
                // final post.
                val res = mHttpViewModel.batchSetConfig(this@runBatchConfigParams, gatewayEntity.ip, Constant.getBatchConfigParamsMap()!!)
                // The pending count drops before the reboot, so it reflects configuration replies,
                // not reboots.
                batchConfigCount.decrementAndGet()
                if (res.msgCode!=200){
                    batchConfigFailCount.incrementAndGet()
                    gatewayEntity.configStatus = 0
                }else{
                    batchConfigSuccessCount.incrementAndGet()
                    gatewayEntity.configStatus = 1
                    // Reboot the gateway once its configuration was accepted
                    val reRes = mHttpViewModel.reboot(this@runBatchConfigParams, gatewayEntity.ip)
                }
            }

        }
        awaitAll(*deferredTasks.toTypedArray())
    }
    batchConfigResultLiveData.postValue(batchConfigCount.get())
}
