/*
 * Adds MSP02 request state codes and a firmware-version listener map to BaseConnContext;
 * ConnMSP02Manager fills these before it sends each command.
 */
package com.melrelix.msp02.manager;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.base.manager.BaseConnContext;

import java.util.concurrent.ConcurrentHashMap;

public class ConnContext extends BaseConnContext {
    /**
     * There is one code per request kind, written to connectionStateMap under the upper-cased MAC;
     * keep the codes distinct so that a stored value names one request.
     */
    public static final int STATE_GET_FIRMWARE_VERSION = 53;
    public static final int STATE_GET_DOWNLOAD_PHOTO = 54;
    public static final int STATE_GET_ADV_PARAMETERS = 55;
    public static final int STATE_SET_ADV_PARAMETERS = 56;
    public static final int STATE_GET_PASSIVE_INFRARED = 57;
    public static final int STATE_SET_PASSIVE_INFRARED = 58;
    public static final int STATE_GET_CAMERA_MODE = 59;
    public static final int STATE_SET_CAMERA_MODE = 60;

    /**
     * Firmware-version listeners are kept apart from the base queryResultListenerMap that the
     * other MSP02 queries share.
     */
    public static final ConcurrentHashMap<String, OnQueryResultListener<FirmwareVersionModel>> queryFirmwareVersionListenerMap = new ConcurrentHashMap<>();

}
