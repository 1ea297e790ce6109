/*
 * Names the two advertising modes an S4 device can be set to.
 */
package com.melrelix.v3.busi_s4.enums

enum class S4AdvModel {
    /**  正常模式  */
    NORMAL_MODEL,

    /**  省电模式  */
    POWER_SAVING_MODEL
}
