package com.melrelix.v3.busi.mwc03.bean

/**
 * 激活条件实体类
 */
data class ConditionsBean(
    val index: Int,
    val name: String,
    var isChecked: Boolean
)
