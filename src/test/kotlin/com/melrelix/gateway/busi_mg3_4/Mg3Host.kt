package com.melrelix.gateway.busi_mg3_4

import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import com.melrelix.gateway.busi_mg3_4.room.AppDatabase
import com.melrelix.gateway.busi_mg3_4.view.activity.ScanDevicesListActivity
import com.melrelix.gateway.busi_mg3_4.viewmodel.GatewayViewModel
import com.melrelix.gateway.mg7.Mg7Host.onOfficeWifi
import com.melrelix.v3.host.AppHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import standin.wifigateway.StandInGateway
import com.melrelix.v3.base.common.R as CommonR

/** The MG3/MG4 screens from the app's start, on a phone on Wi-Fi "office" with location allowed. */
object Mg3Host {
    /**
     * The exact tile labels clicked on the Gateways screen; open() takes one of them.
     */
    const val MG3 = "MG3 WI-FI GATEWAY"
    const val MG4 = "MG4 WI-FI GATEWAY"

    /** Home (the consent given before) -> Gateways -> the tile: the gateway list. */
    fun open(tile: String = MG3): AppHost {
        // Goes through the MG7 host, so the first-launch flag is set and the consent screen is
        // skipped here too.
        val host = onOfficeWifi()
        // Three seconds let the start screen pass before the first click.
        host.launch().settle(3000)
        // The database outlives a test (a static instance): each test starts with no stored gateways.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
        // Clicked only after the table is cleared, so the list cannot show gateways a previous
        // test stored.
        host.click("Gateways").click(tile)
        // Fails here with a clear message instead of a later lookup failing on the wrong screen.
        check(host.isOn(ScanDevicesListActivity::class.java)) { "not on the gateway list" }
        return host
    }

    /** A choice of the list's menu (the icon at the top right). */
    fun AppHost.menu(choice: String): AppHost = click(view<View>(CommonR.id.iv_title_right)).click(choice)

    /** The list with gateways the app has stored (it loads them when the network state is announced). */
    fun openListWithStored(vararg gateways: StandInGateway, tile: String = MG3): AppHost {
        val host = open(tile)
        // Stores the gateways directly through the view model, without discovery, and blocks until
        // they are written.
        runBlocking(Dispatchers.IO) { gateways.forEach { GatewayViewModel().addGateway(host.app, it.mac, it.lanIp, it.model) } }
        // The list reloads stored gateways only when this broadcast arrives.
        host.app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        // The list label drops colons and lower-cases the MAC, e.g. "02:00:00:A1:B2:C3" shows as
        // "MAC: 020000a1b2c3".
        gateways.forEach { host.waitFor(label(it)) }
        return host
    }

    /** How the list shows a gateway's MAC. */
    fun label(gateway: StandInGateway) = "MAC: " + gateway.mac.replace(":", "").lowercase()

    /** The detail of a stored gateway, opened from the list. */
    fun openGatewayDetail(gateway: StandInGateway): AppHost =
        openListWithStored(gateway).waitFor("Configurable").click(label(gateway), 1000)

    /**
     * Reads the database off the main thread and blocks until it answers.
     */
    fun stored() = runBlocking(Dispatchers.IO) { AppDatabase.getInstance().gatewayInfoDao.queryGateways() }
}
