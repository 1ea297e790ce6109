/*
 * Zero-argument function that returns the wrapped activity's ViewModelStore on each invocation.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetterAlt(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * The store is looked up per call, not kept.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
