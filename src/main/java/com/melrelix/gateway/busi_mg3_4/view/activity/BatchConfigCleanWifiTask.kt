/*
 * Sends a Wi-Fi clear request to the gateway at index i and updates the shared batch counters and
 * that entity's configStatus from the reply.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity

internal suspend fun BatchConfigDevicesListActivity.batchConfigCleanWifiTask(
    checkedList: List<GatewayEntity>,
    i: Int,
) {
    val gatewayEntity = checkedList[i]
    val responseBean = mHttpViewModel.cleanWifi(
        this@batchConfigCleanWifiTask,
        gatewayEntity.ip,
    )
    // Each finished request lowers the count, whether it worked or not. Concurrent tasks share it,
    // so the call is atomic.
    batchConfigCount.decrementAndGet()
    // Only msgCode 200 counts as a success.
    if (responseBean.msgCode != 200) {
        batchConfigFailCount.incrementAndGet()
        gatewayEntity.configStatus = 0
    } else {
        batchConfigSuccessCount.incrementAndGet()
        gatewayEntity.configStatus = 1
    }
}
