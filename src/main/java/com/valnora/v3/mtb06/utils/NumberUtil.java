/*
 * Rounds a float half-up to the given number of decimal places using BigDecimal.
 */
package com.valnora.v3.mtb06.utils;

import java.math.BigDecimal;

public class NumberUtil {

    public static float setScale(float f,int scale){
        BigDecimal bd = new BigDecimal(f);
        return bd.setScale(scale,BigDecimal.ROUND_HALF_UP).floatValue();
    }

}
