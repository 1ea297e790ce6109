/*
 * Handles the authentication notification after a BLE connection. The 16-byte challenge is split
 * into a random half and an expected half, and the random half is encrypted with the device's
 * stored secret key, then the two are compared. On a match it initialises the device's cipher,
 * sends the current time, then marks the device connected a second later. On a mismatch it reports
 * AuthenticateFail to the connection listener and disconnects 100 ms later.
 */
package com.melrelix.v3.mst01_lorawan.progress;

import com.melrelix.ble.combine.base.enums.BleConnectionState;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.BaseConnProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.EncryptUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.RegexUtil;
import com.melrelix.ble.v3.utils.SingleCipherUtil;
import com.melrelix.v3.mst01_lorawan.manager.ConnContext;
import com.melrelix.v3.mst01_lorawan.manager.LoRaWANOperate;

public class CustomAuthConnProgress extends BaseConnProgress {
    @Override
    public void dataChange(String mac, byte[] value) {
        // After moveChar the value must hold at least 16 bytes: bytes 0-7 are the random challenge
        // and bytes 8-15 the expected response, otherwise arraycopy throws.
        byte[] AuthenticateValue = ByteUtil.moveChar(value);//此处byte数组长度为16
        byte random[] = new byte[8];
        byte key[] = new byte[8];
        System.arraycopy(AuthenticateValue, 0, random, 0, 8);
        System.arraycopy(AuthenticateValue, 8, key, 0, 8);

        // The key lookup uses the upper-cased MAC.
        String secretKey = BaseConnContext.getSecretKey(mac.toUpperCase());

        byte[] secretKeyBytes;
        // A key that RegexUtil accepts as hex is used as its raw string bytes; any other key goes
        // through stringToHex and then hexStringToBytes.
        if (RegexUtil.isHexStr(secretKey)) {
            secretKeyBytes = secretKey.getBytes();
        } else {
            secretKeyBytes = ByteUtil.hexStringToBytes(ByteUtil.stringToHex(secretKey));
        }

        byte[] responseKey = EncryptUtil.performCBC8(secretKeyBytes, random);

        boolean isAuth = true;
        // Only the first half of the CBC result is compared with the expected bytes; with an
        // 8-byte result that is 4 bytes.
        for (int i = 0; i < responseKey.length / 2; i++) {
            if (responseKey[i] != key[i]) {
                isAuth = false;
                break;
            }
        }
        LogUtil.d("MinewLog", "isAuth:" + isAuth);
        if (isAuth) {
            SingleCipherUtil singleCipherUtil = getSingleCipherUtil(mac.toUpperCase());
            if (singleCipherUtil != null) {
                singleCipherUtil.initCipher();
            }
            // The time sync is sent before the device is reported as connected, which the posted
            // runnable does 1000 ms later.
            syncTime(mac);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseConnContext.setBleDeviceConnected(mac);
                }
            }, 1000);
        } else {
            if (BaseConnContext.mOnConnStateListener != null) {
                post(()->{
                    BaseConnContext.mOnConnStateListener.onUpdateConnState(mac, BleConnectionState.AuthenticateFail);
                });
            }
            // The disconnect runs 100 ms after the failure state is posted.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseConnContext.setBleDeviceDisConnect(mac);
                }
            }, 100);

            LogUtil.d("please checkout SecretKey is Right?");
        }
    }

    private void syncTime(String mac) {
        ConnContext.saveDeviceConnectionStatus(mac, 1014);
        // 设置设备时间
        long timestamp = System.currentTimeMillis();
        LogUtil.d("syncTime,time=" + timestamp);
        // The device is sent seconds: 1700000000123 ms becomes 1700000000.
        new LoRaWANOperate().setSyncTimestamp(mac, timestamp / 1000);
    }
}
