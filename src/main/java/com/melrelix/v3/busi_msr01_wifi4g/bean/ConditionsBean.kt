/*
 * Indexed, named option whose isChecked flag can change after creation.
 */
package com.melrelix.v3.busi_msr01_wifi4g.bean

data class ConditionsBean(
    val index: Int,
    val name: String,
    var isChecked: Boolean
)
