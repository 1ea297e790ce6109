/*
 * Zero-argument function that returns the held activity's ViewModelStore whenever it is invoked.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda4(private val thisViewModels: ComponentActivity) : Function0<ViewModelStore> {

    /**
     * The store is read on each call and not cached.
     */
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
