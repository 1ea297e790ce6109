/*
 * Supplies the activity's default ViewModel factory, read from the activity again each time it is
 * invoked.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
