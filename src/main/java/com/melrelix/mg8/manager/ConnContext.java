/*
 * Static registry for pending MG8 requests, adding state codes 50 to 55 and one typed listener map
 * per result kind to BaseConnContext. ConnMG8Manager stores each caller's listener here under the
 * upper-cased MAC address before sending. As a result each map holds one listener per device, and
 * a newer request replaces an older one.
 */
package com.melrelix.mg8.manager;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.rennotia.cellularsdk.bean.LTEAPNModel;
import com.melrelix.mg8.enums.NetworkType;
import com.melrelix.mg8.interfaces.OnConfigATCommandResultListener;

import java.util.concurrent.ConcurrentHashMap;

public class ConnContext extends BaseConnContext {

    /**
     * Codes that ConnMG8Manager writes to connectionStateMap to mark which request is in flight
     * for a device.
     */
    public static final int STATE_SET_LET_APN = 50;
    public static final int STATE_GET_LET_APN = 51;
    public static final int STATE_SET_AT_COMMAND_TO_LET_MODEM = 52;
    public static final int STATE_GET_FIRMWARE_VERSION = 53;
    public static final int STATE_GET_NETWORK_TYPE = 54;
    public static final int STATE_SET_NETWORK_TYPE = 55;
    /**
     * ConcurrentHashMap allows registration and removal from different threads without extra
     * locking.
     */
    public static final ConcurrentHashMap<String, OnQueryResultListener<LTEAPNModel>> queryApnListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnQueryResultListener<FirmwareVersionModel>> queryFirmwareVersionListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnQueryResultListener<NetworkType>> queryNetworkTypeListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnConfigATCommandResultListener> configATCommandListenerMap = new ConcurrentHashMap<>();
}
