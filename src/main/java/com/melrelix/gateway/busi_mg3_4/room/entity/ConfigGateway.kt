package com.melrelix.gateway.busi_mg3_4.room.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "config_gateway")
data class ConfigGateway(val mac:String, var ip:String, var name:String = "Unknown Gateway", var model: String? = null, val createTime: Long = System.currentTimeMillis()):Parcelable {

    /**
     * Zero tells Room to assign a new id on insert; it is outside the constructor, so equals
     * ignores it.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0L
}
