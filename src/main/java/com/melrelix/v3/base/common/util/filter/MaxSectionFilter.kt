/*
 * Limits numeric text input so the resulting number stays between 1 and the given maximum. The
 * filter builds the text as it would look after the edit and parses it. Returning an empty string
 * makes the edit insert nothing, which blocks an insertion.
 */
package com.melrelix.v3.base.common.util.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts only input that keeps the resulting number between 1 and [mMaxLimit].
 */
class MaxSectionFilter(private val mMaxLimit: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val data: String = source.toString()
        val builder: StringBuilder = java.lang.StringBuilder()
        val keepOriginal = dest.toString()
        // Blocks a leading zero typed at the start of the field.
        if (dstart == 0 && "0" == source)
            return ""

        // Rebuilds the full text as it would look after this edit, from the kept prefix, the new
        // text and the kept suffix.
        builder.append(
            keepOriginal.substring(0, dstart),
        ).append(data).append(
            keepOriginal.substring(dend, keepOriginal.length)
        )
        // With a maximum of 100 and dest "12", typing "3" gives "123", which is rejected. Text
        // that is empty or not a number throws and is also rejected.
        try {
            if (builder.toString().toInt() > mMaxLimit) {
                return ""
            }
            if (builder.toString().toInt() == 0) {
                return ""
            }
        } catch (e: Exception) {
            return ""
        }
        // Accepts the edit, re-emitting the source through an int parse, so "05" pasted elsewhere
        // becomes "5".
        return if ("" == source.toString()) "" else "" + source.toString().toInt()
    }
}
