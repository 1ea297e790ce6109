/*
 * Base for repositories: holds a shared ResponseMsgBean LiveData for subclasses and looks up
 * string resources.
 */
package com.melrelix.v3.busi_msr01_wifi4g.base

import androidx.lifecycle.MutableLiveData

import com.melrelix.v3.busi_msr01_wifi4g.app.ModuleMSR01WiFi4GApplication
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean

open class BaseRepo(
    protected val responseMsgLiveData: MutableLiveData<ResponseMsgBean>,
) {
    /**
     * Throws NullPointerException if mApplication is still null when called.
     */
    protected fun getString(idRes: Int): String {
        return ModuleMSR01WiFi4GApplication.instance.mApplication!!.getString(idRes)
    }
}
