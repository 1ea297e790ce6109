package com.melrelix.v3.busi.common.scan.qrcode.util

/**
 * isMatch compiles the regex anew on each call, and the whole input has to match.
 */
object RegexUtil {

    /** A MAC address without separators: 12 hex digits. */
    const val REGEX_MAC = "^[0-9A-Fa-f]{12}$"

    /** True when the whole input matches the regex; false for null. */
    @JvmStatic
    fun isMatch(regex: String, input: CharSequence?): Boolean = input != null && Regex(regex).matches(input)
}
