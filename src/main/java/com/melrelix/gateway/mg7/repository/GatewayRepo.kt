/*
 * Wraps the wifi and gateway DAOs in suspend functions that each run on Dispatchers.Default and
 * fetch the database through AppDatabase.getInstance() on every call. Lookups by mac return a row
 * only on a single match. Update methods query first and insert when nothing is found. Delete
 * methods run only when a preliminary query returns rows.
 */
package com.melrelix.gateway.mg7.repository

import com.melrelix.gateway.mg7.room.AppDatabase
import com.melrelix.gateway.mg7.room.entity.ConfigGateway
import com.melrelix.gateway.mg7.room.entity.ConnectedWifi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GatewayRepo {

    // Returns the stored entry only when exactly one matches the mac.
    suspend fun queryWifiInfo(mac: String): ConnectedWifi? = withContext(Dispatchers.Default) {
        val list = AppDatabase.getInstance().wifiInfoDao.queryConnectedWifi(mac)
        if (list.size == 1) list[0] else null
    }

    suspend fun queryWifiInfo(): List<ConnectedWifi> = withContext(Dispatchers.Default) {
        AppDatabase.getInstance().wifiInfoDao.queryConnectedWifi()
    }

    // Returns the stored gateway only when exactly one matches the mac.
    suspend fun queryGateway(mac: String): ConfigGateway? = withContext(Dispatchers.Default) {
        val list = AppDatabase.getInstance().gatewayInfoDao.queryGatewayByMac(mac)
        if (list.size == 1) list[0] else null
    }

    suspend fun addWifiInfo(wifiInfo: ConnectedWifi) = withContext(Dispatchers.Default) {
        AppDatabase.getInstance().wifiInfoDao.addConnectedWifi(wifiInfo)
    }

    suspend fun updateWifiInfo(wifiInfo: ConnectedWifi) = withContext(Dispatchers.Default) {
        // Because the lookup needs exactly one match, two rows sharing this mac give null here,
        // and a new row is added instead of either being updated.
        val query = queryWifiInfo(wifiInfo.mac)
        if (query != null) {
            // Only ssid, bssid and password are copied onto the loaded row, so its other stored
            // fields stay as they were when it is updated.
            query.ssid = wifiInfo.ssid
            query.bssid = wifiInfo.bssid
            query.password = wifiInfo.password
            AppDatabase.getInstance().wifiInfoDao.updateConnectedWifi(query)
        } else {
            addWifiInfo(wifiInfo)
        }
    }



    suspend fun updateGateway(gateway: ConfigGateway) = withContext(Dispatchers.Default){
            // Any number of matches above zero leads to updateGateway with the passed object as
            // given.
            if(AppDatabase.getInstance().gatewayInfoDao.queryGateways(gateway.mac).isEmpty()){
                AppDatabase.getInstance().gatewayInfoDao.addGateway(gateway)
            }else{
                AppDatabase.getInstance().gatewayInfoDao.updateGateway(gateway)
            }
        }



    suspend fun deleteGateway(gateway: ConfigGateway) = withContext(Dispatchers.Default) {
        if (AppDatabase.getInstance().gatewayInfoDao.queryGateways(gateway.mac).isNotEmpty()) {
            AppDatabase.getInstance().gatewayInfoDao.deleteGateway(gateway)
        }
    }

    suspend fun deleteWifi(wifi: ConnectedWifi) = withContext(Dispatchers.Default) {
        // This checks whether any wifi row exists, not one for this wifi's mac, so deletion is
        // attempted whenever the table is non-empty.
        if (AppDatabase.getInstance().wifiInfoDao.queryConnectedWifi().isNotEmpty()) {
            AppDatabase.getInstance().wifiInfoDao.deleteConnectedWifi(wifi)
        }
    }
}
