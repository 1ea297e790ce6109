/*
 * Shared constants and process-wide mutable state for batch gateway configuration: certificate
 * file names, batch operation codes, string keys, request codes and fixed URLs. The batch state
 * lives in this singleton so one screen can fill it and another can read it later. The params map,
 * the certificate entity, the upgrade request and the chosen type are the state. The clean
 * functions put the first three back to an empty or default form. getPrivacyUrl picks a localized
 * URL from the device's first locale.
 */
package com.melrelix.gateway.busi_mg3_4.app

import android.content.Context
import com.valnora.lib.common.http.entity.CertificateRequestEntity
import com.valnora.lib.common.http.entity.FileRequestEntity
import com.valnora.lib.common.http.entity.RequestUpgrade

object Constant {

    const val CERTIFICATE_CA_CRT = "ca.crt"

    const val CERTIFICATE_CLIENT_CRT = "client.crt"

    const val CERTIFICATE_CLIENT_KEY = "client.key"

    /**
     * Batch operation codes run from 1 to 6; chooseBatchType starts at -1, outside this range.
     */
    const val BATCH_CONFIG_PARAMS = 0x00000001

    const val BATCH_CONFIG_CERTIFICATE = 0x00000002

    const val BATCH_CONFIG_CLEAN_WIFI = 0x00000003

    const val BATCH_CONFIG_UPDATE = 0x00000004

    const val BATCH_CONFIG_FACTORY_SET = 0x00000005

    const val BATCH_CONFIG_REBOOT = 0x00000006

    const val OTA_HOST = "http://ota.vendor.example/download/firmware/"

    const val PRIVACY_URL = "http://app.vendor.example/static/assistant/index.html"

    const val PRIVACY_URL_EN = "http://app.vendor.example/static/assistant/en/index.html"

    const val AP_GATEWAY_DISTRIBUTION_IP = "192.168.4.1"

    const val KEY_ADD_MAC_LIST_VALUE = "KEY_ADD_MAC_LIST_VALUE"

    const val KEY_MAC_FILTER_VALUE = "KEY_MAC_FILTER_VALUE"

    const val KEY_SCAN_RESULT_VALUE = "KEY_SCAN_RESULT_VALUE"

    const val KEY_WIFI_PASSWORD_VALUE = "KEY_WIFI_PASSWORD_VALUE"

    const val KEY_WIFI_SPECIFY_BSSID_VALUE = "KEY_WIFI_SPECIFY_BSSID_VALUE"

    const val KEY_ADD_MAC_RESULT_VALUE = "KEY_ADD_MAC_RESULT_VALUE"

    const val KEY_IS_BATCH_CONFIG = "KEY_IS_BATCH_CONFIG"

    const val KEY_SCAN_GO = 8000

    const val KEY_SCAN_RESULT_CODE = 9000

    const val KEY_GATEWAY_MAC = "KEY_GATEWAY_MAC"

    const val KEY_GATEWAY_MODEL = "KEY_GATEWAY_MODEL"

    const val KEY_GATEWAY_IP = "KEY_GATEWAY_IP"

    const val KEY_GATEWAY_FIRMWARE_VERSION = "KEY_GATEWAY_FIRMWARE_VERSION"

    const val KEY_GATEWAY_FIRMWARE_TYPE = "KEY_GATEWAY_FIRMWARE_TYPE"

    const val RADAR_COORDINATE = "RADAR_COORDINATE"

    const val RADAR_FLOW = "RADAR_FLOW"

    const val RADAR_WIFI = "RADAR_WIFI"

    /**
     * Being a val, this object is never replaced; cleanBatchCertificateFilesConfig resets it field
     * by field.
     */
    val batchCertificateFilesConfig = CertificateRequestEntity(
        FileRequestEntity(null,null),
        FileRequestEntity(null,null),
        FileRequestEntity(null,null))

    /**
     * cleanBatchUpgrade writes these same three values back into this object.
     */
    val batchUpgrade = RequestUpgrade("Upgrade","abc", "")

    var deviceType = "mg3"

    /**
     * Null until setBatchParamsConfig runs, which stores the caller's map by reference rather than
     * a copy.
     */
    private var batchConfigParamsMap: MutableMap<String,Any>? = null

    var chooseBatchType = -1

    /**
     * Only the first locale counts: a language such as "en" gives the English URL, and "zh" gives
     * the Chinese one. These are the same values as PRIVACY_URL and PRIVACY_URL_EN.
     */
    fun getPrivacyUrl(context: Context): String {
        val locale = context.resources.configuration.locales[0]
        val language = locale.language
        // CN
        var url = "http://app.vendor.example/static/assistant/index.html"
        if (!language.endsWith("zh"))
            // EN
            url = "http://app.vendor.example/static/assistant/en/index.html"
        return url
    }

    const val REMOVE_GATEWAY = "120*120-REMOVE_GATEWAY"

    fun setBatchParamsConfig(paramsMap: MutableMap<String,Any>) {
        batchConfigParamsMap = paramsMap
    }

    fun getBatchConfigParamsMap(): MutableMap<String,Any>? {
        return batchConfigParamsMap
    }

    /**
     * Clears the stored map in place, which also empties the caller's map. It does nothing if no
     * map was ever set.
     */
    fun cleanBatchParamsConfig() {
        batchConfigParamsMap?.clear()
    }

    fun cleanBatchCertificateFilesConfig() {
        batchCertificateFilesConfig.caCrt = FileRequestEntity(null,null)
        batchCertificateFilesConfig.clientCrt = FileRequestEntity(null,null)
        batchCertificateFilesConfig.clientKey = FileRequestEntity(null,null)
    }

    fun cleanBatchUpgrade() {
        batchUpgrade.action = "Upgrade"
        batchUpgrade.requestId = "abc"
        batchUpgrade.param = ""
    }

}
