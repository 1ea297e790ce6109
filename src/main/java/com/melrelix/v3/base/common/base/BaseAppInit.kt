/*
 * Contract for initialisers that receive application lifecycle callbacks; mApplication stays null
 * until a caller assigns it.
 */
package com.melrelix.v3.base.common.base

import android.app.Application
import android.content.res.Configuration

abstract class BaseAppInit {

    abstract fun onCreate()

    abstract fun onTerminate()

    abstract fun onLowMemory()

    abstract fun configurationChanged(configuration: Configuration)

    var mApplication: Application? = null

}
