package com.melrelix.gateway.mwc03.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.manager.BaseConnManager;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.gateway.mwc03.bean.CellularGatewayModel;
import com.melrelix.gateway.mwc03.bean.LTEAPNModel;
import com.melrelix.gateway.mwc03.enums.NetworkType;
import com.melrelix.gateway.mwc03.enums.PDAType;
import com.melrelix.gateway.mwc03.interfaces.OnConfigATCommandResultListener;
import com.melrelix.gateway.mwc03.interfaces.OnConnCallback;

import java.util.List;

/**
 * Each request records a per-MAC operation state and a listener, then sends the command. The
 * notify dispatcher later uses that state to decide how to parse the reply. Because state and
 * listener are keyed by MAC, a second request to the same device before the reply arrives
 * overwrites the first one's state and listener.
 */
class ConnCellularManager extends BaseConnManager<CellularGatewayModel> implements OnConnCallback<CellularGatewayModel> {


    /**
     * Notifications are routed by the state recorded for the device when the request was made.
     */
    @Override
    public void dispatcherCmdEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        NewProtocolNotifyDataDispatcher.getInstance().switchState(gatt, characteristic);
    }

    @Override
    public void dispatcherReadCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void dispatcherWriteCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        WriteCharacteristicDispatcher.getInstance().switchState(gatt, characteristic, status);
    }

    /**
     * Rejects a null or empty MAC address or payload by throwing a NullPointerException, which is
     * also used for the empty case.
     */
    @Override
    public void firmwareUpgrade(String macAddress, boolean reset, int upgradePackageLength, byte[] upgradeData, OnFirmwareUpgradeListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        if (upgradeData == null||upgradeData.length==0) {
            throw new NullPointerException("upgradeData is null");
        }
        // Upper-casing keeps the map keys consistent, so "aa:bb" and "AA:BB" refer to the same
        // device entry.
        macAddress = macAddress.toUpperCase();
        LogUtil.e("MinewLog", "firmwareUpgrade " + macAddress + " size：" + upgradeData.length);

        // 5: firmware upgrade state
        BaseConnContext.connectionStateMap.put(macAddress, 5);
        // State and listener must be stored before the data is sent, or the first progress
        // notification would find neither.
        BaseConnContext.firmwareUpgradeListenerMap.put(macAddress, listener);
        new CellularOperate().firmwareUpgrade(macAddress, reset, upgradePackageLength, upgradeData);
    }

    /**
     * set the APN of the LTE modem
     * @param macAddress LTE modem macAddress
     * @param pdaType LTE protocol type, this value represents the protocol type of APN, for example, if the APN is an IPv4 protocol, the value should be IPV4, if the APN is IPv6 protocol, the value should be IPV6, and if the APN is IPv4v6 protocol, the value should be IPV4V6.
     * @param apn The name of the LTE telecom service access point
     * @param cid cid is 1-15 according to the number of PDP contexts in the 3GPP protocol, the default CID is selected according to the protocol standard, if there is no corresponding requirement, you can set the cid to 0
     * @param user apn user name, you can leave that blank if there is no username
     * @param password apn password ,you can leave that blank if there is no password
     * @param listener OnModifyConfigurationListener
     */
    @Override
    public void setLteAPN(String macAddress, PDAType pdaType, String apn, int cid, String user, String password, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();

        // The state is set before sending so that the reply is parsed by
        // CommonSetOperationProgress.
        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_LET_APN);
        BaseConnContext.modifyConfigurationListenerMap.put(macAddress, listener);
        new CellularOperate().setLteAPN(macAddress, pdaType, apn, cid, user, password);
    }

    /**
     * set the APN of the LTE modem
     * @param macAddress LTE modem macAddress
     * @param pdaType LTE protocol type, this value represents the protocol type of APN, for example, if the APN is an IPv4 protocol, the value should be IPV4, if the APN is IPv6 protocol, the value should be IPV6, and if the APN is IPv4v6 protocol, the value should be IPV4V6.
     * @param apn The name of the LTE telecom service access point
     * @param listener OnModifyConfigurationListener
     */
    @Override
    public void setLteAPN(String macAddress, PDAType pdaType, String apn, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();

        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_LET_APN);
        BaseConnContext.modifyConfigurationListenerMap.put(macAddress, listener);
        new CellularOperate().setLteAPN(macAddress, pdaType, apn);
    }

    /**
     * get the apn information
     * @param macAddress  LTE modem macAddress
     * @param listener OnQueryResultListener<LTEAPNModel>
     */
    @Override
    public void getLteAPN(String macAddress, OnQueryResultListener<LTEAPNModel> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();

        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_LET_APN);
        // Query listeners live in the ConnContext maps, while set operations use the base
        // modify-configuration map.
        ConnContext.queryApnListenerMap.put(macAddress, listener);
        new CellularOperate().getLteAPN(macAddress);
    }

    @Override
    public boolean verifyOtaFile(String macAddress, List<String> path) {
        // Needs no connection state, because the check is done locally and synchronously.
        return new CellularOperate().verifyOtaFile(macAddress, path);
    }

    /***
     * send custom command to the LTE modem
     * @param macAddress LTE modem macAddress
     * @param commands Command interface information collect To LTE Modem commands ,Each string in Collect is a single command
     * @param listener callback
     */
    @Override
    public void setAtCommandToLTEModem(String macAddress, List<String> commands, OnConfigATCommandResultListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();

        // A null commands list is not checked here and is passed straight to the command builder.
        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_AT_COMMAND_TO_LET_MODEM);
        ConnContext.configATCommandListenerMap.put(macAddress, listener);
        new CellularOperate().setATCommandToLTEModem(macAddress, commands);
    }

    /**
     * get the firmware version
     * @param macAddress
     * @param listener
     */
    @Override
    public void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();

        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_FIRMWARE_VERSION);
        ConnContext.queryFirmwareVersionListenerMap.put(macAddress, listener);
        new CellularOperate().getFirmwareVersion(macAddress);
    }

    @Override
    public void getNetworkType(String macAddress, OnQueryResultListener<NetworkType> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();

        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_NETWORK_TYPE);
        ConnContext.queryNetworkTypeListenerMap.put(macAddress, listener);
        new CellularOperate().getNetworkType(macAddress);

    }

    @Override
    public void setNetworkType(String macAddress, NetworkType networkType, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();

        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_NETWORK_TYPE);
        BaseConnContext.modifyConfigurationListenerMap.put(macAddress, listener);
        new CellularOperate().setNetworkType(macAddress, networkType);
    }


}
