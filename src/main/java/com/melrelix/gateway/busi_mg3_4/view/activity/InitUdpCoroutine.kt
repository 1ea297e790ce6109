/*
 * UDPClient is bound to the Wi-Fi address, a loading dialog is shown, and a probe is sent to a
 * fixed multicast group and port before replies are awaited. Successful replies are deduplicated
 * by MAC, filtered by model and stored in multiCastList. On the main thread, the dialog is then
 * closed and the list goes to dealMulticastList. Failures are only logged.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.blankj.utilcode.util.LogUtils
import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.bean.MultiCastBean
import com.melrelix.gateway.busi_mg3_4.udp.IReceiverMessageListener
import com.melrelix.gateway.busi_mg3_4.udp.ISendMessageListener
import com.melrelix.gateway.busi_mg3_4.udp.UDPClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal suspend fun ScanDevicesListActivity.initUdpCoroutine(wifiIP: String) {
    UDPClient.init(wifiIP)
    showLoadingDialog()
    UDPClient.sendMessage("234.12.13.14", 2345, "mgx", object : ISendMessageListener {
        override fun sendSuccess() {
            LogUtils.d("sendSuccess")
        }

        override fun sendFail() {
            LogUtils.d("sendFail")
        }
    })
    UDPClient.receiverMessage(3000, 5000L, object : IReceiverMessageListener {
        override fun receiverSuccess(result: List<MultiCastBean>) {
            LogUtils.d("receiverSuccess result:${result.size}")
            // The early return needs both lists to be empty. If mGatewaysList has entries, an
            // empty result still goes on and clears multiCastList.
            if (result.isEmpty() && mGatewaysList.isEmpty()) {
                // runBlocking holds the callback thread until the main-thread UI work is finished.
                runBlocking(Dispatchers.Main) {
                    //结束loading动画
                    dismissLoadingDialog()
                    gatewayDevicesAdapter.setList(null)
                }
                return
            }

            //去重
            val set = mutableSetOf<String>()
            val filteredList = mutableListOf<MultiCastBean>()
            // set.add returns false for a MAC already seen, so only the first reply per MAC is
            // kept.
            result.forEach { bean ->
                if (set.add(bean.mac)) {
                    filteredList.add(bean)
                }
            }

            // The model is lowercased before the check, so Constant.deviceType is matched against
            // lowercase text.
            val mulCastDevices =
                filteredList.filter { it.model.lowercase().contains(Constant.deviceType) }

            //填充数据
            multiCastList.clear()
            multiCastList.addAll(mulCastDevices)

            runBlocking(Dispatchers.Main) {
                //结束loading动画
                dismissLoadingDialog()
                //开始组包合并数据显示
                dealMulticastList(this@initUdpCoroutine, multiCastList)
            }
        }

        override fun receiverFail() {
            LogUtils.d("receiverFail")
        }
    })
}
