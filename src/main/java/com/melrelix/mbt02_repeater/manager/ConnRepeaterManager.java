/*
 * Implements the repeater's query and configuration calls on top of BaseConnManager and routes
 * incoming GATT events. Each request method first validates the address and records a ConnContext
 * state code for it. It then stores the caller's listener under that same address in
 * BaseConnContext and has a new RepeaterOperate send the command. Notifications go to
 * ConnNotifyDataDispatcher, whose createProgress maps these same state codes to parsing handlers;
 * write events go to WriteCharacteristicDispatcher.
 */
package com.melrelix.mbt02_repeater.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.ScanUsageParamsModel;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.manager.BaseConnManager;
import com.melrelix.mbt02_repeater.bean.AccConfig;
import com.melrelix.mbt02_repeater.bean.AdvParametersConfiguration;
import com.melrelix.mbt02_repeater.bean.DeviceOperationStatusModel;
import com.melrelix.mbt02_repeater.bean.MBTRepeaterEntity;
import com.melrelix.mbt02_repeater.bean.OptionSwitchConfig;
import com.melrelix.mbt02_repeater.interfaces.OnConnCallback;

import java.util.List;

/**
 * Package-private. Outside code reaches it through MBT02RepeaterBleManager, which creates one in
 * its constructor.
 */
class ConnRepeaterManager extends BaseConnManager<MBTRepeaterEntity> implements OnConnCallback<MBTRepeaterEntity> {

    public final String tag = "ConnRepeaterManager";

    /**
     * 分发数据的自定义事物
     */
    @Override
    public void dispatcherReadCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int state) {

    }

    /**
     * 分发数据的自定义事物
     */
    @Override
    public void dispatcherCmdEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Every notification is handed to the singleton dispatcher; no filtering by characteristic
        // happens here.
        ConnNotifyDataDispatcher.getInstance().switchState(gatt, characteristic);
    }

    /**
     * 分发数据的自定义事物
     */
    @Override
    public void dispatcherWriteCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int state) {
        // Write events go to a separate singleton dispatcher, together with the state value
        // unchanged.
        WriteCharacteristicDispatcher.getInstance().switchState(gatt, characteristic, state);
    }

    @Override
    public void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {

        // TextUtils.isEmpty is true for both null and "", so either value throws
        // NullPointerException before any state or listener is stored.
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        // State and listener are stored first and the command is sent last, so both are already
        // recorded for this address by the time a reply can arrive.
        BaseConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_FIRMWARE_VERSION);

        BaseConnContext.saveQueryResultListener(macAddress, listener);

        // A new RepeaterOperate is made per call, so this class holds no command object between
        // requests.
        new RepeaterOperate().getFirmwareVersion(macAddress);
    }

    @Override
    public boolean verifyOtaFile(String filePath) {

        // Touches no connection state or listener, so no address is validated and no state code is
        // stored.
        return new RepeaterOperate().verifyOtaFile(filePath);
    }

    /**
     * 查询二级广播参数
     * Query the secondary parameters.
     *
     * @param macAddress   广播 MAC 地址,Broadcast MAC address.
     * @param listener     查询结果,Query Result.
     */
    @Override
    public void queryAdvParametersConfiguration(String macAddress, int personIndex, OnQueryResultListener<AdvParametersConfiguration> listener) {

        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        // STATE_GET_ADV_CONFIG maps to QueryAdvParamsConfigProgress in the dispatcher, the handler
        // that parses this reply.
        BaseConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_ADV_CONFIG);

        BaseConnContext.saveQueryResultListener(macAddress, listener);

        // personIndex is passed through as is; no range check happens here.
        new RepeaterOperate().queryAdvParametersConfiguration(macAddress,personIndex);
    }

    /**
     * 配置二级广播参数
     * Set the second-level broadcast parameters.
     *
     * @param macAddress   广播 MAC 地址,Broadcast MAC address.
     * @param listener     请求结果,Request a result.
     */
    @Override
    public void setAdvParametersConfiguration(String macAddress, String advName, int advInterval, int advTimeout, int txPower, OnModifyConfigurationListener listener) {

        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        // A set state, answered by the shared CommonSetOperationProgress. Set calls store an
        // OnModifyConfigurationListener instead of a query listener.
        BaseConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_ADV_CONFIG);

        BaseConnContext.saveModifyConfigurationListener(macAddress, listener);

        new RepeaterOperate().setAdvertisingParamsConfig(macAddress, advName,advInterval,advTimeout, txPower, null);
    }


    /**
     * 查询设备扫描参数
     * Query Equipment Scanning Parameters.
     *
     * @param macAddress   广播 MAC 地址,Broadcast MAC address.
     * @param listener     查询结果,Query Result.
     */
    @Override
    public void queryScanConfiguration(String macAddress, OnQueryResultListener<List<ScanUsageParamsModel>> listener) {


        String macAddressTemp;
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // Uppercasing before any storage keys state, listener and command by one form, e.g.
        // aa:bb:cc:dd:ee:ff becomes AA:BB:CC:DD:EE:FF. The scan-parameter, operation-status and
        // tamper-proof methods below do the same.
        macAddressTemp = macAddress.toUpperCase();
        BaseConnContext.saveDeviceConnectionStatus(macAddressTemp, ConnContext.STATE_GET_SCAN_PARAMETERS);

        BaseConnContext.saveQueryResultListener(macAddressTemp, listener);

        new RepeaterOperate().getScanConfiguration(macAddressTemp);
    }

    /**
     * 配置设备扫描及上报参数
     * Configure Device Scanning and Uploading Parameters.
     *
     * @param macAddress  广播 MAC 地址,Broadcast MAC address.
     * @param list        扫描及上报参数,Scanning and uploading parameters.
     * @param listener    请求结果,Request a result.
     */
    @Override
    public void setScanParameters(String macAddress, List<ScanUsageParamsModel> list, OnModifyConfigurationListener listener) {

        String macAddressTemp;

        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddressTemp = macAddress.toUpperCase();
        BaseConnContext.saveDeviceConnectionStatus(macAddressTemp, ConnContext.STATE_SET_SCAN_PARAMETERS);

        BaseConnContext.saveModifyConfigurationListener(macAddressTemp, listener);

        // The list goes to RepeaterOperate as given; a null or empty list is not rejected here.
        new RepeaterOperate().setScanParameters(macAddressTemp, list);
    }


    /**
     * 获取设备运行状态
     * Get the device operation status.
     *
     * @param macAddress 广播 MAC 地址,Broadcast MAC address.
     * @param listener   查询结果,Query Result.
     */
    @Override
    public void getDeviceOperationStatus(String macAddress, OnQueryResultListener<DeviceOperationStatusModel> listener) {

        String macAddressTemp;
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddressTemp = macAddress.toUpperCase();
        // STATE_GET_DEVICE_OPERATION_STATUS selects GetDeviceOperationStatusProgress to parse the
        // reply.
        BaseConnContext.saveDeviceConnectionStatus(macAddressTemp, ConnContext.STATE_GET_DEVICE_OPERATION_STATUS);

        BaseConnContext.saveQueryResultListener(macAddressTemp, listener);

        new RepeaterOperate().getDeviceOperationStatus(macAddressTemp);
    }

    /*
     * get Tamper-proof Switch .
     *
     * @param: macAddress the target device MAC address .
     */
    @Override
    public void queryTamperProofSwitch(String macAddress, OnQueryResultListener<OptionSwitchConfig> listener) {
        String macAddressTemp;
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddressTemp = macAddress.toUpperCase();
        // STATE_GET_TAMPER_PROOF_SWITCH selects GetTampProofSwitchProgress.
        BaseConnContext.saveDeviceConnectionStatus(macAddressTemp, ConnContext.STATE_GET_TAMPER_PROOF_SWITCH);

        BaseConnContext.saveQueryResultListener(macAddressTemp, listener);

        new RepeaterOperate().queryTamperProofSwitch(macAddressTemp);
    }

    /**
     * set Tamper-proof Switch .
     *
     * @param: macAddress the target device MAC address .
     */
    @Override
    public void setTamperProofSwitch(String macAddress, int state, OnModifyConfigurationListener listener) {
        String macAddressTemp;
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddressTemp = macAddress.toUpperCase();
        BaseConnContext.saveDeviceConnectionStatus(macAddressTemp, ConnContext.STATE_SET_TAMPER_PROOF_SWITCH);

        BaseConnContext.saveModifyConfigurationListener(macAddressTemp, listener);

        // state is forwarded unchanged; this method does not restrict its values.
        new RepeaterOperate().setTamperProofSwitch(macAddressTemp, state);
    }

    /*
     * get Trigger Config .
     */
    @Override
    public void queryTriggerConfiguration(String macAddress, OnQueryResultListener<List<TriggerConfigBean>> listener) {

        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // This method and the trigger, Acc, LED and buzzer methods below key by the address
        // exactly as passed, without uppercasing.
        BaseConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_TRIGGER_CONFIG);

        BaseConnContext.saveQueryResultListener(macAddress, listener);

        new RepeaterOperate().queryTriggerConfiguration(macAddress);
    }

    /*
     * set Trigger Config .
     */
    @Override
    public void setTriggerConfiguration(String macAddress, List<TriggerConfigBean> list, OnModifyConfigurationListener listener) {

        BaseConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_TRIGGER_CONFIG);

        BaseConnContext.saveModifyConfigurationListener(macAddress, listener);

        // The trigger list is sent as given. Its state STATE_SET_TRIGGER_CONFIG is answered by
        // CommonSetOperationProgress.
        new RepeaterOperate().setTriggerConfiguration(macAddress, list);
    }

    /*
     * get Acc Config .
     */
    @Override
    public void queryAccConfiguration(String macAddress, OnQueryResultListener<AccConfig> listener) {

        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        // STATE_GET_ACC_CONFIG selects GetAccConfigProgress to parse the reply.
        BaseConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_ACC_CONFIG);

        BaseConnContext.saveQueryResultListener(macAddress, listener);

        new RepeaterOperate().queryAccConfiguration(macAddress);
    }

    /*
     * set Acc Config .
     */
    @Override
    public void setAccConfiguration(String macAddress, AccConfig accConfig, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        BaseConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_ACC_CONFIG);

        BaseConnContext.saveModifyConfigurationListener(macAddress, listener);

        // accConfig is handed to RepeaterOperate without any check here.
        new RepeaterOperate().setAccConfiguration(macAddress, accConfig);
    }


    public static boolean isInteger(double num) {
        // True only when ceil and floor agree, i.e. num has no fractional part: 3.0 gives 3 == 3,
        // true; 2.5 gives 3 versus 2, false. NaN gives false, since NaN never equals itself, and
        // either infinity gives true.
        return Math.ceil(num) == Math.floor(num);
    }

    /*
     * set LED configuration .
     */
    @Override
    public void setLEDConfiguration(String macAddress, int time, int red, int green, int blue, int switchState, OnModifyConfigurationListener listener) {

        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        BaseConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_LED_PARAMETERS);

        BaseConnContext.saveModifyConfigurationListener(macAddress, listener);

        // The interface calls these first to fourth; here they are red, green, blue and
        // switchState, passed to RepeaterOperate in that same order.
        new RepeaterOperate().setLEDConfiguration(macAddress, time, red, green, blue, switchState);
    }


    /*
     * set Buzzer configuration .
     */
    @Override
    public void setBuzzerConfiguration(String macAddress, int time, int frequency, int time2, int switchState, OnModifyConfigurationListener listener) {

        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        BaseConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_BUZZER_PARAMETERS);

        BaseConnContext.saveModifyConfigurationListener(macAddress, listener);

        // The interface's first to third are frequency, time2 and switchState here, forwarded in
        // that order after time.
        new RepeaterOperate().setBuzzerConfiguration(macAddress, time, frequency, time2, switchState);
    }

}
