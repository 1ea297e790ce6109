/*
 * Function object that, each time it is invoked, returns the ViewModelStore of the
 * ComponentActivity given at construction.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SetRadarPeopleFlowParametersActivityViewModelStore2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
