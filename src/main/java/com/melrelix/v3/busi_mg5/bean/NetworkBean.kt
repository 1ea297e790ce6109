/*
 * A selectable network option with an index, a name and a checked state that can change.
 */
package com.melrelix.v3.busi_mg5.bean

data class NetworkBean(
    val index:Int,
    val name:String,
    var isChecked:Boolean,

)
