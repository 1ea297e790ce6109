/*
 * Supplies the activity's default ViewModel factory as a no-argument function, reading the
 * property each time it is invoked rather than caching it.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
