/*
 * Stores and reads saved Wi-Fi credentials and gateway settings through the DAOs of the singleton
 * AppDatabase, mostly looked up by MAC. Every suspend function switches to Dispatchers.Default for
 * its database work. Lookups by MAC return a record only when exactly one row matches. The update
 * methods query first, then update or add. The delete methods query first and delete only when
 * rows are found.
 */
package com.melrelix.v3.busi_msr01_wifi4g.repository

import com.melrelix.v3.busi_msr01_wifi4g.room.AppDatabase
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConfigGateway
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConnectedWifi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GatewayRepo {
    //查询wifi配置信息，只有唯一一条记录时才返回
    suspend fun queryWifiInfo(mac: String): ConnectedWifi? = withContext(Dispatchers.Default) {
        val list = AppDatabase.getInstance().getWifiInfoDao().queryConnectedWifi(mac)
        // Zero matches and two or more matches both give null, so callers cannot tell a missing
        // MAC from a duplicated one.
        if (list.size == 1) {
            list[0]
        } else null
    }

    //查询wifi所有配置信息
    suspend fun queryWifiInfo(): MutableList<ConnectedWifi> {
        return withContext(Dispatchers.Default) {
            val list = AppDatabase.getInstance().getWifiInfoDao().queryConnectedWifi()
            list
        }
    }

    suspend fun queryGateway(mac: String): ConfigGateway? = withContext(Dispatchers.Default) {
        val list = AppDatabase.getInstance().getGatewayInfoDao().queryGatewayByMac(mac)
        if (list.size == 1) {
            list[0]
        } else null
    }

    //添加
    suspend fun addWifiInfo(wifiInfo: ConnectedWifi) {
        return withContext(Dispatchers.Default) {
            AppDatabase.getInstance().getWifiInfoDao().addConnectedWifi(wifiInfo)
        }
    }

    //修改记录
    suspend fun updateWifiInfo(wifiInfo: ConnectedWifi) {
        return withContext(Dispatchers.Default) {
            // When the MAC has zero or several rows, info is null and the given record is added as
            // a new row.
            val info = queryWifiInfo(wifiInfo.mac)
            if (info != null){
                // Only ssid, bssid and password are copied onto the stored row, so its other
                // fields stay as loaded before updateConnectedWifi writes it back.
                info.ssid = wifiInfo.ssid
                info.bssid = wifiInfo.bssid
                info.password = wifiInfo.password
                AppDatabase.getInstance().getWifiInfoDao().updateConnectedWifi(info)
            }else addWifiInfo(wifiInfo)
        }
    }

    suspend fun updateGateway(gateway: ConfigGateway) {
        return withContext(Dispatchers.Default) {
            // Unlike updateWifiInfo, the caller's gateway object is passed to updateGateway as
            // given, with no fields merged from the stored row.
            if (AppDatabase.getInstance().getGatewayInfoDao().queryGateways(gateway.mac)
                    .isEmpty()
            ) {
                //没有配置信息，则添加
                AppDatabase.getInstance().getGatewayInfoDao().addGateway(gateway)
            } else {
                //有则修改
                AppDatabase.getInstance().getGatewayInfoDao().updateGateway(gateway)
            }
        }
    }

    //删除配置信息
    suspend fun deleteGateway(gateway: ConfigGateway) {
        return withContext(Dispatchers.Default) {
            if (!AppDatabase.getInstance().getGatewayInfoDao().queryGateways(gateway.mac)
                    .isEmpty()
            ) {
                //数据库有保存，则删除
                AppDatabase.getInstance().getGatewayInfoDao().deleteGateway(gateway)
            }
        }
    }

    //删除wifi配置信息
    suspend fun deleteWifi(wifi: ConnectedWifi) {
        return withContext(Dispatchers.Default) {
            // This check asks whether any Wi-Fi row exists at all, not whether one exists for this
            // wifi's MAC.
            if (!AppDatabase.getInstance().getWifiInfoDao().queryConnectedWifi().isEmpty()) {
                //数据库有保存，则删除
                AppDatabase.getInstance().getWifiInfoDao().deleteConnectedWifi(wifi)
            }
        }
    }
}
