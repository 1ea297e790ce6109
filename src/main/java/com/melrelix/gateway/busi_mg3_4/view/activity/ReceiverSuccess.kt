/*
 * Hides the loading dialog, then passes null to batchGatewayAdapter.setList.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

internal suspend fun BatchConfigDevicesListActivity.receiverSuccess() {
    dismissLoadingDialog()
    batchGatewayAdapter.setList(null)
}
