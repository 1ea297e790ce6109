/*
 * Defines string key constants: requestId and action stand alone, and the rest fall into common,
 * http, mqtt, wifi, scan and other groups, each with a key named after the group plus prefixed
 * member keys. Several member values repeat across groups, so a value such as "password" is unique
 * only within its group.
 */
package com.melrelix.gateway.mg7.bean

class SetConfigKeys {

    /**
     * Being const in a companion object, each value is inlined at compile time and seen from Java
     * as a static field, so changing one needs its callers recompiled.
     */
    companion object {
        /**
         * requestId and action carry no group prefix.
         */
        const val requestId_key = "requestId"
        const val action_key = "action"
        /*common begin*/
        const val common_key = "common"
        const val common_regex_mac_key = "regex_mac"
        const val common_rssi_key = "rssi"
        const val common_regex_raw_key = "regex_raw"
        const val common_mac_list_key = "mac_list"
        const val common_upload_interval_key = "upload_interval"
        const val common_protocol_key = "protocol"
        /*common end*/

        /*http begin*/
        const val http_key = "http"
        const val http_http_url_key = "http_url"
        const val http_username_key = "username"
        const val http_password_key = "password"
        const val http_auth_type_key = "auth_type"
        const val http_use_ssl_key = "use_ssl"
        /*http end*/

        /*mqtt begin*/
        const val mqtt_key = "mqtt"
        const val mqtt_mqtt_url_key = "mqtt_url"
        /**
         * Same value as http_username_key.
         */
        const val mqtt_username_key = "username"
        /**
         * Same value as http_password_key and wifi_password_key.
         */
        const val mqtt_password_key = "password"
        const val mqtt_client_id_key = "client_id"
        /**
         * Same value as http_use_ssl_key.
         */
        const val mqtt_use_ssl_key = "use_ssl"
        const val mqtt_qos_key = "qos"
        const val mqtt_keepalive_key = "keepalive"
        const val mqtt_publish_topic_key = "publish_topic"
        const val mqtt_subscribe_topic_key = "subscribe_topic"
        const val mqtt_response_topic_key = "response_topic"
        const val mqtt_lwt_msg_key = "lwt_msg"
        const val mqtt_publish_topic_radar_key="publish_topic_radar"
        /*mqtt end*/

        /*wifi begin*/
        const val wifi_key = "wifi"
        const val wifi_ssid_key = "ssid"
        const val wifi_password_key = "password"
        const val wifi_bssid_set_key = "bssid_set"
        const val wifi_bssid_key = "bssid"
        /*wifi end*/

        /*scan begin*/
        const val scan_key = "scan"
        const val scan_filter_duplicates_key = "filter_duplicates"
        const val scan_passive_key = "passive"
        const val scan_itvl_key = "itvl"
        const val scan_window_key = "window"
        /*scan end*/

        /*other begin*/
        const val other_key = "other"
        const val other_log_on_key = "log_on"
        const val other_led_on_key = "led_on"
        const val other_timezone_key = "timezone"
        const val other_timeserver_key = "timeserver"
        const val other_wifi_force_key = "wifi_force"
        const val other_radar_trigger_key="radar_trigger"
        /*other end*/
    }
}
