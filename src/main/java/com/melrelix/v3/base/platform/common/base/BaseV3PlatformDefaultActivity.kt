package com.melrelix.v3.base.platform.common.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.viewbinding.ViewBinding
import com.melrelix.v3.base.common.base.BaseActivity

/**
 * Same as BaseV3PlatformActivity, but it leaves the status bar alone and keeps binding protected.
 */
abstract class BaseV3PlatformDefaultActivity<T : ViewBinding> : BaseActivity() {

    @get:JvmName("binding")
    protected val binding: T by lazy { getViewBinding() }

    /** The same view binding, for callers that ask for it by getter. */
    protected fun getBinding(): T = binding

    protected abstract fun getViewBinding(): T

    protected abstract fun initActivity()

    /**
     * Set the content view before initActivity so that subclasses can touch binding views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initActivity()
    }

    /**
     * On API 33 and above it uses the typed getParcelableExtra; below that the read is checked
     * against clazz, so a wrong type gives null.
     */
    fun <T> Intent.getParcelableExtraCompat(
        name: String,
        clazz: Class<T>
    ): T? {
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(name, clazz)
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            getParcelableExtra<Parcelable>(name)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
        }
        return extra
    }
}
