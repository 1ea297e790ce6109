/*
 * Function object whose every invocation returns the default ViewModelProvider.Factory belonging
 * to the ComponentActivity passed into its constructor.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ScanDevicesListActivityViewModelFactory3(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
