/*
 * Zero-argument function that hands back the held activity's default ViewModelProvider.Factory
 * each time it is invoked.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda3(private val thisViewModels: ComponentActivity) : Function0<ViewModelProvider.Factory> {

    /**
     * The factory is looked up at call time, so the activity must be usable then.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
