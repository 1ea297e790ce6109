/*
 * Manages Bluetooth LE connections to radar sensors, keyed by upper-cased MAC address, and turns
 * app requests into device operations. A connect call runs through a chain of GATT callbacks:
 * connected, service discovery, an MTU request of 175, then notification enable and an
 * authentication write built from fresh random bytes. Each request method checks its arguments,
 * records an integer state and a listener for the MAC, then hands the work to RadarSensorOperate.
 * Incoming notifications go to NewProtocolNotifyDataDispatcher. All per-device maps, the flags,
 * the retry counter and the main handler live in ConnContext, and the flags are single fields, so
 * they describe one connection attempt at a time.
 */
package com.melrelix.radar.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melrelix.radar.bean.CoordinateBean;
import com.melrelix.radar.bean.DeviceInfoAdvertisingParametersConfiguration;
import com.melrelix.radar.bean.MillimeterWaveRadarSensor;
import com.melrelix.radar.bean.RadarMonitorAdvertisingParametersConfiguration;
import com.melrelix.radar.bean.RadarSensor;
import com.melrelix.ble.v3.enums.ColorTable;
import com.melrelix.radar.enums.MSensorConnectionState;
import com.melrelix.radar.enums.PeopleCoordinateMonitorCommandKeys;
import com.melrelix.radar.enums.PeopleFlowMonitorCommandKeys;
import com.melrelix.radar.frames.RadarFirmwareType;
import com.melrelix.radar.interfaces.BluetoothListener;
import com.melrelix.radar.interfaces.OnConnCallback;
import com.melrelix.radar.interfaces.OnConnStateListener;
import com.melrelix.radar.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.radar.interfaces.OnModifyConfigurationListener;
import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.melrelix.radar.utils.AESUtil;
import com.melrelix.radar.utils.ByteUtil;
import com.melrelix.radar.utils.CipherUtil;
import com.melrelix.radar.utils.LogUtil;
import com.melrelix.radar.utils.RadarSensorEncryptUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.ble.v3.config.UUIDConfig;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import java.util.concurrent.ConcurrentHashMap;

/****
 *
 * 连接并操作设备的管理类
 */
class ConnRadarManager extends BluetoothListener implements OnConnCallback {

    private final String logTag = "ConnCellularManager";
    private Context appContext;
    /**
     * Integer state per upper-cased MAC. Each request method overwrites it before sending, and
     * onCharacterWrite and onConnectStateChange branch on it, so only the latest operation per
     * device is tracked.
     */
    private ConcurrentHashMap<String, Integer> connectionStates;
    private ConcurrentHashMap<String, RadarSensor> connections;
    /**
     * Listener for the latest configuration change per MAC; a second request to the same device
     * replaces the first listener in this map.
     */
    private ConcurrentHashMap<String, OnModifyConfigurationListener> modifyConfigListeners;
    private ConcurrentHashMap htHistoryDataListeners;
    private ConcurrentHashMap temperatureUnitListeners;
    /**
     * Query listeners are kept in one map per query type, so different query types on the same MAC
     * keep separate listeners while the state map holds only the latest request.
     */
    private ConcurrentHashMap<String, OnQueryResultListener<DeviceInfoAdvertisingParametersConfiguration>> deviceInfoAdvParamsListeners;
    private ConcurrentHashMap<String, OnQueryResultListener<RadarMonitorAdvertisingParametersConfiguration>> radarMonitorAdvParamsListeners;
    private ConcurrentHashMap peopleFlowMonitorListeners;
    private ConcurrentHashMap peopleCoordinateMonitorListeners;
    private ConcurrentHashMap<String, OnQueryResultListener<MillimeterWaveRadarSensor>> firmwareTypeListeners;

    /**
     * Null sensors are ignored. The sensor is stored in ConnContext.industrialHtSensorModel,
     * replacing any earlier one, and its MAC is upper-cased to match the keys used everywhere
     * else.
     */
    @Override
    public void connect(Context context, RadarSensor sensor) {
        if (sensor == null)
            return;
        RadarSensor model = sensor;
        ConnContext.industrialHtSensorModel = model;
        connect(context, sensor.getMacAddress().toUpperCase());
    }

    /**
     * Starts or restarts a connection attempt. The discovery and notify flags are cleared so the
     * callback chain runs from the start, retrying is re-enabled, the MAC becomes the current
     * address and its state is set to 1. The GATT connect runs on ConnContext.sHandler, so this
     * returns before any connection exists.
     */
    @Override
    public void connect(Context context, String macAddress) {

        this.appContext = context;
        ConnContext.isDiscoverServices = false;
        ConnContext.isEnableNotify = false;
        ConnContext.isNeedRetryConnect = true;
        String mac = macAddress.toUpperCase();
        ConnContext.connectedMacAddress = mac;
        connectionStates.put(mac, 1);
        ConnContext.sHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseBleManager.getInstance().connectToDevice(context, mac, ConnRadarManager.this);
            }
        });
        // Connecting is reported only when RETRY_COUNT is 0, so the reconnects issued by
        // retryConnect, which raise the counter first, do not report it again.
        if (ConnContext.RETRY_COUNT == 0) {
            if (ConnContext.mOnConnStateListener != null) {
                ConnContext.sHandler.post(() -> ConnContext.mOnConnStateListener.onUpdateConnState(mac, MSensorConnectionState.Connecting));
            }
        }
        // Removing before posting leaves a single pending connRunnable; every call, retries
        // included, restarts the 20000 ms timer.
        ConnContext.sHandler.removeCallbacks(ConnContext.connRunnable);
        ConnContext.sHandler.postDelayed(ConnContext.connRunnable, 20000);
    }

    /***
     *
     * 开启订阅
     * @param gatt
     */
    private void enableNotification(BluetoothGatt gatt) {
        // Reached from onMtuChanged once the MTU request succeeds, and only while the notify flag
        // is still false.
        String mac = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d(logTag, "setNotification " + mac);
        // If the service is not found, the discovery flag is cleared and discovery is run again;
        // onServiceDiscover then requests the MTU again and this method is reached a second time.
        if (gatt.getService(UUIDConfig.serviceUUID) == null) {
            LogUtil.d("setNotification ==service is null");
            ConnContext.isDiscoverServices = false;
            gatt.discoverServices();
            return;
        }
        BluetoothGattService service = gatt.getService(UUIDConfig.serviceUUID);
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUIDConfig.characteristicUUID);
        // A missing characteristic or descriptor ends the attempt with no retry: the counter is
        // reset and the device is marked disconnected.
        if (characteristic == null) {
            LogUtil.d("setNotification ==characteristic is null");
            ConnContext.resetRetryCount();
            ConnContext.setIndustrySensorDisConnect(mac);
            return;
        }
        boolean isEnableNotification = gatt.setCharacteristicNotification(characteristic, true);
        LogUtil.d(logTag, "setCharacteristicNotification=" + isEnableNotification);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUIDConfig.COMMON);
        if (descriptor == null) {
            ConnContext.resetRetryCount();
            ConnContext.setIndustrySensorDisConnect(mac);
            return;
        }
        // The descriptor value is set locally, while the write itself goes through BaseBleManager
        // by service, characteristic and descriptor UUID.
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        BaseBleManager.getInstance().writeDescripter(mac, UUIDConfig.serviceUUID, UUIDConfig.characteristicUUID, UUIDConfig.COMMON,BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // Setting the notify flag stops later onMtuChanged calls from repeating this step. State 3
        // is the state that onConnectStateChange reports as AuthenticateFail if the link then
        // drops.
        ConnContext.isEnableNotify = true;
        connectionStates.put(mac, 3);
        //生成8字节随机数
        SecureRandom random = new SecureRandom();
        random.nextBytes(ConnContext.rngData);
        LogUtil.d(logTag, "Random8byte=" + Arrays.toString(ConnContext.rngData));
        // The authentication write is posted 20 ms after the descriptor write is queued.
        ConnContext.sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseBleManager.getInstance().writeCharacteristic(mac, UUIDConfig.serviceUUID, UUIDConfig.characteristicUUID, RadarSensorOperate.createAuthData(ConnContext.rngData));
            }
        }, 20);
    }

    /**
     * A null or empty MAC is ignored. Resetting the retry count means the next connect reports
     * Connecting again.
     */
    @Override
    public void disConnect(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        ConnContext.resetRetryCount();
        ConnContext.disconnectIndustrySensor(macAddress.toUpperCase());
    }

    /***
     * 重连
     * @param macAddress
     */
    private void retryConnect(String macAddress) {
        // Runs when a link drops or fails in any state other than 3. While retrying is allowed,
        // attempts go on until RETRY_COUNT equals MAX_RETRY_COUNT_LIMIT. With a limit of 3, the
        // counter goes 1, 2, 3 across three reconnects, and the next drop gives up and resets it.
        if (ConnContext.isNeedRetryConnect) {
            if (ConnContext.RETRY_COUNT == ConnContext.MAX_RETRY_COUNT_LIMIT) {
                ConnContext.resetRetryCount();
                ConnContext.setIndustrySensorDisConnect(macAddress);
            } else {
                ConnContext.RETRY_COUNT++;
                // The device is disconnected first. After 10 ms, connect runs again with the
                // context saved by the last connect call, which clears the flags and restarts the
                // timeout.
                ConnContext.disconnectIndustrySensor(macAddress);
                ConnContext.sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connect(ConnRadarManager.this.appContext, macAddress);
                    }
                }, 10);
            }
        } else {
            // When retrying is turned off, the attempt ends at once with the counter reset.
            ConnContext.resetRetryCount();
            ConnContext.setIndustrySensorDisConnect(macAddress);
        }
    }

    @Override
    public void setOnConnStateListener(OnConnStateListener mOnConnStateListener) {
        ConnContext.mOnConnStateListener = mOnConnStateListener;
    }

    /**
     * ISO-8859-1 maps each character from 0 to 255 to exactly one byte, so a 16-character password
     * yields 16 bytes. The same bytes are passed to all three cipher helpers. A null password
     * throws NullPointerException at getBytes.
     */
    @Override
    public void setSecretKey(String password) {
        byte[] passwordBytes = password.getBytes(Charset.forName("ISO-8859-1"));
        RadarSensorEncryptUtil.setCbcKey(passwordBytes);
        AESUtil.getInstance().setAesIvKey(passwordBytes);
        CipherUtil.setCbcKey(passwordBytes);
    }

    /**
     * Pattern shared by the request methods below: reject an empty MAC, upper-case it, record a
     * state code (24 here) and the listener, then send through RadarSensorOperate. Both maps are
     * keyed by the upper-cased MAC, so callers may pass any letter case.
     */
    @Override
    public void settingRadarSensor(String macAddress, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        connectionStates.put(macAddress, 24);
        modifyConfigListeners.put(macAddress, listener);
        RadarSensorOperate.settingRadarSensor(macAddress);
    }

    /**
     * State 23. Self-learning is always requested with the PEOPLE_COORDINATE_INFOMATION_FRAME
     * firmware type.
     */
    @Override
    public void openRadarSelfLearning(String macAddress, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        connectionStates.put(macAddress, 23);
        modifyConfigListeners.put(macAddress, listener);
        RadarSensorOperate.openRadarSelfLearning(macAddress, RadarFirmwareType.PEOPLE_COORDINATE_INFOMATION_FRAME);
    }

    /**
     * Unlike the setters, the query methods do not check the MAC, so a null MAC throws
     * NullPointerException from toUpperCase. This query records state 12.
     */
    @Override
    public void queryDeviceInfoFrameAdvertisingParametersConfiguration(String macAddress, OnQueryResultListener<DeviceInfoAdvertisingParametersConfiguration> listener) {
        macAddress = macAddress.toUpperCase();
        connectionStates.put(macAddress, 12);
        deviceInfoAdvParamsListeners.put(macAddress, listener);
        RadarSensorOperate.queryDeviceInfoFrameAdvertisingParametersConfiguration(macAddress);
    }

    /**
     * State 14, with its own listener map.
     */
    @Override
    public void queryRadarFrameAdvertisingParametersConfiguration(String macAddress, OnQueryResultListener<RadarMonitorAdvertisingParametersConfiguration> listener) {
        macAddress = macAddress.toUpperCase();
        connectionStates.put(macAddress, 14);
        radarMonitorAdvParamsListeners.put(macAddress, listener);
        RadarSensorOperate.queryRadarFrameAdvertisingParametersConfiguration(macAddress);
    }

    /**
     * Only an interval of exactly 0 is rejected. txPower is checked by its decimal string against
     * txPowerValues, so -8 or 4 pass while 5 or -10 throw. State 11.
     */
    @Override
    public void setDeviceInfoFrameAdvertisingParametersConfiguration(String macAddress, int advertisingInterval, int txPower, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        if (advertisingInterval == 0) {
            throw new IllegalArgumentException("Invalid value of advertisingInterval ");
        }
        if (!Arrays.asList(txPowerValues).contains(String.valueOf(txPower))) {
            throw new IllegalArgumentException("Invalid value of txPower ");
        }
        macAddress = macAddress.toUpperCase();
        connectionStates.put(macAddress, 11);
        modifyConfigListeners.put(macAddress, listener);
        RadarSensorOperate.setDeviceInfoFrameAdvertisingParametersConfiguration(macAddress, advertisingInterval, txPower);
    }

    /**
     * Same checks as the device-info setter, but with state 13 and the radar frame command.
     */
    @Override
    public void setRadarFrameAdvertisingParametersConfiguration(String macAddress, int advertisingInterval, int txPower, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        if (advertisingInterval == 0) {
            throw new IllegalArgumentException("Invalid value of advertisingInterval ");
        }
        if (!Arrays.asList(txPowerValues).contains(String.valueOf(txPower))) {
            throw new IllegalArgumentException("Invalid value of txPower ");
        }
        macAddress = macAddress.toUpperCase();
        connectionStates.put(macAddress, 13);
        modifyConfigListeners.put(macAddress, listener);
        RadarSensorOperate.setRadarFrameAdvertisingParametersConfiguration(macAddress, advertisingInterval, txPower);
    }

    /**
     * State 15; the listener goes into the firmware-type map.
     */
    @Override
    public void queryMillimeterWaveRadarSensorType(String macAddress, OnQueryResultListener<MillimeterWaveRadarSensor> listener) {
        macAddress = macAddress.toUpperCase();
        connectionStates.put(macAddress, 15);
        firmwareTypeListeners.put(macAddress, listener);
        RadarSensorOperate.queryMillimeterWaveRadarSensorType(macAddress);
    }

    /**
     * Empty data throws NullPointerException, not IllegalArgumentException. State 7 routes each
     * write confirmation into the progress branch of onCharacterWrite. The listener is a single
     * ConnContext field rather than one per MAC, so a second upgrade replaces the first one's
     * listener.
     */
    @Override
    public void firmwareUpgrade(String macAddress, boolean isCurrent, int dataType, byte[] firmwareData, OnFirmwareUpgradeListener onFirmwareUpgradeListener) {
        if (TextUtils.isEmpty(macAddress))
            throw new NullPointerException("macAddress is null");
        if (firmwareData == null || firmwareData.length == 0)
            throw new NullPointerException("upgradeData is null");
        macAddress = macAddress.toUpperCase();
        Log.e(logTag, "firmwareUpgrade " + macAddress + " size：" + firmwareData.length);
        connectionStates.put(macAddress, 7);
        ConnContext.onFirmwareUpgradeListener = onFirmwareUpgradeListener;
        // The progress base is reset to 0 so that it is set again from a confirmation whose status
        // bit is 1.
        savaOtaTotalDataLength = 0;
        RadarSensorOperate.firmwareUpgrade(macAddress, isCurrent, dataType, firmwareData);
    }

    @Override
    public void reset(String macAddress, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        // State 20; the same listener map as the other configuration changes.
        connectionStates.put(macAddress, 20);
        modifyConfigListeners.put(macAddress, listener);
        RadarSensorOperate.reset(macAddress);
    }

    @Override
    public void powerOff(String macAddress, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        // State 21.
        connectionStates.put(macAddress, 21);
        modifyConfigListeners.put(macAddress, listener);
        RadarSensorOperate.powerOff(macAddress);
    }

    @Override
    public void resetRadarFirmware(String macAddress, RadarFirmwareType type, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        // State 22; the firmware type is passed through unchecked.
        connectionStates.put(macAddress, 22);
        modifyConfigListeners.put(macAddress, listener);
        RadarSensorOperate.resetRadarFirmware(macAddress, type);
    }

    /**
     * Every entry is range-checked before anything is sent, so one bad value throws and the device
     * receives nothing. Values are cast to int, so they must be Integer objects: another type
     * throws ClassCastException and a null value throws NullPointerException on unboxing. Any key
     * without a case below is sent unchecked.
     */
    @Override
    public void setRadarPeopleFlowMonitorConfiguration(String macAddress, Map<PeopleFlowMonitorCommandKeys, Object> commandMap, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        for (Map.Entry<PeopleFlowMonitorCommandKeys, Object> map : commandMap.entrySet()) {
            switch (map.getKey()) {
                case SCAN_TIME:
                    if ((int) map.getValue() < 100 || (int) map.getValue() > 10000) {
                        throw new IllegalArgumentException("Invalid value of SCAN_TIME ");
                    }
                    break;
                case HEAT_TIME:
                    if ((int) map.getValue() < 10 || (int) map.getValue() > 999) {
                        throw new IllegalArgumentException("Invalid value of HEAT_TIME ");
                    }
                    break;
                case VERTICAL_HEIGHT:
                    if ((int) map.getValue() < 50 || (int) map.getValue() > 500) {
                        throw new IllegalArgumentException("Invalid value of VERTICAL_HEIGHT ");
                    }
                    break;
                case SENS:
                    if ((int) map.getValue() < 1 || (int) map.getValue() > 19) {
                        throw new IllegalArgumentException("Invalid value of SENS ");
                    }
                    break;
                // Each bound pair is checked from both sides, so the map's iteration order does
                // not matter. With XPOSI 50 and XNEGA 50, whichever entry comes first throws,
                // because XNEGA must be strictly smaller.
                case XPOSI:
                    int positiveX = (int) map.getValue();
                    if (positiveX < -100 || positiveX > 300) {
                        throw new IllegalArgumentException("Invalid value of XPOSI ");
                    }
                    if (commandMap.containsKey(PeopleFlowMonitorCommandKeys.XNEGA) && (int) commandMap.get(PeopleFlowMonitorCommandKeys.XNEGA) >= positiveX) {
                        throw new IllegalArgumentException("XPOSI must be greater than XNEGA");
                    }
                    break;
                case XNEGA:
                    int negativeX = (int) map.getValue();
                    if (negativeX < -300 || negativeX > 100) {
                        throw new IllegalArgumentException("Invalid value of XNEGA ");
                    }
                    if (commandMap.containsKey(PeopleFlowMonitorCommandKeys.XPOSI) && negativeX >= (int) commandMap.get(PeopleFlowMonitorCommandKeys.XPOSI)) {
                        throw new IllegalArgumentException("XPOSI must be greater than XNEGA");
                    }
                    break;
                case YPOSI:
                    int positiveY = (int) map.getValue();
                    if (positiveY < -100 || positiveY > 300) {
                        throw new IllegalArgumentException("Invalid value of YPOSI ");
                    }
                    if (commandMap.containsKey(PeopleFlowMonitorCommandKeys.YNEGA) && (int) commandMap.get(PeopleFlowMonitorCommandKeys.YNEGA) >= positiveY) {
                        throw new IllegalArgumentException("YPOSI must be greater than YNEGA");
                    }
                    break;
                case YNEGA:
                    int negativeY = (int) map.getValue();
                    if (negativeY < -300 || negativeY > 100) {
                        throw new IllegalArgumentException("Invalid value of YNEGA ");
                    }
                    if (commandMap.containsKey(PeopleFlowMonitorCommandKeys.YPOSI) && negativeY >= (int) commandMap.get(PeopleFlowMonitorCommandKeys.YPOSI)) {
                        throw new IllegalArgumentException("YPOSI must be greater than YNEGA");
                    }
                    break;
                // The scan box limits differ at zero: SCAN_XNEGA must be below 0, so 0 throws,
                // while SCAN_YNEGA accepts 0.
                case SCAN_XPOSI:
                    if ((int) map.getValue() < 0 || (int) map.getValue() > 300) {
                        throw new IllegalArgumentException("Invalid value of SCAN_XPOSI ");
                    }
                    break;
                case SCAN_XNEGA:
                    if ((int) map.getValue() < -300 || (int) map.getValue() >= 0) {
                        throw new IllegalArgumentException("Invalid value of SCAN_XNEGA ");
                    }
                    break;
                case SCAN_YPOSI:
                    if ((int) map.getValue() < 0 || (int) map.getValue() > 300) {
                        throw new IllegalArgumentException("Invalid value of SCAN_YPOSI ");
                    }
                    break;
                case SCAN_YNEGA:
                    if ((int) map.getValue() < -300 || (int) map.getValue() > 0) {
                        throw new IllegalArgumentException("Invalid value of SCAN_YNEGA ");
                    }
                    break;
                case SCAN_HEIGHT:
                    if ((int) map.getValue() < 50 || (int) map.getValue() > 500) {
                        throw new IllegalArgumentException("Invalid value of SCAN_HEIGHT ");
                    }
                    break;

            }
        }
        // State 16, also used by the coordinate-monitor setter.
        macAddress = macAddress.toUpperCase();
        connectionStates.put(macAddress, 16);
        modifyConfigListeners.put(macAddress, listener);
        RadarSensorOperate.setRadarPeopleFlowMonitorConfiguration(macAddress, commandMap);
    }

    /**
     * Same validation pattern as the people-flow setter, with RANGE 100 to 1000 and MONITOR_TIME 1
     * to 99 in place of the height and box keys.
     */
    @Override
    public void setRadarPeopleCoordinateMonitorConfiguration(String macAddress, Map<PeopleCoordinateMonitorCommandKeys, Object> commandMap, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        for (Map.Entry<PeopleCoordinateMonitorCommandKeys, Object> map : commandMap.entrySet()) {
            switch (map.getKey()) {
                case SCAN_TIME:
                    if ((int) map.getValue() < 100 || (int) map.getValue() > 10000) {
                        throw new IllegalArgumentException("Invalid value of SCAN_TIME ");
                    }
                    break;
                case HEAT_TIME:
                    if ((int) map.getValue() < 10 || (int) map.getValue() > 999) {
                        throw new IllegalArgumentException("Invalid value of HEAT_TIME ");
                    }
                    break;
                case RANGE:
                    if ((int) map.getValue() < 100 || (int) map.getValue() > 1000) {
                        throw new IllegalArgumentException("Invalid value of RANGE ");
                    }
                    break;
                case SENS:
                    if ((int) map.getValue() < 1 || (int) map.getValue() > 19) {
                        throw new IllegalArgumentException("Invalid value of SENS ");
                    }
                    break;
                case MONITOR_TIME:
                    if ((int) map.getValue() < 1 || (int) map.getValue() > 99) {
                        throw new IllegalArgumentException("Invalid value of MONITOR_TIME ");
                    }
                    break;
                // Each window or door value must be a list of exactly two CoordinateBean points.
                // The string form of every x and y must match decimalPattern, so 1.5 passes and
                // 1.25 fails, and each must lie within -3 to 3 inclusive. The list cast is
                // unchecked, so a list of another element type fails only at getX, with
                // ClassCastException.
                case WINDOWS1:
                case WINDOWS2:
                case WINDOWS3:
                case DOOR1:
                case DOOR2:
                case DOOR3:
                    List<CoordinateBean> listValue = (List<CoordinateBean>) map.getValue();
                    if (listValue == null || listValue.size() != 2) {
                        throw new IllegalArgumentException("Invalid value of Coordinate ");
                    }
                    if (!String.valueOf(listValue.get(0).getX()).matches(decimalPattern) || !String.valueOf(listValue.get(0).getY()).matches(decimalPattern)
                            || !String.valueOf(listValue.get(1).getX()).matches(decimalPattern) || !String.valueOf(listValue.get(1).getY()).matches(decimalPattern)) {
                        throw new IllegalArgumentException("Invalid value of Coordinate ,Only one decimal place is supported");
                    }
                    if (listValue.get(0).getX() < -3 || listValue.get(0).getX() > 3
                            || listValue.get(0).getY() < -3 || listValue.get(0).getY() > 3
                            || listValue.get(1).getX() < -3 || listValue.get(1).getX() > 3
                            || listValue.get(1).getY() < -3 || listValue.get(1).getY() > 3) {
                        throw new IllegalArgumentException("Invalid value of Coordinate ");
                    }
                    break;
            }
        }
        // State 16 is shared with the people-flow setter, so the state alone does not tell the two
        // requests apart.
        macAddress = macAddress.toUpperCase();
        connectionStates.put(macAddress, 16);
        modifyConfigListeners.put(macAddress, listener);
        RadarSensorOperate.setRadarPeopleCoordinateMonitorConfiguration(macAddress, commandMap);
    }

    /**
     * The three time values must lie from 1 to 65535, which fits in an unsigned 16-bit field, and
     * brightness from 1 to 100. Color is passed on without a check. State 17.
     */
    @Override
    public void setLEDParameters(String macAddress, ColorTable color, int totalOperationTime, int singleCycleLightingTime, int singleCycleTime, int brightness, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        if (totalOperationTime < 1 || totalOperationTime > 65535) {
            throw new IllegalArgumentException("Invalid value of totalOperationTime ");
        }
        if (singleCycleLightingTime < 1 || singleCycleLightingTime > 65535) {
            throw new IllegalArgumentException("Invalid value of singleCycleLightingTime ");
        }
        if (singleCycleTime < 1 || singleCycleTime > 65535) {
            throw new IllegalArgumentException("Invalid value of singleCycleTime ");
        }
        if (brightness < 1 || brightness > 100) {
            throw new IllegalArgumentException("Invalid value of brightness ");
        }

        macAddress = macAddress.toUpperCase();
        connectionStates.put(macAddress, 17);
        modifyConfigListeners.put(macAddress, listener);
        RadarSensorOperate.setLEDParameters(macAddress, color, totalOperationTime, singleCycleLightingTime, singleCycleTime, brightness);
    }

    /**
     * 数据回调
     *
     * @param gatt
     * @param characteristic
     */
    @Override
    public void onCharacterChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Every notification is passed unchanged to NewProtocolNotifyDataDispatcher; nothing here
        // reads the state map.
        LogUtil.d(logTag, "onCharacterChanged");
        NewProtocolNotifyDataDispatcher.getInstance().dispatchData(gatt, characteristic);
    }

    /**
     * Write confirmations are acted on only in state 7, the firmware upgrade; in any other
     * recorded state they are ignored. A write for a MAC with no recorded state ends that
     * connection and resets the retry count.
     */
    @Override
    public void onCharacterWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue();
        LogUtil.d(logTag, "onCharacterWrite : status: " + status + " " + Arrays.toString(value));
        String mac = gatt.getDevice().getAddress().toUpperCase();
        Integer connectionState;
        connectionState = connectionStates.get(mac);
        if (connectionState == null) {
            ConnContext.resetRetryCount();
            ConnContext.setIndustrySensorDisConnect(mac);
            return;
        }
        switch (connectionState) {
            case 7:
                if (ConnContext.onFirmwareUpgradeListener == null) {
                    return;
                }
                // Progress is worked out and reported on the handler. A non-success status reports
                // upgradeFailed instead.
                ConnContext.sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            // The status flag is one bit of the first byte, taken as character 5
                            // of the bit string built from it. When the flag is 1, the remaining
                            // length in this write becomes the total.
                            int statusCode = Integer.parseInt(Tools.bitFormat(Tools.byteToBit(value[0]).substring(5, 6)), 2);

                            // Bytes 4 to 7 hold the remaining length with the low byte first.
                            // Reversing them and parsing the hex string gives the value: for
                            // example, 10 27 00 00 becomes 00002710, which is 10000.
                            byte[] remainingPayloadLengthByte = new byte[4];
                            System.arraycopy(value, 4, remainingPayloadLengthByte, 0, 4);
                            ByteUtil.reverse(remainingPayloadLengthByte);

                            int remainingPayloadLength = Integer.parseInt(Tools.bytesToHexString(remainingPayloadLengthByte), 16);
                            if (statusCode == 1) {
                                savaOtaTotalDataLength = remainingPayloadLength;
                            }
                            // Everything after the 8-byte header counts as payload sent by this
                            // write.
                            int frameCodeLength = value.length - 8;
                            byte[] frameCodeByte = new byte[4];
                            System.arraycopy(value, 1, frameCodeByte, 0, 4);
                            // Progress counts this write as already sent. With a total of 10000,
                            // 2000 remaining and a 160-byte payload, (10000 - 2000 + 160) / 10000
                            // = 0.816, reported as 81.
                            float progress = calculateProgress(savaOtaTotalDataLength, frameCodeLength, remainingPayloadLength) * 100f;
                            LogUtil.d(logTag, "send upgrade package progress is : " + progress + "savaOtaTotalDataLength=" + savaOtaTotalDataLength + "remainingPayloadLength=" + remainingPayloadLength);
                            int upgradeProgress = (int) progress;
                            Log.d(logTag, "send upgrade package progress is : " + upgradeProgress);
                            ConnContext.onFirmwareUpgradeListener.updateProgress(upgradeProgress);
                        } else {
                            ConnContext.onFirmwareUpgradeListener.upgradeFailed();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Total upgrade length, taken from a confirmation with the status bit set. firmwareUpgrade
     * resets it, and calculateProgress divides by it.
     */
    private int savaOtaTotalDataLength = 0;

    /**
     * Starts the callback chain on connect, and on a drop or failure decides between retrying and
     * giving up.
     */
    @Override
    public void onConnectStateChange(BluetoothGatt gatt, int status, int newState) {
        String mac = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d(logTag, "onConnectStateChange " + mac + " ,status=" + status + " ,newState=" + newState);
        if (status == BluetoothGatt.GATT_SUCCESS) {//稳定状态码 0x0000
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED://设备已连接 0x2
                    // The discovery flag stops a repeated connected callback from reporting
                    // Connected again and restarting discovery once services have been found in
                    // this attempt.
                    if (!ConnContext.isDiscoverServices) {
                        //发送连接成功
                        connectionStates.put(mac, 2);
                        if (ConnContext.mOnConnStateListener != null) {
                            ConnContext.sHandler.post(() -> ConnContext.mOnConnStateListener.onUpdateConnState(mac, MSensorConnectionState.Connected));
                        }
                        gatt.discoverServices();
                    }
                    break;
                // A drop in state 3, after notifications were enabled and the authentication data
                // was sent, is reported as AuthenticateFail with no retry. A drop in any other
                // state goes to retryConnect.
                case BluetoothProfile.STATE_DISCONNECTED://设备已断开 0x0
                    if (connectionStates.get(mac).equals(3)) {
                        if (ConnContext.mOnConnStateListener != null) {
                            ConnContext.sHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ConnContext.mOnConnStateListener.onUpdateConnState(mac, MSensorConnectionState.AuthenticateFail);
                                }
                            });
                        }
                        ConnContext.setIndustrySensorDisConnect(mac);
                    } else {
                        retryConnect(mac);
                    }
                    break;
            }
        } else {
            // A non-success status is handled the same way whatever newState is.
            if (connectionStates.get(mac).equals(3)) {
                if (ConnContext.mOnConnStateListener != null) {
                    ConnContext.sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ConnContext.mOnConnStateListener.onUpdateConnState(mac, MSensorConnectionState.AuthenticateFail);
                        }
                    });
                }
                ConnContext.setIndustrySensorDisConnect(mac);
            } else {
                retryConnect(mac);
            }
        }
    }

    /**
     * The notify flag makes the next step run once per connection attempt. A failed MTU request
     * ends the attempt without a retry.
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        String mac = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d(logTag, "onMtuChanged " + mac + " ,status=" + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {//稳定状态码 0x0000
            if (!ConnContext.isEnableNotify) {
                enableNotification(gatt);
            }
        } else {
            ConnContext.resetRetryCount();
            ConnContext.setIndustrySensorDisConnect(mac);
        }
    }

    /**
     * The first successful discovery of an attempt sets the flag and requests an MTU of 175, which
     * leads to onMtuChanged. Later discoveries in the same attempt do nothing unless
     * enableNotification has cleared the flag.
     */
    @Override
    public void onServiceDiscover(BluetoothGatt gatt, int status) {
        String mac = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d(logTag, "onServiceDiscover " + mac + " ,status=" + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {//稳定状态码 0x0000
            if (!ConnContext.isDiscoverServices) {
                ConnContext.isDiscoverServices = true;
                gatt.requestMtu(175);
            }
        } else {
            ConnContext.resetRetryCount();
            ConnContext.setIndustrySensorDisConnect(mac);
        }
    }

    /**
     * The fields are assigned the same map objects held by ConnContext, so an entry written
     * through either name is the same entry, and every instance shares them.
     */
    public ConnRadarManager() {
        connectionStates = ConnContext.connectionStateMap;
        connections = ConnContext.connectionMap;
        modifyConfigListeners = ConnContext.modifyConfigurationListenerMap;
        htHistoryDataListeners = ConnContext.htHistoryDataListenerMap;
        temperatureUnitListeners = ConnContext.getTemperatureUnitListenerMap;
        deviceInfoAdvParamsListeners = ConnContext.queryDeviceInfoFrameAdvertisingParametersConfigurationListenerMap;
        radarMonitorAdvParamsListeners = ConnContext.queryRadarMonitorFrameAdvertisingParametersConfigurationListenerMap;
        peopleFlowMonitorListeners = ConnContext.queryRadarPeopleFlowMonitorParametersConfigurationListenerMap;
        peopleCoordinateMonitorListeners = ConnContext.queryRadarPeopleCoordinateMonitorParametersConfigurationListenerMap;
        firmwareTypeListeners = ConnContext.queryRadarFirmwareTypeListenerMap;
    }

    /**
     * Accepted txPower values as strings, compared with String.valueOf of the int argument.
     */
    private String[] txPowerValues = new String[]{"-40", "-20", "-16", "-12", "-8", "-4", "0", "4"};
    /**
     * An optional minus sign, digits, and at most one digit after a point. matches() needs the
     * whole string to fit.
     */
    private String decimalPattern = "^-?\\d+(\\.\\d)?";

    /**
     * Fraction of the total already sent, counting the current frame: (total - remaining + frame)
     * / total. The arithmetic is float, so a total of 0 gives infinity or NaN instead of an
     * exception.
     */
    private float calculateProgress(int savaOtaTotalDataLength, int frameCodeLength, int remainingPayloadLength) {
        return (savaOtaTotalDataLength - remainingPayloadLength + frameCodeLength) * 1.0f / savaOtaTotalDataLength;
    }
}
