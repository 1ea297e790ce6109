package com.melrelix.v3.base.common.base

import android.app.Application
import android.content.res.Configuration

/**
 * Application base: the app lists its module inits in appInit; onCreate then creates each one in the
 * order registered, hands it the application and starts it. The lifecycle callbacks are passed on.
 */
abstract class BaseApplication : Application() {

    private val initClasses = mutableListOf<Class<out BaseAppInit>>()

    private val appInits = mutableListOf<BaseAppInit>()

    abstract fun appInit()

    fun registerApplicationInit(clazz: Class<out BaseAppInit>) {
        initClasses.add(clazz)
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before the loop: it fills initClasses. A class registered after onCreate is
        // never created.
        appInit()
        for (clazz in initClasses) {
            // Each init needs a no-argument constructor; otherwise reflection throws and the
            // application's onCreate fails.
            val appInit = clazz.getDeclaredConstructor().newInstance()
            // Set before onCreate so the init can use the application from its first line.
            appInit.mApplication = this
            // Listed in registration order, so the lifecycle callbacks below reach the inits in
            // that same order.
            appInits.add(appInit)
            appInit.onCreate()
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        appInits.forEach { it.onTerminate() }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        appInits.forEach { it.onLowMemory() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        appInits.forEach { it.configurationChanged(newConfig) }
    }
}
