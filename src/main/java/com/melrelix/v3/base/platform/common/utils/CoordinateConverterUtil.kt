/*
 * Formats decimal degrees as degree-minute-second or degree-decimal-minute text, flooring the
 * degree part so the minutes and seconds are always non-negative.
 */
package com.melrelix.v3.base.platform.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

object CoordinateConverterUtil {

    /**
     * Example: -33.5 floors to -34, leaving 30 minutes and 0.0 seconds, which gives "-34° 30'
     * 0.0"". Seconds keep full Double precision.
     */
    fun convertToDMS(degrees: Double): String {
        val degreesInt = Math.floor(degrees).toInt()
        val minutes = (degrees - degreesInt) * 60
        val minutesInt = Math.floor(minutes).toInt()
        val seconds = (minutes - minutesInt) * 60
        return "$degreesInt° $minutesInt\' ${seconds}\""
    }

    fun convertToDMSLatitude(degrees: Double): String {
        return convertToDMS(degrees).replace('°', '°').replace('\'', ' ')
    }

    fun convertToDMSLongitude(degrees: Double): String {
        return convertToDMS(degrees).replace('°', '°').replace('\'', ' ')
    }

    fun convertToDM(degrees: Double): String {
        val degreesInt = Math.floor(degrees).toInt()
        val minutes = ((degrees - degreesInt) * 60)
        // The exact binary value of minutes is rounded half-up to five places, so 12.5 gives
        // "12°30.00000'".
        return "${degreesInt}°${BigDecimal(minutes).setScale(5, RoundingMode.HALF_UP)}\'"
    }
}
