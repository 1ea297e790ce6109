/*
 * Keeps per-device Bluetooth LE connection state in static maps keyed by the upper-cased device
 * address, so callers may pass an address in any letter case. Connection events move a device
 * through these maps: setBleDeviceConnected cancels its timeout and marks it complete, while
 * setBleDeviceDisConnect calls disconnectDevice and then drops its keys, ciphers, listeners and
 * version data. Listener callbacks and timeout tasks both go through one main-looper Handler. The
 * protocol detected from the GATT services decides which service and characteristic UUIDs, and
 * which frame-header length, the device gets.
 */
package com.melrelix.ble.combine.base.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrelix.ble.v3.bean.DhVersionInfo;
import com.melrelix.ble.combine.base.config.DeviceConfigBean;
import com.melrelix.ble.combine.base.config.UUIDConfig;
import com.melrelix.ble.combine.base.enums.BleConnectionState;
import com.melrelix.ble.combine.base.enums.ProtocolType;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.combine.base.interfaces.OnFileUploadListener;
import com.melrelix.ble.combine.base.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnNetworkConfigOnListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.base.utils.SingleCipherUtil;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BaseConnContext {

    /**
     * Connection timeout in milliseconds (20 s); the password-entry timeout below is 30 s.
     */
    public static final int CONNECT_TIME = 20 * 1000;
    public static final int ENTER_PASSWORD_TIME_OUT = 30 * 1000;

    /**
     * Every connection-state callback and every timeout Runnable is posted here, so they run on
     * the main thread, and a timeout can be cancelled with removeCallbacks on this same Handler.
     */
    public static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * The one global connection-state listener; each use checks it for null, so it may stay unset.
     */
    public static OnConnStateListener mOnConnStateListener;
    /**
     * Holds one of the STATE_* codes below for each address; an address with no entry reads as -1
     * in getDeviceConnectionStatus.
     */
    public static final ConcurrentHashMap<String, Integer> connectionStateMap = new ConcurrentHashMap<>();
    /**
     * Pending timeout Runnables posted on sHandler; each is removed from the Handler before its
     * map entry so it can no longer fire.
     */
    public static final ConcurrentHashMap<String, Runnable> connectionTimeOutTaskMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnModifyConfigurationListener>
            modifyConfigurationListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnQueryResultListener>
            queryResultListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnFirmwareUpgradeListener>
            firmwareUpgradeListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, String> secretKeyMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, SingleCipherUtil> cipherMap = new ConcurrentHashMap<>();

    /**
     * Not final, so any code can change this limit at runtime.
     */
    public static int MAX_RETRY_COUNT_LIMIT = 5;
    public static final String AT_CMD_FOR_GET_ICCID_PREFIX = "_._AT_CMD_FOR_GET_ICCID_PREFIX_._";

    public static final ConcurrentHashMap<String, DeviceConfigBean> deviceConfigBeanMap = new ConcurrentHashMap<>();

    public static final String DIRECT_CONNECTION = "MINEW_DIRECT_CONNECTION"; //直连蓝牙，非中间蓝牙

    public final static int STATE_CONNECTTING = 1;
    public final static int STATE_CONNECTED = 2;
    public final static int STATE_CONNECT_AUTH = 3;
    public final static int STATE_CONNECT_COMPLETE = 4;
    public final static int STATE_OTA_UPGRADE = 5;
    public final static int STATE_RESET = 6;
    public final static int STATE_POWER_OFF = 7;
    public final static int STATE_REBOOT = 8;
    public final static int STATE_READ_BLE_DF_VERSION = 9;
    public final static int STATE_ENTER_PASSWORD = 10;
    public final static int STATE_NETWORK_CONFIG_ON = 11;
    public final static int STATE_OTA_FOR_NANO_LINK_FILE_UPGRADE = 12;
    public final static int STATE_NANO_LINK_FILE_UPLOAD = 13;

    public static final ConcurrentHashMap<String, DhVersionInfo> deviceDhVersionMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Integer> firmwareUpgradeProgressMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, ProtocolType> deviceProtocolTypeMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnNetworkConfigOnListener>
            onNetworkConfigOnListeners = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnFileUploadListener>
            onFileUploadListeners = new ConcurrentHashMap<>();

    /**
     * 重试次数重置
     */
    public static void resetRetryCount(String address) {
        address = address.toUpperCase();
        // The bean is reset but left in the map, unlike the connect and disconnect paths, which
        // remove it.
        DeviceConfigBean configBean = deviceConfigBeanMap.get(address);
        if (configBean != null) {
            configBean.resetValue();
        }
    }

    /**
     * 蓝牙设备连接成功
     */
    public static void setBleDeviceConnected(String address) {
        //取消连接超时任务
        Runnable task = connectionTimeOutTaskMap.get(address.toUpperCase());
        // The task must be removed from sHandler itself; dropping only the map entry would leave
        // the timeout free to fire after a successful connect.
        if (task != null) {
            sHandler.removeCallbacks(task);
            connectionTimeOutTaskMap.remove(address.toUpperCase());
        }
        // The two posts run in posting order on the main looper, so the listener always sees
        // AuthenticateSuccess before ConnectComplete. It gets the address as passed in, not
        // upper-cased.
        if (mOnConnStateListener != null) {
            sHandler.post(() -> {
                mOnConnStateListener.onUpdateConnState(address, BleConnectionState.AuthenticateSuccess);
            });
            sHandler.post(() -> {
                mOnConnStateListener.onUpdateConnState(address, BleConnectionState.ConnectComplete);
            });
        }
        //更新设备连接状态
        connectionStateMap.put(address.toUpperCase(), STATE_CONNECT_COMPLETE);
        // Once connected, the retry bookkeeping is reset and dropped, so a later connect attempt
        // works from a fresh bean.
        DeviceConfigBean configBean = deviceConfigBeanMap.get(address.toUpperCase());
        if (configBean != null) {
            configBean.resetValue();
            deviceConfigBeanMap.remove(address.toUpperCase());
        }
    }

    /**
     * 断开指定设备
     */
    public static void setBleDeviceDisConnect(String address) {
        LogUtil.d("MinewLog", "setBleDeviceDisConnect：" + address);
        // Runs first: it stops retries, cancels the timeout, tells the manager to disconnect and
        // drops the connection state before this method clears the rest.
        disconnectDevice(address);
        DeviceConfigBean configBean = deviceConfigBeanMap.get(address.toUpperCase());
        if (configBean != null) {
            configBean.resetValue();
            // The two-argument remove deletes the entry only if the address still maps to this
            // same bean, so a bean put in between is kept.
            deviceConfigBeanMap.remove(address.toUpperCase(), configBean);
        }
        secretKeyMap.remove(address.toUpperCase());
        cipherMap.remove(address.toUpperCase());
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // The null check runs when the posted task executes, so a listener cleared in the
                // meantime is skipped.
                if (mOnConnStateListener != null) {
                    mOnConnStateListener.onUpdateConnState(address, BleConnectionState.Disconnect);
                }
            }
        });
        // Only this address is cleared, so any other connected device keeps its state, keys,
        // ciphers and listeners.
        modifyConfigurationListenerMap.remove(address.toUpperCase());
        queryResultListenerMap.remove(address.toUpperCase());
        firmwareUpgradeListenerMap.remove(address.toUpperCase());
        deviceDhVersionMap.remove(address.toUpperCase());
        firmwareUpgradeProgressMap.remove(address.toUpperCase());
    }

    /**
     * 与某个设备断开连接(外部调用)
     */
    public static void disconnectDevice(String address) {
        // Upper-cased once here, so every later lookup in this method uses the normalized key.
        address = address.toUpperCase();
        DeviceConfigBean configBean = deviceConfigBeanMap.get(address);
        if (configBean != null) {
            // The three flags are cleared before the manager is asked to disconnect.
            configBean.setNeedRetryConnect(false);  //设备不再重试连接
            configBean.setDiscoverServices(false);  //设备是否发现服务
            configBean.setEnableNotify(false);  //是否启用通知服务
        }
        Runnable task = connectionTimeOutTaskMap.get(address.toUpperCase());
        if (task != null) {
            sHandler.removeCallbacks(task);
            connectionTimeOutTaskMap.remove(address.toUpperCase());
        }
        // Manager teardown comes before the state entry and the device's queued tasks are removed.
        BaseBleManager.getInstance().disconnectDevice(address);
        //更新设备连接状态
        connectionStateMap.remove(address);
        //删除设备任务
        BaseBleManager.getInstance().removeDeviceTask(address);
    }

    /**
     * 获取某个蓝牙设备当前连接状态
     */
    public static int getDeviceConnectionStatus(String address) {
        // Returns -1 when the address has no entry. For example, after disconnectDevice removes
        // the entry, the result is -1, which is none of the STATE_* codes (1 to 13).
        if (connectionStateMap.containsKey(address.toUpperCase())) {
            return connectionStateMap.get(address.toUpperCase());
        }
        return -1;
    }

    /**
     * 更新某个蓝牙设备连接状态
     */
    public static void saveDeviceConnectionStatus(String address, int status) {
        connectionStateMap.put(address.toUpperCase(), status);
    }

    /**
     * 获取某个蓝牙设备加密工具类
     */
    public static SingleCipherUtil getCipher(String address) {
        return cipherMap.get(address.toUpperCase());
    }

    /**
     * 存储某个设备加密工具类
     */
    public static void saveCipher(String address, SingleCipherUtil cipherUtil) {
        cipherMap.put(address.toUpperCase(), cipherUtil);
    }

    /**
     * 获取某个设备密钥，默认为3141592653589793
     */
    public static String getSecretKey(String address) {
        // A missing or empty stored key both fall back to the fixed default, so callers always get
        // a non-empty key.
        String key = secretKeyMap.get(address.toUpperCase());
        if (TextUtils.isEmpty(key)) {
            return "3141592653589793";
        }
        return key;
    }

    /**
     * 存储某个设备密钥
     */
    public static void saveSecretKey(String address, String secretKey) {
        secretKeyMap.put(address.toUpperCase(), secretKey);
    }

    /**
     * 保存修改配置回调
     */
    public static void saveModifyConfigurationListener(String address, OnModifyConfigurationListener listener) {
        modifyConfigurationListenerMap.put(address.toUpperCase(), listener);
    }

    public static OnModifyConfigurationListener getModifyConfigurationListener(String address) {
        return modifyConfigurationListenerMap.get(address.toUpperCase());
    }

    /**
     * 保存入网配置回调
     */
    public static void saveOnNetworkConfigOnListener(String address, OnNetworkConfigOnListener listener) {
        onNetworkConfigOnListeners.put(address.toUpperCase(), listener);
    }

    public static OnNetworkConfigOnListener getOnNetworkConfigOnListener(String address) {
        return onNetworkConfigOnListeners.get(address.toUpperCase());
    }

    /**
     * OTA升级回调保存
     */
    public static void saveFirmwareUpgradeListener(String address, OnFirmwareUpgradeListener listener) {
        firmwareUpgradeListenerMap.put(address.toUpperCase(), listener);
    }

    public static OnFirmwareUpgradeListener getFirmwareUpgradeListener(String address) {
        return firmwareUpgradeListenerMap.get(address.toUpperCase());
    }

    /**
     * 获取nano link文件上传回调
     */
    public static OnFileUploadListener getOnFileUploadListener(String address) {
        return onFileUploadListeners.get(address.toUpperCase());
    }

    /**
     * 保存查询回调
     */
    public static void saveQueryResultListener(String address, OnQueryResultListener listener) {
        queryResultListenerMap.put(address.toUpperCase(), listener);
    }

    public static OnQueryResultListener getQueryResultListener(String address) {
        return queryResultListenerMap.get(address.toUpperCase());
    }

    /**
     * 保存设备的DF DH版本
     */
    public static void saveDeviceDhVersion(String address, DhVersionInfo dhVersionInfo) {
        deviceDhVersionMap.put(address.toUpperCase(), dhVersionInfo);
    }

    public static DhVersionInfo getDeviceDhVersion(String address) {
        // The isEmpty check only short-cuts the lookup; a missing address still yields null.
        return deviceDhVersionMap.isEmpty() ? null : deviceDhVersionMap.get(address.toUpperCase());
    }

    /**
     * Resets all devices at once. Timeout tasks are removed from sHandler before the map is
     * cleared, so none can fire afterwards. The protocol-type map and the network-config and
     * file-upload listener maps are not touched here.
     */
    public static void cleanData() {
        connectionStateMap.clear();
        for (Runnable task : connectionTimeOutTaskMap.values()) {
            sHandler.removeCallbacks(task);
        }
        connectionTimeOutTaskMap.clear();
        modifyConfigurationListenerMap.clear();
        queryResultListenerMap.clear();
        firmwareUpgradeListenerMap.clear();
        secretKeyMap.clear();
        cipherMap.clear();
        deviceConfigBeanMap.clear();
        deviceDhVersionMap.clear();
        firmwareUpgradeProgressMap.clear();
        deviceConfigBeanMap.clear();
    }

    /**
     * Header length from the stored DH version: version 2 gives 8, any other stored version gives
     * 12 (for example 3 gives 12), and no stored version gives 8.
     */
    public static int getDfhLength(String address) {
        DhVersionInfo dhVersionInfo = getDeviceDhVersion(address.toUpperCase());
        return dhVersionInfo != null
                ? (dhVersionInfo.getDhVersion() == 2 ? 8 : 12)
                : 8;
    }

    public static void setDeviceProtocolType(String address, ProtocolType protocolType) {
        deviceProtocolTypeMap.put(address.toUpperCase(), protocolType);
    }

    /**
     * Devices with no recorded protocol are treated as V3.
     */
    public static ProtocolType getDeviceProtocolType(String address) {
        if (deviceProtocolTypeMap.containsKey(address.toUpperCase())) {
            return deviceProtocolTypeMap.get(address.toUpperCase());
        }
        return ProtocolType.V3;
    }

    /**
     * Both services are checked in turn. If a device exposes both, NanoLink wins because it is
     * written last. If it exposes neither, nothing is stored and getDeviceProtocolType reports V3.
     */
    public static void saveDeviceProtocolType(BluetoothGatt gatt, String address) {
        BluetoothGattService v3Service = gatt.getService(UUIDConfig.v3ServiceUUID);
        if (v3Service != null) {
            LogUtil.d("mac " + address + " is v3 protocol device");
            setDeviceProtocolType(address, ProtocolType.V3);
        }
        BluetoothGattService nanoLinkService = gatt.getService(UUIDConfig.nanoLinkServiceUUID);
        if (nanoLinkService != null) {
            LogUtil.d("mac " + address + " is NanoLink protocol device");
            setDeviceProtocolType(address, ProtocolType.NanoLink);
        }
    }

    /**
     * Unlike the lookups above, a null or empty address is accepted here and gives the V3 service
     * UUID.
     */
    public static UUID getServiceUUID(String address) {
        if (TextUtils.isEmpty(address)) {
            return UUIDConfig.v3ServiceUUID;
        }
        ProtocolType protocolType = getDeviceProtocolType(address);
        // Only NanoLink maps to its own UUID; V3 and any other protocol value fall to the default
        // branch.
        switch (protocolType) {
            case NanoLink:
                return UUIDConfig.nanoLinkServiceUUID;
            default:
                return UUIDConfig.v3ServiceUUID;
        }
    }

    /**
     * Follows the same choice as getServiceUUID, so a device's service and characteristic UUIDs
     * always come from the same protocol.
     */
    public static UUID getCharacteristicUUID(String address) {
        if (TextUtils.isEmpty(address)) {
            return UUIDConfig.v3CharacteristicUUID;
        }
        ProtocolType protocolType = getDeviceProtocolType(address);
        switch (protocolType) {
            case NanoLink:
                return UUIDConfig.nanoLinkCharacteristicUUID;
            default:
                return UUIDConfig.v3CharacteristicUUID;
        }
    }
}
