/*
 * Sends the action ClrConfig to the SetConfig endpoint of the given host. It suspends until
 * ResetHttpListener resumes with a ResponseMsgBean, and it falls back to a -1 failure bean if
 * anything in the try block throws.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.GetConfig
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun EasyHttpViewModel.reset(context: Context,host: String): ResponseMsgBean{
    return try {
        // The second value matches the requestId that modifyWifi sends.
        val getConfig = GetConfig("ClrConfig","abc")
        val gson = Gson()
        val json = gson.toJson(getConfig)
        suspendCancellableCoroutine{
            EasyHttp.post(lifecycleOwner).api(SetConfigApi(host)).body(
                JsonRequestBody(json)
            ).request(
                ResetHttpListener(it,context)
            )
        }
    } catch (e: Exception) {
        // The fallback uses the same common failure string as the listener, so callers see one
        // message for both kinds of failure.
        ResponseMsgBean(-1, context.getString(R.string.common_reset_failure))
    }

}
