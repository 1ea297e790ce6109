package com.melrelix.gateway.mg7

import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melrelix.gateway.mg7.view.activity.ScanDevicesListActivity
import com.melrelix.gateway.mg7.viewmodel.GatewayViewModel
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.host.AppHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import standin.wifigateway.StandInGateway

/** The MG7 screens from the app's start, on a phone that is on Wi-Fi "office" with location allowed. */
object Mg7Host {
    /** A host on a phone that is on Wi-Fi "office" with location allowed, the consent given before. */
    fun onOfficeWifi(): AppHost {
        // Marks the consent as given, so the launch goes straight to Home.
        DataStoreUtil.putData("is_not_first_launch", true)
        return AppHost().onOfficeWifi()
    }

    /** Home -> Gateways -> the MG7 tile: the gateway list. */
    fun openMg7(): AppHost {
        val host = onOfficeWifi()
        // Three seconds let the start screen pass before the first click.
        host.launch().settle(3000).click("Gateways").click("MG7 WI-FI GATEWAY")
        check(host.isOn(ScanDevicesListActivity::class.java)) { "not on the MG7 gateway list" }
        return host
    }

    /** The list with a gateway the app has stored (the list loads the stored ones when the network state is announced). */
    fun openListWithStored(gateway: StandInGateway): AppHost {
        val host = openMg7()
        // Stores the gateway directly, without discovery, and blocks until it is written.
        runBlocking(Dispatchers.IO) { GatewayViewModel().addGateway(host.app, gateway.mac, gateway.lanIp, gateway.model) }
        // The list reloads stored gateways only when this broadcast arrives.
        host.app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        return host.waitFor(storedLabel(gateway))
    }

    /** How the list shows a stored gateway's MAC. */
    fun storedLabel(gateway: StandInGateway) = "MAC: " + gateway.mac.replace(":", "").lowercase()

    /** The detail of a stored gateway, opened from the list. */
    fun openGatewayDetail(gateway: StandInGateway): AppHost =
        openListWithStored(gateway).waitFor("Configurable").click(storedLabel(gateway), 1000)

    /** Lets the app run until the condition holds (up to 20 s of real time). */
    fun AppHost.until(what: String, condition: () -> Boolean): AppHost {
        // Wall-clock time, not looper time, so a condition that never becomes true still ends the
        // loop.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // The failure message lists the texts on screen to show where the app stopped.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; the screen shows ${texts()}" }
            // Runs the app in 100 ms steps between checks.
            settle(100)
        }
        return this
    }

    fun AppHost.longClick(text: String): AppHost {
        // The match is the TextView itself, which often cannot take a long click.
        var view: View? = find(top.window.decorView) { it is TextView && it.text.toString() == text } ?: error("no \"$text\"")
        // Walks up to the nearest ancestor that takes a long click, such as the list row.
        while (view != null && !view.isLongClickable) view = view.parent as? View
        // Throws if no ancestor takes a long click.
        view!!.performLongClick()
        return settle()
    }

    /**
     * Depth-first search: a parent is checked before its children, and the first match in child
     * order wins.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
