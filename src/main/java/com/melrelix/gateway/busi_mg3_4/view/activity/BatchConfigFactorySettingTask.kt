/*
 * Resets the gateway at index i, counts the result in the shared atomic counters and marks
 * configStatus. A reboot request follows only on success.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity

internal suspend fun BatchConfigDevicesListActivity.batchConfigFactorySettingTask(
    checkedList: List<GatewayEntity>,
    i: Int,
) {
    val gatewayEntity = checkedList[i]
    val responseBean = mHttpViewModel.reset(
        this@batchConfigFactorySettingTask,
        gatewayEntity.ip,
    )
    // The count drops before the reply is checked, so failures lower it too.
    batchConfigCount.decrementAndGet()
    // Any code other than 200 counts as a failure, and the gateway is not rebooted.
    if (responseBean.msgCode != 200) {
        batchConfigFailCount.incrementAndGet()
        gatewayEntity.configStatus = 0
    } else {
        // The success is counted before the reboot is sent. The job still waits for the reboot,
        // because it runs inside this task.
        batchConfigSuccessCount.incrementAndGet()
        gatewayEntity.configStatus = 1
        // a successful reset is followed by a reboot; its result is ignored
        mHttpViewModel.reboot(
            this@batchConfigFactorySettingTask,
            gatewayEntity.ip,
        )
    }
}
