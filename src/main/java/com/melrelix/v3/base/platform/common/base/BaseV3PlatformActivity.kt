package com.melrelix.v3.base.platform.common.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.viewbinding.ViewBinding
import com.melrelix.v3.base.common.R
import com.melrelix.v3.base.common.base.BaseActivity

/**
 * Base for platform screens whose layout comes from a view binding and whose status bar is painted
 * with the common white color.
 */
abstract class BaseV3PlatformActivity<T : ViewBinding> : BaseActivity() {

    /**
     * Built on first access and then reused, so getViewBinding runs once per activity instance.
     */
    @get:JvmName("binding")
    val binding: T by lazy { getViewBinding() }

    /** The same view binding, for callers that ask for it by getter. */
    fun getBinding(): T = binding

    /**
     * Called once, lazily, from onCreate when the content view is set, before initActivity.
     */
    protected abstract fun getViewBinding(): T

    protected abstract fun initActivity()

    /**
     * Order matters: the content view must be set before initActivity, so subclasses can use
     * binding views there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initStatusBar(statusBarColor = R.color.common_white)
        initActivity()
    }

    /**
     * Reads a Parcelable extra the same way on every API level and gives null when it is absent or
     * of another type.
     */
    fun <T> Intent.getParcelableExtraCompat(
        name: String,
        clazz: Class<T>
    ): T? {
        // From API 33 the typed overload checks the class itself; the older call is deprecated
        // there.
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(name, clazz)
        } else {
            // Before API 33 the untyped read is checked against clazz, so a mismatch gives null
            // instead of throwing.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            getParcelableExtra<Parcelable>(name)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
        }
        return extra
    }
}
