/*
 * Holds static connection state shared across the package: numeric state and operation codes, the
 * connect timeout, a main-looper handler, retry counters and discovery and notify flags.
 */
package com.valnora.v3.mtb06.manager;

import android.os.Handler;
import android.os.Looper;

@SuppressWarnings("ALL")
public final class ConnContext {
    public static final String TAG = "ConnContext";

    // State Machine
    public static final int STATE_CONNECTTING = 1;
    public static final int STATE_CONNECTED = 2;

    public static final int STATE_CONNECT_AUTH = 3;
    public static final int STATE_CONNECT_COMPLETE = 5;

    /**
     * Codes from 11 upward name single device operations; the numbering skips 18 and 19, and OTA
     * sits at 7.
     */
    public static final int STATE_SET_DEVICE_INFO_FRAME_ADVERTISING_PARAMETERS = 11;
    public static final int STATE_GET_DEVICE_INFO_FRAME_ADVERTISING_PARAMETERS = 12;
    public static final int STATE_SET_RADAR_MONITOR_FRAME_ADVERTISING_PARAMETERS = 13;
    public static final int STATE_GET_RADAR_MONITOR_FRAME_ADVERTISING_PARAMETERS = 14;
    public static final int STATE_GET_RADAR_FIRMWARE_TYPE = 15;
    public static final int STATE_SET_RADAR_SENSOR_PARAMETERS = 16;
    public static final int STATE_SET_LED = 17;
    public static final int STATE_RESET = 20;
    public static final int STATE_POWER_OFF = 21;
    public static final int STATE_RESET_RADAR = 22;
    public static final int STATE_SELF_LEARNING_RADAR = 23;

    public static final int STATE_OTA_UPGRADE = 7;

    //maximum connect time limit, 20 seconds.
    public static final int CONNECT_TIME = 20 * 1000;

    /**
     * Shared by ConnProgress.post and postDelayed, so their runnables run on the main thread in
     * posting order.
     */
    public static final Handler sHandler = new Handler(Looper.getMainLooper());

    //已经连接过的MAC地址
    public static String connectedMacAddress = null;

    //最大的重试次数与正在重试的info
    public static int MAX_RETRY_COUNT_LIMIT = 2;
    /**
     * Set back to zero together with isNeedRetryConnect by resetRetryCount.
     */
    public static int RETRY_COUNT = 0;
    public static Boolean isNeedRetryConnect = false;

    /**
     * Plain statics, so they keep their values across connections until set again.
     */
    public static boolean isDiscoverServices = false;
    public static boolean isEnableNotify = false;

    /**
     * Fixed 8-byte buffer, zero-filled until written.
     */
    public static byte[] rngData = new byte[8];

    /**
     * Resets only the retry count and flag; state codes, flags and rngData keep their values.
     */
    public static void resetRetryCount() {
        RETRY_COUNT = 0;
        isNeedRetryConnect = false;
    }

}
