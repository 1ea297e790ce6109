package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.interfaces;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.AdvParametersConfiguration;

/**
 * The callback interface of the setting command
 */
public interface OnConnCallback<T extends BaseBleDeviceEntity> extends OnBaseConnCallback<T> {


    /**
     * Get the relevant versions and firmware rc versions
     *
     * @param macAddress
     * @param listener
     */
    void getFirmwareVersion(final String macAddress, final OnQueryResultListener<FirmwareVersionModel> listener);

    /**
     * Query Advertising Parameters Configuration
     *
     * @param listener
     */
    void queryAdvParametersConfiguration(final String macAddress, int advType, final OnQueryResultListener<AdvParametersConfiguration> listener);

    /**
     * Set Advertising Parameters Configuration
     *
     * @param listener
     */
    void setAdvParametersConfiguration(final String macAddress, String advInterval, int txPower, int deviceLimit,
                                       int rssiThreshold, final OnModifyConfigurationListener listener);


    /**
     * LED On/off Settings
     *
     * @param macAddress
     * @param ledFunction
     * @param ledColor
     * @param ledAdvStatus
     * @param ledShowTime
     * @param ledPeriod
     * @param listener
     */
    void setLEDConfiguration(final String macAddress, int ledFunction, int ledColor, int ledAdvStatus,
                             int ledShowTime, int ledPeriod, final OnModifyConfigurationListener listener);

    /**
     * Buzzer enable setting command
     *
     * @param macAddress
     * @param buzzerSta            Buzzer sta
     * @param buzzerConnectingSta  Buzzer sta while connecting
     * @param beepIntervalDuration beep interval duration
     * @param beepLastingDuration  beep lasting duration
     * @param listener
     */
    void setBuzzerConfiguration(final String macAddress, int buzzerSta, int buzzerConnectingSta, int beepIntervalDuration,
                                int beepLastingDuration, final OnModifyConfigurationListener listener);

    /**
     * Check if the version file is correct
     *
     * @return
     */
    boolean verifyOtaFile(String filePath);
}
