/*
 * Turns multicast scan replies into saved gateway records and scan-list rows. Each reply's MAC is
 * normalised, then the stored gateway with that MAC is updated, or a new one is added. A row for
 * the reply is appended to a fresh list, and the full list is handed to dealWithOtherIPDataByScan
 * at the end.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.melrelix.v3.busi_msr01_wifi4g.bean.GatewayEntity
import com.melrelix.v3.busi_msr01_wifi4g.bean.MultiCastBean
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConfigGateway
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * ScanDevicesListActivity 顶层扩展 / 工具函数：UDP 多播扫描结果处理相关协程逻辑
 */
fun ScanDevicesListActivity.dealMulticastList(context: Context, multicastList: List<MultiCastBean>) {
    // A new list is made on each call, so rows from an earlier scan are not carried into this one.
    val scanDeviceList = ArrayList<GatewayEntity>()

    // The work runs in the activity's lifecycleScope, so it is cancelled when that lifecycle is
    // destroyed.
    lifecycleScope.launch {
        dealMulticastListCoroutine(multicastList, this@dealMulticastList, context, scanDeviceList)
    }
}

suspend fun dealMulticastListCoroutine(
    multicastList: List<MultiCastBean>,
    activity: ScanDevicesListActivity,
    context: Context,
    scanDeviceList: MutableList<GatewayEntity>
) {
    for (multicastData in multicastList) {
        // Example: "AA:BB:CC:00:11:22" becomes "aabbcc001122". This form is both the database
        // lookup key and the row's MAC.
        val mac = multicastData.mac.replace(":", "")
            .lowercase(Locale.ROOT)

        val data = GatewayEntity(
            mac,
            multicastData.ip,
            multicastData.model,
            multicastData.model,
            1,
            0, true
        )
        // 已保存的网关更新 IP 与型号，否则新增
        val gatewayEntity: ConfigGateway? = activity.mGatewayViewModel.queryGatewayByMac(mac)
        if (null != gatewayEntity) {
            gatewayEntity.ip = multicastData.ip
            gatewayEntity.model = multicastData.model
            activity.mGatewayViewModel.updateGateway(gatewayEntity)
        } else {
            activity.mGatewayViewModel.addGateway(context, mac, multicastData.ip, multicastData.model)

        }
        activity.addData(scanDeviceList, data)
    }

    // This runs once, after the loop, with every row built in this pass.
    activity.dealWithOtherIPDataByScan(scanDeviceList)
}
