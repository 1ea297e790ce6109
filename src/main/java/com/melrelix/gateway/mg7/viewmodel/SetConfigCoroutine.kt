/*
 * Builds a "SetConfig" bean from six optional sections, serializes it with Gson and posts it to
 * SetConfigApi on host. It then suspends until SetConfigListener resumes it with a
 * ResponseMsgBean. The request follows the view model's lifecycle owner, and any exception becomes
 * code -1 with the config failure text.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context

import com.google.gson.GsonBuilder
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan
import com.valnora.lib.common.http.entity.RequestWifi
import com.valnora.lib.common.http.entity.SetConfig

import kotlinx.coroutines.suspendCancellableCoroutine

class SetConfigCoroutine(
    private val common: RequestCommon?,
    private val http: RequestHttp?,
    private val mqtt: RequestMqtt?,
    private val other: RequestOther?,
    private val scan: RequestScan?,
    private val wifi: RequestWifi?,
    private val context: Context,
    private val model: EasyHttpViewModel,
    private val host: String
) {
    suspend operator fun invoke(): ResponseMsgBean {
        return try {
            val bean = SetConfig("SetConfig", "abc")
            // Null sections are assigned as they are. A default Gson instance skips null fields,
            // so an absent section is left out of the JSON rather than sent as null.
            bean.common = common
            bean.http = http
            bean.mqtt = mqtt
            bean.other = other
            bean.scan = scan
            bean.wifi = wifi
            val gson = GsonBuilder().create()
            // The continuation goes to SetConfigListener, which maps the server code to the
            // success or failure message.
            suspendCancellableCoroutine { continuation ->
                EasyHttp.post(model.lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(gson.toJson(bean)))
                    .request(SetConfigListener(continuation, context))
            }
        } catch (e: Exception) {
            ResponseMsgBean(
                -1,
                context.getString(R.string.common_config_fail)
            )
        }
    }

}
