/*
 * Collects the route strings that name screens across the app's feature modules. Each group has a
 * private prefix of the form slash, group, slash, and each public constant appends a screen
 * segment to it, so MWC01_MODULE plus "adv_config_activity" becomes "/mwc01/adv_config_activity".
 * Every entry is a const val, so the joining happens at compile time and the finished text is
 * inlined wherever a constant is read. The same trailing segment appears in many groups, and only
 * the prefix keeps those routes apart.
 */
package com.melrelix.v3.base.platform.common.config

/**
 * Holds no state and no functions; a route is just its string value, so renaming a constant leaves
 * every route unchanged, while editing a value or a prefix changes the text every caller compiles
 * against.
 */
object RouterPaths {

    /*
    app模块
     */
    private const val APP_MODULE = "/app/"

    /**
     * Yields "/app/main_activity"; the three app routes share the "/app/" prefix, so editing
     * APP_MODULE moves all of them together.
     */
    const val APP_MAIN_ACTIVITY = APP_MODULE + "main_activity"
    const val APP_HOME_ACTIVITY = APP_MODULE + "home_activity"
    const val APP_SEARCH_PRODUCT_ACTIVITY = APP_MODULE + "search_product_activity"


    /**
     * 数据服务 快捷扫码
     */
    private const val SCAN_QRCODE_MODULE = "/scan_qrcode/"

    /**
     * The only route in its group: "/scan_qrcode/multi_scanning_activity".
     */
    const val SCAN_QRCODE_MULTI_SCANNING_ACTIVITY = SCAN_QRCODE_MODULE + "multi_scanning_activity"

    /*
    * 隐私政策
    * */
    private const val POLICY_MODULE = "/policy/"

    const val POLICY_ABOUT_APP_ACTIVITY = POLICY_MODULE + "about_app_activity"
    const val POLICY_SENSOR_TIP_ACTIVITY = POLICY_MODULE + "sensor_tip_activity"
    /**
     * The segment keeps a capital V ("webView_activity"), unlike the all-lower-case segments
     * around it, so any copy of this route written as text elsewhere must match that case.
     */
    const val POLICY_WEBVIEW_ACTIVITY = POLICY_MODULE + "webView_activity"

    /**
     * mtb02驱动
     */
    private const val MTB02_MODULE = "/mtb02/"

    /**
     * The prefix "/mtb02/" differs from the "/mbt02/" group further down only in the order of two
     * letters; they give distinct routes, "/mtb02/scan_device_list_activity" versus
     * "/mbt02/scan_device_list_activity".
     */
    const val MTB02_SCAN_DEVICE_LIST_ACTIVITY =
        MTB02_MODULE + "scan_device_list_activity"

    /**
     * mbt02（可连接资产标签）
     */
    const val MBT02_CONNECTABLE_ASSET_TAG_SCAN_DEVICE_LIST_ACTIVITY =
        "/mbt02_connectable_asset_tag/scan_device_list_activity"
    /**
     * These routes are written as whole literals rather than built from a prefix, so each one
     * holds its own copy of "/mbt02_connectable_asset_tag/", and a change to the group text has to
     * be made in every literal.
     */
    const val MBT02_CONNECTABLE_ASSET_TAG_DEVICE_DETAIL_ACTIVITY =
        "/mbt02_connectable_asset_tag/device_detail_activity"
    const val MBT02_CONNECTABLE_ASSET_TAG_FIRMWARE_UPGRADE_ACTIVITY =
        "/mbt02_connectable_asset_tag/firmware_upgrade_activity"
    /**
     * Shares its trailing segment with MBT02_LED_BUZZER_CONFIG_ACTIVITY; the two differ only in
     * group, giving "/mbt02_connectable_asset_tag/led_buzzer_config_activity" here.
     */
    const val MBT02_CONNECTABLE_ASSET_TAG_LED_BUZZER_CONFIG_ACTIVITY =
        "/mbt02_connectable_asset_tag/led_buzzer_config_activity"
    private const val MBT02_CONNECTABLE_ASSET_TAG_MODULE =
        "/mbt02_connectable_asset_tag/"

    /**
     * mwc01驱动
     */
    private const val MWC01_MODULE = "/mwc01/"

    /**
     * Gives "/mwc01/adv_config_activity"; the MBT02, MSR01, S4, MST03 and MST01 groups end in the
     * same segment, so the prefix alone decides which route a value is.
     */
    const val MWC01_ADV_CONFIG_ACTIVITY =
        MWC01_MODULE + "adv_config_activity"
    const val MWC01_SCAN_DEVICE_LIST_ACTIVITY =
        MWC01_MODULE + "scan_device_list_activity"
    const val MWC01_DEVICE_DETAIL_ACTIVITY =
        MWC01_MODULE + "device_detail_activity"
    const val MWC01_FIRMWARE_UPGRADE_ACTIVITY =
        MWC01_MODULE + "firmware_upgrade_activity"
    const val MWC01_FILTER_DEVICES_ACTIVITY =
        MWC01_MODULE + "filter_devices_activity"
    const val MWC01_SCAN_CONFIG_ACTIVITY =
        MWC01_MODULE + "scan_config_activity"
    /**
     * A separate route from MWC01_FILTER_DEVICES_ACTIVITY: "filter_conditions_activity" versus
     * "filter_devices_activity" under "/mwc01/"; the same pair recurs under "/mbt02/".
     */
    const val MWC01_FILTER_CONDITIONS_ACTIVITY =
        MWC01_MODULE + "filter_conditions_activity"

    /**
     * mbt02驱动
     */
    private const val MBT02_MODULE = "/mbt02/"

    /**
     * The MBT02 group uses the same seven segments as MWC01 plus led_buzzer_config_activity; only
     * the "/mbt02/" prefix tells them apart.
     */
    const val MBT02_ADV_CONFIG_ACTIVITY =
        MBT02_MODULE + "adv_config_activity"
    const val MBT02_SCAN_DEVICE_LIST_ACTIVITY =
        MBT02_MODULE + "scan_device_list_activity"
    const val MBT02_DEVICE_DETAIL_ACTIVITY =
        MBT02_MODULE + "device_detail_activity"
    const val MBT02_FIRMWARE_UPGRADE_ACTIVITY =
        MBT02_MODULE + "firmware_upgrade_activity"
    const val MBT02_LED_BUZZER_CONFIG_ACTIVITY =
        MBT02_MODULE + "led_buzzer_config_activity"
    const val MBT02_FILTER_DEVICES_ACTIVITY =
        MBT02_MODULE + "filter_devices_activity"
    const val MBT02_SCAN_CONFIG_ACTIVITY =
        MBT02_MODULE + "scan_config_activity"
    const val MBT02_FILTER_CONDITIONS_ACTIVITY =
        MBT02_MODULE + "filter_conditions_activity"


    /**
     * msr01驱动
     */
    private const val MSR01_MODULE = "/msr01/"

    const val MSR01_ADV_CONFIG_ACTIVITY =
        MSR01_MODULE + "adv_config_activity"
    const val MSR01_SCAN_DEVICE_LIST_ACTIVITY =
        MSR01_MODULE + "scan_device_list_activity"
    const val MSR01_DEVICE_DETAIL_ACTIVITY =
        MSR01_MODULE + "device_detail_activity"
    const val MSR01_FIRMWARE_UPGRADE_ACTIVITY =
        MSR01_MODULE + "firmware_upgrade_activity"
    /**
     * The name says FLOW_CONFIG, but the segment is "radar_people_flow_config_activity", giving
     * "/msr01/radar_people_flow_config_activity".
     */
    const val MSR01_RADAR_FLOW_CONFIG_ACTIVITY =
        MSR01_MODULE + "radar_people_flow_config_activity"
    const val MSR01_RADAR_COORDINATES_CONFIG_ACTIVITY =
        MSR01_MODULE + "radar_people_coordinates_config_activity"
    /**
     * The name says OTHER_CONFIG, yet the segment is just "other_activity".
     */
    const val MSR01_OTHER_CONFIG_ACTIVITY =
        MSR01_MODULE + "other_activity"

    /**
     * msr01驱动(wifi+4g版本)
     */

    private const val MSR01_WIFI4G_MODULE = "/msr01_wifi4g/"
    /**
     * The WIFI4G constants have an extra WIFI word in their names that never shows up in the
     * values; this one is "/msr01_wifi4g/gateway_params_config_activity".
     */
    const val MSR01_WIFI4G_WIFI_GATEWAY_PARAMS_CONFIG_ACTIVITY =
        MSR01_WIFI4G_MODULE + "gateway_params_config_activity"
    /**
     * No "_activity" suffix here, so the value is "/msr01_wifi4g/gateway_detail"; gateway_ota,
     * gateway_modify_wifi, the three wifi_distribution_network segments, other_functions and
     * at_commands have no suffix either.
     */
    const val MSR01_WIFI4G_WIFI_GATEWAY_DETAIL_ACTIVITY =
        MSR01_WIFI4G_MODULE + "gateway_detail"
    const val MSR01_WIFI4G_WIFI_GATEWAY_OTA_ACTIVITY =
        MSR01_WIFI4G_MODULE + "gateway_ota"
    const val MSR01_WIFI4G_WIFI_UPLOAD_CERTIFICATE_ACTIVITY =
        MSR01_WIFI4G_MODULE + "upload_certificate_activity"
    const val MSR01_WIFI4G_WIFI_FILTER_CONDITIONS_ACTIVITY =
        MSR01_WIFI4G_MODULE + "filter_conditions_activity"
    const val MSR01_WIFI4G_WIFI_GATEWAY_MODIFY_WIFI_ACTIVITY =
        MSR01_WIFI4G_MODULE + "gateway_modify_wifi"
    const val MSR01_WIFI4G_WIFI_DISTRIBUTION_NETWORK_PREPARE_ACTIVITY =
        MSR01_WIFI4G_MODULE + "wifi_distribution_network_prepare"
    const val MSR01_WIFI4G_WIFI_DISTRIBUTION_NETWORK_CHOOSE_WIFI_ACTIVITY =
        MSR01_WIFI4G_MODULE + "wifi_distribution_network_choose_wifi"
    const val MSR01_WIFI4G_WIFI_DISTRIBUTION_NETWORK_WORKING_ACTIVITY =
        MSR01_WIFI4G_MODULE + "wifi_distribution_network_working"
    const val MSR01_WIFI4G_WIFI_OTHER_FUNCTIONS_ACTIVITY =
        MSR01_WIFI4G_MODULE + "other_functions"
    const val MSR01_WIFI4G_WIFI_AT_COMMANDS_ACTIVITY =
        MSR01_WIFI4G_MODULE + "at_commands"
    /**
     * Uses the same segment as the MSR01 radar route, kept apart only by the "/msr01_wifi4g/"
     * prefix.
     */
    const val MSR01_WIFI4G_WIFI_RADAR_FLOW_CONFIG_ACTIVITY =
        MSR01_WIFI4G_MODULE + "radar_people_flow_config_activity"
    const val MSR01_WIFI4G_WIFI_RADAR_COORDINATES_CONFIG_ACTIVITY =
        MSR01_WIFI4G_MODULE + "radar_people_coordinates_config_activity"
    /**
     * The name says SCAN_DEVICE_LIST, but the segment is "device_list_activity", without "scan_".
     */
    const val MSR01_WIFI4G_SCAN_DEVICE_LIST_ACTIVITY =
        MSR01_WIFI4G_MODULE + "device_list_activity"
    const val MSR01_WIFI4G_WIFI_AP_DISTRIBUTION_ACTIVITY =
        MSR01_WIFI4G_MODULE + "ap_distribution_activity"


    /**
     * s4驱动
     */
    private const val S4_MODULE = "/s4/"

    const val S4_ADV_CONFIG_ACTIVITY =
        S4_MODULE + "adv_config_activity"
    const val S4_SCAN_DEVICE_LIST_ACTIVITY =
        S4_MODULE + "scan_device_list_activity"
    const val S4_DEVICE_DETAIL_ACTIVITY =
        S4_MODULE + "device_detail_activity"
    const val S4_FIRMWARE_UPGRADE_ACTIVITY =
        S4_MODULE + "firmware_upgrade_activity"
    /**
     * Besides the adv_config, scan, detail and firmware segments shared with other sensor groups,
     * S4 adds work_periods_config_activity and history_data_activity.
     */
    const val S4_WORK_PERIODS_CONFIG_ACTIVITY =
        S4_MODULE + "work_periods_config_activity"
    const val S4_HISTORY_DATA_ACTIVITY =
        S4_MODULE + "history_data_activity"


    /**
     * mst03驱动
     */
    private const val MST03_MODULE = "/mst03/"

    /**
     * MST03, MST01_PT100 and MST01_LORAWAN each define the same seven segments; the plain MST01
     * group has only the first six.
     */
    const val MST03_ADV_CONFIG_ACTIVITY =
        MST03_MODULE + "adv_config_activity"
    const val MST03_SCAN_DEVICE_LIST_ACTIVITY =
        MST03_MODULE + "scan_device_list_activity"
    const val MST03_DEVICE_DETAIL_ACTIVITY =
        MST03_MODULE + "device_detail_activity"
    const val MST03_FIRMWARE_UPGRADE_ACTIVITY =
        MST03_MODULE + "firmware_upgrade_activity"
    const val MST03_SENSOR_CONFIG_ACTIVITY =
        MST03_MODULE + "sensor_config_activity"
    const val MST03_HT_HISTORY_DATA_ACTIVITY =
        MST03_MODULE + "ht_history_data_activity"
    const val MST03_HT_HISTORY_DATA_CHART_ACTIVITY =
        MST03_MODULE + "ht_history_data_chart_activity"

    /**
     * mst01驱动（PT100）
     */
    private const val MST01_PT100_MODULE = "/mst01_pt100/"

    /**
     * "/mst01_pt100/" is a separate group from "/mst01/" and "/mst01_lorawan/", so
     * sensor_config_activity, for example, gives three different routes across them.
     */
    const val MST01_PT100_ADV_CONFIG_ACTIVITY =
        MST01_PT100_MODULE + "adv_config_activity"
    const val MST01_PT100_SCAN_DEVICE_LIST_ACTIVITY =
        MST01_PT100_MODULE + "scan_device_list_activity"
    const val MST01_PT100_DEVICE_DETAIL_ACTIVITY =
        MST01_PT100_MODULE + "device_detail_activity"
    const val MST01_PT100_FIRMWARE_UPGRADE_ACTIVITY =
        MST01_PT100_MODULE + "firmware_upgrade_activity"
    const val MST01_PT100_SENSOR_CONFIG_ACTIVITY =
        MST01_PT100_MODULE + "sensor_config_activity"
    const val MST01_PT100_HT_HISTORY_DATA_ACTIVITY =
        MST01_PT100_MODULE + "ht_history_data_activity"
    const val MST01_PT100_HT_HISTORY_DATA_CHART_ACTIVITY =
        MST01_PT100_MODULE + "ht_history_data_chart_activity"

    /**
     * mst01驱动（LoRaWAN）
     */
    private const val MST01_LORAWAN_MODULE = "/mst01_lorawan/"

    const val MST01_LORAWAN_ADV_CONFIG_ACTIVITY =
        MST01_LORAWAN_MODULE + "adv_config_activity"
    const val MST01_LORAWAN_SCAN_DEVICE_LIST_ACTIVITY =
        MST01_LORAWAN_MODULE + "scan_device_list_activity"
    const val MST01_LORAWAN_DEVICE_DETAIL_ACTIVITY =
        MST01_LORAWAN_MODULE + "device_detail_activity"
    const val MST01_LORAWAN_FIRMWARE_UPGRADE_ACTIVITY =
        MST01_LORAWAN_MODULE + "firmware_upgrade_activity"
    const val MST01_LORAWAN_SENSOR_CONFIG_ACTIVITY =
        MST01_LORAWAN_MODULE + "sensor_config_activity"
    const val MST01_LORAWAN_HT_HISTORY_DATA_ACTIVITY =
        MST01_LORAWAN_MODULE + "ht_history_data_activity"
    const val MST01_LORAWAN_HT_HISTORY_DATA_CHART_ACTIVITY =
        MST01_LORAWAN_MODULE + "ht_history_data_chart_activity"


    /**
     * mst01驱动
     */
    private const val MST01_MODULE = "/mst01/"

    /**
     * The plain "/mst01/" group has six routes and no ht_history_data_chart_activity entry.
     */
    const val MST01_ADV_CONFIG_ACTIVITY =
        MST01_MODULE + "adv_config_activity"
    const val MST01_SCAN_DEVICE_LIST_ACTIVITY =
        MST01_MODULE + "scan_device_list_activity"
    const val MST01_DEVICE_DETAIL_ACTIVITY =
        MST01_MODULE + "device_detail_activity"
    const val MST01_FIRMWARE_UPGRADE_ACTIVITY =
        MST01_MODULE + "firmware_upgrade_activity"
    const val MST01_SENSOR_CONFIG_ACTIVITY =
        MST01_MODULE + "sensor_config_activity"
    const val MST01_HT_HISTORY_DATA_ACTIVITY =
        MST01_MODULE + "ht_history_data_activity"

    /**
     * msp02驱动
     */
    private const val MSP02_MODULE = "/msp02/"

    /**
     * Uses "adv_parameters_activity" where other sensor groups use "adv_config_activity".
     */
    const val MSP02_ADV_PARAMETERS_ACTIVITY =
        MSP02_MODULE + "adv_parameters_activity"
    const val MSP02_SCAN_DEVICE_LIST_ACTIVITY =
        MSP02_MODULE + "scan_device_list_activity"
    const val MSP02_DEVICE_DETAIL_ACTIVITY =
        MSP02_MODULE + "device_detail_activity"
    const val MSP02_PHOTO_PARAMETERS_ACTIVITY =
        MSP02_MODULE + "photo_parameters_activity"
    /**
     * Yields "/msp02/img_activity".
     */
    const val MSP02_IMG_ACTIVITY =
        MSP02_MODULE + "img_activity"

    /**
     * mtb06驱动
     */
    private const val MTB06_MODULE = "/mtb06/"
    /**
     * The only route in its group: "/mtb06/scan_device_list_activity".
     */
    const val MTB06_SCAN_DEVICE_LIST_ACTIVITY =
        MTB06_MODULE + "scan_device_list_activity"

    /**
     * mwc03（gateway_mwc03）驱动
     */
    private const val GATEWAY_MWC03_MODULE = "/gateway_mwc03/"
    /**
     * The prefix "/gateway_mwc03/" is distinct from "/mwc03/" below, so both groups can hold
     * scan_device_list_activity, ota_activity and at_command_activity without clashing.
     */
    const val GATEWAY_MWC03_SCAN_DEVICE_LIST_ACTIVITY =
        GATEWAY_MWC03_MODULE + "scan_device_list_activity"
    const val GATEWAY_MWC03_OTA_ACTIVITY =
        GATEWAY_MWC03_MODULE + "ota_activity"
    const val GATEWAY_MWC03_DEVICE_CONFIG_ACTIVITY =
        GATEWAY_MWC03_MODULE + "device_config_activity"
    const val GATEWAY_MWC03_AT_COMMAND_ACTIVITY =
        GATEWAY_MWC03_MODULE + "at_command_activity"
    /**
     * The name says SIM_NETWORK, but the segment is "setting_apn_activity"; the MG5, MG8 and MWC03
     * groups follow the same naming.
     */
    const val GATEWAY_MWC03_SIM_NETWORK_ACTIVITY =
        GATEWAY_MWC03_MODULE + "setting_apn_activity"

    /**
     * mg3（网关）驱动
     */
    private const val MG3_MODULE = "/mg3/"

    // show
    const val MG3_SCAN_DEVICE_LIST_ACTIVITY =
        MG3_MODULE + "device_list_activity"

    // batch config
    const val MG3_BATCH_MENU_ACTIVITY =
        MG3_MODULE + "batch_menu_activity"

    /**
     * The batch list "/mg3/batch_device_list_activity" is separate from the single-device list
     * "/mg3/device_list_activity" above.
     */
    const val MG3_BATCH_DEVICE_LIST_ACTIVITY =
        MG3_MODULE + "batch_device_list_activity"

    // upload certificate
    const val MG3_BATCH_UPLOAD_CERTIFICATE_ACTIVITY =
        MG3_MODULE + "batch_upload_certificate_activity"

    // ota
    const val MG3_BATCH_GATEWAY_OTA_ACTIVITY =
        MG3_MODULE + "batch_gateway_ota"

    // config
    const val MG3_GATEWAY_DETAIL_ACTIVITY =
        MG3_MODULE + "gateway_detail"
    /**
     * These config segments repeat the MSR01 WIFI4G ones, gateway_params_config_activity,
     * gateway_ota and gateway_modify_wifi, with "/mg3/" in place of "/msr01_wifi4g/".
     */
    const val MG3_GATEWAY_PARAMS_CONFIG_ACTIVITY =
        MG3_MODULE + "gateway_params_config_activity"
    /**
     * Differs from MG3_BATCH_GATEWAY_OTA_ACTIVITY only by the "batch_" part: "/mg3/gateway_ota"
     * versus "/mg3/batch_gateway_ota".
     */
    const val MG3_GATEWAY_OTA_ACTIVITY =
        MG3_MODULE + "gateway_ota"
    const val MG3_GATEWAY_MODIFY_WIFI_ACTIVITY =
        MG3_MODULE + "gateway_modify_wifi"
    /**
     * The single-device certificate route "/mg3/upload_certificate_activity", separate from the
     * batch route "/mg3/batch_upload_certificate_activity".
     */
    const val MG3_UPLOAD_CERTIFICATE_ACTIVITY =
        MG3_MODULE + "upload_certificate_activity"
    const val MG3_FILTER_CONDITIONS_ACTIVITY =
        MG3_MODULE + "filter_conditions_activity"

    // wifi distribution network
    const val MG3_DISTRIBUTION_NETWORK_PREPARE_ACTIVITY =
        MG3_MODULE + "wifi_distribution_network_prepare"
    /**
     * The three wifi distribution segments have no "_activity" suffix and make up the same set
     * under "/mg7/" and "/msr01_wifi4g/".
     */
    const val MG3_DISTRIBUTION_NETWORK_CHOOSE_WIFI_ACTIVITY =
        MG3_MODULE + "wifi_distribution_network_choose_wifi"
    const val MG3_DISTRIBUTION_NETWORK_WORKING_ACTIVITY =
        MG3_MODULE + "wifi_distribution_network_working"

    /**
     * mg7（网关）驱动
     */
    private const val MG7_MODULE = "/mg7/"

    // show
    const val MG7_SCAN_DEVICE_LIST_ACTIVITY =
        MG7_MODULE + "device_list_activity"

    // config
    const val MG7_GATEWAY_DETAIL_ACTIVITY =
        MG7_MODULE + "gateway_detail"
    /**
     * MG7 defines the same device list, config and wifi distribution segments as MG3 but none of
     * its four batch routes.
     */
    const val MG7_GATEWAY_PARAMS_CONFIG_ACTIVITY =
        MG7_MODULE + "gateway_params_config_activity"
    const val MG7_GATEWAY_OTA_ACTIVITY =
        MG7_MODULE + "gateway_ota"
    const val MG7_GATEWAY_MODIFY_WIFI_ACTIVITY =
        MG7_MODULE + "gateway_modify_wifi"
    const val MG7_UPLOAD_CERTIFICATE_ACTIVITY =
        MG7_MODULE + "upload_certificate_activity"
    const val MG7_FILTER_CONDITIONS_ACTIVITY =
        MG7_MODULE + "filter_conditions_activity"

    // wifi distribution network
    const val MG7_DISTRIBUTION_NETWORK_PREPARE_ACTIVITY =
        MG7_MODULE + "wifi_distribution_network_prepare"
    const val MG7_DISTRIBUTION_NETWORK_CHOOSE_WIFI_ACTIVITY =
        MG7_MODULE + "wifi_distribution_network_choose_wifi"
    const val MG7_DISTRIBUTION_NETWORK_WORKING_ACTIVITY =
        MG7_MODULE + "wifi_distribution_network_working"

    /**
     * mg5（网关）驱动
     */
    private const val MG5_MODULE = "/mg5/"

    /**
     * MG5 uses "scan_device_list_activity" while MG3 and MG7 use "device_list_activity", so the
     * segment for a list screen varies by group.
     */
    const val MG5_SCAN_DEVICE_LIST_ACTIVITY =
        MG5_MODULE + "scan_device_list_activity"

    const val MG5_OTA_ACTIVITY =
        MG5_MODULE + "ota_activity"

    /**
     * MG5 has device_config_activity where MG8 and MWC03 have device_detail_activity.
     */
    const val MG5_DEVICE_CONFIG_ACTIVITY =
        MG5_MODULE + "device_config_activity"

    const val MG5_AT_COMMAND_ACTIVITY =
        MG5_MODULE + "at_command_activity"

    const val MG5_SIM_NETWORK_ACTIVITY =
        MG5_MODULE + "setting_apn_activity"

    /**
     * mg8驱动
     */
    private const val MG8_MODULE = "/mg8/"

    /**
     * MG8 has the same five segments as MG5, except device_detail_activity in place of
     * device_config_activity.
     */
    const val MG8_SCAN_DEVICE_LIST_ACTIVITY =
        MG8_MODULE + "scan_device_list_activity"

    const val MG8_OTA_ACTIVITY =
        MG8_MODULE + "ota_activity"

    const val MG8_DEVICE_DETAIL_ACTIVITY =
        MG8_MODULE + "device_detail_activity"

    const val MG8_AT_COMMAND_ACTIVITY =
        MG8_MODULE + "at_command_activity"

    const val MG8_SIM_NETWORK_ACTIVITY =
        MG8_MODULE + "setting_apn_activity"

    /**
     * mwc03驱动
     */
    private const val MWC03_MODULE = "/mwc03/"

    /**
     * Besides the five segments it shares with MG8, this group adds "/mwc03/mqtt_config_activity".
     */
    const val MWC03_SCAN_DEVICE_LIST_ACTIVITY =
        MWC03_MODULE + "scan_device_list_activity"

    const val MWC03_OTA_ACTIVITY =
        MWC03_MODULE + "ota_activity"
    const val MWC03_AT_COMMAND_ACTIVITY =
        MWC03_MODULE + "at_command_activity"
    const val MWC03_DEVICE_DETAIL_ACTIVITY =
        MWC03_MODULE + "device_detail_activity"
    const val MWC03_SIM_NETWORK_ACTIVITY =
        MWC03_MODULE + "setting_apn_activity"
    /**
     * The only MQTT route in the object: "/mwc03/mqtt_config_activity".
     */
    const val MWC03_MQTT_CONFIG_ACTIVITY =
        MWC03_MODULE + "mqtt_config_activity"
}
