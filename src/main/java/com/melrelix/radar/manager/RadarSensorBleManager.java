/*
 * Single public entry point for the radar library, a facade that implements both the scan and the
 * connection interfaces. It forwards each call unchanged to one of two delegates: scanning calls
 * go to a ScanRadarSensorManager, and connecting, configuring, upgrading and resetting devices go
 * to a ConnRadarManager. It adds no checks, state or threading of its own, so results, callbacks
 * and argument validation all come from those delegates. Callers obtain the shared instance
 * through getInstance.
 */
package com.melrelix.radar.manager;

import android.content.Context;

import com.melrelix.radar.bean.DeviceInfoAdvertisingParametersConfiguration;
import com.melrelix.radar.bean.MillimeterWaveRadarSensor;
import com.melrelix.radar.bean.RadarMonitorAdvertisingParametersConfiguration;
import com.melrelix.radar.bean.RadarSensor;
import com.melrelix.ble.v3.enums.ColorTable;
import com.melrelix.radar.enums.PeopleCoordinateMonitorCommandKeys;
import com.melrelix.radar.enums.PeopleFlowMonitorCommandKeys;
import com.melrelix.radar.frames.RadarFirmwareType;
import com.melrelix.radar.interfaces.OnConnCallback;
import com.melrelix.radar.interfaces.OnConnStateListener;
import com.melrelix.radar.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.radar.interfaces.OnModifyConfigurationListener;
import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.melrelix.radar.interfaces.OnScanCallback;
import com.melrelix.radar.interfaces.OnScanSensorResultListener;
import com.melrelix.radar.utils.LogUtil;

import java.util.Map;

public final class RadarSensorBleManager implements OnScanCallback, OnConnCallback {
    /**
     * Volatile so the double-checked getInstance never hands another thread a reference before
     * construction is visible.
     */
    public volatile static RadarSensorBleManager instance;
    /**
     * Public and non-final: assigning another object here redirects every scan method of this
     * facade to it.
     */
    public OnScanCallback scanManager;
    /**
     * The same holds for connection, configuration and upgrade calls, which all go through this
     * field.
     */
    public OnConnCallback connManager;

    public RadarSensorBleManager() {
        scanManager = new ScanRadarSensorManager();
        connManager = new ConnRadarManager();
    }

    /**
     * The unlocked check skips the lock once the instance exists. The second check inside the lock
     * keeps two threads racing on the first call from creating two instances.
     */
    public static RadarSensorBleManager getInstance() {
        if (instance == null) {
            synchronized (RadarSensorBleManager.class) {
                if (instance == null) {
                    instance = new RadarSensorBleManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否开启log
     *
     * @param debug 是否开启log
     */
    public void setDebug(boolean debug) {
        // Writes a static flag in LogUtil, so it switches logging for the whole library, not just
        // this instance.
        LogUtil.isLog = debug;
    }

    @Deprecated
    public OnConnCallback getConnSensorManager() {
        return connManager;
    }

    @Deprecated
    public OnScanCallback getScanSensorManager() {
        return scanManager;
    }

    /**
     * sets the default scan time
     *
     * @param second sets the scanning time
     */
    @Override
    public void setDefaultScanTime(long second) {
        // Forwarded unchanged; the two-argument startScan below passes no duration of its own.
        scanManager.setDefaultScanTime(second);
    }

    @Override
    public void clearScanResult() {
        scanManager.clearScanResult();
    }

    @Override
    public void startScan(Context context, OnScanSensorResultListener listener) {
        scanManager.startScan(context, listener);
    }

    @Override
    public void startScan(Context context, long second, OnScanSensorResultListener listener) {
        scanManager.startScan(context, second, listener);
    }

    @Override
    public boolean isScanning() {
        return scanManager.isScanning();
    }

    @Override
    public void connect(Context context, RadarSensor device) {
        // Two connect forms, one taking a scanned RadarSensor and one a bare address. Both go to
        // the connection delegate without the address being normalised here.
        connManager.connect(context, device);
    }

    @Override
    public void connect(Context context, String macAddress) {
        connManager.connect(context, macAddress);

    }

    @Override
    public void setSecretKey(String secretKey) {
        connManager.setSecretKey(secretKey);
    }

    @Override
    public void disConnect(String macAddress) {
        connManager.disConnect(macAddress);
    }

    @Override
    public void setOnConnStateListener(OnConnStateListener listener) {
        // Forwarded; the facade keeps no reference, so replacing the listener happens only in the
        // delegate.
        connManager.setOnConnStateListener(listener);
    }


    @Override
    public void firmwareUpgrade(String mac, boolean isCustomOTA, int dataType, byte[] updateData, OnFirmwareUpgradeListener listener) {
        // All five arguments, including the raw update bytes, reach the delegate exactly as given;
        // dataType and isCustomOTA are not checked here.
        connManager.firmwareUpgrade(mac, isCustomOTA, dataType, updateData, listener);
    }

    @Override
    public void queryDeviceInfoFrameAdvertisingParametersConfiguration(String macAddress, OnQueryResultListener<DeviceInfoAdvertisingParametersConfiguration> listener) {
        // Query methods answer through the listener rather than a return value. Each is void and
        // forwards the address and listener as passed.
        connManager.queryDeviceInfoFrameAdvertisingParametersConfiguration(macAddress, listener);
    }

    @Override
    public void setDeviceInfoFrameAdvertisingParametersConfiguration(String macAddress, int configIndex, int interval, OnModifyConfigurationListener listener) {
        // configIndex and interval pass through without range checks at this level.
        connManager.setDeviceInfoFrameAdvertisingParametersConfiguration(macAddress, configIndex, interval, listener);
    }

    @Override
    public void queryRadarFrameAdvertisingParametersConfiguration(String macAddress, OnQueryResultListener<RadarMonitorAdvertisingParametersConfiguration> listener) {
        connManager.queryRadarFrameAdvertisingParametersConfiguration(macAddress, listener);
    }

    @Override
    public void queryMillimeterWaveRadarSensorType(String macAddress, OnQueryResultListener<MillimeterWaveRadarSensor> listener) {
        connManager.queryMillimeterWaveRadarSensorType(macAddress, listener);
    }

    @Override
    public void setRadarFrameAdvertisingParametersConfiguration(String macAddress, int configIndex, int interval, OnModifyConfigurationListener listener) {
        connManager.setRadarFrameAdvertisingParametersConfiguration(macAddress, configIndex, interval, listener);
    }

    @Override
    public void setRadarPeopleFlowMonitorConfiguration(String macAddress, Map<PeopleFlowMonitorCommandKeys, Object> keyValueMap, OnModifyConfigurationListener listener) {
        // The key/value map is handed over as is, so its Object values must already have the types
        // the delegate expects for each key.
        connManager.setRadarPeopleFlowMonitorConfiguration(macAddress, keyValueMap, listener);
    }

    @Override
    public void setRadarPeopleCoordinateMonitorConfiguration(String macAddress, Map<PeopleCoordinateMonitorCommandKeys, Object> keyValueMap, OnModifyConfigurationListener listener) {
        connManager.setRadarPeopleCoordinateMonitorConfiguration(macAddress, keyValueMap, listener);
    }

    @Override
    public void setLEDParameters(String macAddress, ColorTable blink, int param1, int param2, int param3, int param4, OnModifyConfigurationListener listener) {
        // blink and the four numeric parameters are forwarded in the same order they are received.
        connManager.setLEDParameters(macAddress, blink, param1, param2, param3, param4, listener);
    }

    @Override
    public void reset(String macAddress, OnModifyConfigurationListener listener) {
        connManager.reset(macAddress, listener);
    }

    @Override
    public void resetRadarFirmware(String macAddress, RadarFirmwareType radarFirmwareType, OnModifyConfigurationListener listener) {
        connManager.resetRadarFirmware(macAddress, radarFirmwareType, listener);
    }

    @Override
    public void openRadarSelfLearning(String macAddress, OnModifyConfigurationListener listener) {
        connManager.openRadarSelfLearning(macAddress, listener);
    }

    @Override
    public void settingRadarSensor(String macAddress, OnModifyConfigurationListener listener) {
        connManager.settingRadarSensor(macAddress, listener);
    }

    @Override
    public void stopScan(Context context) {
        scanManager.stopScan(context);
    }

    @Override
    public void powerOff(String macAddress, OnModifyConfigurationListener listener) {
        // Like the other change commands, the outcome arrives only through the listener.
        connManager.powerOff(macAddress, listener);
    }
}
