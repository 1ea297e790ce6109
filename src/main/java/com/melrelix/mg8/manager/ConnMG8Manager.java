/*
 * Connection manager for MG8 devices that turns each configuration or query call into a device
 * command. Each request method except verifyOtaFile follows the same order. It rejects an empty
 * MAC address and upper-cases it. It records a state code in ConnContext.connectionStateMap and
 * stores the listener in the matching ConnContext map. Only then does it hand the work to a new
 * MG8Operate. GATT notifications and write results go to the NewProtocolNotifyDataDispatcher and
 * WriteCharacteristicDispatcher singletons. Both maps are keyed by address, so a second request to
 * one device overwrites its stored state and listener.
 */
package com.melrelix.mg8.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnManager;
import com.melrelix.ble.v3.utils.LogUtil;
import com.rennotia.cellularsdk.bean.LTEAPNModel;
import com.melrelix.mg8.bean.MG8Model;
import com.melrelix.mg8.enums.NetworkType;
import com.melrelix.mg8.enums.PDAType;
import com.melrelix.mg8.interfaces.OnConfigATCommandResultListener;
import com.melrelix.mg8.interfaces.OnConnCallback;

import java.util.List;

/**
 * Package-private; outside code reaches it through MG8BleManager, which creates one instance.
 */
class ConnMG8Manager extends BaseConnManager<MG8Model> implements OnConnCallback<MG8Model> {

    public ConnMG8Manager() {
    }

    @Override
    public void dispatcherCmdEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        NewProtocolNotifyDataDispatcher.getInstance().switchState(gatt, characteristic);
    }

    /**
     * Left empty, so characteristic read callbacks have no effect for this device type.
     */
    @Override
    public void dispatcherReadCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int state) {

    }

    @Override
    public void dispatcherWriteCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int state) {
        WriteCharacteristicDispatcher.getInstance().switchState(gatt, characteristic, state);
    }

    /**
     * 开始固件升级
     *
     * @param macAddress    设备Mac地址
     * @param upgradeData   升级文件数据
     * @param onUpgradeFile 结果回调
     */
    @Override
    public void firmwareUpgrade(String macAddress, boolean needCheck, int mode, byte[] upgradeData, OnFirmwareUpgradeListener onUpgradeFile) {
        // TextUtils.isEmpty covers both null and "", and either raises NullPointerException. Null
        // or empty upgradeData is rejected the same way, before any map changes.
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        if (null == upgradeData || upgradeData.length == 0) throw new NullPointerException("upgradeData is null");
        // Upper-casing makes the map key the same whatever case the caller used.
        macAddress = macAddress.toUpperCase();

        LogUtil.e("MinewLog", "firmwareUpgrade " + macAddress + " size：" + upgradeData.length);

        // State 5 and the upgrade listener are registered before MG8Operate starts, so they are in
        // place for anything the transfer reports.
        ConnContext.connectionStateMap.put(macAddress, 5);
        ConnContext.firmwareUpgradeListenerMap.put(macAddress, onUpgradeFile);

        MG8Operate operate = new MG8Operate();
        // needCheck and mode pass through unchanged and are not interpreted here.
        operate.firmwareUpgrade(macAddress, needCheck, mode, upgradeData);
    }

    /**
     * 设置LTE APN.
     *
     * @param macAddress             设备MAC地址
     * @param pdaType                PDAType
     * @param apn                    apn地址
     * @param onModifyConfigListener 回调
     */
    @Override
    public void setLteAPN(String macAddress, PDAType pdaType, String apn, OnModifyConfigurationListener onModifyConfigListener) {
        // The listener shares modifyConfigurationListenerMap with setNetworkType, and only the
        // state code tells the two requests apart.
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        macAddress = macAddress.toUpperCase();
        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_LET_APN);
        ConnContext.modifyConfigurationListenerMap.put(macAddress, onModifyConfigListener);
        MG8Operate dr6mOperate = new MG8Operate();
        dr6mOperate.setLteAPN(macAddress, pdaType, apn);
    }

    /**
     * 设置LTE APN.
     *
     * @param macAddress             设备MAC地址
     * @param pdaType                PDAType
     * @param apn                    apn地址
     * @param authType               AUTH 类型
     * @param username               用户名
     * @param password               密码
     * @param onModifyConfigListener 回调
     */
    @Override
    public void setLteAPN(String macAddress, PDAType pdaType, String apn, int authType, String username, String password, OnModifyConfigurationListener onModifyConfigListener) {
        // Records the same STATE_SET_LET_APN code and listener map as the shorter overload. Only
        // the MG8Operate call differs, as it also carries authType, username and password.
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        macAddress = macAddress.toUpperCase();
        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_LET_APN);
        ConnContext.modifyConfigurationListenerMap.put(macAddress, onModifyConfigListener);
        MG8Operate operate = new MG8Operate();
        operate.setLteAPN(macAddress, pdaType, apn, authType, username, password);
    }

    /**
     * 获取LTE APN.
     *
     * @param macAddress       设备MAC地址
     * @param queryListener 回调
     */
    @Override
    public void getLteAPN(String macAddress, OnQueryResultListener<LTEAPNModel> queryListener) {
        // Queries use a typed map, so the APN result reaches the caller as an LTEAPNModel.
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        macAddress = macAddress.toUpperCase();
        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_LET_APN);
        ConnContext.queryApnListenerMap.put(macAddress, queryListener);
        MG8Operate dr6mOperate = new MG8Operate();
        dr6mOperate.getLteAPN(macAddress);
    }

    /**
     * 发送自定义AT命令出LTE
     *
     * @param macAddress           设备MAC地址
     * @param atCommond            发送自定义命令
     * @param onConfigATCommandResultListener 设置AT命令结果回调
     */
    @Override
    public void setAtCommandToLTEModem(String macAddress, List<String> atCommond, OnConfigATCommandResultListener onConfigATCommandResultListener) {
        // The command list is passed as given; a null or empty list is not checked here.
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        macAddress = macAddress.toUpperCase();
        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_AT_COMMAND_TO_LET_MODEM);
        ConnContext.configATCommandListenerMap.put(macAddress, onConfigATCommandResultListener);
        MG8Operate dr6mOperate = new MG8Operate();
        dr6mOperate.setATCommandToLTEModem(macAddress, atCommond);
    }

    /**
     * 获取固件版本号
     *
     * @param macAddress 设备MAC地址
     * @param listener   回调
     */
    @Override
    public void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {
        // Registers under STATE_GET_FIRMWARE_VERSION with a listener typed to
        // FirmwareVersionModel.
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        macAddress = macAddress.toUpperCase();
        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_FIRMWARE_VERSION);
        ConnContext.queryFirmwareVersionListenerMap.put(macAddress, listener);
        MG8Operate dr9mOperate = new MG8Operate();
        dr9mOperate.getFirmwareVersion(macAddress);
    }

    /**
     * 获取网络模式
     *
     * @param macAddress 设备MAC地址
     * @param listener   回调
     */
    @Override
    public void getNetworkType(String macAddress, OnQueryResultListener<NetworkType> listener) {
        // The result is delivered through queryNetworkTypeListenerMap as a NetworkType value.
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        macAddress = macAddress.toUpperCase();
        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_NETWORK_TYPE);
        ConnContext.queryNetworkTypeListenerMap.put(macAddress, listener);
        MG8Operate dr6mOperate = new MG8Operate();
        dr6mOperate.getNetworkType(macAddress);
    }

    /**
     * 设置网络模式
     *
     * @param macAddress                   设备MAC地址
     * @param networkType                  网络模式
     * @param onModifyConfigurationListener 修改参数回调
     */
    @Override
    public void setNetworkType(String macAddress, NetworkType networkType, OnModifyConfigurationListener onModifyConfigurationListener) {
        // Unlike getNetworkType, this uses the shared modifyConfigurationListenerMap under
        // STATE_SET_NETWORK_TYPE.
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        macAddress = macAddress.toUpperCase();
        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_NETWORK_TYPE);
        ConnContext.modifyConfigurationListenerMap.put(macAddress, onModifyConfigurationListener);
        MG8Operate dr6mOperate = new MG8Operate();
        dr6mOperate.setNetworkType(macAddress, networkType);
    }

    /**
     * 校验升级文件
     *
     * @param macAddress 设备Mac地址
     * @param paths      所有升级文件路径
     * @return true 升级文件有效，false则无效
     */
    @Override
    public boolean verifyOtaFile(String macAddress, List<String> paths) {
        // Does not validate or upper-case the address and registers no state or listener. The
        // result comes back directly from MG8Operate.
        return new MG8Operate().verifyOtaFile(macAddress, paths);
    }


}
