/*
 * Sends an AT command string as a JSON POST to the SetConfigApi endpoint for host, then suspends
 * until SetRadarAtCmdListener resumes with the RadarResponse, or with null on failure.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.RadarResponse
import com.valnora.lib.common.http.entity.RequestRadar
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun setRadarAtCmdRequest(atCmd:String, model: EasyHttpViewModel, host:String) =
    suspendCancellableCoroutine<RadarResponse?>{ continuation ->
        val requestRadar = RequestRadar("SetRadar", atCmd, 200, "abc")
        // The RequestRadar is serialized by a fresh Gson instance on each call to form the request
        // body.
        val gson = Gson()
        EasyHttp.post(model.lifecycleOwner)
            .api(SetConfigApi(host))
            .body(JsonRequestBody(gson.toJson(requestRadar)))
            .request(SetRadarAtCmdListener(continuation))
    }
