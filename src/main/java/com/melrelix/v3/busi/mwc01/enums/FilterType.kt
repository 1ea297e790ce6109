/*
 * Filter kinds coded 0 to 4. The constructor value isn't declared val, so it is not kept.
 */
package com.melrelix.v3.busi.mwc01.enums

enum class FilterType(value: Int) {
    UUID(0),
    DEVICE_MODEL(1),
    MAC(2),
    MAJOR(3),
    MINOR(4),
}
