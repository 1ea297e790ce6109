package com.melrelix.v3.base.platform.common.utils

import android.content.Context

object DensityUtil {

    /** dp to pixels for the context's screen density, rounded. */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 before truncating rounds to nearest: 3dp at density 2.5 is 7.5, plus 0.5
        // truncates to 8.
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
