/*
 * Uploads the batch certificate config to one gateway, then records the outcome in the shared
 * counters and on the entity, which the job reports afterwards.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity

internal suspend fun BatchConfigDevicesListActivity.batchConfigCertificateTask(
    checkedList: List<GatewayEntity>,
    i: Int,
) {
    val gatewayEntity = checkedList[i]
    val responseBean = mHttpViewModel.batchUploadCertificate(
        this@batchConfigCertificateTask,
        gatewayEntity.ip,
        Constant.batchCertificateFilesConfig
    )
    // This runs whatever the outcome. It uses an atomic call because sibling tasks update the same
    // counter at the same time.
    batchConfigCount.decrementAndGet()
    // Any code other than 200 is a failure. configStatus 0 marks a failure and 1 marks a success.
    if (responseBean.msgCode != 200) {
        batchConfigFailCount.incrementAndGet()
        gatewayEntity.configStatus = 0
    } else {
        batchConfigSuccessCount.incrementAndGet()
        gatewayEntity.configStatus = 1
    }
}
