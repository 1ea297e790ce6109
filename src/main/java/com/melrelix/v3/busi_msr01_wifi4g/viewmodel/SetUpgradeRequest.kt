/*
 * Posts a RequestUpgrade as JSON to the SetUpgradeApi endpoint for host, then suspends until
 * SetUpgradeListener resumes with a ResponseMsgBean.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetUpgradeApi
import com.valnora.lib.common.http.entity.RequestUpgrade
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun setUpgradeRequest(context: Context, model: EasyHttpViewModel, host:String, upgrade:RequestUpgrade):ResponseMsgBean{
    return try {
        val gson = Gson()
        // The request is tied to the view model's lifecycleOwner, and the continuation is handed
        // to the listener that resumes it.
        suspendCancellableCoroutine<ResponseMsgBean>{ continuation ->
            EasyHttp.post(model.lifecycleOwner)
                .api(SetUpgradeApi(host))
                .body(JsonRequestBody(gson.toJson(upgrade)))
                .request(SetUpgradeListener(continuation,context))
        }
    }catch (e:Exception){
        // Any Exception thrown while suspended, including the CancellationException raised when
        // the waiting coroutine is cancelled, becomes a -1 bean with the upgrade-fail text, so
        // this function returns instead of throwing.
        ResponseMsgBean(-1,context.getString(R.string.busi_msr01_wifi4g_upgrade_fail))
    }
}
