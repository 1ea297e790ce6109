/*
 * Rounds a float half-up to xxx decimal places through BigDecimal.
 */
package com.valnora.mtb02.utils;

import java.math.BigDecimal;

public class NumberUtil {
    public static float setScale(float foat, int xxx) {
        return new BigDecimal(foat).setScale(xxx, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
