/*
 * Turns network-call failures into one RuntimeException that carries a numeric code and a message.
 * build(Throwable) classifies an exception by its type, and build(Int) wraps a raw error code.
 * toResponse then turns it into a ResponseResult, so callers can handle a failure like any other
 * response.
 */
package com.melrelix.v3.busi_msr01_wifi4g.util

import android.net.ParseException
import com.google.gson.JsonParseException
import com.valnora.lib.common.http.entity.ResponseResult
import com.valnora.lib.common.http.entity.VersionLog
import com.valnora.lib.common.http.entity.VersionsResp
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException

/**
 * code holds either one of the constants below or a raw code given to build(Int).
 */
class ApiException(val code: Int, override val message: String?, override val cause: Throwable? =null) :
        RuntimeException(message, cause) {

    /**
     * 转成ResponseResult<T>的泛型
     */
    fun <T> toResponse(): ResponseResult<T> {
        // A null message becomes an empty message.
        return ResponseResult<T>(code = code,  message = message?:"")
    }

    /**
     * Returns a default VersionsResp; code and message are not carried into it.
     */
    fun toResponseVersions():VersionsResp {
        return VersionsResp()
    }
    fun toResponseVersionsLog():VersionLog {
        return VersionLog()
    }

    companion object {


        const val CODE_NET_ERROR = 4000  //网络异常

        const val CODE_SERVER_ERROR = 5000  //服务器异常

        const val CODE_TIMEOUT =4080

        const val CODE_JSON_PARSE_ERROR = 4010

        fun build( e: Throwable): ApiException {
            // For example, a SocketTimeoutException gives 4080 with "Connection Timeout". Any type
            // not listed, including a plain IOException, falls through to 5000.
            return when (e) {
                is HttpException -> ApiException(CODE_NET_ERROR,   "Network Error")
                is UnknownHostException -> ApiException(CODE_NET_ERROR,   "Server Address Error")
                is ConnectTimeoutException,
                is SocketTimeoutException -> ApiException(CODE_TIMEOUT,  "Connection Timeout")
                is ConnectException -> ApiException(CODE_NET_ERROR,  "Connection Failure")
                is SSLHandshakeException -> ApiException(CODE_NET_ERROR,   "Certificate Verification Failure")
                is JsonParseException,
                is JSONException,
                is ParseException -> ApiException(CODE_JSON_PARSE_ERROR,   "Parsing Error")

                else -> ApiException(CODE_SERVER_ERROR,   "Network Request Failed")
            }
        }
        fun  build( errorCode:Int): ApiException {
            // 404 keeps its code with an empty message; any other code, such as 500, keeps its
            // value with the generic message.
            return when (errorCode) {
                404 -> ApiException(404,   "")

                else -> ApiException(errorCode,   "Network Request Failed")
            }
        }

    }



}
