/*
 * Each invocation returns the activity's viewModelStore, so this class serves as a () ->
 * ViewModelStore supplier.
 */
package com.melrelix.gateway.mg7.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStore4(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
