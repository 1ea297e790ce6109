/*
 * Splits second counts into hour, minute and second parts, and formats epoch milliseconds as date
 * strings in several fixed patterns.
 */
package com.melrelix.v3.base.platform.common.utils

import java.text.SimpleDateFormat

object DataUtil {
    val sDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    fun getHour(souce: Int): Int {
        if (souce < 3600) {
            return 0
        }
        return souce / 3600
    }

    fun getMinute(souce: Int): Int {
        if (souce < 60) {
            return 0
        }
        val h = getHour(souce)
        val m = (souce - h * 3600) / 60
        return m % 60
    }

    /**
     * Subtracts the whole hours and minutes found by the two helpers, so 3725 gives hours 1,
     * minutes 2 and seconds 5.
     */
    fun getSecond(souce: Int): Int {
        var s = souce
        val h = getHour(souce)
        val m = getMinute(souce)
        s = s - h * 3600 - m * 60
        return s % 60
    }

    /**
     * Does the same split in one pass with division and remainder. Hours are not capped at 24, so
     * 90000 gives [25, 0, 0].
     */
    fun getHhMmSs(timeStampSeconds: Int): List<Int> {
        val hours = timeStampSeconds / 3600
        val minutes = (timeStampSeconds % 3600) / 60
        val seconds = timeStampSeconds % 60
        return listOf(hours, minutes, seconds)
    }

    /**
     * Each default pattern builds a new SimpleDateFormat per call and formats in the default time
     * zone and locale.
     */
    fun formatDate(timeMillis: Long, format: SimpleDateFormat = SimpleDateFormat("yyyyMMdd-HHmmss")): String =
        format.format(timeMillis)

    fun formatDate2(timeMillis: Long, format: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd-HH:mm:ss")): String =
        format.format(timeMillis)

    fun formatDate3(timeMillis: Long, format: SimpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")): String =
        format.format(timeMillis)

}
