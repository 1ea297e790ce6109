/*
 * Turns multicast replies into gateway rows. For each reply, the MAC is normalised, and the stored
 * gateway with that MAC is either updated or added through mGatewayViewModel. An entity is then
 * appended to scanDeviceList, and dealListData runs once after the loop.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.content.Context
import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity
import com.melrelix.gateway.busi_mg3_4.bean.MultiCastBean

suspend fun BatchConfigDevicesListActivity.dealMulticastList(multicastList: List<MultiCastBean>, context: Context, scanDeviceList: MutableList<GatewayEntity>) {
    for (multiCastBean in multicastList) {
        // Strips colons and lowercases, so "AA:BB:CC:01:02:03" becomes "aabbcc010203", the same
        // key used for the lookup and the new entity.
        val mac = multiCastBean.mac.replace(":", "").lowercase()
        val entity = GatewayEntity(
            mac = mac,
            ip = multiCastBean.ip,
            deviceName = multiCastBean.model,
            model = multiCastBean.model,
            deviceStatus = 1,
            configStatus = -1,
            isChecked = true
        )
        // Refresh the stored gateway if it is already known, otherwise store it
        val queryGatewayByMac = mGatewayViewModel.queryGatewayByMac(mac)
        if (queryGatewayByMac != null) {
            queryGatewayByMac.ip = multiCastBean.ip
            queryGatewayByMac.model = multiCastBean.model
            mGatewayViewModel.updateGateway(queryGatewayByMac)
        } else {
            mGatewayViewModel.addGateway(
                context, mac, multiCastBean.ip,
                multiCastBean.model
            )
        }
        addData(scanDeviceList, entity)
    }
    dealListData(scanDeviceList)
}
