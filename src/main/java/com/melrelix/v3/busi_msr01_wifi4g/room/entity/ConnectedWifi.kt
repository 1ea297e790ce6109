package com.melrelix.v3.busi_msr01_wifi4g.room.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Unparcelled copies lose their id, which leaves update and delete with no row to match.
 */
@Entity(tableName = "wifi")
@Parcelize
data class ConnectedWifi(
    var mac: String,
    var ssid: String,
    var bssid: String?,
    var password: String?,
    val createTime: Long = System.currentTimeMillis()
) : Parcelable {
    // Kept out of the constructor, so it is neither parcelled nor part of equals/copy
    @PrimaryKey(autoGenerate = true) var id: Long = 0
}
