/*
 * Enumerates the filter kinds, each constructed with a number from 0 to 4.
 */
package com.melrelix.v3.busi.mbt02.enums

enum class FilterType(value: Int) {
    UUID(0),
    DEVICE_MODEL(1),
    MAC(2),
    MAJOR(3),
    MINOR(4),
}
