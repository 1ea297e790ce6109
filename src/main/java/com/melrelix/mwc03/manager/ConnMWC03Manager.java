/*
 * Routes MWC03 requests from the public callback API to the protocol-specific command
 * implementation for a device. Each request method rejects an empty MAC and uppercases it. It then
 * records a state code in the shared connection-state map and stores the caller's listener in the
 * matching ConnContext map. Finally it forwards the call to the device's MWC03OperateInterface
 * when one is found. The four factory overrides choose the command object and the notify, write
 * and read dispatchers by protocol type, V3 or NanoLink. Firmware upgrades go through
 * getCmdOperateImpl instead.
 */
package com.melrelix.mwc03.manager;

import android.text.TextUtils;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.config.FileUploadConfig;
import com.melrelix.ble.combine.base.config.FirmwareUpgradeConfig;
import com.melrelix.ble.combine.base.enums.ProtocolType;
import com.melrelix.ble.combine.base.interfaces.OnFileUploadListener;
import com.melrelix.ble.combine.base.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.base.manager.BaseCmdOperate;
import com.melrelix.ble.combine.base.manager.BaseConnManager;
import com.melrelix.ble.combine.base.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.combine.base.manager.BaseReadCharacteristicDispatcher;
import com.melrelix.ble.combine.base.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.mwc03.bean.CertificatesPathInfo;
import com.melrelix.mwc03.bean.LTEAPNModel;
import com.melrelix.mwc03.bean.MQTTNanoLink;
import com.melrelix.mwc03.bean.MWC03Model;
import com.melrelix.mwc03.enums.NetworkType;
import com.melrelix.mwc03.enums.PDAType;
import com.melrelix.mwc03.interfaces.MWC03OperateInterface;
import com.melrelix.mwc03.interfaces.OnConfigATCommandResultListener;
import com.melrelix.mwc03.interfaces.OnConnCallback;

import java.util.List;

/**
 * The class is package-private, so code outside this package reaches it only through the base
 * types it extends or implements.
 */
class ConnMWC03Manager extends BaseConnManager<MWC03Model> implements OnConnCallback<MWC03Model> {

    public ConnMWC03Manager() {

    }


    /**
     * Builds a new command object on every call, unlike the dispatcher factories below, which
     * return shared instances from getInstance. Any protocol other than V3 or NanoLink yields
     * null, and a null protocolType makes the switch throw NullPointerException.
     */
    @Override
    public BaseCmdOperate getChildCmdOperate(ProtocolType protocolType) {
        switch (protocolType) {
            case V3:
                return new MWC03OperateV3();
            case NanoLink:
                return new MWC03OperateNanoLink();
        }
        return null;
    }

    /**
     * Returns the shared notify dispatcher for the protocol, or null for any unmatched type.
     */
    @Override
    public BaseNotifyDataDispatcher getNotifyDataDispatcher(ProtocolType protocolType) {
        switch (protocolType) {
            case V3:
                return NewProtocolNotifyDataDispatcherV3.getInstance();
            case NanoLink:
                return NewProtocolNotifyDataDispatcherNanoLink.getInstance();
        }
        return null;
    }

    /**
     * Uses the same protocol mapping as the notify factory, here for the write dispatcher;
     * unmatched types give null.
     */
    @Override
    public BaseWriteCharacteristicDispatcher getWriteDataDispatcher(ProtocolType protocolType) {
        switch (protocolType) {
            case V3:
                return WriteCharacteristicDispatcherV3.getInstance();
            case NanoLink:
                return WriteCharacteristicDispatcherNanoLink.getInstance();
        }
        return null;
    }

    @Override
    public BaseReadCharacteristicDispatcher getReadDataDispatcher(ProtocolType protocolType) {
        switch (protocolType) {
            case V3:
                return ReadCharacteristicDispatcherV3.getInstance();
            case NanoLink:
                return ReadCharacteristicDispatcherNanoLink.getInstance();
        }
        return null;
    }

    @Override
    public void firmwareUpgrade(String macAddress, boolean fromDfuModel, int chunkSize, byte[] upgradeData, OnFirmwareUpgradeListener onFirmwareUpgradeListener) {
        // Both checks throw NullPointerException, even for an empty but non-null MAC or a
        // zero-length array, before any state is touched.
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        if (upgradeData == null || upgradeData.length == 0) {
            throw new NullPointerException("upgradeData is null");
        }

        // Uppercasing makes "aa:bb:cc:dd:ee:ff" and "AA:BB:CC:DD:EE:FF" share one key in every
        // ConnContext map. The no-argument toUpperCase() uses the default locale.
        macAddress = macAddress.toUpperCase();

        LogUtil.e("SdkLog", "firmwareUpgrade " + macAddress + " size：" + upgradeData.length);

        // State code 5 and the listener are stored before the upgrade starts, so both are in place
        // for anything that reads them while the transfer runs.
        ConnContext.connectionStateMap.put(macAddress, 5);
        ConnContext.firmwareUpgradeListenerMap.put(macAddress, onFirmwareUpgradeListener);

        // Calls getCmdOperateImpl rather than getOperateInterface, so the upgrade goes to the base
        // command object for this MAC.
        getCmdOperateImpl(macAddress).firmwareUpgrade(macAddress, fromDfuModel, chunkSize, upgradeData);
    }

    /**
     * Follows the same steps as firmwareUpgrade, including state code 5 and the shared firmware
     * listener map. It also forwards the FirmwareUpgradeConfig as given, null included.
     */
    @Override
    public void combineFirmwareUpgrade(String macAddress, boolean fromDfuModel, int chunkSize, byte[] upgradeData, OnFirmwareUpgradeListener onFirmwareUpgradeListener, FirmwareUpgradeConfig firmwareUpgradeConfig) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        if (upgradeData == null || upgradeData.length == 0) {
            throw new NullPointerException("upgradeData is null");
        }

        macAddress = macAddress.toUpperCase();

        LogUtil.e("SdkLog", "firmwareUpgrade " + macAddress + " size：" + upgradeData.length);

        ConnContext.connectionStateMap.put(macAddress, 5);
        ConnContext.firmwareUpgradeListenerMap.put(macAddress, onFirmwareUpgradeListener);

        getCmdOperateImpl(macAddress).combineFirmwareUpgrade(macAddress, fromDfuModel, chunkSize, upgradeData, firmwareUpgradeConfig);
    }

    /**
     * Shows the pattern every request method below follows: validate, uppercase, record state,
     * register listener, forward. If getOperateInterface returns null, the state and listener stay
     * recorded, but no command is sent and nothing here calls the listener.
     */
    @Override
    public void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_FIRMWARE_VERSION);
        // A null listener makes this put throw NullPointerException after the state code has
        // already been written.
        ConnContext.queryFirmwareVersionListenerMap.put(macAddress, listener);

        // getOperateInterface is called twice, once for the null test and again for the call.
        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).getFirmwareVersion(macAddress);
        }
    }

    /**
     * Shares modifyConfigurationListenerMap with the other setting methods, so a new setting
     * request for the same MAC replaces any listener still registered from an earlier one.
     */
    @Override
    public void setLteAPN(String macAddress, PDAType type, String apn, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_LET_APN);
        ConnContext.modifyConfigurationListenerMap.put(macAddress, listener);

        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).setLteAPN(macAddress, type, apn);
        }

    }

    /**
     * Works like the three-argument APN setter with the same state code, but also forwards the
     * authentication type, username and password as given.
     */
    @Override
    public void setLteAPN(String macAddress, PDAType type, String apn, int authentication, String username, String password, OnModifyConfigurationListener onModifyConfigurationListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_LET_APN);
        ConnContext.modifyConfigurationListenerMap.put(macAddress, onModifyConfigurationListener);

        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).setLteAPN(macAddress, type, apn, authentication, username, password);
        }
    }

    @Override
    public void getLteAPN(String macAddress, OnQueryResultListener<LTEAPNModel> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_LET_APN);
        // A null listener throws NullPointerException here, because queryApnListenerMap does not
        // accept null values.
        ConnContext.queryApnListenerMap.put(macAddress, listener);
        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).getLteAPN(macAddress);
        }
    }

    @Override
    public void setAtCommandToLTEModem(String macAddress, List<String> commands, OnConfigATCommandResultListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_AT_COMMAND_TO_LET_MODEM);
        // AT results use configATCommandListenerMap, the only map typed with
        // OnConfigATCommandResultListener. The command list is forwarded without checks, null or
        // empty included.
        ConnContext.configATCommandListenerMap.put(macAddress, listener);
        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).setATCommandToLTEModem(macAddress, commands);
        }
    }

    @Override
    public void getNetworkType(String macAddress, OnQueryResultListener<NetworkType> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_NETWORK_TYPE);
        ConnContext.queryNetworkTypeListenerMap.put(macAddress, listener);
        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).getNetworkType(macAddress);
        }

    }

    /**
     * Follows the same pattern with state 55; the NetworkType argument is forwarded unchecked.
     */
    @Override
    public void setNetworkType(String macAddress, NetworkType networkType, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_NETWORK_TYPE);
        ConnContext.modifyConfigurationListenerMap.put(macAddress, listener);
        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).setNetworkType(macAddress, networkType);
        }
    }

    /**
     * Unlike the other methods, the MAC is neither checked nor uppercased before the lookup, and
     * no state or listener is recorded. The method returns false when no MWC03 interface is found,
     * and the MAC is not passed on to verifyOtaFile.
     */
    @Override
    public boolean verifyOtaFile(String macAddress, String filePath, List<String> files) {
        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            return ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).verifyOtaFile(filePath, files);
        }
        return false;
    }

    @Override
    public void getCertificatesPath(String macAddress, OnQueryResultListener<CertificatesPathInfo> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_CERTIFICATES_PATH);
        ConnContext.queryCertificatesListenerMap.put(macAddress, listener);
        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).getCertificatesPath(macAddress);
        }
    }

    /**
     * Checks the upload config as well as the MAC. It then records the literal state code 13 and
     * keeps the upload listener in onFileUploadListeners before forwarding the config.
     */
    @Override
    public void updateCertificates(String macAddress, FileUploadConfig fileUploadConfig, OnFileUploadListener onFileUploadListener) {

        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        if (fileUploadConfig == null) {
            throw new NullPointerException("fileUploadConfig is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, 13);
        ConnContext.onFileUploadListeners.put(macAddress, onFileUploadListener);
        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).updateCertificates(macAddress, fileUploadConfig);
        }
    }

    @Override
    public void setMQTTConnection(String macAddress, MQTTNanoLink mqttNanoLink, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        // Both MQTT setters require the MQTT object. They use distinct state codes, 58 and 59, but
        // share the listener map with every other setting.
        if (mqttNanoLink == null) {
            throw new NullPointerException("mqtt nano link is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_MQTT_CONNECTION);
        ConnContext.modifyConfigurationListenerMap.put(macAddress, listener);
        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).setMQTTConnection(macAddress, mqttNanoLink);
        }

    }

    @Override
    public void setMQTTTopic(String macAddress, MQTTNanoLink mqttNanoLink, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        if (mqttNanoLink == null) {
            throw new NullPointerException("mqtt nano link is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_SET_MQTT_TOPIC);
        ConnContext.modifyConfigurationListenerMap.put(macAddress, listener);
        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).setMQTTTopic(macAddress, mqttNanoLink);
        }
    }

    @Override
    public void getMQTTConnection(String macAddress, OnQueryResultListener<MQTTNanoLink> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_MQTT_CONNECTION);
        // getMQTTConnection and getMQTTTopic write into the same queryMQTTListenerMap, so issuing
        // one while the other is pending for the same MAC replaces the first listener. The state
        // code, 60 or 61, is then the only record of which query was asked last.
        ConnContext.queryMQTTListenerMap.put(macAddress, listener);
        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).getMQTTConnection(macAddress);
        }
    }

    @Override
    public void getMQTTTopic(String macAddress, OnQueryResultListener<MQTTNanoLink> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        macAddress = macAddress.toUpperCase();

        ConnContext.connectionStateMap.put(macAddress, ConnContext.STATE_GET_MQTT_TOPIC);
        // Topic queries store their listener under the same key as connection queries, so each
        // replaces the other's listener for a MAC.
        ConnContext.queryMQTTListenerMap.put(macAddress, listener);
        if (getOperateInterface(macAddress, MWC03OperateInterface.class) != null) {
            ((MWC03OperateInterface) getOperateInterface(macAddress, MWC03OperateInterface.class)).getMQTTTopic(macAddress);
        }
    }

}
