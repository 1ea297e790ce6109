/*
 * Checks device preconditions for Wi-Fi based work: whether location services are on, whether
 * Wi-Fi is connected, and the current Wi-Fi info, BSSID and IPv4 address. checkWifiInfo reports
 * its outcome as a ResponseMsgBean, with code 0 when connected, or -1 plus a localized message
 * when not. obtainWifiInfo prefers the cached lastWifiInfo, and obtainWifiBssid goes through it,
 * so setting that field overrides what the system reports.
 */
package com.melrelix.gateway.busi_mg3_4.util

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.location.LocationManagerCompat
import com.espressif.iot.esptouch2.provision.TouchNetUtil
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean

object ConditionUtil {

    /**
     * When non-null, obtainWifiInfo returns this instead of querying WifiManager.
     */
    var lastWifiInfo: WifiInfo? = null

    /**
     * 检查位置服务
     */
    fun checkLocationService(context: Context): Boolean {
        // The nullable cast makes a missing location service yield false instead of throwing.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return (locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager))
    }

    /**
     * 检查手机是否已连接到Wi-Fi网络
     */
    fun checkWifiInfo(context: Context): ResponseMsgBean {
        val wifiManager = if (Build.VERSION.SDK_INT > 24) {
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        } else {
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
        if (!TouchNetUtil.isWifiConnected(wifiManager)) {
            val errorMessage = context.getString(R.string.busi_mg3_request_message_connect_wifi)
            return ResponseMsgBean(-1, errorMessage)
        }
        return ResponseMsgBean(0, "")
    }


    fun obtainWifiInfo(context: Context): WifiInfo {
        // The inner return exits the function directly with the live connection info from
        // WifiManager.
        return lastWifiInfo ?: run {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return wifiManager.connectionInfo
        }
    }

    fun getWifiIp(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Android packs ipAddress with the first octet in the low byte, and int2ip unpacks it in
        // that order.
        val ip = int2ip(wifiManager.connectionInfo.ipAddress)
        return ip
    }

    /**
     * 获取Wi-Fi网络的BSSID
     */
    fun obtainWifiBssid(context: Context): String {
        // A null BSSID yields the placeholder text, so callers never receive null.
        return obtainWifiInfo(context).bssid ?: "Unknown bssid"
    }

    /**
     * Reads the bytes from lowest to highest, so 0x0100A8C0 becomes 192.168.0.1. Masking with 0xFF
     * after each shift drops the sign bits that a negative int would carry in.
     */
    fun int2ip(ipInt: Int): String {
        val sb = StringBuilder()
        sb.append(ipInt and 0xFF).append(".")
        sb.append((ipInt shr 8) and 0xFF).append(".")
        sb.append((ipInt shr 16) and 0xFF).append(".")
        sb.append((ipInt shr 24) and 0xFF)
        return sb.toString()
    }


}
