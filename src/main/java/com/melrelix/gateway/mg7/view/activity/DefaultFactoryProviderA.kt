/*
 * Supplies the activity's default ViewModel factory when this object is invoked as a function.
 */
package com.melrelix.gateway.mg7.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// 提供 activity 默认的 ViewModel 工厂
class DefaultFactoryProviderA(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
