/*
 * Callback for a typed result; onStart and onEnd default to no-ops.
 */
package com.melrelix.v3.busi_msr01_wifi4g.http.model

interface OnHttpResult<T> {
    fun onStart() {}
    fun onSucceed(result: T?)
    fun onFail(exception: Exception)
    fun onEnd() {}
}
