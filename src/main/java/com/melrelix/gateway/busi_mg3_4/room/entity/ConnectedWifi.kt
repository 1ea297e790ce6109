package com.melrelix.gateway.busi_mg3_4.room.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "connected_wifi")
data class ConnectedWifi(
    var mac: String,
    var ssid: String, var bssid: String?, var password: String?,
    val createTime: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * Zero lets Room assign the id; as a body property, it is left out of equals and hashCode.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0L
}
