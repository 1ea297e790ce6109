package com.melrelix.v3.busi.mwc03.bean

//获取固件版本信息
data class FirmwareVersionBean(
    val name: String,
    val value: Int,
    val version: String,
    val slot: String
)
