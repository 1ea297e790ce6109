package com.melrelix.gateway.busi_mg3_4.bean

/**
 * msgCode、msg 共用基类
 */
open class ResponseMsgBean(val msgCode: Int, val msg: String)
