/*
 * For each multicast reply, the MAC is normalised and the gateway record is inserted or updated
 * through mGatewayViewModel. Each reply also becomes a GatewayEntity that addData puts into
 * scanDeviceList. After the loop, the whole list goes to dealWithOtherIPDataByScan.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.content.Context
import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity
import com.melrelix.gateway.busi_mg3_4.bean.MultiCastBean

internal suspend fun ScanDevicesListActivity.dealMulticastListCoroutine(
    multicastList: List<MultiCastBean>,
    context: Context,
    scanDeviceList: MutableList<GatewayEntity>
) {
    for (multCastBean in multicastList) {

        // Colons are stripped and letters lowercased, so "AA:BB:CC" becomes "aabbcc".
        val mac = multCastBean.mac.replace(":", "").lowercase()
        val gatewayEntity = GatewayEntity(
            mac,
            multCastBean.ip,
            multCastBean.model,
            multCastBean.model,
            1,
            0,
            true
        )

        // The stored record is looked up by this normalised MAC. An existing record gets its ip
        // and model refreshed; otherwise a new one is added.
        val list = mGatewayViewModel.queryGatewayByMac(mac)
        if (list != null) {
            list.apply {
                ip = multCastBean.ip
                model = multCastBean.model
                mGatewayViewModel.updateGateway(this)
            }
        } else {
            mGatewayViewModel.addGateway(
                context,
                mac,
                multCastBean.ip,
                multCastBean.model
            )
        }

        addData(scanDeviceList, gatewayEntity)

    }
    // This runs once after every reply has been handled, even when multicastList is empty.
    dealWithOtherIPDataByScan(scanDeviceList)
}
