/*
 * Shared string keys, integer codes, host strings and certificate file names for the gateway app,
 * plus a locale check that picks one of two privacy URLs.
 */
package com.melrelix.gateway.mg7.app

import android.content.Context

object Constant {


    const val KEY_SCAN_RESULT_VALUE = "KEY_SCAN_RESULT_VALUE"
    const val KEY_MAC_FILTER_VALUE = "KEY_MAC_FILTER_VALUE"
    const val KEY_WIFI_SPECIFY_BSSID_VALUE = "KEY_WIFI_SPECIFY_BSSID_VALUE"

    const val KEY_GATEWAY_FIRMWARE_TYPE = "KEY_GATEWAY_FIRMWARE_TYPE"
    const val KEY_GATEWAY_FIRMWARE_VERSION = "KEY_GATEWAY_FIRMWARE_VERSION"
    const val KEY_SCAN_GO = 8000
    const val KEY_SCAN_RESULT_CODE = 9000

    const val RADAR_FLOW = "RADAR_FLOW"
    const val RADAR_WIFI = "RADAR_WIFI"
    const val RADAR_COORDINATE = "RADAR_COORDINATE"

    const val KEY_WIFI_PASSWORD_VALUE = "KEY_WIFI_PASSWORD_VALUE"

    const val KEY_GATEWAY_MODEL = "KEY_GATEWAY_MODEL"
    const val KEY_GATEWAY_MAC = "KEY_GATEWAY_MAC"
    const val KEY_GATEWAY_IP = "KEY_GATEWAY_IP"

    const val OTA_HOST = "http://download.example/download/firmware/"

    const val PRIVACY_URL = "http://privacy.example/app-static/gatewayAssistant/index.html"
    const val PRIVACY_URL_EN = "http://privacy.example/app-static/gatewayAssistant/en/index.html"
    const val AP_GATEWAY_DISTRIBUTION_IP = "192.168.4.1"

    /**
     * Batch operation codes are the consecutive integers 1 through 6, each distinct, so callers
     * can switch on them without overlap.
     */
    const val BATCH_CONFIG_PARAMS = 1
    const val BATCH_CONFIG_CERTIFICATE = 2
    const val BATCH_CONFIG_CLEAN_WIFI = 3
    const val BATCH_CONFIG_UPDATE = 4
    const val BATCH_CONFIG_FACTORY_SET = 5
    const val BATCH_CONFIG_REBOOT = 6

    const val CERTIFICATE_CA_CRT = "ca.crt"
    const val CERTIFICATE_CLIENT_KEY = "client.key"
    const val CERTIFICATE_CLIENT_CRT = "client.crt"


    const val KEY_ADD_MAC_LIST_VALUE = "KEY_ADD_MAC_LIST_VALUE"
    const val KEY_ADD_MAC_RESULT_VALUE = "KEY_ADD_MAC_RESULT_VALUE"

    const val REMOVE_GATEWAY = "120*120-REMOVE_GATEWAY"

    /**
     * Always false; like every const here it is inlined at use sites, so changing it needs a
     * rebuild of dependent code.
     */
    const val IS_CUSTOM = false


    /**
     * Reads the language of the first configured locale: a code ending in "zh" returns
     * PRIVACY_URL, while anything else, such as "en" or "fr", returns PRIVACY_URL_EN.
     * Configuration.getLocales needs API 24 or later.
     */
    fun getPrivacyUrl(context: Context): String {
        return when {
            context.resources.configuration.locales[0].language.endsWith("zh") -> {
                PRIVACY_URL
            }
            else -> {
                PRIVACY_URL_EN
            }
        }
    }
}
