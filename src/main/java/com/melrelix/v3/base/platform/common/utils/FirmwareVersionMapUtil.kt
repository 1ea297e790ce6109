package com.melrelix.v3.base.platform.common.utils

import androidx.collection.arrayMapOf

object FirmwareVersionMapUtil {
    /**
     * to get readable name which used to show to user
     */
    fun getShowFirmWareName(aliasName: String): String {
        // each readable name maps from a list of firmware alias names
        val typeList = arrayMapOf(
            arrayListOf("MG5-001-DT00", "DG3-001-DT00","MG5-002-DT00","MG5-003-DT00","MWC03-001-DT00","MWC03-002-DT00","MG8-001-DT00") to "nRF52840",
            arrayListOf("MG5-001-DT04","MG5-003-DT04") to "nRF9160-Application",
            arrayListOf("MG5-001-DT05","MG5-003-DT05") to "nRF9160-Modem",
            arrayListOf("DG3-001-DT04") to "BG95",
            arrayListOf("MWC03-002-DT04") to "EG800G",
            arrayListOf("MG5-002-DT04", "MWC03-001-DT04") to "EC800M",
            arrayListOf("MG8-001-DT04")to "EG916Q-GL",
        )

        // First list holding the alias wins; an unknown alias gives an empty string.
        for ((firmWareNameList, readableName) in typeList) {
            if (firmWareNameList.contains(aliasName)) {
                return readableName
            }
        }
        return ""
    }
}
