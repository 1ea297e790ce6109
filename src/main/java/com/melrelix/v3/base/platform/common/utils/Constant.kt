/*
 * Holds shared string keys and integer codes as compile-time constants, so every place that stores
 * or passes a value under one key uses the same literal.
 */
package com.melrelix.v3.base.platform.common.utils

object Constant {
    const val KEY_MAC_FILTER_VALUE = "KEY_MAC_FILTER_VALUE"
    const val KEY_CONDITIONS_LIST_VALUE = "KEY_CONDITIONS_LIST_VALUE"
    /**
     * An Int code rather than a string key, unlike most entries here.
     */
    const val KEY_SCAN_RESULT_CODE = 9000
    const val KEY_SCAN_RESULT_VALUE = "KEY_SCAN_RESULT_VALUE"
    const val KEY_FILTER_TYPE = "KEY_FILTER_TYPE"
    const val KEY_FILTER_LIMIT_MAX_COUNT ="KEY_FILTER_LIMIT_MAX_COUNT"
    const val CONNECTED_DEVICE_TYPE_DEVICE_NAME = "connected_device_type_device_name"
    const val CONNECTED_DEVICE_TYPE_PRODUCTID = "connected_device_type_productid"
    const val CONNECTED_DEVICE_LONGITUDE = "connected_device_longitude"
    const val CONNECTED_DEVICE_LATITUDE = "connected_device_latitude"
    const val CONNECTED_DEVICE_ALTITUDE = "connected_device_altitude"

    // v3 base
    const val APN_NAME_KEY = "apn_name_key"
    /**
     * Keys are matched by their string value, so renaming a constant is harmless, but changing its
     * value means anything stored or passed under the old string is no longer found.
     */
    const val TEMPERATURE_UNIT_KEY = "temperature_key"
    const val RULES_KEY ="rules_key"
    const val START_TIME_KEY = "start_time_key"
    const val END_TIME_KEY = "end_time_key"
    const val MAC_KEY = "mac_key"
    const val ATCOMMAND_DATA = "ATCOMMAND_DATA"
    const val FIRMWARE_VERSION_KEY = "firmware_key_key"
    const val SYSTEM_TIME_KEY = "system_time_key"
    const val ENTITY_KEY = "entity_key"

    const val FILE_TYPE_KEY = "file_type_key"
    const val FILE_PATH_KEY = "file_path_key"
    const val ACTIVITY_DEVICE_DISCONNECT_RESULT_CODE = 1111
    const val S4_V3_LOCAL_DATA = "S4_V3_LOCAL_DATA"
    const val FRAME_SLOT = "frame_slot"
}
