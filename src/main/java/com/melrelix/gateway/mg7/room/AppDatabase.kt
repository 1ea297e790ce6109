/*
 * Room database for the gateway and connected_wifi tables, reached through a lazily built
 * singleton that exposes one DAO per table; getInstance builds it on the first call and returns
 * the cached object afterwards.
 */
package com.melrelix.gateway.mg7.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melrelix.gateway.mg7.app.ModuleMg7Application
import com.melrelix.gateway.mg7.room.dao.GatewayInfoDao
import com.melrelix.gateway.mg7.room.dao.WifiInfoDao
import com.melrelix.gateway.mg7.room.entity.ConfigGateway
import com.melrelix.gateway.mg7.room.entity.ConnectedWifi

/**
 * Raising version without a migration drops and recreates both tables and loses stored rows, since
 * destructive fallback is enabled.
 */
@Database(entities = [ConfigGateway::class, ConnectedWifi::class], version = 5)
abstract class AppDatabase : RoomDatabase() {

    abstract val gatewayInfoDao: GatewayInfoDao

    abstract val wifiInfoDao: WifiInfoDao

    companion object {

        const val ROOM_TABLE_NAME = "mg7-manager-data"

        private var instance: AppDatabase? = null

        fun getInstance(): AppDatabase {
            return if (instance == null) {
                // Throws if mApplication is still null, because its context is force-unwrapped.
                buildDatabase(ModuleMg7Application.application.mApplication?.applicationContext!!)
                        .also {
                            instance = it
                        }
            } else {
                instance!!
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, ROOM_TABLE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }
}
