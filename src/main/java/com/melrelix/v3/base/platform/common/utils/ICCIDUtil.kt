/*
 * Picks the AT command used to read a device's ICCID, chosen by either product ID or firmware
 * alias name, and maps the chosen type to the command text. Both lookups return 0 for an unknown
 * input. 0 is not a key in iccIdATCommandTypeMap, so looking it up gives null.
 */
package com.melrelix.v3.base.platform.common.utils

import androidx.collection.arrayMapOf

object ICCIDUtil {
    const val ICCID_EC800_TYPE = 1
    const val ICCID_9160_TYPE = 2
    val iccIdATCommandTypeMap: Map<Int, String> = arrayMapOf(
        ICCID_EC800_TYPE to "AT+QCCID",
        ICCID_9160_TYPE to "AT%XICCID"
    )

    fun getICCIDCmdTypeByProductID(productID: String): Int {
        return when {
            // Matching is exact and case-sensitive, so "000e" falls through to 0.
            arrayListOf("0001", "0017").contains(productID) -> {
                ICCID_9160_TYPE
            }
            arrayListOf("000E", "0010", "0015", "0016", "0021", "0020").contains(productID) -> {
                ICCID_EC800_TYPE
            }
            else -> 0
        }
    }

    fun getICCIDCmdTypeByFirmWareName(firmwareName: String): Int {
        return when {
            arrayListOf(
                "MG5-001-DT04",
                "MG5-003-DT04",
                "MG5-001-DT05",
                "MG5-003-DT05",
            ).contains(firmwareName) -> {
                ICCID_9160_TYPE
            }

            arrayListOf(
                "MG5-002-DT04",
                "MWC03-001-DT04",
                "MWC03-002-DT04",
            ).contains(firmwareName) -> {
                ICCID_EC800_TYPE
            }
            else -> 0
        }
    }
}
