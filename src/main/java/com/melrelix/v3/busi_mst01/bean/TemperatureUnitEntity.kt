/*
 * Holds a fixed position and label plus a checked flag, which is the only field that can change
 * after construction.
 */
package com.melrelix.v3.busi_mst01.bean

class TemperatureUnitEntity(val position: Int, val name: String, var isChecked: Boolean)
