package com.valnora.lib.common.http.entity

/**
 * Only mqtt_url has a non-empty default; client_id and the topics start empty, and the comments
 * give 0, 1 or 2 for qos and 0 or 1 for use_ssl.
 */
data class Mqtt(
    //心跳间隔
    var keepalive: Int = 0,

    //LWT消息内容
    var lwt_msg: String = "",

    //mqtt 服务器地址
    var mqtt_url: String = "mqtt://iot.broker.example:1883",

    //secure 模式下认证密码
    var password: String = "",

    //发布主题
    var publish_topic: String = "",

    //发布雷达主题
    var publish_topic_radar: String = "",

    //0,1,2
    var qos: Int = 0,

    //服务器回复主题
    var response_topic: String = "",

    //订阅主题
    var subscribe_topic: String = "",

    //服务器是否采用tls安全认证:0/1
    var use_ssl: Int = 0,

    //secure 模式下认证用户名称
    var username: String = "",

    var client_id: String = ""
)
