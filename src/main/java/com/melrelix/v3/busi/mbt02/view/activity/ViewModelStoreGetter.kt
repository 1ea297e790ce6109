/*
 * Supplies the activity's ViewModelStore as a no-argument function, reading the property anew at
 * each invocation.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
