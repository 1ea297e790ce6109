/*
 * Supplies the activity's ViewModelStore on every invocation rather than caching it at
 * construction.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProviderTwo(private val activity: ComponentActivity):()-> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
