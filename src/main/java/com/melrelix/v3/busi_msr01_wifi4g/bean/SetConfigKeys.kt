/*
 * Defines the string names used when setting configuration values, as compile-time constants
 * grouped by a prefix that matches a section name. Each group starts with its section key (scan,
 * wifi, common, other, mqtt, http) and then lists the field names used with that section.
 */
package com.melrelix.v3.busi_msr01_wifi4g.bean

class SetConfigKeys {

    /**
     * Because these are const values, each caller gets the string inlined at compile time, so
     * changing one requires rebuilding the code that uses it.
     */
    companion object {
        /**
         * The action and request id names belong to no section group.
         */
        const val action_key: String = "action"
        const val requestId_key: String = "requestId"

        const val scan_key: String = "scan"
        const val scan_itvl_key: String = "itvl"
        const val scan_window_key: String = "window"
        const val scan_filter_duplicates_key: String = "filter_duplicates"
        const val scan_passive_key: String = "passive"

        /**
         * The value "password" is shared with the mqtt and http groups, so the string alone does
         * not show which section a key belongs to; the constant's prefix does.
         */
        const val wifi_key: String = "wifi"
        const val wifi_ssid_key: String = "ssid"
        const val wifi_password_key: String = "password"
        const val wifi_bssid_key: String = "bssid"
        const val wifi_bssid_set_key: String = "bssid_set"

        const val common_key: String = "common"
        const val common_mac_list_key: String = "mac_list"
        const val common_protocol_key: String = "protocol"
        const val common_rssi_key: String = "rssi"
        const val common_regex_raw_key: String = "regex_raw"
        const val common_regex_mac_key: String = "regex_mac"
        const val common_upload_interval_key: String = "upload_interval"

        const val other_key: String = "other"
        const val other_timezone_key: String = "timezone"
        const val other_timeserver_key: String = "timeserver"
        const val other_log_on_key: String = "log_on"
        const val other_led_on_key: String = "led_on"
        const val other_wifi_force_key: String = "wifi_force"
        const val other_radar_trigger_key: String = "radar_trigger"

        /**
         * The values use_ssl, username and password repeat in the http group below; their meaning
         * depends on the section key used with them.
         */
        const val mqtt_key: String = "mqtt"
        const val mqtt_use_ssl_key: String = "use_ssl"
        const val mqtt_mqtt_url_key: String = "mqtt_url"
        const val mqtt_username_key: String = "username"
        const val mqtt_password_key: String = "password"
        const val mqtt_client_id_key: String = "client_id"
        const val mqtt_publish_topic_key: String = "publish_topic"
        const val mqtt_publish_topic_radar_key: String = "publish_topic_radar"
        const val mqtt_subscribe_topic_key: String = "subscribe_topic"
        const val mqtt_response_topic_key: String = "response_topic"
        const val mqtt_keepalive_key: String = "keepalive"
        const val mqtt_qos_key: String = "qos"
        const val mqtt_lwt_msg_key: String = "lwt_msg"

        const val http_key: String = "http"
        const val http_use_ssl_key: String = "use_ssl"
        const val http_http_url_key: String = "http_url"
        const val http_username_key: String = "username"
        const val http_password_key: String = "password"
        const val http_auth_type_key: String = "auth_type"

    }
}
