/*
 * Holds mutable HTTP server address, SSL flag and authentication settings.
 */
package com.valnora.lib.common.http.entity

/**
 * Every field has a default, so Http() needs no arguments.
 */
data class Http(
    // 服务器认证方式:"none"/"basic"/"digest"
    var auth_type: String = "",

    // http服务器通信地址
    var http_url: String = "",

    // 服务器认证用密码
    var password: String = "",

    // http服务器是否采用ssl安全认证:0/1
    var use_ssl: Int = 0,

    // 服务器认证用用户名
    var username: String = ""
)
