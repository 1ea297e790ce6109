/*
 * Reads device connectivity state: whether location services are on, whether Wi-Fi is connected,
 * and the current Wi-Fi info, IPv4 address and BSSID. Each call looks up the needed system service
 * from the given Context. When lastWifiInfo is set from outside, it replaces the live connection
 * info in obtainWifiInfo and obtainWifiBssid, but not in getWifiIp.
 */
package com.melrelix.gateway.mg7.util

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.location.LocationManagerCompat
import com.espressif.iot.esptouch2.provision.TouchNetUtil
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.ResponseMsgBean

object ConditionUtil {

    /**
     * check if location service is enabled
     */
    fun checkLocationService(context: Context): Boolean {
        // A missing location service counts as disabled rather than throwing.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return null != locationManager && LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * check wifi is connected
     */
    fun checkWifiInfo(context: Context): ResponseMsgBean {
        // Above API 24 the given context is used directly; on API 24 and below the manager comes
        // from the application context.
        val wifiManager = if (Build.VERSION.SDK_INT > 24) {
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }else {
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
        // Code 0 with an empty message means connected; code -1 carries the string resource that
        // asks the user to connect to Wi-Fi.
        return if (!TouchNetUtil.isWifiConnected(wifiManager)) {
            ResponseMsgBean(-1,context.getString(R.string.busi_mg7_request_message_connect_wifi))
        } else {
            ResponseMsgBean(0,"")
        }
    }

    fun obtainWifiInfo(context: Context): WifiInfo {
        // A cached lastWifiInfo wins, even if the live connection has changed since it was stored.
        return lastWifiInfo
            ?: (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).run { connectionInfo }
    }

    /**
     * obtain wifi ip Address
     */
    fun getWifiIp(context: Context): String {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifi.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        return int2ip(ipAddress)
    }

    /**
     * get the connected wifi BSSID
     */
    fun obtainWifiBssid(context: Context): String {
        val connectionInfo: WifiInfo = obtainWifiInfo(context)
        return connectionInfo.bssid ?: "Unknown bssid"
    }

    /**
     * Nothing in this object assigns it; while it is null, obtainWifiInfo asks WifiManager on each
     * call.
     */
    var lastWifiInfo: WifiInfo? = null

    /**
     * The lowest byte is written first, so 0x0101A8C0 gives 192.168.1.1. Masking each shifted
     * value with 0xFF keeps negative ints correct, even though shr copies the sign bit.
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
