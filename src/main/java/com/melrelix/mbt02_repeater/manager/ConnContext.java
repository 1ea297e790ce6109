/*
 * Holds the integer state codes that the repeater connection manager records for a device before
 * each query or set command, and that ConnNotifyDataDispatcher switches on to choose the handler
 * that parses the reply. The class adds only these constants to BaseConnContext.
 */
package com.melrelix.mbt02_repeater.manager;

import com.melrelix.ble.v3.manager.BaseConnContext;

public class ConnContext extends BaseConnContext{

    public static final String TAG = "ConnContext";

    /**
     * Codes start at 1001, clear of the literals 3 and 5 to 8 that the dispatcher also handles.
     * Two constants with one value that both appear as cases in the dispatcher's switch will not
     * compile, so each code must stay unique.
     */
    public static final int STATE_GET_ADV_CONFIG = 1001;
    public static final int STATE_SET_ADV_CONFIG = 1002;
    public static final int STATE_GET_FIRMWARE_VERSION = 1003;
    public static final int STATE_GET_DEVICE_OPERATION_STATUS = 1004;
    public static final int STATE_GET_SCAN_PARAMETERS = 1006;
    public static final int STATE_SET_SCAN_PARAMETERS = 1007;
    public static final int STATE_GET_BLE_SCAN_SWITCH = 1009;
    public static final int STATE_SET_BLE_SCAN_SWITCH = 1008;
    public static final int STATE_GET_TRIGGER_CONFIG = 1012;
    public static final int STATE_SET_TRIGGER_CONFIG = 1011;
    public static final int STATE_GET_SCAN_RESTART = 1013;
    public static final int STATE_SET_SCAN_RESTART = 1014;
    public static final int STATE_GET_ACC_CONFIG = 1015;
    public static final int STATE_SET_ACC_CONFIG = 1016;
    public static final int STATE_SET_TAMPER_PROOF_SWITCH = 1017;
    public static final int STATE_GET_TAMPER_PROOF_SWITCH = 1018;
    public static final int STATE_GET_LED_PARAMETERS = 1019;
    public static final int STATE_SET_LED_PARAMETERS = 1020;
    public static final int STATE_SET_BUZZER_PARAMETERS = 1021;
    public static final int STATE_GET_BUZZER_PARAMETERS = 1022;

}
