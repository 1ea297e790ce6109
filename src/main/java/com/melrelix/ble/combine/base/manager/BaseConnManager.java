/*
 * Runs the connection lifecycle of a BLE device, keyed by upper-case MAC address. connect posts a
 * GATT connection and arms a 20 s timeout. The GATT callbacks then step through service discovery,
 * an MTU request, enabling notifications on the protocol's characteristic, and finally
 * authentication or, for the direct-connection key, immediate completion. Per-device state lives
 * in maps and statics on BaseConnContext that every manager instance shares: a DeviceConfigBean
 * with discover, notify and retry flags, a numeric connection status, the secret key, the protocol
 * type and the pending timeout Runnable. Commands record a status and a listener, then delegate to
 * the protocol-specific operator or dispatcher that subclasses supply.
 */
package com.melrelix.ble.combine.base.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.config.DeviceConfigBean;
import com.melrelix.ble.combine.base.config.UUIDConfig;
import com.melrelix.ble.combine.base.enums.BleConnectionState;
import com.melrelix.ble.combine.base.enums.ProtocolType;
import com.melrelix.ble.combine.base.interfaces.BluetoothListener;
import com.melrelix.ble.combine.base.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.combine.base.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnNetworkConfigOnListener;
import com.melrelix.ble.combine.base.interfaces.OnRequestDifferentOperateForProtocol;
import com.melrelix.ble.combine.base.utils.ByteUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.base.utils.RegexUtil;
import com.melrelix.ble.combine.base.utils.SingleCipherUtil;

import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses provide the command operator and the read, write and notify dispatchers for each
 * ProtocolType. This base class picks among them using the protocol type stored for the device
 * after service discovery.
 */
public abstract class BaseConnManager<T extends BaseBleDeviceEntity> extends BluetoothListener
        implements OnBaseConnCallback<T>, OnRequestDifferentOperateForProtocol {

    private final String TAG = "BaseConnManager";

    protected Context mContext;


    /**
     * Both maps are the shared instances held by BaseConnContext, so every manager sees the same
     * timeout task and config for a MAC. Keys are upper-case MAC addresses.
     */
    protected ConcurrentHashMap<String, Runnable> connectionTimeOutTaskMap;
    protected ConcurrentHashMap<String, DeviceConfigBean> deviceConfigBeanMap;
    /**
     * Requested once service discovery succeeds. Notifications are enabled only after the MTU
     * callback reports success.
     */
    public static final int MTU_SIZE = 175;

    public BaseConnManager() {
        connectionTimeOutTaskMap = BaseConnContext.connectionTimeOutTaskMap;
        deviceConfigBeanMap = BaseConnContext.deviceConfigBeanMap;
    }


    /**
     * A null or empty MAC throws. A null or empty key does not fail; it is replaced by a fixed
     * default. The key is stored under the upper-cased MAC so that lookups made with an
     * upper-cased address find it.
     */
    @Override
    public void setSecretKey(String macAddress, String secretKey) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("connect fail,macAddress is null");
        }
        if (TextUtils.isEmpty(secretKey)) {
            secretKey = "3141592653589793";
        }
        BaseConnContext.saveSecretKey(macAddress.toUpperCase(), secretKey);
    }

    @Override
    public void connect(Context context, String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("connect fail,macAddress is null");
        }
        this.mContext = context;
        macAddress = macAddress.toUpperCase();
        DeviceConfigBean deviceConfigBean = deviceConfigBeanMap.get(macAddress);
        // An existing bean means a reconnect, including one started by retryConnect. Clearing the
        // discover and notify flags lets the callback chain run discovery and notification again.
        // The retry count is left as is, so retries stay bounded.
        if (deviceConfigBean != null) {
            deviceConfigBean.setDiscoverServices(false);
            deviceConfigBean.setEnableNotify(false);
            deviceConfigBean.setNeedRetryConnect(true);
        } else {
            // The first connect for this MAC creates the bean. Later callbacks that find no bean
            // retry or disconnect instead of progressing.
            deviceConfigBean = new DeviceConfigBean(true, false, false);
            deviceConfigBeanMap.put(macAddress, deviceConfigBean);
        }
        // Status 1 is not one of the values the disconnect handling singles out, so an unexpected
        // drop during connecting goes to retryConnect.
        BaseConnContext.saveDeviceConnectionStatus(macAddress, 1);
        String finalMacAddress = macAddress;

        // Posted to the shared handler rather than called inline, so the GATT connect runs on that
        // handler's thread after this method returns.
        BaseConnContext.sHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseBleManager.getInstance().connectToDevice(context, finalMacAddress, BaseConnManager.this);
            }
        });

        // Connecting is reported only while the retry count is 0. retryConnect increments the
        // count before reconnecting, so retries stay silent here.
        if (deviceConfigBean.getRetryCount() == 0 && BaseConnContext.mOnConnStateListener != null) {
            BaseConnContext.sHandler.post(() -> BaseConnContext.mOnConnStateListener.onUpdateConnState(finalMacAddress, BleConnectionState.Connecting));
        }

        // An existing timeout Runnable for this MAC is reused, so removeCallbacks cancels a
        // pending copy before it is rescheduled. A second connect therefore restarts the 20 s
        // window instead of stacking two timeouts.
        Runnable timeOutTask = connectionTimeOutTaskMap.get(macAddress.toUpperCase());
        if (timeOutTask == null) {
            timeOutTask = () -> {

                LogUtil.d("timeOutTask================");
                BaseConnContext.setBleDeviceDisConnect(finalMacAddress);

            };
        }
        BaseConnContext.sHandler.removeCallbacks(timeOutTask);
        //超过这个时间还未连接上设备，就断开当前设备。
        BaseConnContext.sHandler.postDelayed(timeOutTask, 20 * 1000);
        // Stored so that setNotification, authing, authenticateV3Password and
        // unRegisterBondReceiver can cancel it once the link progresses.
        connectionTimeOutTaskMap.put(macAddress, timeOutTask);
    }

    @Override
    public void connect(Context context, T bleDeviceToConnect) {
        // Unlike the String overload, a null device returns silently instead of throwing.
        if (bleDeviceToConnect == null) {
            return;
        }
        connect(context, bleDeviceToConnect.getMacAddress().toUpperCase());
    }

    @Override
    public void disConnect(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        // Unregistering the bond receiver also cancels the pending timeout task before the device
        // is torn down.
        unRegisterBondReceiver(macAddress);
        BaseConnContext.setBleDeviceDisConnect(macAddress.toUpperCase());
    }

    @Override
    public void setOnConnStateListener(OnConnStateListener connStateListener) {
        // One static listener serves all devices and managers. Setting it replaces the previous
        // one.
        BaseConnContext.mOnConnStateListener = connStateListener;
    }

    @Override
    public void firmwareUpgrade(String macAddress, boolean force, int deviceType, byte[] file, OnFirmwareUpgradeListener firmwareUpgradeListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        if (file == null || file.length == 0) {
            throw new NullPointerException("upgradeData is null");
        }
        macAddress = macAddress.toUpperCase();
        Log.e("MinewLog", "firmwareUpgrade " + macAddress + " size：" + file.length);
        // Status and listener are recorded even if no operator is found. Getting no operator
        // happens when no protocol type is stored yet, for example before service discovery; the
        // call then sends nothing.
        BaseConnContext.saveDeviceConnectionStatus(macAddress, 5);
        BaseConnContext.saveFirmwareUpgradeListener(macAddress, firmwareUpgradeListener);
        BaseCmdOperate cmdOperateImpl = getCmdOperateImpl(macAddress);
        if (cmdOperateImpl != null) {
            cmdOperateImpl.firmwareUpgrade(macAddress, force, deviceType, file);
        }
    }

    @Override
    public void reset(String macAddress, OnModifyConfigurationListener onResetListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        // Status 6, like 7 from powerOff and 8 from reboot, makes a later disconnect count as
        // expected: onConnectStateChange tears the device down instead of retrying.
        BaseConnContext.saveDeviceConnectionStatus(macAddress, 6);
        BaseConnContext.saveModifyConfigurationListener(macAddress, onResetListener);
        BaseCmdOperate cmdOperateImpl = getCmdOperateImpl(macAddress);
        if (cmdOperateImpl != null) {
            cmdOperateImpl.reset(macAddress);
        }
    }

    @Override
    public void powerOff(String macAddress, OnModifyConfigurationListener modifyConfigurationListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        BaseConnContext.saveDeviceConnectionStatus(macAddress, 7);
        BaseConnContext.saveModifyConfigurationListener(macAddress, modifyConfigurationListener);
        BaseCmdOperate cmdOperateImpl = getCmdOperateImpl(macAddress);
        if (cmdOperateImpl != null) {
            cmdOperateImpl.powerOff(macAddress);
        }
    }

    @Override
    public void reboot(String macAddress, OnModifyConfigurationListener modifyConfigurationListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        BaseConnContext.saveDeviceConnectionStatus(macAddress, 8);
        BaseConnContext.saveModifyConfigurationListener(macAddress, modifyConfigurationListener);
        BaseCmdOperate cmdOperateImpl = getCmdOperateImpl(macAddress);
        if (cmdOperateImpl != null) {
            cmdOperateImpl.reboot(macAddress);
        }
    }

    @Override
    public void networkConfigOn(String macAddress, OnNetworkConfigOnListener onNetworkConfigOnListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        // Status 11 is not among the expected-disconnect values, so a link drop after this call
        // leads to retryConnect.
        BaseConnContext.saveDeviceConnectionStatus(macAddress, 11);
        BaseConnContext.saveOnNetworkConfigOnListener(macAddress, onNetworkConfigOnListener);
        BaseCmdOperate cmdOperateImpl = getCmdOperateImpl(macAddress);
        if (cmdOperateImpl != null) {
            cmdOperateImpl.networkConfigOn(macAddress);
        }
    }

    /**
     * Reconnects after an unexpected drop, bounded by MAX_RETRY_COUNT_LIMIT. With a limit of 3,
     * drops seeing counts 0, 1 and 2 each retry, and the drop that sees 3 disconnects for good.
     * The exact == test relies on the count only ever being raised by one here.
     */
    private void retryConnect(String macAddress) {
        macAddress = macAddress.toUpperCase();
        final String finalMacAddress = macAddress;
        DeviceConfigBean bean = deviceConfigBeanMap.get(macAddress);

        if (bean != null) {
            if (bean.isNeedRetryConnect()) {
                if (bean.getRetryCount() == BaseConnContext.MAX_RETRY_COUNT_LIMIT) {
                    BaseConnContext.setBleDeviceDisConnect(finalMacAddress);
                    return;
                }
                bean.setRetryCount(bean.getRetryCount() + 1);
                // The old GATT link is closed before the connect delayed by 20 ms. connect then
                // clears the bean flags and re-arms the timeout.
                BaseConnContext.disconnectDevice(finalMacAddress);
                BaseConnContext.sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connect(mContext, finalMacAddress);
                    }
                }, 20);
            } else {
                // Retrying is switched off for this device, so the drop ends the connection.
                BaseConnContext.setBleDeviceDisConnect(finalMacAddress);
            }
        } else {
            BaseConnContext.setBleDeviceDisConnect(finalMacAddress);
        }

    }

    @Override
    public void onConnectStateChange(BluetoothGatt gatt, int status, int newState) {
        final String macAddress = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d("MinewLog", "onConnectStateChange " + macAddress + " ,status=" + status + " ,newState=" + newState);
        // Status 0 is GATT success. Any other status takes the failure branch below whatever
        // newState is, with the same status-based handling as a clean disconnect.
        if (status == 0) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                DeviceConfigBean deviceConfigBean = deviceConfigBeanMap.get(macAddress);
                if (deviceConfigBean != null) {
                    // Once discovery has succeeded on this link, a repeated connected callback
                    // does not restart it or report Connected again.
                    if (!deviceConfigBean.isDiscoverServices()) {
                        BaseConnContext.saveDeviceConnectionStatus(macAddress, 2);
                        if (BaseConnContext.mOnConnStateListener != null) {
                            BaseConnContext.sHandler.post(() -> BaseConnContext.mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.Connected));
                        }
                        gatt.discoverServices();
                    }
                } else {
                    // No bean means connect never ran for this MAC. retryConnect then finds no
                    // bean and disconnects.
                    retryConnect(macAddress);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                int currentStatus = BaseConnContext.getDeviceConnectionStatus(macAddress);
                LogUtil.d("currentStatus  STATE_DISCONNECTED " + currentStatus);
                // 10 is the status authing stores. A drop during authentication reports
                // AuthenticateFail and does not retry.
                if (currentStatus == 10) {
                    if (BaseConnContext.mOnConnStateListener != null) {
                        BaseConnContext.sHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                BaseConnContext.mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.AuthenticateFail);
                            }
                        });
                    }
                    unRegisterBondReceiver(macAddress);
                    BaseConnContext.setBleDeviceDisConnect(macAddress);
                } else if (currentStatus == 7 || currentStatus == 6 || currentStatus == 8) {
                    unRegisterBondReceiver(macAddress);
                    BaseConnContext.setBleDeviceDisConnect(macAddress);
                } else if (currentStatus == 12) {
                    LogUtil.e("upgrade file end");
                } else {
                    // Any other status, such as 1 while connecting, 3 after notifications or 5
                    // during an upgrade, is treated as an unexpected drop.
                    retryConnect(macAddress);
                }
            }
        } else {
            int currentStatus = BaseConnContext.getDeviceConnectionStatus(macAddress);
            if (currentStatus == 10) {
                if (BaseConnContext.mOnConnStateListener != null) {
                    BaseConnContext.sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseConnContext.mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.AuthenticateFail);
                        }
                    });
                }
                unRegisterBondReceiver(macAddress);
                BaseConnContext.setBleDeviceDisConnect(macAddress);
            } else if (currentStatus == 7 || currentStatus == 6 || currentStatus == 8) {
                unRegisterBondReceiver(macAddress);
                BaseConnContext.setBleDeviceDisConnect(macAddress);
            } else if (currentStatus == 12) {
                LogUtil.e("upgrade file end");
            } else {
                retryConnect(macAddress);
            }
        }
    }

    @Override
    public void onServiceDiscover(BluetoothGatt gatt, int status) {
        final String macAddress = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d("MinewLog", "onServiceDiscover " + macAddress + " ,status=" + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d("MinewLog", "service discover success");
            // The protocol type must be stored first. setNotification, authing, getCmdOperateImpl
            // and every dispatcher look it up.
            BaseConnContext.saveDeviceProtocolType(gatt, macAddress);
            DeviceConfigBean bean = deviceConfigBeanMap.get(macAddress);
            if (bean != null) {
                // The flag is set before requesting the MTU, so a repeated discovery callback does
                // not request it twice. setNotification clears the flag when it needs discovery
                // rerun.
                if (!bean.isDiscoverServices()) {
                    bean.setDiscoverServices(true);
                    gatt.requestMtu(MTU_SIZE);
                }
            } else {
                BaseConnContext.setBleDeviceDisConnect(macAddress);
            }
        } else {
            Log.d("MinewLog", "service discover fail");
            BaseConnContext.setBleDeviceDisConnect(macAddress);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        final String macAddress = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d("MinewLog", "onMtuChanged " + macAddress + " ,status=" + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d("MinewLog", "mtu success");
            DeviceConfigBean deviceConfigBean = deviceConfigBeanMap.get(macAddress);
            if (deviceConfigBean != null) {
                // The notify flag guards against enabling notifications twice if the MTU callback
                // repeats.
                if (!deviceConfigBean.isEnableNotify()) {
                    setNotification(gatt);
                }
            } else {
                BaseConnContext.setBleDeviceDisConnect(macAddress);
            }
        } else {
            Log.d("MinewLog", "mtu fail");
            BaseConnContext.setBleDeviceDisConnect(macAddress);
        }
    }

    private void setNotification(BluetoothGatt gatt) {
        final String macAddress = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d("MinewLog", "setNotification " + macAddress);
        DeviceConfigBean deviceConfigBean = deviceConfigBeanMap.get(macAddress);
        if (deviceConfigBean != null) {
            BluetoothGattService bluetoothGattService = gatt.getService(BaseConnContext.getServiceUUID(macAddress));
            // A missing service triggers discovery again with the flag cleared. The flow loops
            // back through onServiceDiscover and onMtuChanged.
            if (bluetoothGattService == null) {
                LogUtil.d("setNotification--service is null");
                deviceConfigBean.setDiscoverServices(false);
                gatt.discoverServices();
                return;
            }
            BluetoothGattCharacteristic characteristic = bluetoothGattService.getCharacteristic(BaseConnContext.getCharacteristicUUID(macAddress));
            if (characteristic == null) {
                LogUtil.d("setNotification--characteristic is null");
                BaseConnContext.setBleDeviceDisConnect(macAddress);
                return;
            }
            LogUtil.d("MinewLog", "setCharacteristicNotification=" + gatt.setCharacteristicNotification(characteristic, true));
            // Notifications need both setCharacteristicNotification locally and the enable value
            // written to this descriptor. A missing descriptor ends the connection.
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUIDConfig.COMMON);
            if (descriptor == null) {
                LogUtil.d("setNotification--descriptor is null");
                BaseConnContext.setBleDeviceDisConnect(macAddress);
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // The descriptor write goes through BaseBleManager by MAC and UUIDs, not through the
            // gatt handle directly.
            BaseBleManager.getInstance().writeDescripter(macAddress, BaseConnContext.getServiceUUID(macAddress), BaseConnContext.getCharacteristicUUID(macAddress), UUIDConfig.COMMON, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            deviceConfigBean.setEnableNotify(true);
            // Status 3 marks notifications enabled. It is overwritten by 2 on the direct path or
            // 10 in authing.
            BaseConnContext.saveDeviceConnectionStatus(macAddress, 3);

            // With the fixed direct-connection key, authentication is skipped. The timeout is
            // cancelled and the status goes back to 2. The listener gets ConnectComplete for V3 or
            // Bond_Bonded for NanoLink; other protocol values report nothing.
            if ("MINEW_DIRECT_CONNECTION".equals(BaseConnContext.getSecretKey(macAddress.toUpperCase()))) {
                Runnable timeOutTask = connectionTimeOutTaskMap.get(macAddress.toUpperCase());
                if (timeOutTask != null) {
                    LogUtil.d("remove connectionTimeOut Task");
                    BaseConnContext.sHandler.removeCallbacks(timeOutTask);
                }
                BaseConnContext.saveDeviceConnectionStatus(macAddress, 2);
                ProtocolType protocolType = BaseConnContext.getDeviceProtocolType(macAddress);
                if (protocolType != null) {
                    switch (protocolType) {
                        case V3:
                            BaseConnContext.sHandler.post(() -> BaseConnContext.mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.ConnectComplete));
                            break;
                        case NanoLink:
                            BaseConnContext.sHandler.post(() -> BaseConnContext.mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.Bond_Bonded));
                            break;
                    }
                }
            } else {
                authing(gatt, macAddress);
            }

        } else {
            BaseConnContext.setBleDeviceDisConnect(macAddress);
        }
    }

    @Override
    public void onCharacterRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        LogUtil.d("MinewLog", "onCharacterRead");
        // The result goes to the subclass dispatcher for the device's protocol. Any exception is
        // logged and swallowed so it does not escape the GATT callback.
        try {
            String macAddress = gatt.getDevice().getAddress();
            ProtocolType protocolType = BaseConnContext.getDeviceProtocolType(macAddress);
            if (protocolType != null && getReadDataDispatcher(protocolType) != null) {
                getReadDataDispatcher(protocolType).switchState(gatt, characteristic, status);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onCharacterWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        LogUtil.d("MinewLog", "onCharacterWrite");
        // Same routing as reads, using the write dispatcher.
        try {
            String macAddress = gatt.getDevice().getAddress();
            ProtocolType protocolType = BaseConnContext.getDeviceProtocolType(macAddress);
            if (protocolType != null && getWriteDataDispatcher(protocolType) != null) {
                getWriteDataDispatcher(protocolType).switchState(gatt, characteristic, status);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onCharacterChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        LogUtil.d("MinewLog", "onCharacterChanged");
        // Notifications use the notify dispatcher, which takes no status argument.
        try {
            String macAddress = gatt.getDevice().getAddress();
            ProtocolType protocolType = BaseConnContext.getDeviceProtocolType(macAddress);
            if (protocolType != null && getNotifyDataDispatcher(protocolType) != null) {
                getNotifyDataDispatcher(protocolType).switchState(gatt, characteristic);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Returns null for an empty MAC, for a device with no stored protocol type, or when the lookup
     * throws. Callers treat null as "do nothing".
     */
    public BaseCmdOperate getCmdOperateImpl(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return null;
        }
        try {
            ProtocolType protocolType = BaseConnContext.getDeviceProtocolType(macAddress);
            if (protocolType != null) {
                return getChildCmdOperate(protocolType);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return null;
    }

    /**
     * The cast is unchecked: clazz only fixes O. A mismatched type surfaces as a
     * ClassCastException where the caller uses the result.
     */
    public <O> O getOperateInterface(String macAddress, Class<O> clazz) {
        BaseCmdOperate baseCmdOperate = getCmdOperateImpl(macAddress);
        if (baseCmdOperate != null) {
            return (O) baseCmdOperate;
        }
        return null;
    }

    /**
     * The connection timeout is cancelled first, because authentication can take longer. Status 10
     * makes a drop from here on report AuthenticateFail. An unknown protocol disconnects.
     */
    private void authing(BluetoothGatt gatt, String macAddress) {
        Runnable timeOutTask = connectionTimeOutTaskMap.get(macAddress.toUpperCase());
        if (timeOutTask != null) {
            LogUtil.d("authing... remove connectionTimeOut Task");
            BaseConnContext.sHandler.removeCallbacks(timeOutTask);
        }
        BaseConnContext.saveDeviceConnectionStatus(macAddress, 10);
        ProtocolType protocolType = BaseConnContext.getDeviceProtocolType(macAddress);

        if (protocolType != null) {
            switch (protocolType) {
                case V3:
                    v3Authing(gatt, macAddress);
                    break;
                case NanoLink:
                    nanoLinkAuthing(gatt, macAddress);
                    break;
            }
        } else {
            BaseConnContext.setBleDeviceDisConnect(macAddress);
        }

    }

    /**
     * Asks the app for a password through EnterAuthenticatePassword. It then replaces the
     * connection timeout with a 30 s authentication timeout in the shared map, so
     * authenticateV3Password and unRegisterBondReceiver cancel this one.
     */
    private void v3Authing(BluetoothGatt gatt, String macAddress) {
        LogUtil.d("Mac Address " + macAddress + " v3 Protocol Type Authing ... ");

        BaseConnContext.sHandler.post(() -> BaseConnContext.mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.EnterAuthenticatePassword));

        Runnable timeOutTask = () -> {
            LogUtil.d("timeOutTask================");
            BaseConnContext.setBleDeviceDisConnect(macAddress.toUpperCase());

        };
        BaseConnContext.sHandler.removeCallbacks(timeOutTask);
        //超过这个时间还未认证上设备，就断开当前设备。
        BaseConnContext.sHandler.postDelayed(timeOutTask, 30 * 1000);
        connectionTimeOutTaskMap.put(macAddress.toUpperCase(), timeOutTask);
    }

    @Override
    public void authenticateV3Password(T bleDeviceToConnect) {
        // Cancels the authentication timeout started by v3Authing before sending the credentials.
        if (TextUtils.isEmpty(bleDeviceToConnect.getMacAddress())) {
            return;
        }
        final String macAddress = bleDeviceToConnect.getMacAddress();
        Runnable timeOutTask = connectionTimeOutTaskMap.get(macAddress.toUpperCase());
        if (timeOutTask != null) {
            BaseConnContext.sHandler.removeCallbacks(timeOutTask);
        }
        LogUtil.d("authenticateV3Password ... ");

        // A fresh 8-byte random value from SecureRandom for each attempt. It goes into the auth
        // payload and into the cipher saved for this MAC.
        byte[] randomByteData = new byte[8];
        new SecureRandom().nextBytes(randomByteData);
        String secretKey = BaseConnContext.getSecretKey(macAddress);
        // A key that RegexUtil accepts as hex is used as the bytes of its characters. Any other
        // key is converted to hex text and then back to bytes.
        byte[] secretKeyByte = RegexUtil.isHexStr(secretKey) ? secretKey.getBytes() : ByteUtil.hexStringToBytes(ByteUtil.stringToHex(secretKey));
        SingleCipherUtil singleCipherForRandomNum = new SingleCipherUtil(randomByteData, secretKeyByte);
        BaseConnContext.saveCipher(macAddress, singleCipherForRandomNum);

        BaseCmdOperate cmdOperateImpl = getCmdOperateImpl(macAddress);
        if (cmdOperateImpl != null) {

            // Sent 20 ms later to the fixed V3 service and characteristic. The payload comes from
            // the operator's createAuthData using the MAC and the random bytes.
            BaseConnContext.sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseBleManager.getInstance().writeCharacteristic(macAddress, UUIDConfig.v3ServiceUUID, UUIDConfig.v3CharacteristicUUID, getCmdOperateImpl(macAddress).createAuthData(macAddress, randomByteData));
                }
            }, 20);

        }
    }

    private void nanoLinkAuthing(BluetoothGatt gatt, String macAddress) {
        LogUtil.d("Mac Address " + macAddress + " NanoLink Protocol Type Authing ... ");
        // mContext is the context last passed to connect. The flag keeps the single receiver from
        // being registered twice.
        if (!hasRegisterReceiver) {
            hasRegisterReceiver = true;
            mContext.registerReceiver(mBondingBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        }
    }

    /**
     * One flag and one receiver per manager instance, shared by all devices it handles.
     */
    private boolean hasRegisterReceiver = false;
    /**
     * Hears bond changes for every device, not only the one authenticating. BOND_NONE and any
     * other value disconnect the device and report Bond_None, including the -1 default used when
     * the extra is absent.
     */
    private final BroadcastReceiver mBondingBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            if (device == null) {
                return;
            }
            final String macAddress = device.getAddress();
            if (TextUtils.isEmpty(macAddress)) {
                return;
            }

            switch (state) {
                case BluetoothDevice.BOND_BONDING://配对中
                    BaseConnContext.sHandler.post(() -> BaseConnContext.mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.Bond_Bonding));
                    break;
                case BluetoothDevice.BOND_BONDED://配对完成
                    BaseConnContext.sHandler.post(() -> BaseConnContext.mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.Bond_Bonded));
                    break;
                case BluetoothDevice.BOND_NONE://未配对完成
                default:
                    BaseConnContext.setBleDeviceDisConnect(macAddress.toUpperCase());
                    BaseConnContext.sHandler.post(() -> {
                        BaseConnContext.mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.Bond_None);
                    });
                    break;
            }
        }
    };

    private void unRegisterBondReceiver(String macAddress) {
        try {
            // The flag is cleared before unregistering, so a later nanoLinkAuthing can register
            // again. An exception here is logged and the timeout step is skipped.
            if (mContext != null && hasRegisterReceiver) {
                hasRegisterReceiver = false;
                mContext.unregisterReceiver(mBondingBroadcastReceiver);
            }
            // Cancels the pending timeout for this MAC, whether it is the connection timeout or
            // the authentication timeout.
            Runnable timeOutTask = connectionTimeOutTaskMap.get(macAddress.toUpperCase());
            if (timeOutTask != null) {
                BaseConnContext.sHandler.removeCallbacks(timeOutTask);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

}
