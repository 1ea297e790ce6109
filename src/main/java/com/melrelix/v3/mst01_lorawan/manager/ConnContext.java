/*
 * Declares the integer state codes that LoRaWANConnectManager saves per device before each command
 * and that LoRaWANNotifyDataDispatcher maps to progress objects; they start above 1000, clear of
 * the small codes the dispatcher also handles.
 */
package com.melrelix.v3.mst01_lorawan.manager;

import com.melrelix.ble.v3.manager.BaseConnContext;

public class ConnContext extends BaseConnContext {

    //1000 - base
    public static final int STATE_SET_SECRET_KEY = 1001;

    // sensor
    public static final int STATE_GET_ADV_CONFIG = 1002;
    public static final int STATE_SET_ADV_CONFIG = 1003;
    public static final int STATE_GET_HT_SENSOR_CONFIG = 1004;
    public static final int STATE_SET_HT_SENSOR_CONFIG = 1005;

    public static final int STATE_SET_REPORT_CONFIGURATION = 1006;
    public static final int STATE_GET_REPORT_CONFIGURATION = 1007;
    public static final int STATE_GET_FIRMWARE_VERSION_INFO = 1008;
    public static final int STATE_GET_SYNC_TIME = 1015;
    public static final int STATE_SET_SYNC_TIME = 1014;

}
