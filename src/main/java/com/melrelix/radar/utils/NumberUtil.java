/*
 * Rounds a float half-up to num decimal places through BigDecimal, e.g. 1.25f with num 1 gives
 * 1.3f.
 */
package com.melrelix.radar.utils;

import java.math.BigDecimal;

public class NumberUtil {
    public static float setScale(float f, int num) {
        BigDecimal bigDecimal = new BigDecimal(f);
        bigDecimal = bigDecimal.setScale(num, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();

    }
}
