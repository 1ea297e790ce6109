/*
 * Holds static, process-wide state for each device, keyed by its upper-cased MAC address:
 * connection state, pending timeout tasks, result listeners, the key and cipher used when framing
 * data, config beans, header protocol version and upgrade progress. The getters and savers
 * upper-case the address themselves, so callers may pass any case. setBleDeviceConnected and
 * setBleDeviceDisConnect move a device between states and post listener callbacks to the main
 * thread through sHandler. cleanData empties every map at once, and BaseCmdOperate reads the key,
 * cipher and version from here for each frame.
 */
package com.melrelix.ble.v3.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrelix.ble.v3.bean.DhVersionInfo;
import com.melrelix.ble.v3.config.DeviceConfigBean;
import com.melrelix.ble.combine.base.enums.BleConnectionState;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.SingleCipherUtil;

import java.util.concurrent.ConcurrentHashMap;

public class BaseConnContext {
    /**
     * 连接状态
     */
    public static final int STATE_CONNECTTING = 1;
    /**
     * These state codes are stored in connectionStateMap. getDeviceConnectionStatus returns -1,
     * outside this range, for a device with no entry.
     */
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_CONNECT_AUTH = 3;
    public static final int STATE_CONNECT_COMPLETE = 4;
    public static final int STATE_OTA_UPGRADE = 5;
    public static final int STATE_RESET = 6;
    public static final int STATE_POWER_OFF = 7;
    public static final int STATE_REBOOT = 8;
    public static final int STATE_READ_BLE_DF_VERSION = 9;

    public static final int CONNECT_TIME = 20 * 1000;
    /**
     * One listener is shared by all devices. Posted callbacks read it when they run, so it may be
     * null or replaced by then.
     */
    public static OnConnStateListener mOnConnStateListener;
    /**
     * Bound to the main looper, so posted listener callbacks run on the main thread and timeout
     * tasks are cancelled against it.
     */
    public static final Handler sHandler = new Handler(Looper.getMainLooper());
    public static final ConcurrentHashMap<String, Integer> connectionStateMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Runnable> connectionTimeOutTaskMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnModifyConfigurationListener> modifyConfigurationListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnQueryResultListener> queryResultListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnFirmwareUpgradeListener> firmwareUpgradeListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, String> secretKeyMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, SingleCipherUtil> cipherMap = new ConcurrentHashMap<>();
    /**
     * Not final, so a change at run time applies to every device.
     */
    public static int MAX_RETRY_COUNT_LIMIT = 5;

    public static final ConcurrentHashMap<String, DeviceConfigBean> deviceConfigBeanMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, DhVersionInfo> deviceDhVersionMap = new ConcurrentHashMap<>();
    // macAddress, progress
    public static final ConcurrentHashMap<String, Integer> firmwareUpgradeProgressMap = new ConcurrentHashMap<>();

    public static void resetRetryCount(String macAddress) {
        // Only resets the bean's values; the bean stays in the map.
        DeviceConfigBean deviceConfigBean = deviceConfigBeanMap.get(macAddress.toUpperCase());
        if (deviceConfigBean != null) {
            deviceConfigBean.resetValue();
        }
    }

    /**
     * 设备连接成功后操作
     *
     * @param macAddress
     */
    public static void setBleDeviceConnected(final String macAddress) {
        // Cancelling the pending timeout first stops it from firing after a successful connection.
        Runnable runnable = connectionTimeOutTaskMap.get(macAddress.toUpperCase());
        if (runnable != null) {
            sHandler.removeCallbacks(runnable);
            connectionTimeOutTaskMap.remove(macAddress.toUpperCase());
        }
        // 连接成功后更新连接状态并回调
        if (mOnConnStateListener != null) {
            // Two updates are posted in order, AuthenticateSuccess then ConnectComplete. Each
            // lambda reads the listener field again when it runs.
            sHandler.post(() -> mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.AuthenticateSuccess));
            sHandler.post(() -> mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.ConnectComplete));
        }
        saveDeviceConnectionStatus(macAddress, STATE_CONNECT_COMPLETE);
        // The config bean is reset and dropped once connected, so resetRetryCount does nothing for
        // this device until a new bean is stored.
        DeviceConfigBean deviceConfigBean = deviceConfigBeanMap.get(macAddress.toUpperCase());
        if (deviceConfigBean != null) {
            deviceConfigBean.resetValue();
            deviceConfigBeanMap.remove(macAddress.toUpperCase());
        }
    }

    /**
     * 设备断开连接后操作
     *
     * @param macAddress
     */
    public static void setBleDeviceDisConnect(final String macAddress) {
        LogUtil.d("MinewLog", "setBleDeviceDisConnect：" + macAddress);
        // The link is torn down first: retry flags are cleared, the timeout is cancelled and the
        // connection state is removed.
        disconnectDevice(macAddress);

        // These lookups use the address as given. The block below repeats them with the
        // upper-cased key, so entries saved through the upper-casing setters are removed whatever
        // case the caller used.
        DeviceConfigBean deviceConfigBean = deviceConfigBeanMap.get(macAddress);
        if (deviceConfigBean != null) {
            deviceConfigBean.resetValue();
            deviceConfigBeanMap.remove(macAddress, deviceConfigBean);
        }

        // 清除设备密钥
        secretKeyMap.remove(macAddress);
        cipherMap.remove(macAddress);
        // 回调连接断开
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnConnStateListener != null) {
                    mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.Disconnect);
                }
            }
        });

        // 清除该设备数据
        String key = macAddress.toUpperCase();
        deviceConfigBeanMap.remove(key);
        modifyConfigurationListenerMap.remove(key);
        queryResultListenerMap.remove(key);
        firmwareUpgradeListenerMap.remove(key);
        secretKeyMap.remove(key);
        cipherMap.remove(key);
        deviceDhVersionMap.remove(key);
        firmwareUpgradeProgressMap.remove(key);
    }

    /**
     * 断开设备连接
     *
     * @param macAddress 设备mac地址
     */
    public static void disconnectDevice(String macAddress) {
        // Retry, service discovery and notify are switched off on the bean before disconnecting.
        // The bean itself stays in the map.
        DeviceConfigBean deviceConfigBean = deviceConfigBeanMap.get(macAddress.toUpperCase());
        if (deviceConfigBean != null) {
            deviceConfigBean.setNeedRetryConnect(false);
            deviceConfigBean.setDiscoverServices(false);
            deviceConfigBean.setEnableNotify(false);
        }
        // 移除连接超时任务
        Runnable runnable = connectionTimeOutTaskMap.get(macAddress.toUpperCase());
        if (runnable != null) {
            sHandler.removeCallbacks(runnable);
            connectionTimeOutTaskMap.remove(macAddress.toUpperCase());
        }
        // BaseBleManager receives the upper-cased address both for the disconnect and for removing
        // the device's tasks.
        BaseBleManager.getInstance().disconnectDevice(macAddress.toUpperCase());
        connectionStateMap.remove(macAddress.toUpperCase());
        BaseBleManager.getInstance().removeDeviceTask(macAddress.toUpperCase());
    }

    /**
     * 获取设备的连接状态
     *
     * @param macAddress
     * @return
     */
    public static int getDeviceConnectionStatus(String macAddress) {
        // Returns -1 when no state is saved, for example after disconnectDevice has removed it.
        if (connectionStateMap.containsKey(macAddress.toUpperCase())) {
            return connectionStateMap.get(macAddress.toUpperCase());
        }
        return -1;
    }

    /**
     * 保存设备的连接状态
     *
     * @param macAddress
     * @param state
     */
    public static void saveDeviceConnectionStatus(String macAddress, int state) {
        connectionStateMap.put(macAddress.toUpperCase(), state);
    }

    /**
     * 获取单次加密的对象
     *
     * @param macAddress
     */
    public static SingleCipherUtil getCipher(String macAddress) {
        // Returns null when none is saved, and BaseCmdOperate then skips the cipher step for that
        // device.
        return cipherMap.get(macAddress.toUpperCase());
    }

    /**
     * 保存单次加密的对象
     *
     * @param macAddress
     * @param cipher
     */
    public static void saveCipher(String macAddress, SingleCipherUtil cipher) {
        cipherMap.put(macAddress.toUpperCase(), cipher);
    }

    /**
     * 获取设备的密钥
     *
     * @param macAddress
     */
    public static String getSecretKey(String macAddress) {
        String secretKey = secretKeyMap.get(macAddress.toUpperCase());
        // Falls back to a fixed built-in key string when none is stored or the stored one is
        // empty, so framing always has a key.
        return TextUtils.isEmpty(secretKey) ? "3141592653589793" : secretKey;
    }

    /**
     * 保存设备的密钥
     *
     * @param macAddress
     * @param secretKey
     */
    public static void saveSecretKey(String macAddress, String secretKey) {
        // Overwrites any earlier key. The key is removed on disconnect or by cleanData.
        secretKeyMap.put(macAddress.toUpperCase(), secretKey);
    }

    /**
     * 保存配置修改结果监听器
     *
     * @param macAddress
     * @param onModifyConfigurationListener
     */
    public static void saveModifyConfigurationListener(String macAddress, OnModifyConfigurationListener onModifyConfigurationListener) {
        modifyConfigurationListenerMap.put(macAddress.toUpperCase(), onModifyConfigurationListener);
    }

    /**
     * 获取配置修改结果监听器
     *
     * @param macAddress
     */
    public static OnModifyConfigurationListener getModifyConfigurationListener(String macAddress) {
        return modifyConfigurationListenerMap.get(macAddress.toUpperCase());
    }

    /**
     * 保存固件升级结果监听器
     *
     * @param macAddress
     * @param onFirmwareUpgradeListener
     */
    public static void saveFirmwareUpgradeListener(String macAddress, OnFirmwareUpgradeListener onFirmwareUpgradeListener) {
        firmwareUpgradeListenerMap.put(macAddress.toUpperCase(), onFirmwareUpgradeListener);
    }

    /**
     * 获取固件升级结果监听器
     *
     * @param macAddress
     */
    public static OnFirmwareUpgradeListener getFirmwareUpgradeListener(String macAddress) {
        return firmwareUpgradeListenerMap.get(macAddress.toUpperCase());
    }

    /**
     * 保存查询结果的监听器
     *
     * @param macAddress
     * @param onQueryResultListener
     */
    public static void saveQueryResultListener(String macAddress, OnQueryResultListener onQueryResultListener) {
        queryResultListenerMap.put(macAddress.toUpperCase(), onQueryResultListener);
    }

    /**
     * 获取查询结果的监听器
     *
     * @param macAddress
     * @return
     */
    public static OnQueryResultListener getQueryResultListener(String macAddress) {
        return queryResultListenerMap.get(macAddress.toUpperCase());
    }


    /**
     * 保存设备df协议版本
     *
     * @param macAddress
     * @param dhVersionInfo
     */
    public static void saveDeviceDhVersion(String macAddress, DhVersionInfo dhVersionInfo) {
        deviceDhVersionMap.put(macAddress.toUpperCase(), dhVersionInfo);
    }

    /**
     * 获取保存的df协议版本
     *
     * @param macAddress
     */
    public static DhVersionInfo getDeviceDhVersion(String macAddress) {
        // The empty-map shortcut returns the same null that a missing key would.
        if (deviceDhVersionMap.isEmpty()) return null;
        return deviceDhVersionMap.get(macAddress.toUpperCase());
    }


    public static void cleanData() {
        // Clears every map for all devices. Timeout runnables already posted to sHandler are not
        // cancelled here.
        connectionStateMap.clear();
        connectionTimeOutTaskMap.clear();
        modifyConfigurationListenerMap.clear();
        queryResultListenerMap.clear();
        firmwareUpgradeListenerMap.clear();
        secretKeyMap.clear();
        cipherMap.clear();
        deviceConfigBeanMap.clear();
        deviceDhVersionMap.clear();
        firmwareUpgradeProgressMap.clear();
    }

    public static int getDfhLength(String macAddress) {
        // Returns the header size in bytes, following addRequestDHHeader's choice: 8 for version 2
        // or no stored version, 12 otherwise.
        DhVersionInfo dhVersionInfo = BaseConnContext.getDeviceDhVersion(macAddress.toUpperCase());
        if (dhVersionInfo != null) {
            if (dhVersionInfo.getDhVersion() == 2) {
                // 版本2表头
                return 8;
            } else {
                // 版本1表头
                return 12;
            }
        } else {
            // 默认使用版本2表头
            return 8;
        }

    }
}
