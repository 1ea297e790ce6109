/*
 * Enumerates the two filter models: single-device and multiple-device.
 */
package com.melrelix.v3.busi.mbt02.enums

enum class FilterModel {
    SINGLE_DEVICE_MODEL,
    MULTIPLE_DEVICE_MODEL,
}
