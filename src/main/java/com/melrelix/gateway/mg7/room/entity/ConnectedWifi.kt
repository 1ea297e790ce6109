/*
 * Room row storing an ssid, an optional bssid and an optional password against a mac, and also
 * Parcelable; the parcel constructor must read fields in the same order that writeToParcel writes
 * them.
 */
package com.melrelix.gateway.mg7.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "connected_wifi")
data class ConnectedWifi(
    var mac: String,
    var ssid: String,
    var bssid: String?,
    var password: String?,
    val createTime: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * Left at 0 on new objects so that Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * mac and ssid must have been written non-null; bssid and password may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {
        id = parcel.readLong()
    }

    /**
     * The id is written last, so an unparcelled copy keeps its id and still matches its row on
     * update or delete.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mac)
        parcel.writeString(ssid)
        parcel.writeString(bssid)
        parcel.writeString(password)
        parcel.writeLong(createTime)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, as Parcelable requires, so the framework can rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ConnectedWifi> {
        override fun createFromParcel(parcel: Parcel): ConnectedWifi {
            return ConnectedWifi(parcel)
        }

        override fun newArray(size: Int): Array<ConnectedWifi?> {
            return arrayOfNulls(size)
        }
    }
}
