/*
 * Typed result callback; only onSucceed and onFail need implementing.
 */
package com.melrelix.gateway.mg7.http.model

interface OnHttpResult<T> {

    fun onStart() {}

    fun onEnd() {}

    fun onSucceed(result: T)

    fun onFail(e: Exception)

}
