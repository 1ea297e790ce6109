/*
 * A function object that returns the given activity's default ViewModelProvider.Factory, reading
 * it at each invocation rather than at construction.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FactoryProviderOne(private val activity: ComponentActivity):()-> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
