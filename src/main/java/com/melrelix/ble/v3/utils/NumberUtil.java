/*
 * Rounds a float to scale_number decimals, half up, e.g. 0.125f at scale 2 gives 0.13.
 */
package com.melrelix.ble.v3.utils;

import java.math.BigDecimal;

public class NumberUtil {
    public static float setScale(float large, int scale_number) {
        BigDecimal bigDecimal = new BigDecimal(large);
        return bigDecimal.setScale(scale_number, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
