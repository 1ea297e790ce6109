package com.melrelix.v3.mst01_lorawan.interfaces;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.v3.mst01_lorawan.bean.AdvParametersConfig;
import com.melrelix.v3.mst01_lorawan.bean.HtSensorConfiguration;

/**
 * Connection-level operations for an MST01 LoRaWAN device, keyed by MAC address. Each call starts
 * one request, and its result comes back asynchronously through the listener passed to it.
 */
public interface LoRaWANConnectCallBack<T extends BaseBleDeviceEntity> extends OnBaseConnCallback<T> {

    /**
     * Set device secret key.
     * After calling API service, whether the result is successful or not, it returns refer to {@link OnModifyConfigurationListener}
     *
     * @param macAddress            mac
     * @param secretKey             secretKey
     * @param onModifyConfigListener Callback
     */
    void setDeviceSecretKey(String macAddress, String secretKey, OnModifyConfigurationListener onModifyConfigListener);

    /**
     * Query device firmware information
     *
     * @param macAddress    mac
     * @param onQueryResultListener Callback
     */
    void queryDeviceFirmwareInfo(String macAddress, OnQueryResultListener<FirmwareVersionModel> onQueryResultListener);

    /**
     * Query broadcast parameters
     *
     * @param macAddress             mac
     * @param dataType               Adv Data
     * @param onQueryResultListener Callback
     */
    void queryAdvParametersConfiguration(String macAddress, int dataType, OnQueryResultListener<AdvParametersConfig> onQueryResultListener);

    /**
     * Set broadcast parameters
     *
     * @param macAddress             mac
     * @param frameType              Frame type
     * @param slot                   Slot
     * @param advertisingInterval    Adv Interval
     * @param alwaysAdvertising      Always advertising, 0 or 1
     * @param txPower                txPower
     * @param name                   Adv Name
     * @param onModifyConfigListener Callback
     */
    void setAdvParametersConfiguration(String macAddress,
                                       String frameType,
                                       int slot,
                                       int advertisingInterval,
                                       int alwaysAdvertising,
                                       int txPower,
                                       String name,
                                       OnModifyConfigurationListener onModifyConfigListener);

    /**
     * Set temperature and humidity sensor parameters
     *
     * @param macAddress             mac
     * @param settingData            HtSensorConfiguration
     * @param onModifyConfigListener Callback
     */
    void setHTSensorConfiguration(String macAddress, HtSensorConfiguration settingData, OnModifyConfigurationListener onModifyConfigListener);

    /**
     * Set the data upload policy for device
     *
     * @param macAddress             mac
     * @param reportMode             Data upload strategy mode
     * @param onModifyConfigListener Callback
     */
    void setReportConfiguration(String macAddress, final int reportMode, OnModifyConfigurationListener onModifyConfigListener);


    /**
     * Query temperature and humidity sensor parameters
     *
     * @param macAddress             mac
     * @param onQueryResultListener Callback
     */
    void queryHTSensorConfiguration(String macAddress, OnQueryResultListener<HtSensorConfiguration> onQueryResultListener);

    /**
     * Get the data upload policy
     *
     * @param macAddress             mac
     * @param onQueryResultListener Callback
     */
    void getReportConfiguration(String macAddress, OnQueryResultListener<String> onQueryResultListener);

    /**
     * Checks an OTA package against the DFU type tied to the given device type. It returns the
     * check result and sends nothing to the device.
     */
    boolean verifyOtaFile(String filePath, DeviceType deviceType);
}
