package com.melrelix.v3.base.common.base

import androidx.fragment.app.Fragment

/**
 * A fragment whose content is loaded the first time it is shown: lazyInit runs once, on the first
 * onResume while the fragment is visible, and again after its view has been destroyed and remade.
 */
abstract class LazyFragment : Fragment() {

    private var isLoaded = false

    abstract fun lazyInit()

    override fun onResume() {
        super.onResume()
        // isHidden catches a fragment added hidden; onHiddenChanged loads it once it is shown.
        if (!isLoaded && !isHidden) {
            isLoaded = true
            lazyInit()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // isResumed keeps lazyInit from running before the first onResume, which then loads it
        // instead.
        if (!hidden && !isLoaded && isResumed) {
            isLoaded = true
            lazyInit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so a remade view gets lazyInit again.
        isLoaded = false
    }
}
