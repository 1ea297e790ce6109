/*
 * Posts a body with the action ReBoot to the SetConfig endpoint of the given host, then suspends
 * until RebootHttpListener resumes with a ResponseMsgBean. It builds the body through Gson from a
 * GetConfig object, where modifyWifi builds a map.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.GetConfig
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun EasyHttpViewModel.reboot(context: Context,host: String): ResponseMsgBean{

    return try{
        val getConfig = GetConfig("ReBoot","abc")
        val gson = Gson()
        // The JSON takes its field names from GetConfig's serialised properties.
        val json = gson.toJson(getConfig)
        suspendCancellableCoroutine{
            EasyHttp.post(lifecycleOwner).api(SetConfigApi(host)).body(
                JsonRequestBody(json)
            ).request(
                RebootHttpListener(it,context)
            )
        }
    }catch (e: Exception) {
        // The failure text comes from this module's R, not from the common R that reset uses.
        ResponseMsgBean(-1,context.getString(R.string.busi_mg3_reset_fail))
    }
}
