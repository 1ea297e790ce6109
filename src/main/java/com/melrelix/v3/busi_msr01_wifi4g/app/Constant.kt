/*
 * Holds string keys, request codes, fixed endpoints, certificate file names and batch-operation
 * codes shared across the module, plus one helper that picks the privacy-policy page by locale.
 */
package com.melrelix.v3.busi_msr01_wifi4g.app

import android.content.Context

object Constant {

    /**
     * These are the file names of the client certificate, its key and the CA certificate.
     */
    const val CERTIFICATE_CLIENT_CRT = "client.crt"
    const val CERTIFICATE_CLIENT_KEY = "client.key"
    const val CERTIFICATE_CA_CRT = "ca.crt"

    const val IS_CUSTOM = false
    const val OTA_HOST = "http://ota.example/download/firmware/"
    const val AP_GATEWAY_DISTRIBUTION_IP = "192.168.4.1"

    /**
     * Each RADAR_ value is a string equal to its own constant name, so the values compare as plain
     * strings.
     */
    const val RADAR_NONE = "RADAR_NONE"
    const val RADAR_WIFI = "RADAR_WIFI"
    const val RADAR_COORDINATE = "RADAR_COORDINATE"
    const val RADAR_FLOW = "RADAR_FLOW"

    /**
     * KEY_SCAN_RESULT_CODE and KEY_SCAN_GO are Ints, unlike the other KEY_ entries, which are
     * String keys.
     */
    const val KEY_SCAN_RESULT_CODE = 9000
    const val KEY_SCAN_RESULT_VALUE = "KEY_SCAN_RESULT_VALUE"
    const val KEY_ADD_MAC_RESULT_VALUE = "KEY_ADD_MAC_RESULT_VALUE"
    const val KEY_ADD_MAC_LIST_VALUE = "KEY_ADD_MAC_LIST_VALUE"

    const val KEY_WIFI_SPECIFY_BSSID_VALUE = "KEY_WIFI_SPECIFY_BSSID_VALUE"
    const val KEY_WIFI_PASSWORD_VALUE = "KEY_WIFI_PASSWORD_VALUE"
    const val KEY_MAC_FILTER_VALUE = "KEY_MAC_FILTER_VALUE"

    const val KEY_GATEWAY_MAC = "KEY_GATEWAY_MAC"
    const val KEY_GATEWAY_MODEL = "KEY_GATEWAY_MODEL"
    const val KEY_GATEWAY_IP = "KEY_GATEWAY_IP"
    const val KEY_GATEWAY_FIRMWARE_VERSION = "KEY_GATEWAY_FIRMWARE_VERSION"
    const val KEY_GATEWAY_FIRMWARE_TYPE = "KEY_GATEWAY_FIRMWARE_TYPE"

    const val KEY_SCAN_GO = 8000

    const val PRIVACY_URL = "http://app.example/app-static/gatewayAssistant/index.html"
    const val PRIVACY_URL_EN = "http://app.example/app-static/gatewayAssistant/en/index.html"

    /**
     * 批量配置功能
     */
    const val BATCH_CONFIG_PARAMS = 1
    /**
     * The batch codes are distinct Ints from 1 (BATCH_CONFIG_PARAMS) to 6, so code can match them
     * by value.
     */
    const val BATCH_CONFIG_CERTIFICATE = 2
    const val BATCH_CONFIG_CLEAN_WIFI = 3
    const val BATCH_CONFIG_UPDATE = 4
    const val BATCH_CONFIG_FACTORY_SET = 5
    const val BATCH_CONFIG_REBOOT = 6

    /**
     * 删除网关标识
     */
    const val REMOVE_GATEWAY = "120*120-REMOVE_GATEWAY"

    //隐私政策
    fun getPrivacyUrl(context: Context): String {
        // Only the first locale in the configuration list is used, so a Chinese locale listed
        // second does not select the Chinese page.
        val locale = context.resources.configuration.locales[0]
        val language = locale.language
        // A zh-CN locale has the language "zh", which picks PRIVACY_URL, while any other language,
        // such as "en", picks PRIVACY_URL_EN.
        return if (language.endsWith("zh")) PRIVACY_URL else PRIVACY_URL_EN
    }
}
