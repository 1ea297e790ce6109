/*
 * Room row for a saved gateway that is also Parcelable, so it can be passed between Android
 * components; writeToParcel and the Parcel constructor must keep the same field order: mac, ip,
 * name, model, createTime, then id.
 */
package com.melrelix.gateway.mg7.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "gateway")
data class ConfigGateway(
    val mac: String,
    var ip: String,
    var name: String = "Unknown Gateway",
    var model: String? = null,
    val createTime: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * The id is outside the constructor, so it is written to the parcel separately, after the
     * constructor fields.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Reads fields in writeToParcel's order; mac, ip and name must have been written non-null or
     * the force-unwrap throws, while model may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readLong()
    ) {
        id = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mac)
        parcel.writeString(ip)
        parcel.writeString(name)
        parcel.writeString(model)
        parcel.writeLong(createTime)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable machinery finds it.
     */
    companion object CREATOR : Parcelable.Creator<ConfigGateway> {
        override fun createFromParcel(parcel: Parcel): ConfigGateway {
            return ConfigGateway(parcel)
        }

        override fun newArray(size: Int): Array<ConfigGateway?> {
            return arrayOfNulls(size)
        }
    }


}
