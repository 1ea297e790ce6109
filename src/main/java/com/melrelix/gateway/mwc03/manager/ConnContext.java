/*
 * State codes and listener maps for the cellular-specific operations. Before sending a request,
 * ConnCellularManager stores one of these codes in BaseConnContext.connectionStateMap and the
 * listener in the matching map here, both keyed by the uppercased MAC.
 * NewProtocolNotifyDataDispatcher then turns the code into the progress that handles the reply.
 */
package com.melrelix.gateway.mwc03.manager;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.gateway.mwc03.bean.LTEAPNModel;
import com.melrelix.gateway.mwc03.enums.NetworkType;
import com.melrelix.gateway.mwc03.interfaces.OnConfigATCommandResultListener;

import java.util.concurrent.ConcurrentHashMap;

public class ConnContext extends BaseConnContext {
    /**
     * Codes start at 50, clear of the base states 3, 5, 6, 7 and 8 handled by the dispatchers; a
     * new code needs a case in NewProtocolNotifyDataDispatcher.
     */
    public static final int STATE_SET_LET_APN            = 50;
    public static final int STATE_GET_LET_APN            = 51;
    public static final int STATE_SET_AT_COMMAND_TO_LET_MODEM            = 52;
    public static final int STATE_GET_FIRMWARE_VERSION            = 53;
    public static final int STATE_GET_NETWORK_TYPE            = 54;
    public static final int STATE_SET_NETWORK_TYPE            = 55;


    /**
     * One listener per MAC: a second request for the same address replaces the earlier listener.
     */
    public static final ConcurrentHashMap<String, OnQueryResultListener<LTEAPNModel>> queryApnListenerMap = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap<String, OnQueryResultListener<FirmwareVersionModel>> queryFirmwareVersionListenerMap = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap<String, OnQueryResultListener<NetworkType>> queryNetworkTypeListenerMap = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap<String, OnConfigATCommandResultListener> configATCommandListenerMap = new ConcurrentHashMap<>();
}
