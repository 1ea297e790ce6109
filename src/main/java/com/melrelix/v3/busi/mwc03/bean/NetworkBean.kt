package com.melrelix.v3.busi.mwc03.bean

/**
 * 入网方式实体类
 */
data class NetworkBean(
    val index: Int,
    val name: String,
    var isChecked: Boolean
)
