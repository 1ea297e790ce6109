/*
 * Builds one Room database holding the wifi and gateway tables and hands out their DAOs.
 * getInstance creates it on the first call from the application context and caches it in the
 * companion, so later calls share the same object.
 */
package com.melrelix.v3.busi_msr01_wifi4g.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melrelix.v3.busi_msr01_wifi4g.app.ModuleMSR01WiFi4GApplication
import com.melrelix.v3.busi_msr01_wifi4g.room.dao.GatewayInfoDao
import com.melrelix.v3.busi_msr01_wifi4g.room.dao.WifiInfoDao
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConfigGateway
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConnectedWifi

@Database(entities = [ConnectedWifi::class,ConfigGateway::class], version = 3,exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        private var instance: AppDatabase? = null

        fun getInstance(): AppDatabase {
            var instance = this.instance
            if (instance == null) {
                // Throws if mApplication is still null, so call only after the application has set
                // it.
                instance = buildDatabase(ModuleMSR01WiFi4GApplication.getApplication().mApplication?.applicationContext!!)
                this.instance = instance
            }
            return instance
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // With the destructive fallback, raising the version without a migration drops all
            // stored rows.
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                ROOM_TABLE_NAME
            ).fallbackToDestructiveMigration()
                .build()
        }

        /**
         * Used as the database file name, not a table name.
         */
        const val ROOM_TABLE_NAME = "msr01-wifi4g-manager-data"
    }

    abstract fun getWifiInfoDao(): WifiInfoDao
    abstract fun getGatewayInfoDao(): GatewayInfoDao
}
