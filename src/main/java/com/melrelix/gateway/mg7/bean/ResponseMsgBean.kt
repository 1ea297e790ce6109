package com.melrelix.gateway.mg7.bean

//http请求的code码
open class ResponseMsgBean(
    val msgCode: Int,
    // 返回message
    val msg: String
)
