/*
 * Callback for a dialog reporting hour, minute and second as numbers, or cancellation.
 */
package com.melrelix.v3.base.platform.common.interfaces

import androidx.fragment.app.DialogFragment

interface OnSelectTimeValueListener<T : Number>{
    fun onSelectCancel(dialog: DialogFragment)
    fun onSelectValue(dialog: DialogFragment, hour: T, minute: T, second: T)
}
