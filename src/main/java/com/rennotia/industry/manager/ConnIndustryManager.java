/*
 * Manages the BLE connection and the request commands for industrial temperature-humidity sensors.
 * A connect call posts the GATT connect and a 20-second timeout. The callbacks then chain:
 * connected, service discovery, an MTU request of 175, enabling notifications on the descriptor,
 * and finally an authentication write carrying a fresh random challenge. Each operation records a
 * numeric state code for the uppercase MAC in connectionStateMap, stores its listener in one of
 * the maps shared through ConnContext, and sends its command through IndustrySensorOperate. A drop
 * in state 3 is reported as AuthenticateFail. Other drops go to retryConnect. Notifications go to
 * NewProtocolNotifyDataDispatcher, and write confirmations drive firmware-upgrade progress.
 */
package com.rennotia.industry.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.valnora.sensor.ble.bean.HtHistoryData;
import com.melrelix.ble.v3.config.UUIDConfig;
import com.melrelix.ble.mst01.pt100.interfaces.OnReceiveDataListener;
import com.rennotia.industry.bean.DeviceInfoAdvertisingParametersConfiguration;
import com.rennotia.industry.bean.HTSensorSettingData;
import com.rennotia.industry.bean.IndustrialHtSensor;
import com.rennotia.industry.bean.IndustryHtParametersConfiguration;
import com.rennotia.industry.bean.IndustryHtSensorConfiguration;
import com.rennotia.industry.config.GlobalConfig;
import com.melrelix.radar.enums.MSensorConnectionState;
import com.rennotia.industry.interfaces.BluetoothListener;
import com.rennotia.industry.interfaces.OnConnCallback;
import com.melrelix.radar.interfaces.OnConnStateListener;
import com.rennotia.industry.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.radar.interfaces.OnModifyConfigurationListener;
import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.rennotia.industry.utils.AESUtil;
import com.rennotia.industry.utils.ByteUtil;
import com.rennotia.industry.utils.CipherUtil;
import com.rennotia.industry.utils.IndustrySensorEncryptUtil;
import com.rennotia.industry.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * connect device manager
 */
class ConnIndustryManager extends BluetoothListener implements OnConnCallback {
    public final String logTag = "ConnCellularManager";
    public Context context;
    /**
     * These fields alias the static maps held in ConnContext, so an entry put here is visible
     * through ConnContext too. Every key this class writes is an uppercase MAC, and the raw map
     * types need casts on read. State codes set here: 1 connecting, 2 connected, 3 notifications
     * enabled and auth sent, 7 firmware upgrade, 8 history read, 9 and 10 set and query
     * temperature unit, 11 to 16 advertising and sensor configuration, 20 reset, 21 power off.
     */
    public ConcurrentHashMap connectionStateMap = ConnContext.connectionStateMap;
    public ConcurrentHashMap connectionMap = ConnContext.connectionMap;
    public ConcurrentHashMap modifyConfigurationListenerMap = ConnContext.modifyConfigurationListenerMap;
    public ConcurrentHashMap htHistoryDataListenerMap = ConnContext.htHistoryDataListenerMap;
    public ConcurrentHashMap temperatureUnitListenerMap = ConnContext.getTemperatureUnitListenerMap;


    /**
     * Each query map holds one OnQueryResultListener per device, so a second query for the same
     * MAC replaces the earlier listener.
     */
    public ConcurrentHashMap queryDeviceInfoListenerMap = ConnContext.queryDeviceInfoFrameAdvertisingParametersConfigurationListenerMap;
    public ConcurrentHashMap queryIndustryHTFrameListenerMap = ConnContext.queryIndustryHTFrameAdvertisingParametersConfigurationListenerMap;
    public ConcurrentHashMap queryIndustryHTSensorConfigurationListenerMap = ConnContext.queryIndustryHTSensorConfigurationListenerMap;
    /**
     * Allowed transmit power values in dBm, matched as strings. An argument passes only if
     * String.valueOf gives one of these exactly, so -8 is accepted while -10 or 5 throws
     * IllegalArgumentException.
     */
    public String[] txPowerOptions = new String[]{"-40", "-20", "-16", "-12", "-8", "-4", "0", "4"};

    /**
     * Total OTA payload length, taken from the first flagged write confirmation. firmwareUpgrade
     * resets it to 0, and it is the denominator in computeProgress.
     */
    public int otaTotalDataLength = 0;


    @Override
    public void setCompanyId(String companyId) {
        // Null or empty ids are ignored, so the previous GlobalConfig.COMPANY_ID stays in place.
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        GlobalConfig.COMPANY_ID = companyId;
    }

    @Override
    public void setSecretKey(String secretKey) {
        // ISO-8859-1 turns each char up to U+00FF into exactly one byte, so the key has as many
        // bytes as the string has chars. The same array goes to all three cipher helpers, so they
        // share one key.
        byte[] keyData = secretKey.getBytes(Charset.forName("ISO-8859-1"));
        IndustrySensorEncryptUtil.setCbcKey(keyData);
        AESUtil.getInstance().setAesIvKey(keyData);
        CipherUtil.setCbcKey(keyData);
    }


    @Override
    public void connect(Context context, IndustrialHtSensor industrialHtSensorModel) {
        // A null sensor is ignored silently. Otherwise the model is kept in ConnContext and the
        // uppercased MAC is passed to the string overload.
        if (industrialHtSensorModel == null) {
            return;
        }
        ConnContext.industrialHtSensorModel = industrialHtSensorModel;
        String macAddress = industrialHtSensorModel.getMacAddress().toUpperCase();
        connect(context, macAddress);
    }


    @Override
    public void connect(Context context, String macAddress) {
        this.context = context;
        // Clearing both flags makes the new connection run the full discovery, MTU and
        // notification sequence again. Without this, the guards in onConnectStateChange,
        // onServiceDiscover and onMtuChanged would skip steps left over from an earlier link.
        ConnContext.isDiscoverServices = false;
        ConnContext.isEnableNotify = false;
        // Lets retryConnect reconnect if this link drops.
        ConnContext.isNeedRetryConnect = true;

        String upperCasemacAddress = macAddress.toUpperCase();
        ConnContext.connectedMacAddress = upperCasemacAddress;
        connectionStateMap.put(upperCasemacAddress, 1);
        Handler handler = ConnContext.sHandler;
        // The GATT connect runs on the shared handler. This instance is passed as the callback, so
        // the on... methods below receive its events.
        handler.post(new Runnable() {
            @Override
            public void run() {
                BaseBleManager.getInstance().connectToDevice(context, upperCasemacAddress, ConnIndustryManager.this);
            }
        });

        // Only the first attempt announces Connecting. retryConnect raises RETRY_COUNT before
        // calling connect again, so listeners see one Connecting per cycle.
        if (ConnContext.RETRY_COUNT == 0) {
            if (ConnContext.mOnConnStateListener != null)
                handler.post(() -> ConnContext.mOnConnStateListener.onUpdateConnState(upperCasemacAddress, MSensorConnectionState.Connecting));
        }

        // Removing before posting keeps a single 20-second timeout pending, so each retry restarts
        // the timer instead of stacking another.
        handler.removeCallbacks(ConnContext.connRunnable);
        handler.postDelayed(ConnContext.connRunnable, 20000L);
    }

    /**
     * Enables notifications on the configured characteristic and then starts authentication. It is
     * reached from onMtuChanged after a successful MTU change.
     */
    public final void enableNotification(BluetoothGatt gatt) {
        String macAddress = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d(logTag, "setNotification " + macAddress);
        UUID serviceUUID = UUIDConfig.serviceUUID;
        // If the service is missing, the flag is cleared and discovery rerun. onServiceDiscover
        // then requests the MTU again, which leads back here.
        if (gatt.getService(serviceUUID) == null) {
            LogUtil.d("setNotification ==service is null");
            ConnContext.isDiscoverServices = false;
            gatt.discoverServices();
            return;
        }
        BluetoothGattService service = gatt.getService(serviceUUID);
        UUID characteristicUUID = UUIDConfig.characteristicUUID;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null) {
            LogUtil.d("setNotification ==characteristic is null");
            // A missing characteristic, or a missing descriptor below, resets the retry count and
            // hands the MAC to setIndustrySensorDisConnect without any reconnect attempt.
            ConnContext.resetRetryCount();
            ConnContext.setIndustrySensorDisConnect(macAddress);
            return;
        }
        LogUtil.d(logTag, "setCharacteristicNotification=" + gatt.setCharacteristicNotification(characteristic, true));
        UUID descriptorUUID = UUIDConfig.COMMON;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
        if (descriptor == null) {
            ConnContext.resetRetryCount();
            ConnContext.setIndustrySensorDisConnect(macAddress);
            return;
        }
        byte[] enableValue = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        descriptor.setValue(enableValue);
        BaseBleManager.getInstance().writeDescripter(macAddress, serviceUUID, characteristicUUID, descriptorUUID, enableValue);
        // The flag is set as soon as the descriptor write is issued, so a repeated MTU callback
        // does not enable notifications twice. From state 3 on, a drop is reported as
        // AuthenticateFail instead of being retried.
        ConnContext.isEnableNotify = true;
        connectionStateMap.put(macAddress, 3);
        // random challenge for the authentication handshake
        new SecureRandom().nextBytes(ConnContext.rngData);
        LogUtil.d(logTag, "Random8byte=" + Arrays.toString(ConnContext.rngData));
        // The auth packet is built from the rngData just filled and is sent 20 ms after the
        // descriptor write, on the shared handler.
        ConnContext.sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseBleManager.getInstance().writeCharacteristic(macAddress, UUIDConfig.serviceUUID, UUIDConfig.characteristicUUID,
                        IndustrySensorOperate.createAuthData(ConnContext.rngData));
            }
        }, 20L);
    }

    /**
     * Returns the fraction sent so far: the total minus the remaining payload the device reports,
     * plus this packet's payload. For example, total 10000, remaining 10000 and packet 160 give
     * (10000 − 10000 + 160) / 10000 = 0.016. The 1F forces float division, so a total of 0 gives
     * Infinity or NaN instead of an exception.
     */
    public final float computeProgress(int savaOtaTotalDataLength, int packageDataLength, int remainingPayloadLength) {
        return (savaOtaTotalDataLength - remainingPayloadLength + packageDataLength) * 1F / savaOtaTotalDataLength;
    }


    /**
     * While isNeedRetryConnect is set, the retry count rises and the link is torn down, then
     * connect runs again after one second using the context stored by the last connect. Once
     * RETRY_COUNT equals MAX_RETRY_COUNT_LIMIT, the count is reset and the device goes to
     * setIndustrySensorDisConnect. With a limit of 3, drops one to three reconnect and the fourth
     * stops.
     */
    public final void retryConnect(String macAddress) {
        if (ConnContext.isNeedRetryConnect) {
            if (ConnContext.RETRY_COUNT == ConnContext.MAX_RETRY_COUNT_LIMIT) {
                ConnContext.resetRetryCount();
                ConnContext.setIndustrySensorDisConnect(macAddress);
                return;
            }
            ConnContext.RETRY_COUNT++;
            ConnContext.disconnectIndustrySensor(macAddress);
            ConnContext.sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect(context, macAddress);
                }
            }, 1000);
        } else {
            // When retries are disabled, the device goes straight to setIndustrySensorDisConnect.
            ConnContext.resetRetryCount();
            ConnContext.setIndustrySensorDisConnect(macAddress);
        }
    }


    @Override
    public void disConnect(String upperCaseMacAddress) {
        // Empty input is ignored. The retry count is reset first, so a later connect starts at
        // zero and announces Connecting again.
        if (TextUtils.isEmpty(upperCaseMacAddress)) {
            return;
        }
        ConnContext.resetRetryCount();
        ConnContext.disconnectIndustrySensor(upperCaseMacAddress.toUpperCase());
    }

    @Override
    public void firmwareUpgrade(String macAddress, byte[] upgradeData, OnFirmwareUpgradeListener onFirmwareUpgradeListener) {
        // Both checks throw NullPointerException, including for an empty address or zero-length
        // data.
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        if (null == upgradeData || upgradeData.length == 0) {
            throw new NullPointerException("upgradeData is null");
        }
        String upperCaseMacAddress = macAddress.toUpperCase();
        Log.e(logTag, "firmwareUpgrade " + upperCaseMacAddress + " size：" + upgradeData.length);
        // State 7 makes onCharacterWrite turn each write confirmation into a progress update for
        // this listener.
        connectionStateMap.put(upperCaseMacAddress, 7);
        ConnContext.onFirmwareUpgradeListener = onFirmwareUpgradeListener;
        // Cleared so an earlier upgrade's total is not reused before this upgrade's first packet
        // is confirmed.
        otaTotalDataLength = 0;
        IndustrySensorOperate.firmwareUpgrade(upperCaseMacAddress, false, 0, upgradeData);
    }


    @Override
    public void onCharacterChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        LogUtil.d(logTag, "onCharacterChanged");
        // Every notification is forwarded as is. Parsing and listener lookup happen in the
        // dispatcher.
        NewProtocolNotifyDataDispatcher.getInstance().dispatchData(gatt, characteristic);
    }

    @Override
    public void onCharacterWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
        byte[] value = characteristic.getValue();
        LogUtil.d(logTag, "onCharacterWrite : status: " + status + " " + Arrays.toString(value));
        String macAddress = gatt.getDevice().getAddress().toUpperCase();
        // The write is matched to an operation by the device's current state code.
        Integer type = (Integer) connectionStateMap.get(macAddress);
        // A write for a device with no state entry resets the retry count and disconnects.
        if (type == null) {
            ConnContext.resetRetryCount();
            ConnContext.setIndustrySensorDisConnect(macAddress);
            return;
        }
        // Only firmware-upgrade writes are processed. Writes in any other state are only logged.
        if (type == 7) {
            if (ConnContext.onFirmwareUpgradeListener != null) {
                ConnContext.sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any non-success status reports upgradeFailed instead of progress.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            // bit 5 of the first byte flags the first packet; bytes 4..7 hold the
                            // remaining payload length in little-endian order
                            String packetLengthReceiveBit = Tools.byteToBit(value[0]);
                            // 第一次触发
                            int isFirstTriggerOta = Integer.parseInt(Tools.bitFormat(packetLengthReceiveBit.substring(5, 6)), 2);
                            // For example, length bytes 10 27 00 00 are reversed to 00 00 27 10,
                            // read as the hex string "00002710", which is 10000.
                            byte[] remainingPayloadLengthBytes = new byte[4];
                            System.arraycopy(value, 4, remainingPayloadLengthBytes, 0, 4);
                            ByteUtil.reverse(remainingPayloadLengthBytes);
                            String remainingPayloadLengthHex = Tools.bytesToHexString(remainingPayloadLengthBytes);
                            int remainingPayloadLength = Integer.parseInt(remainingPayloadLengthHex, 16);
                            // Only the flagged first packet sets the total, and later packets of
                            // the same upgrade leave it unchanged.
                            if (isFirstTriggerOta == 1) {
                                setOtaTotalDataLength(remainingPayloadLength);
                            }
                            // The packet's payload is everything after the first 8 bytes of the
                            // written value.
                            int otaDataPackageTotalLength = value.length - 8;
                            byte[] otaDataPackageBytes = new byte[4];
                            System.arraycopy(value, 1, otaDataPackageBytes, 0, 4);
                            // For example, total 10000, remaining 9840 and payload 160 give (10000
                            // − 9840 + 160) / 10000 = 0.032. That becomes 3.2 percent, and the
                            // listener receives 3.
                            float progress = computeProgress(otaTotalDataLength, otaDataPackageTotalLength, remainingPayloadLength);
                            progress = progress * 100;
                            LogUtil.d(logTag, "send upgrade package progress is : " + progress + "savaOtaTotalDataLength=" + otaTotalDataLength + "remainingPayloadLength=" + remainingPayloadLength);

                            // The cast truncates toward zero, so 99.9 is reported as 99.
                            int p = (int) progress;
                            Log.d(logTag, "send upgrade package progress is : " + p);
                            ConnContext.onFirmwareUpgradeListener.updateProgress(p);
                        } else {
                            ConnContext.onFirmwareUpgradeListener.upgradeFailed();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onConnectStateChange(BluetoothGatt gatt, int status, int newState) {
        // Uppercased to match the keys written by connect and the request methods.
        String macAddress = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d(logTag, "onConnectStateChange " + macAddress + " ,status=" + status + " ,newState=" + newState);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                // Stops a repeated connected callback from starting discovery twice.
                // onServiceDiscover sets the flag, and connect and enableNotification clear it.
                if (!ConnContext.isDiscoverServices) {
                    connectionStateMap.put(macAddress, 2);
                    if (ConnContext.mOnConnStateListener != null)
                        ConnContext.sHandler.post(() -> ConnContext.mOnConnStateListener.onUpdateConnState(macAddress, MSensorConnectionState.Connected));
                    LogUtil.d(logTag, "onConnectStateChange discoverServices");
                    gatt.discoverServices();
                }
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // State 3 means notifications are on and the auth packet was sent. A drop at that
                // point is reported as AuthenticateFail and not retried, while any other state
                // goes through retryConnect.
                Integer connectType = (Integer) connectionStateMap.get(macAddress);
                if (connectType == 3) {

                    if (ConnContext.mOnConnStateListener != null)
                        ConnContext.sHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ConnContext.mOnConnStateListener.onUpdateConnState(macAddress, MSensorConnectionState.AuthenticateFail);
                            }
                        });
                    ConnContext.setIndustrySensorDisConnect(macAddress);
                    return;
                }
                retryConnect(macAddress);
            }
        } else {
            // A non-success status is handled like a disconnect, whatever newState is.
            Integer connectType = (Integer) connectionStateMap.get(macAddress);
            if (connectType == 3) {
                if (ConnContext.mOnConnStateListener != null)
                    ConnContext.sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ConnContext.mOnConnStateListener.onUpdateConnState(macAddress, MSensorConnectionState.AuthenticateFail);
                        }
                    });
                ConnContext.setIndustrySensorDisConnect(macAddress);
                return;
            }
            retryConnect(macAddress);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

        String macAddress = gatt.getDevice().getAddress().toUpperCase();
        LogUtil.d(logTag, "onMtuChanged " + macAddress + " ,status=" + status);
        // On success, notifications are enabled once per connection. connect clears isEnableNotify
        // for the next link.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            LogUtil.d(logTag, "onMtuChanged setMTU success");
            if (!ConnContext.isEnableNotify) {
                enableNotification(gatt);
            }
        } else {
            // A failed MTU request resets the retry count and disconnects, without reconnecting.
            LogUtil.d(logTag, "onMtuChanged setMTU fail");
            ConnContext.resetRetryCount();
            ConnContext.setIndustrySensorDisConnect(macAddress);
        }
    }

    @Override
    public void onServiceDiscover(BluetoothGatt gatt, int status) {
        String address = gatt.getDevice().getAddress().toUpperCase();

        LogUtil.d(logTag, "onServiceDiscover " + address + " ,status=" + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            LogUtil.d(logTag, "onServiceDiscover discoverServices success");
            // Only the first successful discovery per connection requests the MTU. The same flag
            // stops onConnectStateChange from starting discovery again.
            if (!ConnContext.isDiscoverServices) {
                ConnContext.isDiscoverServices = true;
                gatt.requestMtu(175);
            }
        } else {
            // A failed discovery resets the retry count and disconnects, without reconnecting.
            LogUtil.d(logTag, "onServiceDiscover discoverServices fail");
            ConnContext.resetRetryCount();
            ConnContext.setIndustrySensorDisConnect(address);
        }
    }


    /**
     * Called only from the firmware-upgrade branch of onCharacterWrite.
     */
    private void setOtaTotalDataLength(int otaTotalDataLength) {
        this.otaTotalDataLength = otaTotalDataLength;
    }


    /**************************** other action **************************************/


    @Override
    public void powerOff(String macAddress, OnModifyConfigurationListener onModifyConfigurationListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        String upperCasemacAddress = macAddress.toUpperCase();
        // State 21 and the listener are recorded under the uppercase MAC before the command is
        // sent. A second request for the same device replaces the earlier listener.
        connectionStateMap.put(upperCasemacAddress, 21);
        modifyConfigurationListenerMap.put(upperCasemacAddress, onModifyConfigurationListener);
        IndustrySensorOperate.powerOff(upperCasemacAddress);
    }


    @Override
    public void reset(String macAddress, OnModifyConfigurationListener onModifyConfigurationListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        String upperCaseMacAddress = macAddress.toUpperCase();
        // State 20 marks a pending reset.
        connectionStateMap.put(upperCaseMacAddress, 20);
        modifyConfigurationListenerMap.put(upperCaseMacAddress, onModifyConfigurationListener);
        IndustrySensorOperate.reset(upperCaseMacAddress);
    }


    @Override
    public void queryDeviceInfoFrameAdvertisingParametersConfiguration(String macAddress, OnQueryResultListener<DeviceInfoAdvertisingParametersConfiguration> onQueryResultListener) {
        // Unlike the set methods, there is no empty check here, so a null address throws
        // NullPointerException from toUpperCase.
        String upperCaseMacAddress = macAddress.toUpperCase();
        connectionStateMap.put(upperCaseMacAddress, 12);
        queryDeviceInfoListenerMap.put(upperCaseMacAddress, onQueryResultListener);
        IndustrySensorOperate.queryDeviceInfoFrameAdvertisingParametersConfiguration(upperCaseMacAddress);
    }

    @Override
    public void queryIndustryHTFrameAdvertisingParametersConfiguration(String macAddress, OnQueryResultListener<IndustryHtParametersConfiguration> onQueryResultListener) {
        String upperCaseMacAddress = macAddress.toUpperCase();
        connectionStateMap.put(upperCaseMacAddress, 14);
        queryIndustryHTFrameListenerMap.put(upperCaseMacAddress, onQueryResultListener);
        IndustrySensorOperate.queryIndustryHTFrameAdvertisingParametersConfiguration(upperCaseMacAddress);
    }

    @Override
    public void queryIndustryHTSensorConfiguration(String macAddress, OnQueryResultListener<IndustryHtSensorConfiguration> onQueryResultListener) {
        String upperCaseMacAddress = macAddress.toUpperCase();
        connectionStateMap.put(upperCaseMacAddress, 16);
        queryIndustryHTSensorConfigurationListenerMap.put(upperCaseMacAddress, onQueryResultListener);
        IndustrySensorOperate.queryIndustryHTSensorConfiguration(upperCaseMacAddress);
    }

    @Override
    public void setDeviceInfoFrameAdvertisingParametersConfiguration(String macAddress, int broadcastTimeMs, int rssiInDbm, OnModifyConfigurationListener onModifyConfigurationListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // Only zero is rejected, so negative intervals pass this check.
        if (broadcastTimeMs == 0) {
            throw new IllegalArgumentException("Invalid value of advertisingInterval ");
        }
        // Membership is tested on the decimal string; see txPowerOptions.
        if (!Arrays.asList(txPowerOptions).contains(String.valueOf(rssiInDbm))) {
            throw new IllegalArgumentException("Invalid value of txPower ");
        }
        String upperCaseMacAddress = macAddress.toUpperCase();
        connectionStateMap.put(upperCaseMacAddress, 11);
        modifyConfigurationListenerMap.put(upperCaseMacAddress, onModifyConfigurationListener);
        IndustrySensorOperate.setDeviceInfoFrameAdvertisingParametersConfiguration(upperCaseMacAddress, broadcastTimeMs, rssiInDbm);
    }

    @Override
    public void setIndustryHTFrameAdvertisingParametersConfiguration(String macAddress, int broadcastTimeMs, int rssiInDbm, String realTimeDataUUID, OnModifyConfigurationListener onModifyConfigurationListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        if (broadcastTimeMs == 0) {
            throw new IllegalArgumentException("Invalid value of advertisingInterval ");
        }
        if (!Arrays.asList(txPowerOptions).contains(String.valueOf(rssiInDbm))) {
            throw new IllegalArgumentException("Invalid value of txPower ");
        }
        // Same checks as the device-info variant. realTimeDataUUID is passed on without
        // validation.
        String upperCaseMacAddress = macAddress.toUpperCase();
        connectionStateMap.put(upperCaseMacAddress, 13);
        modifyConfigurationListenerMap.put(upperCaseMacAddress, onModifyConfigurationListener);
        IndustrySensorOperate.setIndustryHTFrameAdvertisingParametersConfiguration(upperCaseMacAddress, broadcastTimeMs, rssiInDbm, realTimeDataUUID);
    }

    @Override
    public void setIndustryHTSensorConfiguration(String macAddress, List<HTSensorSettingData> htSettingData, int transformationCoeffB, OnModifyConfigurationListener onModifyConfigurationListener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // Exactly two entries are required: null, one or three entries all throw
        // IllegalArgumentException.
        if (htSettingData == null || htSettingData.size() != 2) {
            throw new IllegalArgumentException("htSettingData size fixed 2 ");
        }
        String upperCaseMacAddress = macAddress.toUpperCase();
        connectionStateMap.put(upperCaseMacAddress, 15);
        modifyConfigurationListenerMap.put(upperCaseMacAddress, onModifyConfigurationListener);
        IndustrySensorOperate.setIndustryHTSensorConfiguration(upperCaseMacAddress, htSettingData, transformationCoeffB);
    }


    /**
     * Query and switch temperature unit
     */

    @Override
    public void queryTemperatureUnit(String macAddress, OnQueryResultListener<Integer> onQueryResultListener) {
        String upperCaseMacAddress = macAddress.toUpperCase();
        // State 10, with the result delivered as an Integer to the stored listener.
        connectionStateMap.put(upperCaseMacAddress, 10);
        temperatureUnitListenerMap.put(upperCaseMacAddress, onQueryResultListener);
        IndustrySensorOperate.getTemperatureUnit(upperCaseMacAddress);
    }

    @Override
    public void setTemperatureUnit(String macAddress, boolean celsius, OnModifyConfigurationListener onModifyConfigurationListener) {
        String upperCaseMacAddress = macAddress.toUpperCase();
        // State 9. The boolean is passed to switchTemperatureUnit unchanged.
        connectionStateMap.put(upperCaseMacAddress, 9);
        modifyConfigurationListenerMap.put(upperCaseMacAddress, onModifyConfigurationListener);
        IndustrySensorOperate.switchTemperatureUnit(upperCaseMacAddress, celsius);
    }

    @Override
    public void setOnConnStateListener(OnConnStateListener mOnConnStateListener) {
        // Stored statically in ConnContext, so one listener serves every device and a later call
        // replaces it.
        ConnContext.mOnConnStateListener = mOnConnStateListener;
    }

    @Override
    public void readHtHistoryData(String macAddress, long startTime, long endTime, long currentTime, OnReceiveDataListener<HtHistoryData> htHistoryData) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // Requires start < end ≤ current, with end and current non-zero. For example, 100, 200,
        // 300 passes, while end 400 with current 300 throws. A start of 0 is allowed.
        if (endTime == 0 || currentTime == 0) {
            throw new IllegalArgumentException("Invalid value of timestamp ");
        }
        if (startTime >= endTime) {
            throw new IllegalArgumentException("End timestamp must be greater than start timestamp ");
        }
        if (endTime > currentTime) {
            throw new IllegalArgumentException("Live timestamp must be greater than end timestamp ");
        }

        String upperCaseMacAddress = macAddress.toUpperCase();
        // State 8 and the history listener are recorded before the read command is sent.
        connectionStateMap.put(upperCaseMacAddress, 8);
        htHistoryDataListenerMap.put(upperCaseMacAddress, htHistoryData);
        IndustrySensorOperate.readHtHistoryData(upperCaseMacAddress, startTime, endTime, currentTime);
    }

}
