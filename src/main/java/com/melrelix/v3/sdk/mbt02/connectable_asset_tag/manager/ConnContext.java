/*
 * Defines per-operation state codes starting at 1001. The connection manager stores one per MAC
 * address through the inherited saveDeviceConnectionStatus, and
 * ConnNotifyDataDispatcher.createProgress maps these codes to progress objects.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager;

import com.melrelix.ble.v3.manager.BaseConnContext;

public class ConnContext extends BaseConnContext {

    public static final String TAG = "ConnContext";

    public static final int STATE_GET_ADV_CONFIG = 1001;
    public static final int STATE_SET_ADV_CONFIG = 1002;
    public static final int STATE_GET_FIRMWARE_VERSION = 1003;

    public static final int STATE_GET_DEVICE_OPERATION_STATUS = 1004;
    public static final int STATE_GET_LED_PARAMETERS = 1006;
    public static final int STATE_SET_LED_PARAMETERS = 1007;
    public static final int STATE_SET_BUZZER_PARAMETERS = 1008;
    public static final int STATE_GET_BUZZER_PARAMETERS = 1009;


}
