/*
 * Supplies the activity's default ViewModel factory, reading it from the activity each time it is
 * invoked instead of caching it.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
