package com.valnora.lib.common.http.entity

/**
 * Every field defaults to null, so only the values that are set carry meaning. use_ssl and qos are
 * plain Ints whose range this class never checks.
 */
data class RequestMqtt(
    var keepalive: Int? = null, //心跳周期
    var lwt_msg: String? = null,    //遗言
    var mqtt_url: String? = null,   //完整的 MQTT URL
    var password: String? = null,   //设置密码
    var publish_topic: String? = null,  //发布主题
    var publish_topic_radar: String? = null,    //发布雷达主题
    var qos: Int? = null,   //Qos
    var response_topic: String? = null, //返回主题
    var subscribe_topic: String? = null,    //订阅主题
    var use_ssl: Int? = null,   //是否是 mqtts 连接
    var username: String? = null,   //设置用户名
    var client_id: String? = null,  //客户端id
)
