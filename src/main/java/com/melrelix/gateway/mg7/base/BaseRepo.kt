/*
 * Base for repositories that share a ResponseMsgBean LiveData and resolve string resources through
 * the module's application instance, which fails before ModuleMg7Application.onCreate runs.
 */
package com.melrelix.gateway.mg7.base

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

import com.melrelix.gateway.mg7.app.ModuleMg7Application
import com.melrelix.gateway.mg7.bean.ResponseMsgBean

open class BaseRepo(protected val responseMsgLiveData: MutableLiveData<ResponseMsgBean>) {

    protected fun getString(@StringRes idRes: Int): String {
        return ModuleMg7Application.instance.mApplication!!.getString(idRes)
    }
}
