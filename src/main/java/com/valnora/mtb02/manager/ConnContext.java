/*
 * Holds process-wide static connection state: a main-looper handler, a connect timeout, state
 * codes, the connected address, and retry and setup flags. Any class can read and change these
 * fields directly.
 */
package com.valnora.mtb02.manager;

import android.os.Handler;
import android.os.Looper;

public final class ConnContext {
    public static final String TAG = "ConnContext";
    /**
     * Twenty seconds in milliseconds, 20 * 1000 = 20000.
     */
    public static final int CONNECT_TIME = 20 * 1000;
    /**
     * Eight-byte buffer, all zero until written.
     */
    public static byte[] rngData = new byte[8];

    /**
     * Posts to the main thread; ConnProgress.post and postDelayed use it.
     */
    public static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until an address is stored.
     */
    public static String connectedMacAddress = null;

    /**
     * Distinct connection-state codes; several values in the sequence are not defined here.
     */
    public static final int STATE_CONNECTTING = 0x01;
    public static final int STATE_CONNECTED = 0x02;
    public static final int STATE_CONNECT_AUTH = 0x03;
    public static final int STATE_CONNECT_COMPLETE = 0x05;
    public static final int STATE_OTA_UPGRADE = 0x07;
    public static final int STATE_SET_DEVICE_INFO_FRAME_ADVERTISING_PARAMETERS = 0x0B;
    public static final int STATE_GET_DEVICE_INFO_FRAME_ADVERTISING_PARAMETERS = 0x0C;
    public static final int STATE_SET_RADAR_MONITOR_FRAME_ADVERTISING_PARAMETERS = 0x0D;
    public static final int STATE_GET_RADAR_MONITOR_FRAME_ADVERTISING_PARAMETERS = 0x0E;
    public static final int STATE_GET_RADAR_FIRMWARE_TYPE = 0x0F;
    public static final int STATE_SET_RADAR_SENSOR_PARAMETERS = 0x10;
    public static final int STATE_SET_LED = 0x11;
    public static final int STATE_RESET = 0x14;
    public static final int STATE_POWER_OFF = 0x15;
    public static final int STATE_RESET_RADAR = 0x16;
    public static final int STATE_SELF_LEARNING_RADAR = 0x17;

    /**
     * Mutable retry limit, starting at 2.
     */
    public static int MAX_RETRY_COUNT_LIMIT = 2;
    /**
     * RETRY_COUNT and isNeedRetryConnect are reset together by resetRetryCount.
     */
    public static int RETRY_COUNT = 0;
    public static Boolean isNeedRetryConnect = false;
    /**
     * These two flags are not changed by resetRetryCount.
     */
    public static boolean isDiscoverServices = false;//Whether the service is found
    public static boolean isEnableNotify = false;//Whether the notification is enabled

    /**
     * Sets the counter to 0 and the retry flag to false, leaving the limit unchanged.
     */
    public static void resetRetryCount() {
        RETRY_COUNT = 0;
        isNeedRetryConnect = false;
    }

}
