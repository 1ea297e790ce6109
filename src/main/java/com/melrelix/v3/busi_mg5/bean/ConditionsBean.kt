/*
 * A selectable condition entry with a position index, a display name and a mutable checked flag.
 */
package com.melrelix.v3.busi_mg5.bean

data class ConditionsBean(val index: Int, val name: String, var isChecked: Boolean)
