/*
 * Immutable entry pairing an Int index with a name, both set once.
 */
package com.melrelix.v3.busi_msr01_wifi4g.bean

data class MenuBean(val index: Int, val name: String)
