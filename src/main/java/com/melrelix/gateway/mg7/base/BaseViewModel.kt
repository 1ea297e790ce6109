/*
 * ViewModel base that keeps the owning LifecycleOwner for subclasses to use.
 */
package com.melrelix.gateway.mg7.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

open class BaseViewModel(protected val lifecycleOwner: LifecycleOwner) : ViewModel()
