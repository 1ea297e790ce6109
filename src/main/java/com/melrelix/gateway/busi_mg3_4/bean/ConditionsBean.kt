/*
 * Indexed, named condition with a mutable checked flag for selection.
 */
package com.melrelix.gateway.busi_mg3_4.bean

data class ConditionsBean(
    val index : Int,
    val name : String,
    var isChecked : Boolean
)
