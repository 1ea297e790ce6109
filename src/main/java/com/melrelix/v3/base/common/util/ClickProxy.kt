package com.melrelix.v3.base.common.util

import android.view.View

/**
 * Wraps a click listener and ignores clicks that follow the previous one within [timems].
 */
open class ClickProxy(private val origin: View.OnClickListener) : View.OnClickListener {
    private var lastclick: Long = 0
    private val timems: Long = 1000
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastclick >= timems) {
            origin.onClick(v)
            // The timestamp is taken after the wrapped listener returns, so the 1000 ms window
            // starts when the handler finishes.
            lastclick = System.currentTimeMillis()
        }
    }
}
