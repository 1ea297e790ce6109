package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetConfigApi
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Sends the map as a JSON body to the config API on host and suspends until the listener resumes.
 */
suspend fun setConfigRequest(
    paramsMap: Map<String, Any>,
    context: Context,
    model: EasyHttpViewModel,
    host: String
):ResponseMsgBean{
    // Any exception while building the body or suspending falls back to the same -1 failure bean
    // the listener uses.
    return try {
        // Values in paramsMap must be types JSONObject can serialize; nested maps and lists are
        // converted.
        val params = JSONObject(paramsMap)
        val body = params.toString()
        // The request is bound to the model's lifecycle owner, so it may stop when that lifecycle
        // ends.
        suspendCancellableCoroutine<ResponseMsgBean>{ continuation ->
            EasyHttp.post(model.lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(body))
                .request(SetConfigListener(continuation,context))
        }
    }catch (e:Exception){
        ResponseMsgBean(-1, context.getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
    }
}
