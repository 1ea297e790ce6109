/*
 * Adapts a Fragment into a no-argument function that looks up its host Activity's default
 * ViewModelProvider.Factory on each invoke, so requireActivity throws if the fragment is detached.
 */
package com.melrelix.v3.busi_s4.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/*
 * activityViewModels()使用的工厂，返回宿主Activity的默认ViewModel工厂
 * */
class ActivityDefaultViewModelFactory(private val thisActivityViewModels: Fragment) :
    () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
