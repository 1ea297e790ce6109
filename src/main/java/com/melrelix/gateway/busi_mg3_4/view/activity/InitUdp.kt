/*
 * Finds devices by multicast: the UDP client is bound to the given Wi-Fi address, a loading dialog
 * is shown, a fixed probe is sent to port 2345, and replies are then collected. Replies are
 * deduplicated, filtered by model, copied into multiCastList and passed to dealMulticastList on
 * the main thread; a failure is only logged.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.blankj.utilcode.util.LogUtils
import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.bean.MultiCastBean
import com.melrelix.gateway.busi_mg3_4.udp.IReceiverMessageListener
import com.melrelix.gateway.busi_mg3_4.udp.UDPClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

suspend fun BatchConfigDevicesListActivity.initUdp(wifiIP: String) {

    UDPClient.init(wifiIP)
    showLoadingDialog();
    val ip = "234.12.13.14"

    UDPClient.sendMessage(ip, 2345, "mgx", UdpSendMessageListener());
    // 获取扫描设备列表
    UDPClient.receiverMessage(3000, 5000,
        object : IReceiverMessageListener {
            override fun receiverSuccess(result: List<MultiCastBean>) {
                LogUtils.d("receiverSuccess result:${result.size}")
                // When nothing answered and no gateways are listed yet, only the activity's
                // receiverSuccess runs.
                if (result.isEmpty() && mGatewaysList.isEmpty()) {
                    runBlocking(Dispatchers.Main) {
                        this@initUdp.receiverSuccess()
                    }
                }else{
                    // Set.add returns false for a repeated mac, so only the first bean per mac is
                    // kept: macs A, B, A give A, B.
                    val mutableSet = mutableSetOf<String>()
                    var filteredList = result
                        .filter { mutableSet.add(it.mac) }

                    filteredList = filteredList.filter {
                        it.model.lowercase().contains(Constant.deviceType)
                    }

                    multiCastList.clear()
                    multiCastList.addAll(filteredList)

                    // The listener thread waits here until the main-thread work finishes.
                    runBlocking(Dispatchers.Main) {
                        dismissLoadingDialog()
                        dealMulticastList(this@initUdp, multiCastList)
                    }
                }
            }

            override fun receiverFail() {
                LogUtils.d("receiverFail")
            }
        })
}
