/*
 * Hides the loading dialog, then saves and lists the filtered multicast replies.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

suspend fun ScanDevicesListActivity.receiverSuccessDeal() {
    dismissLoadingDialog()
    dealMulticastList(this, multiCastList)
}
