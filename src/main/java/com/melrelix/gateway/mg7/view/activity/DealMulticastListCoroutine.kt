/*
 * Merges multicast scan replies into the stored gateways and the scan list. Each reply is upserted
 * by normalized MAC through mGatewayViewModel and then added to scanDeviceList. Once every reply
 * is handled, the list goes to dealWithOtherIPDataByScan.
 */
package com.melrelix.gateway.mg7.view.activity

import android.content.Context
import com.melrelix.gateway.mg7.bean.GatewayEntity
import com.melrelix.gateway.mg7.bean.MultiCastBean

suspend fun ScanDevicesListActivity.dealMulticastListCoroutine(
    multiCastList: List<MultiCastBean>,
    activity: ScanDevicesListActivity,
    context: Context,
    scanDeviceList: MutableList<GatewayEntity>
) {
    for (item in multiCastList) {
        // For example, "AA:BB:CC:11:22:33" becomes "aabbcc112233", the key used for both the
        // lookup and the insert.
        val gatewayMacNoColon = item.mac.replace(":", "").lowercase()
        val bean = GatewayEntity(gatewayMacNoColon, item.ip, item.model, item.model, 1, 0, true)

        // 查询数据库，看看有没有
        val gatewayInDb = activity.mGatewayViewModel.queryGatewayByMac(gatewayMacNoColon)

        if (gatewayInDb != null) {
            // 更新IP和Model
            gatewayInDb.ip = item.ip
            gatewayInDb.model = item.model
            activity.mGatewayViewModel.updateGateway(gatewayInDb)
        } else {
            activity.mGatewayViewModel.addGateway(context, gatewayMacNoColon, item.ip, item.model)
        }
        activity.addData(scanDeviceList, bean)
    }
    activity.dealWithOtherIPDataByScan(scanDeviceList)
}
