package com.valnora.lib.common.http.entity

/**
 * All fields are nullable with null defaults; use_ssl is an Int flag rather than a Boolean.
 */
data class RequestHttp(
    var auth_type: String? = null, //鉴权类型
    var http_url: String? = null,//完整的 http 或者 https url
    var password: String? = null,   //密码
    var use_ssl: Int? = null,  //是否是 https 传输
    var username: String? = null,   //用户名
)
