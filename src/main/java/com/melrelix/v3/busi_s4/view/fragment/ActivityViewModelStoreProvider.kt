/*
 * Gives the host activity's ViewModelStore on each call; requireActivity throws if the fragment is
 * not yet attached.
 */
package com.melrelix.v3.busi_s4.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 提供所属Activity的ViewModelStore
 */
class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
