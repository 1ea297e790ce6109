/*
 * Runs the database's Wi-Fi and gateway record operations as suspend calls on Dispatchers.Default,
 * each one going through the AppDatabase singleton. Update methods act as upserts keyed by mac:
 * they look for a stored match, then update it or insert the new record. Delete methods first
 * check that something exists.
 */
package com.melrelix.gateway.busi_mg3_4.repository

import com.melrelix.gateway.busi_mg3_4.room.AppDatabase
import com.melrelix.gateway.busi_mg3_4.room.entity.ConfigGateway
import com.melrelix.gateway.busi_mg3_4.room.entity.ConnectedWifi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GatewayRepo {

    // Returns the entry only when exactly one record matches the mac
    suspend fun queryWifiInfo(mac: String): ConnectedWifi?=
            withContext(Dispatchers.Default) {
                AppDatabase.getInstance().wifiInfoDao.queryConnectedWifi(mac).takeIf { it.size == 1 }?.get(0);
            }

    /**
     * Returns every stored Wi-Fi record, as given by the DAO.
     */
    suspend fun queryWifiInfo(): List<ConnectedWifi>? =
            withContext(Dispatchers.Default) {
                AppDatabase.getInstance().wifiInfoDao.queryConnectedWifi();
            }

    // Returns the entry only when exactly one record matches the mac
    suspend fun queryGateway(mac: String): ConfigGateway? =
        withContext(Dispatchers.Default) {
            AppDatabase.getInstance().gatewayInfoDao.queryGatewayByMac(mac).takeIf { it.size == 1 }?.get(0);
        }

    suspend fun addWifiInfo(wifiInfo: ConnectedWifi) {
        withContext(Dispatchers.Default) {
            AppDatabase.getInstance().wifiInfoDao.addConnectedWifi(wifiInfo);
        }
    }

    suspend fun updateWifiInfo(wifiInfo: ConnectedWifi) {
        withContext(Dispatchers.Default) {
            // The lookup yields null when zero or several records share the mac, so either case
            // inserts another record.
            queryWifiInfo(wifiInfo.mac)?.apply {
                // Only ssid, bssid and password are copied onto the stored record, so its other
                // fields, including its identity, are kept for the update.
                ssid = wifiInfo.ssid;
                bssid = wifiInfo.bssid;
                password = wifiInfo.password;
                AppDatabase.getInstance().wifiInfoDao.updateConnectedWifi(this);
            } ?: addWifiInfo(wifiInfo)
        }
    }

    suspend fun updateGateway(gateway: ConfigGateway) {
        withContext(Dispatchers.Default) {
            // Any number of mac matches counts as existing; the update then writes the passed
            // object, not a stored one.
            if (AppDatabase.getInstance().gatewayInfoDao.queryGateways(gateway.mac).isEmpty()) {
                AppDatabase.getInstance().gatewayInfoDao.addGateway(gateway);
            } else {
                AppDatabase.getInstance().gatewayInfoDao.updateGateway(gateway);
            }
        }
    }

    suspend fun deleteGateway(gateway: ConfigGateway) {
        withContext(Dispatchers.Default) {
            // Delete runs only when at least one gateway with this mac is stored.
            if (AppDatabase.getInstance().gatewayInfoDao.queryGateways(gateway.mac).isNotEmpty()) {
                AppDatabase.getInstance().gatewayInfoDao.deleteGateway(gateway);
            }
        }
    }

    suspend fun deleteWifi(wifi: ConnectedWifi) {
        withContext(Dispatchers.Default) {
            // This guard passes when any Wi-Fi record is stored; it does not look at this record's
            // mac.
            if (AppDatabase.getInstance().wifiInfoDao.queryConnectedWifi().isNotEmpty()) {
                AppDatabase.getInstance().wifiInfoDao.deleteConnectedWifi(wifi)
            }
        }
    }

}
