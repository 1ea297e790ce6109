/*
 * Adds the cellular-specific state codes 50 to 55 and the per-address listener maps for query
 * results to the base connection context. Everything is static, so all manager and dispatcher
 * instances share one set of maps, keyed by upper-cased MAC address. ConcurrentHashMap lets BLE
 * callbacks and app threads read and write entries concurrently, but it rejects null keys and null
 * listeners.
 */
package com.rennotia.cellularsdk.manager;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.rennotia.cellularsdk.bean.LTEAPNModel;
import com.rennotia.cellularsdk.enums.NetworkType;
import com.rennotia.cellularsdk.interfaces.OnConfigATCommandResultListener;

import java.util.concurrent.ConcurrentHashMap;

public class ConnContext extends BaseConnContext {

    /**
     * These codes start at 50, so they stay apart from the literal base states 3, 5, 6, 7 and 8
     * that the notify dispatcher also handles; a new code must not collide with any of them.
     */
    public final static int STATE_SET_LET_APN = 50;

    public final static int STATE_GET_LET_APN = 51;

    public final static int STATE_SET_AT_COMMAND_TO_LET_MODEM = 52;


    public final static int STATE_GET_FIRMWARE_VERSION = 53;

    public final static int STATE_GET_NETWORK_TYPE = 54;
    public final static int STATE_SET_NETWORK_TYPE = 55;

    /**
     * Each map holds at most one pending listener per address, so a second query of the same kind
     * replaces the first before it is answered.
     */
    public static final ConcurrentHashMap<String, OnQueryResultListener<LTEAPNModel>> queryApnListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnQueryResultListener<FirmwareVersionModel>> queryFirmwareVersionListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnQueryResultListener<NetworkType>> queryNetworkTypeListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnConfigATCommandResultListener> configATCommandListenerMap = new ConcurrentHashMap<>();

}
