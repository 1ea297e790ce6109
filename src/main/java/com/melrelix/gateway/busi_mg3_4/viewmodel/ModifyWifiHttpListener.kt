/*
 * Maps a ConfigResponse, or a failed request, to a ResponseMsgBean with a localised message, and
 * resumes the suspended modifyWifi call. Both callbacks resume the coroutine.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class ModifyWifiHttpListener(private val continuation: CancellableContinuation<ResponseMsgBean>,private val context: Context) :
    OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(result: ConfigResponse) {
        // The server's code is passed on unchanged, and only 200 selects the success text. For
        // example, code 500 gives a ResponseMsgBean of 500 with the failure text.
        continuation.resume(ResponseMsgBean(result.code, if(result.code==200) context.getString(R.string.common_config_success) else context.getString(
            R.string.common_config_fail)),null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        // -1 stands for a request that produced no reply code.
        continuation.resume(ResponseMsgBean(-1, context.getString(R.string.common_config_fail)),null)
    }
}
