/*
 * Callback for a dialog reporting a pair of numeric values, or cancellation.
 */
package com.melrelix.v3.base.platform.common.interfaces

import androidx.fragment.app.DialogFragment

interface OnSelectValueListener<T : Number>{
    fun onSelectCancel(dialog: DialogFragment)
    fun onSelectValue(dialog: DialogFragment, first: T, second: T)
}
