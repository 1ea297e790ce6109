/*
 * Supplies the activity's ViewModelStore when this object is invoked as a function.
 */
package com.melrelix.gateway.mg7.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// 提供 activity 的 ViewModelStore
class ViewModelStoreProviderB(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
