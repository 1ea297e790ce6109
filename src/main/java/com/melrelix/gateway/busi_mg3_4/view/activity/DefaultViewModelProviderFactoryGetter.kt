/*
 * Wraps an activity as a zero-argument function that returns its default ViewModel factory, read
 * fresh on every call.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelProviderFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
