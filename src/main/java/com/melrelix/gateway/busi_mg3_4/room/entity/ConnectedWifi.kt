/*
 * Room entity for a connected_wifi row that can also be passed as a Parcelable. Its Parceler
 * writes id explicitly because generated parceling covers only constructor properties.
 */
package com.melrelix.gateway.busi_mg3_4.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "connected_wifi")
data class ConnectedWifi(
    var mac: String,
    var ssid: String, var bssid: String?, var password: String?,
    val createTime: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * Stays 0 until Room assigns a key on insert; delete and update find the row by this value.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0L

    companion object : Parceler<ConnectedWifi> {
        override fun ConnectedWifi.write(parcel: Parcel, flags: Int) {
            parcel.writeString(mac)
            parcel.writeString(ssid)
            parcel.writeString(bssid)
            parcel.writeString(password)
            parcel.writeLong(createTime)
            parcel.writeLong(id)
        }

        /**
         * Reads the fields back in the order write stores them, with id last; bssid and password
         * can be null.
         */
        override fun create(parcel: Parcel): ConnectedWifi =
            ConnectedWifi(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readLong())
                .apply { id = parcel.readLong() }
    }
}
