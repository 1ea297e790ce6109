/*
 * Holds a static, reassignable company id string and a helper that swaps its halves.
 */
package com.rennotia.industry.config;

public class GlobalConfig {
    public static String COMPANY_ID = "3906";

    /**
     * "3906" gives "0639". An id longer than four characters is returned unchanged.
     */
    public static String convertAdvCompanyId(){
        return COMPANY_ID.length() > 4 ? COMPANY_ID : COMPANY_ID.substring(2, 4) + COMPANY_ID.substring(0, 2);
    }
}
