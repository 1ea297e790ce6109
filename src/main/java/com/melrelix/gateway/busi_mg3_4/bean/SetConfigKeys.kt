/*
 * Gathers the string keys that name configuration fields as compile-time constants in a companion
 * object, so callers read them as SetConfigKeys.x without creating an instance. Each group starts
 * with a section key (http, mqtt, wifi, common, scan, other) followed by the field keys under it,
 * whose constant names carry the section as a prefix. action and requestId stand outside any
 * section. Several values repeat between sections, such as username, password and use_ssl, so a
 * field key is unambiguous only together with its section key.
 */
package com.melrelix.gateway.busi_mg3_4.bean

class SetConfigKeys {
    companion object {
        /**
         * Being const val, these values are inlined at every use site, so changing one needs the
         * code that uses it recompiled.
         */
        const val action_key = "action"
        const val requestId_key = "requestId"

        const val http_key = "http"
        const val http_auth_type_key = "auth_type"
        const val http_http_url_key = "http_url"
        const val http_username_key = "username"
        const val http_password_key = "password"
        const val http_use_ssl_key = "use_ssl"

        const val mqtt_key = "mqtt"
        const val mqtt_mqtt_url_key = "mqtt_url"
        const val mqtt_client_id_key = "client_id"
        const val mqtt_keepalive_key = "keepalive"
        const val mqtt_username_key = "username"
        const val mqtt_password_key = "password"
        const val mqtt_publish_topic_key = "publish_topic"
        const val mqtt_publish_topic_radar_key = "publish_topic_radar"
        const val mqtt_response_topic_key = "response_topic"
        const val mqtt_subscribe_topic_key = "subscribe_topic"
        const val mqtt_qos_key = "qos"
        const val mqtt_lwt_msg_key = "lwt_msg"
        const val mqtt_use_ssl_key = "use_ssl"

        const val wifi_key = "wifi"
        const val wifi_ssid_key = "ssid"
        const val wifi_bssid_key = "bssid"
        const val wifi_bssid_set_key = "bssid_set"
        const val wifi_password_key = "password"

        const val common_key = "common"
        const val common_mac_list_key = "mac_list"
        const val common_regex_mac_key = "regex_mac"
        const val common_regex_raw_key = "regex_raw"
        const val common_rssi_key = "rssi"
        const val common_protocol_key = "protocol"
        const val common_upload_interval_key = "upload_interval"

        const val scan_key = "scan"
        const val scan_passive_key = "passive"
        const val scan_filter_duplicates_key = "filter_duplicates"
        const val scan_itvl_key = "itvl"
        const val scan_window_key = "window"

        const val other_key = "other"
        const val other_log_on_key = "log_on"
        const val other_led_on_key = "led_on"
        const val other_radar_trigger_key = "radar_trigger"
        const val other_timeserver_key = "timeserver"
        const val other_timezone_key = "timezone"
        const val other_wifi_force_key = "wifi_force"
    }
}
