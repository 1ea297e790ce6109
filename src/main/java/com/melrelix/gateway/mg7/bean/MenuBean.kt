/*
 * Immutable data class pairing an integer index with a name string.
 */
package com.melrelix.gateway.mg7.bean

data class MenuBean(val index: Int, val name: String)
