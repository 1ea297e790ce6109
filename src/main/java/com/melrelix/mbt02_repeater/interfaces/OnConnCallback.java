package com.melrelix.mbt02_repeater.interfaces;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.ScanUsageParamsModel;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.mbt02_repeater.bean.AccConfig;
import com.melrelix.mbt02_repeater.bean.AdvParametersConfiguration;
import com.melrelix.mbt02_repeater.bean.DeviceOperationStatusModel;
import com.melrelix.mbt02_repeater.bean.OptionSwitchConfig;

import java.util.List;

/**
 * Device-side connection API for the repeater. Every query reports through an
 * OnQueryResultListener and every change through an OnModifyConfigurationListener, keyed by the
 * target MAC address.
 */
public interface OnConnCallback <T extends BaseBleDeviceEntity> extends OnBaseConnCallback<T> {

    /**
     * Get firmware version .
     *
     * The result is returned through the listener as a {@link FirmwareVersionModel}.
     */
    void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener);

    /**
     * Verify that the OTA file is correct .
     *
     */
    boolean verifyOtaFile(String filePath);

    /**
     * Query secondary advertising parameters .
     */
    void queryAdvParametersConfiguration(String macAddress, int personIndex, OnQueryResultListener<AdvParametersConfiguration> listener);

    /**
     * Set secondary advertising parameters .
     */
    void setAdvParametersConfiguration(String macAddress, String advName, int advInterval, int advTimeout, int txPower, OnModifyConfigurationListener listener);

    /**
     * Query scan and upload parameters .
     */
    void queryScanConfiguration(String macAddress, OnQueryResultListener<List<ScanUsageParamsModel>> listener);

    /**
     * Set scan and upload parameters .
     */
    void setScanParameters(String macAddress, List<ScanUsageParamsModel> list, OnModifyConfigurationListener listener);

    /**
     * Get device operation status .
     */
    void getDeviceOperationStatus(String macAddress, OnQueryResultListener<DeviceOperationStatusModel> listener);

    /**
     * get Tamper-proof Switch .
     *
     * @param: macAddress the target device MAC address .
     */
    void queryTamperProofSwitch(String macAddress, OnQueryResultListener<OptionSwitchConfig> listener);

    /**
     * set Tamper-proof Switch .
     *
     * @param: macAddress the target device MAC address .
     */
    void setTamperProofSwitch(String macAddress, int state, OnModifyConfigurationListener listener);

    /**
     * get Trigger Config .
     */
    void queryTriggerConfiguration(String macAddress, OnQueryResultListener<List<TriggerConfigBean>> listener);

    /**
     * set Trigger Config .
     */
    void setTriggerConfiguration(String macAddress, List<TriggerConfigBean> list, OnModifyConfigurationListener listener);

    /**
     * get Acc Config .
     */
    void queryAccConfiguration(String macAddress, OnQueryResultListener<AccConfig> listener);

    /**
     * set Acc Config .
     */
    void setAccConfiguration(String macAddress, AccConfig accConfig, OnModifyConfigurationListener listener);

    /*
      set LED configuration .
     */
    void setLEDConfiguration(String macAddress, int time, int first, int second, int third, int fourth, OnModifyConfigurationListener listener);

    /*
      set Buzzer configuration .
     */
    void setBuzzerConfiguration(String macAddress, int time, int first, int second, int third, OnModifyConfigurationListener listener);

}
