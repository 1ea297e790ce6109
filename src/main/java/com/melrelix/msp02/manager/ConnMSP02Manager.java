/*
 * Routes MSP02 requests to protocol-specific handlers. The four factory methods pick the V3 or
 * NanoLink command, notify, write and read implementations, and return null for any other
 * protocol. Each device call rejects an empty MAC with a NullPointerException and upper-cases it,
 * so all ConnContext maps share one key per device. It then records a state code and a listener,
 * and only after that hands the request to the device's operate interface. That order lets a reply
 * that arrives right after the command find its state and listener. The registrations stay in
 * place even when no operate interface is found and no command is sent.
 */
package com.melrelix.msp02.manager;

import android.text.TextUtils;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.config.FirmwareUpgradeConfig;
import com.melrelix.ble.combine.base.enums.ProtocolType;
import com.melrelix.ble.combine.base.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.base.manager.BaseCmdOperate;
import com.melrelix.ble.combine.base.manager.BaseConnManager;
import com.melrelix.ble.combine.base.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.combine.base.manager.BaseReadCharacteristicDispatcher;
import com.melrelix.ble.combine.base.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.msp02.bean.AdvertisingParameters;
import com.melrelix.msp02.bean.CameraMode;
import com.melrelix.msp02.bean.MSP02Model;
import com.melrelix.msp02.bean.PassiveInfrared;
import com.melrelix.msp02.bean.PhotoImageData;
import com.melrelix.msp02.interfaces.MSP02OperateInterface;
import com.melrelix.msp02.interfaces.OnConnCallback;

import java.util.List;

/**
 * The class is package-private, so only code in this package can create it.
 */
class ConnMSP02Manager extends BaseConnManager<MSP02Model> implements OnConnCallback<MSP02Model> {
    public ConnMSP02Manager() {
    }

    /**
     * Builds a new command object on every call, unlike the dispatcher methods below, which return
     * shared singletons.
     */
    @Override
    public BaseCmdOperate getChildCmdOperate(ProtocolType protocolType) {
        switch (protocolType) {
            case V3:
                return new MSP02OperateV3();
            case NanoLink:
                return new MSP02OperateNanoLink();
            default:
                break;
        }
        return null;
    }

    /**
     * The same dispatcher instance is returned for every device that uses the given protocol.
     */
    @Override
    public BaseNotifyDataDispatcher getNotifyDataDispatcher(ProtocolType protocolType) {
        switch (protocolType) {
            case V3:
                return NewProtocolNotifyDataDispatcherV3.getInstance();
            case NanoLink:
                return NewProtocolNotifyDataDispatcherNanoLink.getInstance();
            default:
                break;
        }
        return null;
    }

    /**
     * Like the notify dispatcher, this returns one shared write dispatcher per protocol, or null
     * when the protocol is neither V3 nor NanoLink.
     */
    @Override
    public BaseWriteCharacteristicDispatcher getWriteDataDispatcher(ProtocolType protocolType) {
        switch (protocolType) {
            case V3:
                return WriteCharacteristicDispatcherV3.getInstance();
            case NanoLink:
                return WriteCharacteristicDispatcherNanoLink.getInstance();
            default:
                break;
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
            default:
                break;
        }
        return null;
    }

    /**
     * An empty MAC or null or empty data throws a NullPointerException before any state changes.
     * Otherwise state 5 and the listener are stored under the upper-cased MAC, and then the
     * command object for that device starts the upgrade.
     */
    @Override
    public void firmwareUpgrade(String mac, boolean fbUpgradeEnable, int index, byte[] data, OnFirmwareUpgradeListener listener) {
        // TextUtils.isEmpty treats null and the empty string alike, so both throw here.
        if (TextUtils.isEmpty(mac)) {
            throw new NullPointerException("macAddress is null");
        }
        if (data == null || data.length == 0) {
            throw new NullPointerException("upgradeData is null");
        }
        // Upper-casing before any map write keeps one key per device, whatever case the caller
        // used.
        mac = mac.toUpperCase();
        LogUtil.e("MinewLog", "firmwareUpgrade " + mac + " size：" + data.length);
        ConnContext.connectionStateMap.put(mac, 5);
        ConnContext.firmwareUpgradeListenerMap.put(mac, listener);

        BaseCmdOperate cmdOperate = getCmdOperateImpl(mac);
        cmdOperate.firmwareUpgrade(mac, fbUpgradeEnable, index, data);
    }

    /**
     * Same checks and registration as firmwareUpgrade, including state 5, except that the config
     * is passed on to combineFirmwareUpgrade.
     */
    @Override
    public void combineFirmwareUpgrade(String mac, boolean fbUpgradeEnable, int index, byte[] data,
                                       OnFirmwareUpgradeListener listener, FirmwareUpgradeConfig config) {
        if (TextUtils.isEmpty(mac)) {
            throw new NullPointerException("macAddress is null");
        }
        if (data == null || data.length == 0) {
            throw new NullPointerException("upgradeData is null");
        }
        mac = mac.toUpperCase();
        LogUtil.e("MinewLog", "firmwareUpgrade " + mac + " size：" + data.length);
        ConnContext.connectionStateMap.put(mac, 5);
        ConnContext.firmwareUpgradeListenerMap.put(mac, listener);

        BaseCmdOperate cmdOperate = getCmdOperateImpl(mac);
        cmdOperate.combineFirmwareUpgrade(mac, fbUpgradeEnable, index, data, config);
    }

    /**
     * The listener goes into queryFirmwareVersionListenerMap rather than the shared query map, so
     * a later query on the same device does not replace it, although the state code is still
     * overwritten.
     */
    @Override
    public void getFirmwareVersion(String mac, OnQueryResultListener<FirmwareVersionModel> listener) {
        if (TextUtils.isEmpty(mac)) {
            throw new NullPointerException("macAddress is null");
        }
        mac = mac.toUpperCase();
        ConnContext.connectionStateMap.put(mac, ConnContext.STATE_GET_FIRMWARE_VERSION);
        ConnContext.queryFirmwareVersionListenerMap.put(mac, listener);
        if (getOperateInterface(mac, MSP02OperateInterface.class) != null) {
            getOperateInterface(mac, MSP02OperateInterface.class).getFirmwareVersion(mac);
        }
    }

    /**
     * Unlike the other calls, the MAC is neither checked nor upper-cased; it is used as given for
     * the lookup, and the result is false when no operate interface is found.
     */
    @Override
    public boolean verifyOtaFile(String mac, String path, List<String> productModel) {
        if (getOperateInterface(mac, MSP02OperateInterface.class) != null) {
            return getOperateInterface(mac, MSP02OperateInterface.class).verifyOtaFile(path, productModel);
        }
        return false;
    }

    /**
     * The photo index goes to the device unchanged. The listener shares queryResultListenerMap
     * with the other MSP02 queries, so starting another query on the same device before this one
     * answers replaces both its listener and its state code.
     */
    @Override
    public void downLoadPhoto(String mac, int index, OnQueryResultListener<PhotoImageData> listener) {
        if (TextUtils.isEmpty(mac)) {
            throw new NullPointerException("macAddress is null");
        }
        mac = mac.toUpperCase();
        ConnContext.connectionStateMap.put(mac, ConnContext.STATE_GET_DOWNLOAD_PHOTO);
        ConnContext.queryResultListenerMap.put(mac, listener);
        if (getOperateInterface(mac, MSP02OperateInterface.class) != null) {
            getOperateInterface(mac, MSP02OperateInterface.class).downLoadPhoto(mac, index);
        }
    }

    /**
     * The AdvertisingParameters listener takes the same shared per-MAC slot, so any pending photo,
     * infrared or camera query listener for this device is replaced.
     */
    @Override
    public void getAdvertisingParameters(String mac, OnQueryResultListener<AdvertisingParameters> listener) {
        if (TextUtils.isEmpty(mac)) {
            throw new NullPointerException("macAddress is null");
        }
        mac = mac.toUpperCase();
        ConnContext.connectionStateMap.put(mac, ConnContext.STATE_GET_ADV_PARAMETERS);
        ConnContext.queryResultListenerMap.put(mac, listener);
        if (getOperateInterface(mac, MSP02OperateInterface.class) != null) {
            getOperateInterface(mac, MSP02OperateInterface.class).getAdvertisingParameters(mac);
        }
    }

    /**
     * The parameters object is forwarded without checks. Write listeners go to
     * modifyConfigurationListenerMap, so a later write on the same MAC replaces this listener.
     */
    @Override
    public void setAdvertisingParameters(String mac, AdvertisingParameters p, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(mac)) {
            throw new NullPointerException("macAddress is null");
        }
        mac = mac.toUpperCase();
        ConnContext.connectionStateMap.put(mac, ConnContext.STATE_SET_ADV_PARAMETERS);
        ConnContext.modifyConfigurationListenerMap.put(mac, listener);
        if (getOperateInterface(mac, MSP02OperateInterface.class) != null) {
            getOperateInterface(mac, MSP02OperateInterface.class).setAdvertisingParameters(mac, p);
        }
    }

    /**
     * This call shares queryResultListenerMap, so it replaces any listener that a pending photo,
     * advertising or camera query left for this MAC.
     */
    @Override
    public void getPassiveInfrared(String mac, OnQueryResultListener<PassiveInfrared> listener) {
        if (TextUtils.isEmpty(mac)) {
            throw new NullPointerException("macAddress is null");
        }
        mac = mac.toUpperCase();
        ConnContext.connectionStateMap.put(mac, ConnContext.STATE_GET_PASSIVE_INFRARED);
        ConnContext.queryResultListenerMap.put(mac, listener);
        if (getOperateInterface(mac, MSP02OperateInterface.class) != null) {
            getOperateInterface(mac, MSP02OperateInterface.class).getPassiveInfrared(mac);
        }
    }

    /**
     * Replaces any pending write listener and state code for this MAC, like the other set calls.
     */
    @Override
    public void setPassiveInfrared(String mac, PassiveInfrared passiveInfrared, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(mac)) {
            throw new NullPointerException("macAddress is null");
        }
        mac = mac.toUpperCase();
        ConnContext.connectionStateMap.put(mac, ConnContext.STATE_SET_PASSIVE_INFRARED);
        ConnContext.modifyConfigurationListenerMap.put(mac, listener);
        if (getOperateInterface(mac, MSP02OperateInterface.class) != null) {
            getOperateInterface(mac, MSP02OperateInterface.class).setPassiveInfrared(mac, passiveInfrared);
        }
    }

    /**
     * The CameraMode listener takes the same shared per-MAC slot as the other queries.
     */
    @Override
    public void getCameraMode(String mac, OnQueryResultListener<CameraMode> listener) {
        if (TextUtils.isEmpty(mac)) {
            throw new NullPointerException("macAddress is null");
        }
        mac = mac.toUpperCase();
        ConnContext.connectionStateMap.put(mac, ConnContext.STATE_GET_CAMERA_MODE);
        ConnContext.queryResultListenerMap.put(mac, listener);
        if (getOperateInterface(mac, MSP02OperateInterface.class) != null) {
            getOperateInterface(mac, MSP02OperateInterface.class).getCameraMode(mac);
        }
    }

    /**
     * cameraMode is forwarded as given, with no null check at this level.
     */
    @Override
    public void setCameraMode(String mac, CameraMode cameraMode, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(mac)) {
            throw new NullPointerException("macAddress is null");
        }
        mac = mac.toUpperCase();
        ConnContext.connectionStateMap.put(mac, ConnContext.STATE_SET_CAMERA_MODE);
        ConnContext.modifyConfigurationListenerMap.put(mac, listener);
        if (getOperateInterface(mac, MSP02OperateInterface.class) != null) {
            getOperateInterface(mac, MSP02OperateInterface.class).setCameraMode(mac, cameraMode);
        }
    }
}
