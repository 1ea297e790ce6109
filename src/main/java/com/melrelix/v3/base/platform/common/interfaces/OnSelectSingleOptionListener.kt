/*
 * Callback for a dialog returning one chosen value of type T, or cancellation.
 */
package com.melrelix.v3.base.platform.common.interfaces

import androidx.fragment.app.DialogFragment

interface OnSelectSingleOptionListener<T> {
    fun onSelectCancel(dialog: DialogFragment)
    fun onSelectValue(dialog: DialogFragment, value: T)
}
