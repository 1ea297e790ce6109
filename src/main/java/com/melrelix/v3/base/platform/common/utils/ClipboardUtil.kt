package com.melrelix.v3.base.platform.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtil {

    /** Puts the text on the system clipboard as plain text. */
    @JvmStatic
    fun copyTextToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is null, so the clip carries only the plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
