package com.melrelix.v3.busi_msr01_wifi4g.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * The parcel carries the id after the constructor fields, so an unparcelled copy can still be used
 * for update or delete.
 */
@Parcelize
@Entity(tableName = "gateway")
data class ConfigGateway(
    val mac: String, var ip: String,
    var name: String = "Unknown Gateway",
    var model: String? = null,
    val createTime: Long = System.currentTimeMillis(),
) : Parcelable {
    // Kept out of the constructor, so it is not part of equals/copy; the Parceler writes it
    @PrimaryKey(autoGenerate = true) var id: Long = 0

    companion object : Parceler<ConfigGateway> {
        override fun ConfigGateway.write(parcel: Parcel, flags: Int) {
            parcel.writeString(mac)
            parcel.writeString(ip)
            parcel.writeString(name)
            parcel.writeString(model)
            parcel.writeLong(createTime)
            parcel.writeLong(id)
        }

        override fun create(parcel: Parcel): ConfigGateway =
            ConfigGateway(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readLong())
                .apply { id = parcel.readLong() }
    }
}
