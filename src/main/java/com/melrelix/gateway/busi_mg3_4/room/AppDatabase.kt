/*
 * Declares the Room database that holds the config_gateway and connected_wifi tables, and exposes
 * one DAO per table. On its first call, getInstance builds the database from the application
 * context and keeps it in instance for later calls.
 */
package com.melrelix.gateway.busi_mg3_4.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melrelix.gateway.busi_mg3_4.app.ModuleMg3Application
import com.melrelix.gateway.busi_mg3_4.room.dao.GatewayInfoDao
import com.melrelix.gateway.busi_mg3_4.room.dao.WifiInfoDao
import com.melrelix.gateway.busi_mg3_4.room.entity.ConfigGateway
import com.melrelix.gateway.busi_mg3_4.room.entity.ConnectedWifi

@Database(entities = [ConfigGateway::class, ConnectedWifi::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract val gatewayInfoDao: GatewayInfoDao
    abstract val wifiInfoDao: WifiInfoDao


    companion object {

        private var instance: AppDatabase? = null

        private fun buildDatabase(context: Context): AppDatabase {
            // If the version changes without a migration, fallbackToDestructiveMigration makes
            // Room drop and recreate the tables, so stored rows are lost.
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                ROOM_TABLE_NAME
            ).fallbackToDestructiveMigration().build()
        }

        /**
         * mApplication must be set before the first call; otherwise db stays null and the !!
         * throws.
         */
        fun getInstance(): AppDatabase {
            var db: AppDatabase? = instance
            if (db == null) {
                db = ModuleMg3Application.application.mApplication?.applicationContext?.let {
                    buildDatabase(
                        it
                    )
                }
                instance = db
            }
            return db!!
        }

        const val ROOM_TABLE_NAME = "mg3-manager-data"

    }


}
