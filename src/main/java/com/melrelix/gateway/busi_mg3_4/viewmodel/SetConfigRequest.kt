package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.api.SetConfigApi
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Posts the whole map as one JSON body; any exception thrown while building or sending it becomes
 * code -1 with the failure text.
 */
suspend fun EasyHttpViewModel.batchSetConfig(paramsMap: Map<String,Any>,context: Context,host:String): ResponseMsgBean  = try {
    val json = JSONObject(paramsMap).toString()
    // Suspends until SetConfigListener resumes it from the HTTP callback.
    suspendCancellableCoroutine {
        EasyHttp.post(lifecycleOwner).api(SetConfigApi(host)).body(JsonRequestBody(json)).request(SetConfigListener(it, context))
    }
} catch (e: Exception) {
    val msg = context.getString(R.string.common_config_fail)
    ResponseMsgBean(-1, msg)
}
