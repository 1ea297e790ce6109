/*
 * Holds a numbered, named option whose checked flag can change in place.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.bean

data class ConditionsBean(val index: Int, val name: String,var isChecked:Boolean)
