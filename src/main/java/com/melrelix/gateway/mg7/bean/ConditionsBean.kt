/*
 * Pairs an index and a name with a mutable isChecked selection flag.
 */
package com.melrelix.gateway.mg7.bean

data class ConditionsBean(val index: Int, val name: String, var isChecked: Boolean)
