package com.melrelix.v3.busi_msr01_wifi4g.room.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * The parcel carries no id, so an unparcelled copy has id 0 and must not be used for update or
 * delete.
 */
@Parcelize
@Entity(tableName = "gateway")
data class ConfigGateway(
    val mac: String, var ip: String,
    var name: String = "Unknown Gateway",
    var model: String? = null,
    val createTime: Long = System.currentTimeMillis(),
) : Parcelable {
    // Kept out of the constructor, so it is neither parcelled nor part of equals/copy
    @PrimaryKey(autoGenerate = true) var id: Long = 0
}
