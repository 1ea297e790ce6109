/*
 * Holds a numeric message code with its text; open so subclasses can extend it.
 */
package com.melrelix.v3.busi_msr01_wifi4g.bean

open class ResponseMsgBean(
    val msgCode: Int,
    val msg: String,
) {}
