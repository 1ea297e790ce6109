/*
 * Selects whether filtering targets a single device or multiple devices.
 */
package com.melrelix.v3.busi.mwc01.enums

enum class FilterModel {
    SINGLE_DEVICE_MODEL, //single-mode
    MULTIPLE_DEVICE_MODEL, //Multi-mode
}
