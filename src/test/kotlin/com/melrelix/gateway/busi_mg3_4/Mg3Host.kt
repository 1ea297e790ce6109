package com.melrelix.gateway.busi_mg3_4

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.view.View
import com.melrelix.gateway.busi_mg3_4.room.AppDatabase
import com.melrelix.gateway.busi_mg3_4.view.activity.ScanDevicesListActivity
import com.melrelix.gateway.busi_mg3_4.viewmodel.GatewayViewModel
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.host.AppHost
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import standin.wifigateway.StandInGateway
import com.melrelix.v3.base.common.R as CommonR

/** The MG3/MG4 screens from the app's start, on a phone on Wi-Fi "office" with location allowed. */
object Mg3Host {
    const val MG3 = "MG3 WI-FI GATEWAY"
    const val MG4 = "MG4 WI-FI GATEWAY"

    /** Home (the consent given before) -> Gateways -> the tile: the gateway list. */
    fun open(tile: String = MG3): AppHost {
        val host = AppHost()
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).apply {
            setSSID("office")
            setBSSID("11:22:33:44:55:66")
            setNetworkId(1)
            setInetAddress(InetAddress.getByName("127.0.0.1"))
        }
        val wifi = host.app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(info)
        @Suppress("DEPRECATION") wifi.setWifiEnabled(true)
        shadowOf(host.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        DataStoreUtil.putData("is_not_first_launch", true)
        host.launch().settle(3000)
        // The database outlives a test (a static instance): each test starts with no stored gateways.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
        host.click("Gateways").click(tile)
        check(host.isOn(ScanDevicesListActivity::class.java)) { "not on the gateway list" }
        return host
    }

    /** A choice of the list's menu (the icon at the top right). */
    fun AppHost.menu(choice: String): AppHost = click(view<View>(CommonR.id.iv_title_right)).click(choice)

    /** The list with gateways the app has stored (it loads them when the network state is announced). */
    fun openListWithStored(vararg gateways: StandInGateway, tile: String = MG3): AppHost {
        val host = open(tile)
        runBlocking(Dispatchers.IO) { gateways.forEach { GatewayViewModel().addGateway(host.app, it.mac, it.lanIp, it.model) } }
        host.app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        gateways.forEach { host.waitFor(label(it)) }
        return host
    }

    /** How the list shows a gateway's MAC. */
    fun label(gateway: StandInGateway) = "MAC: " + gateway.mac.replace(":", "").lowercase()

    /** The detail of a stored gateway, opened from the list. */
    fun openGatewayDetail(gateway: StandInGateway): AppHost =
        openListWithStored(gateway).waitFor("Configurable").click(label(gateway), 1000)

    fun stored() = runBlocking(Dispatchers.IO) { AppDatabase.getInstance().gatewayInfoDao.queryGateways() }
}
