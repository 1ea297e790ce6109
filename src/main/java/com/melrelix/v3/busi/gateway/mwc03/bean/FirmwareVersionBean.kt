package com.melrelix.v3.busi.gateway.mwc03.bean

/**
 * @func:返回数据
 */
data class FirmwareVersionBean(
    val name:String,
    val value:Int,
    val version:String
)
