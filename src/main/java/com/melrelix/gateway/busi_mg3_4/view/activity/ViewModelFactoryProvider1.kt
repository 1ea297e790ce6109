/*
 * Function object that returns the default ViewModel factory of the activity it was built with,
 * read again on each call.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider1(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
