/*
 * Checks that a string is a non-empty run of hexadecimal digits in either case; null or empty
 * input returns false.
 */
package com.melrelix.ble.combine.base.utils;

import android.text.TextUtils;

public class RegexUtil {
    public static final String HEX_REGEX = "[a-fA-F0-9]+";

    /**
     * 判断字符串是否是16进制数
     */
    public static boolean isHexStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // String.matches needs the whole string to fit the pattern, so "0x1F" or " 1F" returns
        // false.
        if (!str.matches(HEX_REGEX)) {
            return false;
        }

        return true;
    }
}
