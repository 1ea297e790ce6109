/*
 * Base activity that sets up the status bar through ImmersionBar and offers three toolbar helpers.
 * Each helper installs a Toolbar as the support action bar and hides its title. Navigation clicks
 * go either to returnAction, which finishes the activity by default, or to a lambda the caller
 * passes.
 */
package com.melrelix.v3.base.common.base

import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.melrelix.v3.base.common.R

open class BaseActivity : AppCompatActivity() {
    protected open fun initStatusBar(
        dartFont: Boolean = true,
        fitSystemWindows: Boolean = true,
        @ColorRes statusBarColor: Int = R.color.common_white
    ) {
        // The navigation bar is hidden without going full screen. keyboardEnable(true) lets the
        // library adjust the layout for the soft keyboard.
        ImmersionBar.with(this)
            .statusBarDarkFont(dartFont)
            .fitsSystemWindows(fitSystemWindows) //使用该属性,必须指定状态栏颜色
            .statusBarColor(statusBarColor)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .fullScreen(false)
            .keyboardEnable(true)
            .init()
    }

    protected open fun setToolbarReturnFun(toolbar: Toolbar) {
        // supportActionBar is read after setSupportActionBar. If it is null, the run block is
        // skipped and no click listener is attached.
        this.setSupportActionBar(toolbar)
        val supportActionBar = this.supportActionBar
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            toolbar.setNavigationOnClickListener { returnAction() }
        }
    }

    protected open fun setToolbarReturnFun(
        toolbar: Toolbar,
        displayHomeAsUpEnabled: Boolean = true,
        iconId: Int? = null,
        function: () -> Unit
    ) {
        this.setSupportActionBar(toolbar)
        val supportActionBar = this.supportActionBar
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled)
            setDisplayShowTitleEnabled(false)
            // A null iconId keeps the default up indicator.
            if (null != iconId) setHomeAsUpIndicator(iconId)
            toolbar.setNavigationOnClickListener { function.invoke() }
        }
    }

    protected open fun setToolbarReturnFun(
        toolbar: Toolbar,
        toolbarColor: ColorDrawable,
        displayHomeAsUpEnabled: Boolean = true,
        iconId: Int? = null,
        function: () -> Unit
    ) {
        this.setSupportActionBar(toolbar)
        val supportActionBar = this.supportActionBar
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled)
            setDisplayShowTitleEnabled(false)
            if (null != iconId) setHomeAsUpIndicator(iconId)
            toolbar.setNavigationOnClickListener { function.invoke() }
            // The Toolbar view gets the title color first. toolbarColor is then applied through
            // the action bar instead of directly on the view.
            toolbar.setBackgroundColor(getTitleColor())
            setBackgroundDrawable(toolbarColor)
        }
    }

    /**
     * Only the single-argument overload calls this. The lambda overloads bypass it, so overriding
     * it changes only that path.
     */
    protected open fun returnAction() {
        finish()
    }



}
