/*
 * Indexed, named network option where only isChecked can change after construction.
 */
package com.melrelix.v3.busi.mg8.bean

data class NetworkBean(
    val index : Int,
    val name : String,
    var isChecked: Boolean,

    )
