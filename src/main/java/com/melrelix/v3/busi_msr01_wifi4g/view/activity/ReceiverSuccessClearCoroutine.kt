/*
 * Hides the loading dialog, then empties the gateway list adapter.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

suspend fun ScanDevicesListActivity.receiverSuccessClear() {
    dismissLoadingDialog()
    gatewayDevicesAdapter.setList(null)
}
