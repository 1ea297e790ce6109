/*
 * Turns app requests for a cellular gateway into BLE operations. Each request method follows the
 * same path: it rejects a null or empty MAC address, upper-cases it, and stores a state code in
 * BaseConnContext.connectionStateMap under that address. It then stores the caller's listener in a
 * per-address map and hands the work to a new CellularOperate. The state codes stored here are the
 * ones that NewProtocolNotifyDataDispatcher and WriteCharacteristicDispatcher switch on to pick a
 * progress handler. GATT notification and write callbacks are passed on to those two singletons,
 * and read callbacks are dropped.
 */
package com.rennotia.cellularsdk.manager;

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
import com.rennotia.cellularsdk.bean.CellularGatewayModel;
import com.rennotia.cellularsdk.bean.LTEAPNModel;
import com.rennotia.cellularsdk.enums.NetworkType;
import com.rennotia.cellularsdk.enums.PDAType;
import com.rennotia.cellularsdk.interfaces.OnConfigATCommandResultListener;
import com.rennotia.cellularsdk.interfaces.OnConnCallback;

import java.util.List;

/**
 * Acts both as the manager for CellularGatewayModel devices and as their connection callback, so
 * the start of an operation and its GATT events pass through the same object.
 */
class ConnCellularManager extends BaseConnManager<CellularGatewayModel> implements OnConnCallback<CellularGatewayModel> {


    @Override
    public void setLteAPN(String macAddress, PDAType PDAType, String apn, int authType, String username, String password, OnModifyConfigurationListener onModifyConfigurationListener) {
        // TextUtils.isEmpty is true for null and for "", so both cases throw the same
        // NullPointerException before any shared map is touched.
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // Upper-casing makes the map keys independent of the caller's case, so "aa:bb:…" and
        // "AA:BB:…" land in the same entry that later callbacks look up.
        macAddress = macAddress.toUpperCase();
        // State 50 makes the notify dispatcher build a CommonSetOperationProgress for this
        // address; writing it again replaces whatever operation state the address had.
        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_LET_APN);
        // This listener map is shared with setNetworkType, so a second set request on the same
        // address before the first finishes replaces the first listener.
        BaseConnContext.modifyConfigurationListenerMap.put(macAddress, onModifyConfigurationListener);
        CellularOperate connOperate = new CellularOperate();
        // This overload passes the auth type and credentials on; the overload below sends only the
        // PDA type and APN.
        connOperate.setLteAPN(macAddress, PDAType, apn, authType, username, password);
    }

    @Override
    public void setLteAPN(String macAddress, PDAType PDAType, String apn, OnModifyConfigurationListener onModifyConfigurationListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_LET_APN);
        BaseConnContext.modifyConfigurationListenerMap.put(macAddress, onModifyConfigurationListener);
        CellularOperate connOperate = new CellularOperate();
        connOperate.setLteAPN(macAddress, PDAType, apn);
    }

    @Override
    public void getLteAPN(String macAddress, OnQueryResultListener<LTEAPNModel> onQueryResultListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        // State 51 selects GetLteApnProgress; the result listener goes into the cellular-only map
        // in ConnContext, not into a base map.
        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_LET_APN);
        // ConcurrentHashMap rejects null values, so a null listener throws NullPointerException
        // here, after the state has already been written.
        ConnContext.queryApnListenerMap.put(macAddress, onQueryResultListener);
        CellularOperate connOperate = new CellularOperate();
        connOperate.getLteAPN(macAddress);
    }

    @Override
    public void firmwareUpgrade(String macAddress, boolean isCompatible, int verifyType, byte[] verifyData, OnFirmwareUpgradeListener onFirmwareUpgradeListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // An empty payload is rejected as firmly as a null one, with the same exception type.
        if (verifyData == null||verifyData.length==0) {
            throw new NullPointerException("upgradeData is null");
        }
        macAddress = macAddress.toUpperCase();
        LogUtil.e("MinewLog", "firmwareUpgrade " + macAddress + " size：" + verifyData.length);
        // The literal 5 is the firmware state: the notify dispatcher maps it to
        // FirmwareUpgradeProgress and the write dispatcher maps it to
        // FirmwareUpgradeScheduleProgress, the only state that gets special write handling.
        BaseConnContext.connectionStateMap.put(macAddress, 5);
        BaseConnContext.firmwareUpgradeListenerMap.put(macAddress, onFirmwareUpgradeListener);
        CellularOperate connOperate = new CellularOperate();
        connOperate.firmwareUpgrade(macAddress, isCompatible, verifyType, verifyData);
    }

    @Override
    public void setAtCommandToLTEModem(String macAddress, List<String> atCommandString, OnConfigATCommandResultListener onConfigATCommandResultListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        // State 52 selects SetATCommandProgress; the command list goes to CellularOperate
        // unchanged, and no null or empty check is made on it here.
        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_AT_COMMAND_TO_LET_MODEM);
        ConnContext.configATCommandListenerMap.put(macAddress, onConfigATCommandResultListener);
        CellularOperate connOperate = new CellularOperate();
        connOperate.setATCommandToLTEModem(macAddress, atCommandString);
    }

    @Override
    public void setNetworkType(String macAddress, NetworkType networkType, OnModifyConfigurationListener onModifyConfigurationListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        // State 55 shares CommonSetOperationProgress with the APN setters, so the same
        // modify-configuration listener map receives the result.
        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_NETWORK_TYPE);
        BaseConnContext.modifyConfigurationListenerMap.put(macAddress, onModifyConfigurationListener);
        CellularOperate connOperate = new CellularOperate();
        connOperate.setNetworkType(macAddress, networkType);
    }

    @Override
    public void getNetworkType(String macAddress, OnQueryResultListener<NetworkType> onQueryResultListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        // State 54 selects GetNetworkTypeProgress.
        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_NETWORK_TYPE);
        ConnContext.queryNetworkTypeListenerMap.put(macAddress, onQueryResultListener);
        CellularOperate connOperate = new CellularOperate();
        connOperate.getNetworkType(macAddress );
    }

    @Override
    public void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> onQueryFirmwareVersionListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        // State 53 selects GetFirmwareVersionProgress.
        BaseConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_FIRMWARE_VERSION);
        ConnContext.queryFirmwareVersionListenerMap.put(macAddress, onQueryFirmwareVersionListener);
        CellularOperate connOperate = new CellularOperate();
        connOperate.getFirmwareVersion(macAddress);
    }

    /**
     * Unlike the other operations this returns synchronously: it checks no address, writes no
     * state and registers no listener, and returns CellularOperate's answer directly.
     */
    @Override
    public boolean verifyOtaFile(String macAddress, List<String> encryptionLines) {

        CellularOperate connOperate = new CellularOperate();
        return   connOperate.verifyOtaFile(macAddress, encryptionLines);
    }

    @Override
    public void dispatcherCmdEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Every characteristic notification goes to the notify dispatcher, which builds its
        // handler from the state code stored by the request methods above.
        NewProtocolNotifyDataDispatcher.getInstance().switchState(gatt, characteristic);
    }

    /**
     * Read completions are deliberately ignored; none of the operations above waits on a
     * characteristic read.
     */
    @Override
    public void dispatcherReadCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void dispatcherWriteCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Write completions are routed separately so that firmware upgrades (state 5) can report
        // progress per write.
        WriteCharacteristicDispatcher.getInstance().switchState(gatt, characteristic, status);
    }


    public ConnCellularManager() {
        super();
    }

}
