/*
 * Indexed, named condition where only isChecked can change, for toggling selection.
 */
package com.melrelix.v3.busi.mg8.bean

data class ConditionsBean(
    val index : Int,
    val name : String,
    var isChecked: Boolean,

    )
