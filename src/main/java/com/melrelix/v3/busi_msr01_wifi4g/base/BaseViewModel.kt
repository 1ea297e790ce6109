/*
 * ViewModel base that keeps the LifecycleOwner given at construction for subclasses.
 */
package com.melrelix.v3.busi_msr01_wifi4g.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

open class BaseViewModel(protected val lifecycleOwner: LifecycleOwner) : ViewModel()
