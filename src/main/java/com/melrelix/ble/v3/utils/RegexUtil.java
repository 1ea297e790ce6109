package com.melrelix.ble.v3.utils;

import android.text.TextUtils;

public class RegexUtil
{
    public static final String HEX_REGEX = "[a-fA-F0-9]+";

    /**
     * 是否hex字符串。
     *
     * @param input hex字符串
     *
     * @return 是否hex字符串
     */
    public static boolean isHexStr (String input)
    {
        // Null and empty input both give false.
        if (TextUtils.isEmpty (input))
            return false;
        // matches() needs the whole string to fit the pattern, so every character must be an ASCII
        // hex digit (0-9, a-f or A-F).
        if (!input.matches (HEX_REGEX))
            return false;
        return true;
    }

}
