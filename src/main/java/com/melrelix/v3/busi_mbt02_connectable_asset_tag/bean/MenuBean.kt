/*
 * Immutable index and label pair for one menu row.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.bean

data class MenuBean(val index: Int, val name: String)
