/*
 * Reads a device's advertising parameters from a query reply split across frames. A type 0 frame
 * carries data; after the eight-byte header and six more payload bytes are dropped,
 * parseAdvertisingConfig decodes it into advertisingConfig and sets configLoaded. A later frame of
 * another type posts both fields to the query listener registered for the address and removes it.
 * Because the fields live on the instance, a report without a preceding valid data frame carries
 * whatever the last parse left.
 */
package com.melrelix.radar.progress;

import com.melrelix.radar.bean.DeviceInfoAdvertisingParametersConfiguration;
import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.melrelix.radar.manager.ConnContext;
import com.melrelix.radar.utils.CipherUtil;
import com.melrelix.radar.utils.LogUtil;
import com.melrelix.radar.utils.RadarSensorUtil;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public class QueryDeviceInfoFrameAdvertisingParametersConfiguration extends NewProtocolNotifyProgress {

    /**
     * Set together with configLoaded; null whenever configLoaded is false.
     */
    public DeviceInfoAdvertisingParametersConfiguration advertisingConfig = null;
    public boolean configLoaded = false;

    /**
     * 解析数据
     */
    public final void parseAdvertisingConfig(String deviceAddress, byte[] decryptData) {
        LogUtil.d("decryptData", "data=" + Arrays.toString(decryptData));
        LogUtil.d("decryptData", "data hex=" + RadarSensorUtil.bytesToHexString(decryptData));
        // 校验CRC,校验成功读取数据
        if (decryptData == null || decryptData.length < 2) {
            advertisingConfig = null;
            configLoaded = false;
            return;
        }
        // The characters of byte 1's bit string from index 5 on must all be zero; any other value
        // marks the data as not loaded.
        int stringCRC = Integer.parseInt(RadarSensorUtil.byteToBit(decryptData[1]).substring(5), 2);
        if (stringCRC != 0) {
            advertisingConfig = null;
            configLoaded = false;
            return;
        }
        try {
            DeviceInfoAdvertisingParametersConfiguration config = new DeviceInfoAdvertisingParametersConfiguration();
            byte[] asData = new byte[4];
            // Bytes 4–7 hold the interval little-endian: for example E8 03 00 00 becomes 000003E8,
            // which is 1000.
            System.arraycopy(decryptData, 4, asData, 0, asData.length);
            RadarSensorUtil.reverse(asData);
            String asHex = RadarSensorUtil.bytesArrayToHexString(asData);
            config.setAdvertisingInterval(Integer.parseInt(asHex, 16));
            // Tx power keeps the signed byte value, while the flag below is masked to 0–255, so
            // 0xFF gives 255.
            config.setTxPower(decryptData[8]);
            config.setAlwaysAdvertising(decryptData[9] & 0xff);
            LogUtil.d("DeviceInfoAdvertisingParametersConfiguration", "configuration=" + config.toString());
            advertisingConfig = config;
            configLoaded = true;
        } catch (Exception e) {
            advertisingConfig = null;
            configLoaded = false;
        }
    }

    @Override
    public void dataChange(String address, byte[] value) {
        if (value == null || value.length < 8) {
            return;
        }
        LogUtil.i("ConnManager", "queryDeviceInfoFrameAdvertisingParametersConfiguration，length" + value.length + ",value=" + Arrays.toString(value));
        // 解密
        boolean isEncrypt = isEncrypted(value);
        int length = value.length;
        byte[] newvalue = new byte[length - 8];
        System.arraycopy(value, 8, newvalue, 0, newvalue.length);
        if (isEncrypt) {
            CipherUtil.encrypt(newvalue);
        }
        int frameType = getFrameType(value);
        if (frameType == 0) {
            // Payloads under six bytes cannot contain the prefix that is skipped, so they reset
            // the result instead of copying.
            if (newvalue.length < 6) {
                advertisingConfig = null;
                configLoaded = false;
                return;
            }
            byte[] dataNewValue = new byte[newvalue.length - 6];
            System.arraycopy(newvalue, 6, dataNewValue, 0, dataNewValue.length);
            parseAdvertisingConfig(address, dataNewValue);
        } else {
            // The answer is delivered only when a non-zero frame type arrives, using the values
            // stored by the last type 0 frame.
            post(new Runnable() {
                @Override
                public void run() {
                    ConcurrentHashMap<String, OnQueryResultListener<DeviceInfoAdvertisingParametersConfiguration>> queryDeviceInfoFrameAdvertisingParametersConfigurationListenerMap = ConnContext.queryDeviceInfoFrameAdvertisingParametersConfigurationListenerMap;
                    OnQueryResultListener<DeviceInfoAdvertisingParametersConfiguration> queryResultListener = queryDeviceInfoFrameAdvertisingParametersConfigurationListenerMap.get(address);
                    if (queryResultListener == null) {
                        return;
                    }
                    queryResultListener.OnQueryResult(configLoaded, advertisingConfig);
                    // Removing the listener after use means each query is answered once.
                    queryDeviceInfoFrameAdvertisingParametersConfigurationListenerMap.remove(address);
                }
            });
        }

    }
}
