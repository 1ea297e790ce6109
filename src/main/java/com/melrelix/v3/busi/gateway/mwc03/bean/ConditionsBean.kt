/*
 * Pairs an indexed condition name with a checked flag that stays mutable after creation.
 */
package com.melrelix.v3.busi.gateway.mwc03.bean

data class ConditionsBean(val index:Int,val name:String,var isChecked:Boolean) {

}
