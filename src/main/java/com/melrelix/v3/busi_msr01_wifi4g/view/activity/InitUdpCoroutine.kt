/*
 * Starts a UDP device scan on the IO dispatcher. It initialises the client with the given Wi-Fi
 * IP, shows the loading dialog, sends a probe to a multicast group, then collects replies through
 * InitUdpReceiveListener.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import androidx.lifecycle.lifecycleScope
import com.melrelix.v3.busi_msr01_wifi4g.udp.UDPClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ScanDevicesListActivity.initUdp(
    wifiIP: String
) {
    lifecycleScope.launch(Dispatchers.IO) {
        // 初始化UDP
        UDPClient.init(wifiIP)

        showLoadingDialog()
        // 扫描设备
        UDPClient.sendMessage(
            "234.12.13.14", 2345,
            "mgx", InitUdpSendListener()
        )

        UDPClient.receiverMessage(
            3000, 5000L,
            InitUdpReceiveListener(this@initUdp)
        )
    }
}
