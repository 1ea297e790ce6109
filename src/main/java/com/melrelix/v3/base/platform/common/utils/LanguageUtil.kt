package com.melrelix.v3.base.platform.common.utils

import android.content.Context

object LanguageUtil {

    /** True when the context's locale is a Chinese one. */
    @JvmStatic
    fun isChineseEnvironment(context: Context): Boolean {
        // Only the first, preferred locale counts; "zh" matches every Chinese variant.
        return context.resources.configuration.locales[0].language.startsWith("zh")
    }
}
