package com.melrelix.v3.busi_msr01_wifi4g.bean

import com.melrelix.v3.base.platform.common.Constants

/**
 * The top-level fields a request to the gateway's config API starts with; each read gives a new map that
 * the caller fills with the action's own fields.
 */
object RequestParams {
    /** A SetConfig request (its action and request id). */
    val mutableParamsMap: MutableMap<String, Any>
        get() = mutableMapOf(Constants.ACTION_KEY to "SetConfig", SetConfigKeys.requestId_key to "abc")

    /** Any request: its request id; the caller puts the action. */
    val mutableHeadParamsMap: MutableMap<String, Any>
        get() = mutableMapOf(SetConfigKeys.requestId_key to "abc")
}
