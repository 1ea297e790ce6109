package com.melrelix.v3.busi_msr01_wifi4g.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Unparcelled copies keep their id (written after the constructor fields), so update and delete
 * still match their row.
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
    // Kept out of the constructor, so it is not part of equals/copy; the Parceler writes it
    @PrimaryKey(autoGenerate = true) var id: Long = 0

    companion object : Parceler<ConnectedWifi> {
        override fun ConnectedWifi.write(parcel: Parcel, flags: Int) {
            parcel.writeString(mac)
            parcel.writeString(ssid)
            parcel.writeString(bssid)
            parcel.writeString(password)
            parcel.writeLong(createTime)
            parcel.writeLong(id)
        }

        override fun create(parcel: Parcel): ConnectedWifi =
            ConnectedWifi(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readLong())
                .apply { id = parcel.readLong() }
    }
}
