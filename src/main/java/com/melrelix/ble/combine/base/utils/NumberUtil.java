/*
 * Rounds a float to a given number of decimal places, with ties going away from zero.
 */
package com.melrelix.ble.combine.base.utils;

import java.math.BigDecimal;

public class NumberUtil {
    public static float setScale(float number, int scale) {
        // The exact binary value of the float is rounded, so at scale 2, 0.125f gives 0.13 but
        // 1.005f gives 1.0.
        BigDecimal b = new BigDecimal(number);
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
