/*
 * Each invocation returns the activity's defaultViewModelProviderFactory, so this class can be
 * passed wherever a () -> ViewModelProvider.Factory is expected.
 */
package com.melrelix.gateway.mg7.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory3(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
