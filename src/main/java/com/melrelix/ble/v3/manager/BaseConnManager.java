/*
 * Drives the per-device BLE connection sequence used by concrete managers. connect registers a
 * DeviceConfigBean, stores status 1, posts the real connect to BaseBleManager and arms a 20-second
 * timeout. GATT callbacks then move through connect, discoverServices, requestMtu and
 * setNotification, which enables the characteristic notification, stores status 3 and writes an
 * authentication packet built from eight random bytes and the device key. The DeviceConfigBean
 * flags keep each step from repeating within one attempt. Failures either retry through
 * retryConnect or end in BaseConnContext.setBleDeviceDisConnect, and read, write and notification
 * events go to the subclass dispatch methods.
 */
package com.melrelix.ble.v3.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.v3.config.DeviceConfigBean;
import com.melrelix.ble.v3.config.UUIDConfig;
import com.melrelix.ble.combine.base.enums.BleConnectionState;
import com.melrelix.ble.v3.interfaces.BluetoothListener;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.RegexUtil;
import com.melrelix.ble.v3.utils.SingleCipherUtil;

import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Apart from mContext, connection state lives in BaseConnContext maps keyed by the upper-cased MAC
 * address, so all instances see the same per-device state.
 */
public abstract class BaseConnManager<T extends BaseBleDeviceEntity> extends BluetoothListener implements OnBaseConnCallback<T> {
    private final String TAG = BaseConnManager.class.getSimpleName();
    /**
     * These fields refer to BaseConnContext's map objects rather than to copies, so a timeout task
     * or config stored by any manager can be found here.
     */
    protected ConcurrentHashMap<String, Runnable> connectionTimeOutTaskMap = BaseConnContext.connectionTimeOutTaskMap;
    protected ConcurrentHashMap<String, DeviceConfigBean> deviceConfigBeanMap = BaseConnContext.deviceConfigBeanMap;

    /**
     * Holds the context of the most recent connect call on this instance, and retryConnect reuses
     * it for its reconnects.
     */
    protected Context mContext;

    @Override
    public void setSecretKey(String macAddress, String secretKey) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("connect fail,macAddress is null");
        }
        // An empty or null key is replaced by a fixed default, so a key stored through this method
        // is never empty when setNotification builds the cipher.
        boolean b = TextUtils.isEmpty(secretKey);
        if (b) {
            secretKey = "3141592653589793";
        }
        // The key is stored under the upper-cased address because setNotification looks it up with
        // the GATT device address upper-cased.
        BaseConnContext.saveSecretKey(macAddress.toUpperCase(),secretKey);
    }

    @Override
    public void connect(Context context, String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("connect fail,macAddress is null");
        }
        this.mContext = context;
        final String curMacAddress = macAddress.toUpperCase();
        DeviceConfigBean configBean = deviceConfigBeanMap.get(curMacAddress);
        // A reused config has its discovery and notification flags cleared so that those steps run
        // again on this attempt. retryCount is left unchanged, so retryConnect can count attempts
        // across its own reconnects.
        if (configBean != null) {
            configBean.setDiscoverServices(false);
            configBean.setEnableNotify(false);
            configBean.setNeedRetryConnect(true);
        } else {
            // On the first connect for this address, a new config is created and registered.
            configBean = new DeviceConfigBean(true, false, false);
            deviceConfigBeanMap.put(curMacAddress, configBean);
        }
        BaseConnContext.saveDeviceConnectionStatus(curMacAddress,1);
        // The connect call is posted to the shared handler rather than made inline, so it runs on
        // that handler's thread after this method returns.
        BaseConnContext.sHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseBleManager.getInstance().connectToDevice(context, curMacAddress, BaseConnManager.this);
            }
        });
        // Connecting is reported only while retryCount is 0, so listeners see it for a first
        // attempt but not for each reconnect made by retryConnect.
        if (configBean.getRetryCount() == 0) {
            if (BaseConnContext.mOnConnStateListener != null)
                BaseConnContext.sHandler.post(() -> {
                    BaseConnContext.mOnConnStateListener.onUpdateConnState(curMacAddress, BleConnectionState.Connecting);
                });
        }
        // Each address reuses one timeout task. Calling removeCallbacks before postDelayed cancels
        // any pending timeout, so every connect restarts the 20 000 ms window instead of stacking
        // timers.
        Runnable timeOutTask = connectionTimeOutTaskMap.get(macAddress.toUpperCase());
        if (timeOutTask == null) {
            timeOutTask = new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("timeOutTask================");
                    BaseConnContext.setBleDeviceDisConnect(macAddress.toUpperCase());
                }
            };
        }
        BaseConnContext.sHandler.removeCallbacks(timeOutTask);
        BaseConnContext.sHandler.postDelayed(timeOutTask, 20000);
        connectionTimeOutTaskMap.put(curMacAddress, timeOutTask);
    }

    @Override
    public void connect(Context context, T bleDevice) {
        if (bleDevice == null) {
            return;
        }
        connect(context, bleDevice.getMacAddress().toUpperCase());
    }

    @Override
    public void disConnect(String macAddress) {
        // An empty address is ignored here, whereas the command methods below throw on it.
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        BaseConnContext.setBleDeviceDisConnect(macAddress.toUpperCase());
    }

    @Override
    public void setOnConnStateListener(OnConnStateListener onConnStateListener) {
        BaseConnContext.mOnConnStateListener = onConnStateListener;
    }

    @Override
    public void firmwareUpgrade(String macAddress, boolean useMCU, int imgId, byte[] bytes, OnFirmwareUpgradeListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // An empty array throws the same NullPointerException as a null one.
        if (bytes == null || bytes.length == 0) {
            throw new NullPointerException("upgradeData is null");
        }
        final String upperMacAddress = macAddress.toUpperCase();
        Log.e("MinewLog", "firmwareUpgrade " + upperMacAddress + " size：" + bytes.length);
        // Status 5 and the listener are stored before the command is sent, so anything reading
        // BaseConnContext.getDeviceConnectionStatus during the upgrade, such as the dispatchers'
        // switchState, sees 5.
        BaseConnContext.saveDeviceConnectionStatus(upperMacAddress,5);
        BaseConnContext.saveFirmwareUpgradeListener(upperMacAddress,listener);
        BaseCmdOperate operate = new BaseCmdOperate();
        operate.firmwareUpgrade(upperMacAddress, useMCU, imgId, bytes);
    }

    @Override
    public void reset(String macAddress, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        final String upperMacAddress = macAddress.toUpperCase();
        // reset, powerOff and reboot follow the same pattern with statuses 6, 7 and 8, and they
        // share the modify-configuration listener slot for the address.
        BaseConnContext.saveDeviceConnectionStatus(upperMacAddress,6);
        BaseConnContext.saveModifyConfigurationListener(upperMacAddress,listener);
        BaseCmdOperate operate = new BaseCmdOperate();
        operate.reset(upperMacAddress);
    }

    @Override
    public void powerOff(String macAddress, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        final String upperMacAddress = macAddress.toUpperCase();
        BaseConnContext.saveDeviceConnectionStatus(upperMacAddress,7);
        BaseConnContext.saveModifyConfigurationListener(upperMacAddress,listener);
        BaseCmdOperate operate = new BaseCmdOperate();
        operate.powerOff(upperMacAddress);
    }

    @Override
    public void reboot(String macAddress, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        final String upperMacAddress = macAddress.toUpperCase();
        BaseConnContext.saveDeviceConnectionStatus(upperMacAddress,8);
        BaseConnContext.saveModifyConfigurationListener(upperMacAddress,listener);
        BaseCmdOperate operate = new BaseCmdOperate();
        operate.reboot(upperMacAddress);
    }

    /**
     * The device is disconnected when there is no config or retry is disabled. Otherwise it gives
     * up once retryCount equals MAX_RETRY_COUNT_LIMIT. With a limit of 3, counts 0, 1 and 2 each
     * lead to another connect, and count 3 ends in setBleDeviceDisConnect.
     */
    private void retryConnect(String macAddress) {
        final String address = macAddress.toUpperCase();
        DeviceConfigBean configBean = deviceConfigBeanMap.get(address);
        if (configBean != null) {
            if (configBean.isNeedRetryConnect()) {
                if (configBean.getRetryCount() == BaseConnContext.MAX_RETRY_COUNT_LIMIT) {
                    BaseConnContext.setBleDeviceDisConnect(address);
                } else {
                    configBean.setRetryCount(configBean.getRetryCount() + 1);
                    // The old link is dropped first and the new connect is posted 20 ms later.
                    // Because the count is no longer 0, the new connect does not report Connecting
                    // a second time.
                    BaseConnContext.disconnectDevice(address);
                    BaseConnContext.sHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connect(mContext, address);
                        }
                    }, 20);
                }
            } else {
                BaseConnContext.setBleDeviceDisConnect(address);
            }
        } else {
            BaseConnContext.setBleDeviceDisConnect(address);
        }
    }

    @Override
    public void onConnectStateChange(BluetoothGatt gatt, int status, int newState) {
        // The address is upper-cased to match the keys of the shared maps.
        final String address = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d("MinewLog", "onConnectStateChange " + address +
                " ,status=" + status + " ,newState=" + newState);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                final DeviceConfigBean configBean = deviceConfigBeanMap.get(address);
                if (configBean != null) {
                    // Connected is reported and discovery started only while isDiscoverServices is
                    // false, so a repeated connected callback within one attempt does not restart
                    // discovery.
                    if (!configBean.isDiscoverServices()) {
                        BaseConnContext.saveDeviceConnectionStatus(address,2);
                        if (BaseConnContext.mOnConnStateListener != null) {
                            BaseConnContext.sHandler.post(() -> {
                                BaseConnContext.mOnConnStateListener.onUpdateConnState(address, BleConnectionState.Connected);
                            });
                        }
                        gatt.discoverServices();
                    }
                } else {
                    // A link with no config for this address goes to retryConnect, which
                    // disconnects when no config exists.
                    retryConnect(address);
                }
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // setNotification stores status 3 just before the authentication write. A
                // disconnect in that state is therefore reported as AuthenticateFail and ends the
                // connection without a retry.
                int status0 = BaseConnContext.getDeviceConnectionStatus(address);
                //鉴权状态失败
                if (status0 == 3) {
                    if (BaseConnContext.mOnConnStateListener != null) {
                        BaseConnContext.sHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                BaseConnContext.mOnConnStateListener.onUpdateConnState(address, BleConnectionState.AuthenticateFail);
                            }
                        });
                    }

                    BaseConnContext.setBleDeviceDisConnect(address);
                } else {
                    // Any other disconnect goes through the retry decision.
                    retryConnect(address);
                }
            }
        } else {
            // A non-success status takes the same two branches as a disconnect, whatever newState
            // is.
            int status0 = BaseConnContext.getDeviceConnectionStatus(address);
            //鉴权状态失败
            if (status0 == 3) {
                if (BaseConnContext.mOnConnStateListener != null) {
                    BaseConnContext.sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseConnContext.mOnConnStateListener.onUpdateConnState(address, BleConnectionState.AuthenticateFail);
                        }
                    });
                }

                BaseConnContext.setBleDeviceDisConnect(address);
            } else {
                retryConnect(address);
            }
        }
    }

    @Override
    public void onServiceDiscover(BluetoothGatt gatt, int status) {
        final String address = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d("MinewLog", "onServiceDiscover " + address + " ,status=" + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d("MinewLog", "service discover success");
            DeviceConfigBean configBean = deviceConfigBeanMap.get(address);
            if (configBean != null) {
                // The flag is set before the MTU request, so a duplicate discovery callback does
                // not issue a second request. setNotification clears the flag to allow discovery
                // again.
                if (!configBean.isDiscoverServices()) {
                    configBean.setDiscoverServices(true);
                    gatt.requestMtu(175);
                }
            } else {
                // A missing config or a failed discovery ends the connection without a retry.
                BaseConnContext.setBleDeviceDisConnect(address);
            }
        } else {
            Log.d("MinewLog", "service discover fail");
            BaseConnContext.setBleDeviceDisConnect(address);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        final String address = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d("MinewLog", "onMtuChanged " + address + " ,status=" + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d("MinewLog", "mtu success");
            DeviceConfigBean configBean = deviceConfigBeanMap.get(address);
            if (configBean != null) {
                // Notification setup runs at most once per attempt, guarded by isEnableNotify,
                // which connect resets to false.
                if (!configBean.isEnableNotify()) {
                    setNotification(gatt);
                }
            } else {
                BaseConnContext.setBleDeviceDisConnect(address);
            }
        } else {
            Log.d("MinewLog", "mtu fail");
            BaseConnContext.setBleDeviceDisConnect(address);
        }
    }

    private void setNotification(BluetoothGatt gatt) {
        final String address = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d("MinewLog", "setNotification " + address);
        DeviceConfigBean configBean = deviceConfigBeanMap.get(address);
        if (configBean != null) {
            // When the expected service is absent, discovery is restarted instead of failing.
            // onServiceDiscover then requests the MTU again, and the flow returns here through
            // onMtuChanged.
            if (gatt.getService(UUIDConfig.serviceUUID) == null) {
                LogUtil.d("setNotification--service is null");
                configBean.setDiscoverServices(false);
                gatt.discoverServices();
                return;
            }
            final BluetoothGattCharacteristic bgc = gatt.getService(UUIDConfig.serviceUUID).getCharacteristic(UUIDConfig.characteristicUUID);
            // A missing characteristic or descriptor ends the connection, because rediscovery is
            // tried only for a missing service.
            if (bgc == null) {
                LogUtil.d("setNotification--characteristic is null");
                BaseConnContext.setBleDeviceDisConnect(address);
                return;
            }
            LogUtil.d("MinewLog", "setCharacteristicNotification=" + gatt.setCharacteristicNotification(bgc, true));
            final BluetoothGattDescriptor descriptor = bgc.getDescriptor(UUIDConfig.COMMON);
            if (descriptor == null) {
                LogUtil.d("setNotification--descriptor is null");
                BaseConnContext.setBleDeviceDisConnect(address);
                return;
            }
            // The value is set on the local descriptor, and the descriptor write itself goes
            // through BaseBleManager.writeDescripter with the same enable-notification value.
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            BaseBleManager.getInstance().writeDescripter(address, UUIDConfig.serviceUUID, UUIDConfig.characteristicUUID, UUIDConfig.COMMON, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            configBean.setEnableNotify(true);

            // Status 3 marks the authentication stage that onConnectStateChange checks on
            // disconnect.
            BaseConnContext.saveDeviceConnectionStatus(address,3);
            // Fresh random bytes are drawn on each attempt. The same bytes go into the
            // SingleCipherUtil saved for this address and into the packet built by createAuthData.
            byte[] bytes = new byte[8];
            SecureRandom random = new SecureRandom();
            random.nextBytes(bytes);
            byte[] cipherBytes;
            String secretKey = BaseConnContext.getSecretKey(address);
            // A key that RegexUtil accepts as hex is used as the bytes of its characters. Any
            // other key is passed through stringToHex and then hexStringToBytes.
            if (RegexUtil.isHexStr(secretKey)) {
                cipherBytes = secretKey.getBytes();
            } else {
                cipherBytes = ByteUtil.hexStringToBytes(ByteUtil.stringToHex(secretKey));
            }
            BaseConnContext.saveCipher(address,new SingleCipherUtil(bytes,cipherBytes));
            final byte[] finalBytes = bytes;

            // The authentication write is posted 20 ms after the descriptor write is issued.
            BaseConnContext.sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseBleManager.getInstance().writeCharacteristic(address, UUIDConfig.serviceUUID, UUIDConfig.characteristicUUID, new BaseCmdOperate().createAuthData(address, finalBytes));
                }
            }, 20L);
        } else {
            BaseConnContext.setBleDeviceDisConnect(address);
        }
    }

    @Override
    public void onCharacterRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Read, write and notification callbacks are forwarded unchanged to the subclass hooks
        // declared below.
        dispatcherReadCharacterEvent(gatt,characteristic,status);
    }

    @Override
    public void onCharacterWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        dispatcherWriteCharacterEvent(gatt,characteristic,status);
    }

    @Override
    public void onCharacterChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        LogUtil.d("MinewLog", "onCharacterChanged");
        dispatcherCmdEvent(gatt, characteristic);
    }

    public abstract void dispatcherReadCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    public abstract void dispatcherWriteCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    public abstract void dispatcherCmdEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
}
