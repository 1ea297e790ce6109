package com.melrelix.v3.busi_msr01_wifi4g

import android.content.Intent
import android.net.wifi.WifiManager
import android.widget.CompoundButton
import com.melrelix.gateway.mg7.Mg7Host.onOfficeWifi
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.v3.busi_msr01_wifi4g.room.AppDatabase
import com.melrelix.v3.busi_msr01_wifi4g.view.activity.ScanDevicesListActivity
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.GatewayViewModel
import com.melrelix.v3.host.AppHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import standin.wifigateway.StandInGateway
import standin.wifigateway.StandInRadar

/** The MSR01 Wi-Fi/4G screens from the app's start, on a phone that is on Wi-Fi "office" with location allowed. */
object Wifi4gHost {
    /** A gateway with a people-coordinate radar behind it. */
    fun coordinateGateway(model: String = "MSR01_4G") = StandInGateway("02:00:00:C1:D2:E3", model, "1.0.1", StandInRadar.coordinates())

    /** A gateway with a people-flow radar behind it (what it reads back under its read names). */
    fun flowGateway() = StandInGateway("02:00:00:C1:D2:E4", "MSR01_4G", "1.0.1", StandInRadar(
        linkedMapOf("PeopleCntSoftVerison" to "3.0", "HEATIME" to 60, "HEIGHT" to 300, "XPosi" to 100, "XNega" to -100, "YPosi" to 100, "YNega" to -100),
        mapOf("HEATIME" to "Heart_Time", "HEIGHT" to "Height", "XPosi" to "XboundaryP", "XNega" to "XboundaryN", "YPosi" to "YboundaryP", "YNega" to "YboundaryN"), "PeopleCntSoftVerison"))

    /** Home (the consent given before) -> the MSR01 Wi-Fi/4G tile: the gateway list. */
    fun openList(): AppHost {
        val host = onOfficeWifi()
        // The Room store outlives a test (its instance is static): each test starts with none stored.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
        host.launch().settle(3000).click("MSR01 WI-FI/4G RADAR SENSOR")
        check(host.isOn(ScanDevicesListActivity::class.java)) { "not on the MSR01 Wi-Fi/4G gateway list" }
        return host
    }

    /** The list with a gateway the app has stored (the list loads the stored ones when the network state is announced). */
    fun openListWithStored(gateway: StandInGateway): AppHost {
        val host = openList()
        runBlocking(Dispatchers.IO) { GatewayViewModel().addGateway(host.app, gateway.mac, gateway.lanIp, gateway.model) }
        host.app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        return host.waitFor(storedLabel(gateway))
    }

    fun storedLabel(gateway: StandInGateway) = "MAC: " + gateway.mac.replace(":", "").lowercase()

    /** The detail of a stored gateway, opened from the list. */
    fun openGatewayDetail(gateway: StandInGateway): AppHost =
        openListWithStored(gateway).waitFor("Configurable").click(storedLabel(gateway), 1000)

    /** The detail of a stored gateway that is on Wi-Fi "office", its config read. */
    fun openDetailOnWifi(gateway: StandInGateway): AppHost {
        gateway.put("wifi", "ssid", "office")
        val host = openGatewayDetail(gateway)
        return host.until("the config read") { host.view<CompoundButton>(R.id.switch_communication_mode).isChecked }
    }

    fun openOtherFunctions(gateway: StandInGateway): AppHost =
        openDetailOnWifi(gateway).let { it.click(it.view(R.id.other_functions_layout)).waitFor("V1.0.1") }

    fun stored() = runBlocking(Dispatchers.IO) { AppDatabase.getInstance().getGatewayInfoDao().queryGateways() }

}
