/*
 * Hands out the activity's ViewModelStore, reading it from the activity at the moment it is
 * invoked.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
