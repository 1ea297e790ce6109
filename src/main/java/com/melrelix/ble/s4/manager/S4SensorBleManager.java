package com.melrelix.ble.s4.manager;

import android.content.Context;

import com.melrelix.ble.s4.bean.AdvParametersConfig;
import com.melrelix.ble.s4.bean.DeviceOperationStatusConfig;
import com.melrelix.ble.s4.bean.HistoryDoorMagnetData;
import com.melrelix.ble.s4.bean.OptionSwitchConfig;
import com.melrelix.ble.s4.bean.S4SensorEntity;
import com.melrelix.ble.s4.bean.WorkPeriodsListConfig;
import com.melrelix.ble.s4.interfaces.S4ConnectCallBack;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.v3.bean.WorkPeriodConfig;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;

import java.util.List;

/**
 * Singleton facade for S4 sensors. Scan calls go to one S4ScanDeviceManager and connection calls
 * go to one S4ConnectManager, so all callers share the same scan results and connection state.
 */
public class S4SensorBleManager implements OnScanCallback, S4ConnectCallBack<S4SensorEntity> {

    private OnScanCallback mScanBadgeManager;
    private S4ConnectCallBack<S4SensorEntity> mConnBadgeManager;

    /**
     * Both delegates are created once, together with the singleton, and are never replaced.
     */
    private S4SensorBleManager() {
        mScanBadgeManager = new S4ScanDeviceManager();
        mConnBadgeManager = new S4ConnectManager();
    }

    /**
     * Every caller gets the same instance; there is no way to create a second facade with its own
     * delegates.
     */
    public static S4SensorBleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM runs that
     * initialisation once even when several threads call at the same time.
     */
    private static class SingletonHolder {
        private static final S4SensorBleManager INSTANCE = new S4SensorBleManager();
    }

    /**
     * {@link #startScan(Context, OnScanDevicesResultListener)}
     *
     * @return Callback for scanning Sensor BLEs.
     */
    @Deprecated
    public OnScanCallback getScanSensorManager() {
        // This returns the same scanner this facade uses, so scanning through it changes the
        // results this facade reports.
        return mScanBadgeManager;
    }


    /**
     * {@link #connect(Context, S4SensorEntity)}
     * <p>
     * {@link #connect(Context, String)}
     *
     * @return Callback for connect Sensor BLEs.
     */
    @Deprecated
    public OnBaseConnCallback getConnSensorManager() {
        // This returns the same connect manager the facade forwards to, so calls through it act on
        // the same connections.
        return mConnBadgeManager;
    }

    @Override
    public void clearScanResult() {
        // This clears the shared scan results, so devices must be seen again before they show up.
        mScanBadgeManager.clearScanResult();
    }

    @Override
    public void setDefaultScanTime(int scanTime) {
        // This changes the default period for later scans started without an explicit period.
        mScanBadgeManager.setDefaultScanTime(scanTime);
    }

    /**
     * Start scanning devices.
     *
     * @param context                   Activity or Service context.
     * @param onScanDevicesResultListener Scan results are returned in the onScanResult() method .
     */
    @Override
    public void startScan(Context context, OnScanDevicesResultListener onScanDevicesResultListener) {
        // This uses the default scan time set through setDefaultScanTime.
        mScanBadgeManager.startScan(context, onScanDevicesResultListener);
    }

    /**
     * Start scanning devices.
     *
     * @param context                   Activity or Service context.
     * @param period                    default scan period.
     * @param onScanDevicesResultListener Scan results are returned in the onScanResult() method .
     */
    @Override
    public void startScan(Context context, int period, OnScanDevicesResultListener onScanDevicesResultListener) {
        // The given period is used for this scan instead of the default.
        mScanBadgeManager.startScan(context, period, onScanDevicesResultListener);
    }

    /**
     * Stop scanning devices.
     *
     * @param context Activity or Service context.
     */
    @Override
    public void stopScan(Context context) {
        mScanBadgeManager.stopScan(context);
    }

    /**
     * Whether the device is being scanned.
     *
     * @return True indicates that it is currently ongoing. False means Scan has stopped.
     */
    @Override
    public boolean isScanning() {
        return mScanBadgeManager.isScanning();
    }


    /**
     * Connect to Sensor BLE.
     *
     * @param context      The context.
     * @param sensorEntity Sensor BLE
     */
    @Override
    public void connect(Context context, S4SensorEntity sensorEntity) {
        // This forwards the entity as given; the MAC overload below is the option when only an
        // address is known.
        mConnBadgeManager.connect(context, sensorEntity);
    }

    /**
     * Connect to Sensor BLE.
     *
     * @param context    The context.
     * @param macAddress MAC Address of sensor.
     */
    @Override
    public void connect(Context context, String macAddress) {
        // Authentication looks up the secret key by the upper-case MAC, so the case of macAddress
        // does not change which key is used.
        mConnBadgeManager.connect(context, macAddress);
    }

    /**
     * Disconnect Sensor BLE.
     *
     * @param macAddress Connected BLE MAC Address.
     */
    @Override
    public void disConnect(String macAddress) {
        // This forwards directly; no local state is cleared here.
        mConnBadgeManager.disConnect(macAddress);
    }

    /**
     * Listen for connection status(before data transfer).
     *
     * @param onConnStateListener Used to monitor connection status.
     */
    @Override
    public void setOnConnStateListener(OnConnStateListener onConnStateListener) {
        mConnBadgeManager.setOnConnStateListener(onConnStateListener);
    }

    /**
     * Enter Secret Key.
     *
     * @param macAddress Sensor BLE.
     * @param secretKey  The password set by the user.
     */
    @Override
    public void setSecretKey(String macAddress, String secretKey) {
        // Authentication reads the key for this MAC when the device replies, keyed by the
        // upper-case address.
        mConnBadgeManager.setSecretKey(macAddress, secretKey);
    }

    /**
     * Firmware Update.
     *
     * @param macAddress                    Sensor BLE.
     * @param fromSelect                    Is it OTA upgrade through file select.
     * @param firmwareType                  The type of firmware to be upgraded.
     * @param firmwareData                  The file to be upgraded.
     * @param onFirmwareUpgradeListener Firmware updates with the results.
     */
    @Override
    public void firmwareUpgrade(String macAddress, boolean fromSelect, int firmwareType, byte[] firmwareData, OnFirmwareUpgradeListener onFirmwareUpgradeListener) {
        // firmwareType and firmwareData pass through unchanged; progress and the result come only
        // through the listener.
        mConnBadgeManager.firmwareUpgrade(macAddress, fromSelect, firmwareType, firmwareData, onFirmwareUpgradeListener);
    }

    /**
     * Reset Sensor BLE.
     *
     * @param macAddress                         Sensor BLE.
     * @param onModifyConfigurationListener Configuration results.
     */
    @Override
    public void reset(String macAddress, OnModifyConfigurationListener onModifyConfigurationListener) {
        // This only forwards; the outcome arrives through the listener.
        mConnBadgeManager.reset(macAddress, onModifyConfigurationListener);
    }

    /**
     * Reboot Sensor BLE.
     *
     * @param macAddress                         Sensor BLE.
     * @param onModifyConfigurationListener Configuration results.
     */
    @Override
    public void reboot(String macAddress, OnModifyConfigurationListener onModifyConfigurationListener) {
        mConnBadgeManager.reboot(macAddress, onModifyConfigurationListener);
    }

    /**
     * Modify connect Password.
     *
     * @param macAddress                         Sensor BLE.
     * @param newSecretKey                  The new password of sensor.
     * @param onModifyConfigurationListener Configuration results.
     */
    @Override
    public void setDeviceSecretKey(String macAddress, String newSecretKey, OnModifyConfigurationListener onModifyConfigurationListener) {
        mConnBadgeManager.setDeviceSecretKey(macAddress, newSecretKey, onModifyConfigurationListener);
    }

    /**
     * Query Firmware Version.
     *
     * @param macAddress                 Sensor BLE.
     * @param onQueryResultListener Query results.
     */
    @Override
    public void queryDeviceFirmwareInfo(String macAddress, OnQueryResultListener<FirmwareVersionModel> onQueryResultListener) {
        mConnBadgeManager.queryDeviceFirmwareInfo(macAddress, onQueryResultListener);
    }

    /**
     * Query Advertisement Configuration Parameters.
     *
     * @param macAddress                 Sensor BLE.
     * @param frameType             The frame type of Frame content delivery.
     * @param onQueryResultListener Query results.
     */
    @Override
    public void queryAdvParametersConfiguration(String macAddress, int frameType, OnQueryResultListener<AdvParametersConfig> onQueryResultListener) {
        // frameType selects which advertisement frame is queried and is passed through as is.
        mConnBadgeManager.queryAdvParametersConfiguration(macAddress, frameType, onQueryResultListener);
    }

    /**
     * Broadcast frame parameter configuration.
     *
     * @param macAddress                         Sensor BLE.
     * @param uuid                          The service UUID.
     * @param frameType                     The frame type of Frame content delivery.
     * @param broadcastInterval             Adv interval.
     * @param broadcastPower                Adv power.
     * @param broadcastDuration             Adv duration.
     * @param onModifyConfigurationListener Configuration results.
     */
    @Override
    public void setAdvParametersConfiguration(String macAddress, String uuid, int frameType, int broadcastInterval, int broadcastPower, int broadcastDuration, OnModifyConfigurationListener onModifyConfigurationListener) {
        // All values are passed through unchanged; their ranges are checked, if at all, by the
        // connect manager.
        mConnBadgeManager.setAdvParametersConfiguration(macAddress, uuid, frameType, broadcastInterval,
                broadcastPower, broadcastDuration, onModifyConfigurationListener);
    }

    /**
     * Query trigger configuration.
     *
     * @param macAddress                 Sensor BLE.
     * @param onQueryResultListener Query results.
     */
    @Override
    public void queryTriggerConfiguration(String macAddress, OnQueryResultListener<List<TriggerConfigBean>> onQueryResultListener) {
        // The result is a list with one entry per trigger configuration.
        mConnBadgeManager.queryTriggerConfiguration(macAddress, onQueryResultListener);
    }

    /**
     * Broadcast trigger parameter configuration.
     *
     * @param macAddress                         Sensor BLE.
     * @param triggerConfigs                The configure parameter objects of trigger.
     * @param onModifyConfigurationListener Configuration results.
     */
    @Override
    public void setTriggerConfiguration(String macAddress, List<TriggerConfigBean> triggerConfigs, OnModifyConfigurationListener onModifyConfigurationListener) {
        mConnBadgeManager.setTriggerConfiguration(macAddress, triggerConfigs, onModifyConfigurationListener);
    }

    /**
     * Set the status of the indicator light.
     *
     * @param macAddress                         Sensor BLE.
     * @param lightStatus                   Enabled or Disabled.
     * @param onModifyConfigurationListener Configuration results.
     */
    @Override
    public void setLightOptionSwitch(String macAddress, int lightStatus, OnModifyConfigurationListener onModifyConfigurationListener) {
        mConnBadgeManager.setLightOptionSwitch(macAddress, lightStatus, onModifyConfigurationListener);
    }

    /**
     * Set the status of the data store.
     *
     * @param macAddress                         Sensor BLE.
     * @param StoreStatus                   Enabled or Disabled.
     * @param onModifyConfigurationListener Configuration results.
     */
    @Override
    public void setDataStoreOptionSwitch(String macAddress, int StoreStatus, OnModifyConfigurationListener onModifyConfigurationListener) {
        mConnBadgeManager.setDataStoreOptionSwitch(macAddress, StoreStatus, onModifyConfigurationListener);
    }

    /**
     * Query the status of main switch.
     *
     * @param macAddress                 Sensor BLE.
     * @param onQueryResultListener Query results.
     */
    @Override
    public void queryOptionSwitch(String macAddress, OnQueryResultListener<List<OptionSwitchConfig>> onQueryResultListener) {
        mConnBadgeManager.queryOptionSwitch(macAddress, onQueryResultListener);
    }

    /**
     * Query the device operation status.
     *
     * @param macAddress                 Sensor BLE.
     * @param onQueryResultListener Query results.
     */
    @Override
    public void queryDeviceOperationStatus(String macAddress, OnQueryResultListener<DeviceOperationStatusConfig> onQueryResultListener) {
        mConnBadgeManager.queryDeviceOperationStatus(macAddress, onQueryResultListener);
    }

    /**
     * Set the device syncTimestamp.
     *
     * @param macAddress                         Sensor BLE.
     * @param timestamp                     timestamp of the current of the number of seconds that has elapsed since midnight on January 1, 1970.
     * @param onModifyConfigurationListener Configuration results.
     */
    @Override
    public void setSyncTime(String macAddress, long timestamp, OnModifyConfigurationListener onModifyConfigurationListener) {
        // timestamp is in seconds. The authentication step sends currentTimeMillis() / 1000
        // through the same kind of call.
        mConnBadgeManager.setSyncTime(macAddress, timestamp, onModifyConfigurationListener);
    }

    @Override
    public void powerOff(String macAddress, OnModifyConfigurationListener onModifyConfigurationListener) {

    }

    /**
     * Query Sensor work period Config.
     *
     * @param macAddress                 Sensor BLE.
     * @param onQueryResultListener Query results.
     */
    @Override
    public void queryWorkPeriodsConfiguration(String macAddress, OnQueryResultListener<WorkPeriodsListConfig> onQueryResultListener) {

        // The reply is delivered as a WorkPeriodsListConfig, while the setter below takes a List
        // of WorkPeriodConfig.
        mConnBadgeManager.queryWorkPeriodsConfiguration(macAddress, onQueryResultListener);
    }

    /**
     * Set Sensor work period Config.
     *
     * @param macAddress                         Sensor BLE.
     * @param workPeriods                   Device work periods.
     * @param onModifyConfigurationListener Configuration results.
     */
    @Override
    public void setWorkPeriodsConfiguration(String macAddress, List<WorkPeriodConfig> workPeriods, OnModifyConfigurationListener onModifyConfigurationListener) {
        mConnBadgeManager.setWorkPeriodsConfiguration(macAddress, workPeriods, onModifyConfigurationListener);
    }

    /**
     * Query historical data.
     *
     * @param macAddress                 Sensor BLE.
     * @param dataType                   Type of history request data.
     * @param startTimeStamp             The start time stamp of the history data request.
     * @param endTimeStamp               The end time stamp of the history data request.
     * @param offset                     The offset of the history data request.
     * @param onQueryResultListener Query results.
     */
    @Override
    public void queryHistoryData(String macAddress, int dataType, long startTimeStamp, long endTimeStamp, long offset, OnQueryResultListener<HistoryDoorMagnetData> onQueryResultListener) {
        // The time stamps and offset are passed through unchanged; the caller chooses the paging.
        mConnBadgeManager.queryHistoryData(macAddress, dataType, startTimeStamp, endTimeStamp, offset, onQueryResultListener);
    }


    /**
     * Verify that the upgrade package is legal.
     *
     * @param zipFilePath Path of the OTA file.
     * @return false:OTA file incomplete, true:OTA file complete
     */
    @Override
    public boolean verifyOtaFile(String zipFilePath){
        // This only checks the file at zipFilePath; no device is involved.
        return mConnBadgeManager.verifyOtaFile(zipFilePath);
    }
}
