/*
 * Checks device conditions before talking to a device: whether location services are on and
 * whether Wi-Fi is connected. It also reads the current Wi-Fi connection's info, BSSID and IPv4
 * address. obtainWifiInfo prefers the cached lastWifiInfo over a fresh WifiManager lookup.
 */
package com.melrelix.v3.busi_msr01_wifi4g.util

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.location.LocationManagerCompat
import com.espressif.iot.esptouch2.provision.TouchNetUtil
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean

object ConditionUtil {
    /**
     * Only read here; when it is non-null, obtainWifiInfo and obtainWifiBssid use it instead of
     * asking WifiManager.
     */
    var lastWifiInfo: WifiInfo? = null

    fun checkLocationService(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return (locationManager != null && LocationManagerCompat.isLocationEnabled(
            locationManager
        ))
    }

    fun checkWifiInfo(context: Context): ResponseMsgBean {
        val wifiManager: WifiManager
        // Above API 24 the service comes from the given context; at 24 and below it comes from
        // applicationContext.
        wifiManager = if (Build.VERSION.SDK_INT > 24) {
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        } else {
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
        // Gives code -1 with a localized prompt when Wi-Fi is not connected, otherwise 0 with an
        // empty message.
        if (!TouchNetUtil.isWifiConnected(wifiManager)) {
            val msg = context.getString(R.string.busi_msr01_wifi4g_request_message_connect_wifi)
            return ResponseMsgBean(
                -1,
                msg
            )
        }
        return ResponseMsgBean(0, "")
    }


    public fun obtainWifiInfo(context: Context): WifiInfo {
        val wifiInfo = lastWifiInfo
        if (wifiInfo == null) {
            val wifiManager =
                context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
            return wifiManager.connectionInfo
        }
        return wifiInfo
    }

    fun getWifiIp(context: Context):String{
        val wifiManager =
            context.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ipAddress = wifiManager.connectionInfo.ipAddress
        return int2ip(ipAddress)
    }

    public fun obtainWifiBssid(context: Context): String {
        return obtainWifiInfo(context).bssid ?: "Unknown bssid"
    }


    /**
     * Reads the lowest byte first, matching WifiInfo's byte order: 0x0101A8C0 gives 192.168.1.1.
     * Masking with 0xFF also undoes sign extension from shr when the top byte is 128 or more.
     */
    fun int2ip(ipInt: Int): String {
        val sb = StringBuilder()
        sb.append(ipInt and 0xFF).append(".")
        sb.append(ipInt shr 8 and 0xFF).append(".")
        sb.append(ipInt shr 16 and 0xFF).append(".")
        sb.append(ipInt shr 24 and 0xFF)
        return sb.toString()
    }
}
