/*
 * Holds the MWC03 state codes and the static listener maps that the manager fills, keyed by the
 * uppercased device MAC, before it forwards each request.
 */
package com.melrelix.mwc03.manager;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.mwc03.bean.CertificatesPathInfo;
import com.melrelix.mwc03.bean.LTEAPNModel;
import com.melrelix.mwc03.bean.MQTTNanoLink;
import com.melrelix.mwc03.enums.NetworkType;
import com.melrelix.mwc03.interfaces.OnConfigATCommandResultListener;

import java.util.concurrent.ConcurrentHashMap;

public class ConnContext extends BaseConnContext {

    /**
     * Codes 50 to 61 are distinct, so the single state entry kept per MAC identifies the most
     * recent MWC03 request for that device.
     */
    public final static int STATE_SET_LET_APN = 50;
    public final static int STATE_GET_LET_APN = 51;
    public final static int STATE_SET_AT_COMMAND_TO_LET_MODEM = 52;
    public final static int STATE_GET_FIRMWARE_VERSION = 53;
    public final static int STATE_GET_NETWORK_TYPE = 54;
    public final static int STATE_SET_NETWORK_TYPE = 55;
    public final static int STATE_SET_AT_COMMAND_FOR_CELLULAR_INFO = 56;
    public final static int STATE_GET_CERTIFICATES_PATH = 57;
    public final static int STATE_SET_MQTT_CONNECTION = 58;
    public final static int STATE_SET_MQTT_TOPIC = 59;
    public final static int STATE_GET_MQTT_CONNECTION = 60;
    public final static int STATE_GET_MQTT_TOPIC = 61;

    /**
     * ConcurrentHashMap rejects null values, so registering a null listener in these maps throws
     * NullPointerException. A new request for the same MAC replaces the earlier listener.
     */
    public static final ConcurrentHashMap<String, OnQueryResultListener<LTEAPNModel>> queryApnListenerMap = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap<String, OnQueryResultListener<FirmwareVersionModel>> queryFirmwareVersionListenerMap = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap<String, OnQueryResultListener<NetworkType>> queryNetworkTypeListenerMap = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap<String, OnConfigATCommandResultListener> configATCommandListenerMap = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap<String, OnQueryResultListener<CertificatesPathInfo>> queryCertificatesListenerMap = new ConcurrentHashMap<>();

    /**
     * The MQTT connection query and the MQTT topic query both use this map, so only the last one
     * issued for a MAC keeps its listener.
     */
    public static final ConcurrentHashMap<String, OnQueryResultListener<MQTTNanoLink>> queryMQTTListenerMap = new ConcurrentHashMap<>();
}
