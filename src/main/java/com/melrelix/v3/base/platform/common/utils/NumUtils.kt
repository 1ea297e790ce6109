package com.melrelix.v3.base.platform.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

class NumUtils {

    /**
     * Values go through their decimal string, so 0.1f rounds as 0.1 and not as its binary value.
     * For example, 36.6 C gives 97.88 F, and 97.88 F gives 36.6 C.
     */
    companion object {

        /** Rounds half up to scale decimals. */
        @JvmStatic
        fun setScale(value: Float, scale: Int): Float =
            BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toFloat()

        /** Celsius to Fahrenheit (F = C * 1.8 + 32), rounded half up to scale decimals. */
        @JvmStatic
        @JvmOverloads
        fun translateCelsiusToHuaTemp(celsius: Number, scale: Int = 2): Float =
            BigDecimal(celsius.toString()).multiply(BigDecimal("1.8")).add(BigDecimal(32))
                .setScale(scale, RoundingMode.HALF_UP).toFloat()

        /** Fahrenheit to Celsius (C = (F - 32) / 1.8), rounded half up to scale decimals. */
        @JvmStatic
        @JvmOverloads
        fun translateHuaToCelsiusTemp(fahrenheit: Number, scale: Int = 2): Float =
            BigDecimal(fahrenheit.toString()).subtract(BigDecimal(32))
                .divide(BigDecimal("1.8"), scale, RoundingMode.HALF_UP).toFloat()

        /** The value with two decimals, as the lists and chart markers show it. */
        @JvmStatic
        fun formatValue(value: Float): String = String.format("%.2f", value)
    }
}
