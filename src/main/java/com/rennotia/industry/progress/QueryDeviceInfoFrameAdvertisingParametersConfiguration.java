/*
 * Answers a query for the device-info frame's advertising settings. dataChange strips the 8-byte
 * header and, if the header's encryption flag is set, runs the payload through CipherUtil.encrypt.
 * On status 0 it hands the bytes after the first six payload bytes to parseAdvertisingParameters,
 * which stores the decoded configuration and a success flag in fields. On any non-zero status it
 * posts the stored pair to the address's listener in ConnContext and then removes that listener.
 * The fields therefore carry the outcome from a status-0 frame to a later one, and they are shared
 * by every address this instance handles.
 */
package com.rennotia.industry.progress;

import com.rennotia.industry.bean.DeviceInfoAdvertisingParametersConfiguration;
import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.rennotia.industry.manager.ConnContext;
import com.rennotia.industry.utils.CipherUtil;
import com.rennotia.industry.utils.IndustrySensorUtil;
import com.rennotia.industry.utils.LogUtil;

import java.util.Arrays;

public class QueryDeviceInfoFrameAdvertisingParametersConfiguration extends NewProtocolNotifyProgress {
    /**
     * Stays null unless the last parse succeeded; the listener receives it as it stands.
     */
    private DeviceInfoAdvertisingParametersConfiguration advertisingParameters = null;
    private boolean success = false;

    private void parseAdvertisingParameters(String address, byte[] value) {
        LogUtil.d("decryptData", "data=" + Arrays.toString(value));
        LogUtil.d("decryptData", "data hex=" + IndustrySensorUtil.bytesToHexString(value));
        // At least 2 bytes are needed to read value[1]; shorter input clears the stored result.
        if (null == value || value.length < 2) {
            this.advertisingParameters = null;
            success = false;
            return;
        }
        // Only the characters after index 5 of byteToBit(value[1]) count, and decoding goes ahead
        // only when they parse to 0.
        int totalCount = Integer.parseInt(IndustrySensorUtil.byteToBit(value[1]).substring(5), 2);
        if (totalCount == 0) {
            // The decode reads up to index 9, so data shorter than 10 bytes throws and is recorded
            // as a failure by the catch.
            try {
                DeviceInfoAdvertisingParametersConfiguration advertisingParameters = new DeviceInfoAdvertisingParametersConfiguration();
                // mdu（advertising interval）
                byte[] mdu = new byte[4];
                // Bytes 4 to 7 are reversed and read as hex to give the interval, e.g. {0xA0, 0,
                // 0, 0} gives 160.
                System.arraycopy(value, 4, mdu, 0, 4);
                IndustrySensorUtil.reverse(mdu); //高低字节转换
                String mduString = IndustrySensorUtil.bytesArrayToHexString(mdu);
                advertisingParameters.setAdvertisingInterval(Integer.parseInt(mduString, 16));
                // TX Power
                advertisingParameters.setTxPower(value[8]);
                // always advertise
                advertisingParameters.setAlwaysAdvertising((value[9] & 0xFF));
                LogUtil.d("DeviceInfoAdvertisingParametersConfiguration", "configuration=" + advertisingParameters.toString());

                // The fields are assigned only after every read succeeded, so a throw partway
                // through never leaves a half-filled configuration stored.
                this.advertisingParameters = advertisingParameters;
                success = true;
            } catch (Exception e) {
                this.advertisingParameters = null;
                success = false;
            }
        }
        else {
            this.advertisingParameters = null;
            success = false;
        }
    }


    @Override
    public void dataChange(String address, byte[] value) {
        if (value == null || value.length < 8) {
            return;
        }
        LogUtil.i("ConnManager", "queryDeviceInfoFrameAdvertisingParametersConfiguration，length" + value.length + ",value=" + Arrays.toString(value));

        // 处理是否加密
        boolean isEncrypted = isEncrypted(value);
        byte[] mdu = new byte[value.length - 8];
        System.arraycopy(value, 8, mdu, 0, mdu.length);
        // decryptData is the same array as mdu, so whatever CipherUtil.encrypt does to mdu in
        // place is what gets parsed.
        byte[] decryptData = mdu;
        if (isEncrypted) {
            CipherUtil.encrypt(mdu);
        }

        int statusCode = getStatusCode(value);

        if (statusCode == 0) {
            // The data is the payload after its first six bytes: a 20-byte frame gives 6 bytes,
            // and a frame of 14 bytes or fewer gives an empty array, which records a failure.
            byte[] data = new byte[Math.max(0, value.length - 14)];
            System.arraycopy(decryptData, Math.min(6, decryptData.length), data, 0, data.length);
            parseAdvertisingParameters(address,data);
        } else {
            final OnQueryResultListener queryDeviceInfoFrameAdvertisingParametersConfigurationListener = ConnContext.queryDeviceInfoFrameAdvertisingParametersConfigurationListenerMap.get(address);
            if (null != queryDeviceInfoFrameAdvertisingParametersConfigurationListener) {
                // The listener is called in a posted task and reads the fields when that task
                // runs.
                post(new Runnable() {
                    @Override
                    public void run() {
                        queryDeviceInfoFrameAdvertisingParametersConfigurationListener.OnQueryResult(success,advertisingParameters);
                        ConnContext.queryDeviceInfoFrameAdvertisingParametersConfigurationListenerMap.remove(address);
                    }
                });
            }

        }
    }
}
