/*
 * Room entity for a config_gateway row that can also be passed as a Parcelable. The hand-written
 * Parceler exists so that id, a body property that generated parceling would skip, is kept when
 * the object is parceled.
 */
package com.melrelix.gateway.busi_mg3_4.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "config_gateway")
data class ConfigGateway(val mac:String, var ip:String, var name:String = "Unknown Gateway", var model: String? = null, val createTime: Long = System.currentTimeMillis()):Parcelable {

    /**
     * New objects keep id at 0 so that Room assigns the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0L

    companion object : Parceler<ConfigGateway> {
        override fun ConfigGateway.write(parcel: Parcel, flags: Int) {
            parcel.writeString(mac)
            parcel.writeString(ip)
            parcel.writeString(name)
            parcel.writeString(model)
            parcel.writeLong(createTime)
            parcel.writeLong(id)
        }

        /**
         * Reads the fields in the same order write stores them and sets id after construction;
         * only model can come back null.
         */
        override fun create(parcel: Parcel): ConfigGateway =
            ConfigGateway(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readLong())
                .apply { id = parcel.readLong() }
    }
}
