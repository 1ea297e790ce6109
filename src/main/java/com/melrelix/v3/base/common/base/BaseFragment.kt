/*
 * Fragment base that inflates the layout passed to its constructor and calls initView once the
 * view exists. It also offers toolbar wiring on the hosting AppCompatActivity, plus color and
 * drawable lookups through requireContext. Subclasses must set defaultToolbar before
 * setToolbarReturnFun can attach a click handler.
 */
package com.melrelix.v3.base.common.base

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

abstract class BaseFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {
    protected var defaultToolbar: Toolbar? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }
    protected open fun initView(view: View) {}

    protected open fun setToolbarReturnFun(function: () -> Unit, iconId: Int? = null) {
        (activity as AppCompatActivity).run {
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
                if (null != iconId) setHomeAsUpIndicator(iconId)
                // If defaultToolbar is null, the action bar is still configured but no click
                // handler is attached.
                defaultToolbar?.setNavigationOnClickListener {
                    function.invoke()
                }
            }
        }
    }

    private fun setToolbar(toolbar: Toolbar?) {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(toolbar)
            supportActionBar?.run {
                setDisplayShowTitleEnabled(false)
            }
        }
    }

    protected fun getColor(id: Int): Int {
        // requireContext throws when the fragment is not attached.
        return ContextCompat.getColor(requireContext(), id)
    }

    protected fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(requireContext(), id)
    }
}
