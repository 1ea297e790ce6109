/*
 * Holds one temperature unit choice: its position, display name and mutable selection flag.
 */
package com.melrelix.v3.mst01.pt100.bean

class TemperatureUnitEntity(val position: Int, val name: String, var isChecked: Boolean)
