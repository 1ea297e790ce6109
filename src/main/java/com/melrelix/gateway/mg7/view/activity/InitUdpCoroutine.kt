/*
 * Starts a gateway scan: it binds UDPClient to the Wi-Fi address, shows the loading dialog, sends
 * "mgx" to a multicast address and then waits for replies. Replies are deduplicated by MAC and
 * kept only if the model contains "mg7". The kept replies are stored in activity.multiCastList and
 * passed to dealMulticastList on the main thread.
 */
package com.melrelix.gateway.mg7.view.activity

import com.blankj.utilcode.util.LogUtils
import com.melrelix.gateway.mg7.bean.MultiCastBean
import com.melrelix.gateway.mg7.udp.IReceiverMessageListener
import com.melrelix.gateway.mg7.udp.ISendMessageListener
import com.melrelix.gateway.mg7.udp.UDPClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

suspend fun ScanDevicesListActivity.initUdpCoroutine(wifiIP: String, activity: ScanDevicesListActivity) {
    UDPClient.init(wifiIP)
    activity.showLoadingDialog()
    UDPClient.sendMessage(
        "234.12.13.14",
        2345,
        "mgx",
        object : ISendMessageListener {
            override fun sendSuccess() {
                LogUtils.d("sendSuccess")
            }

            override fun sendFail() {
                LogUtils.d("sendFail")
            }

        })
    UDPClient.receiverMessage(
        3000,
        5000L,
        object : IReceiverMessageListener {
            override fun receiverSuccess(result: MutableList<MultiCastBean>) {
                LogUtils.d("receiverSuccess result:${result.size}")
                // The adapter is cleared only when nothing answered and no gateways are listed
                // yet; an empty result with known gateways still takes the path below with an
                // empty list.
                if (result.isEmpty() && activity.mGatewaysList.isEmpty()) {
                    // runBlocking on Dispatchers.Main holds the listener's thread until the dialog
                    // and adapter updates finish on the UI thread.
                    runBlocking(Dispatchers.Main) {
                        activity.dismissLoadingDialog()
                        activity.gatewayDevicesAdapter.setList(null)
                    }
                    return
                }
                //过滤重复设备
                val filterList = result.distinctBy { it.mac }
                //过滤非网关
                val filterAllGatewayList = filterList.filter {
                    // 这里为了过滤网关，用型号去判断，目前过滤方式为mg7
                    return@filter (it.model.contains("mg7"))
                }
                activity.multiCastList.clear()
                activity.multiCastList.addAll(filterAllGatewayList)
                runBlocking(Dispatchers.Main) {
                    activity.dismissLoadingDialog()
                    activity.dealMulticastList(activity, activity.multiCastList)
                }
            }

            override fun receiverFail() {
                LogUtils.d("receiverFail")
            }

        })
}
