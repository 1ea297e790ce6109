/*
 * Returns the activity's ViewModelStore on each call, read from the activity at call time.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
