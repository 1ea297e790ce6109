/*
 * Checks the device's authentication challenge and then either completes or abandons the
 * connection. dataChange splits the notification into an 8-byte random number and an 8-byte device
 * answer, encrypts the random number with the secret key stored for the MAC, and compares the two.
 * On a match it resets the per-device cipher, sends a time sync and marks the device connected
 * after 1000 ms; otherwise it posts AuthenticateFail and disconnects after 100 ms.
 */
package com.melrelix.ble.s4.progress;

import com.melrelix.ble.s4.manager.ConnContext;
import com.melrelix.ble.s4.manager.S4Operate;
import com.melrelix.ble.combine.base.enums.BleConnectionState;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.BaseConnProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.EncryptUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.RegexUtil;
import com.melrelix.ble.v3.utils.SingleCipherUtil;

public class CustomAuthConnProgress extends BaseConnProgress {


    @Override
    public void dataChange(String macAddress, byte[] bytes) {
        byte[] emptys = ByteUtil.moveChar(bytes);
        byte[] ramdomNo = new byte[8];
        byte[] encryptData = new byte[8];
        System.arraycopy(emptys, 0, ramdomNo, 0, 8);
        System.arraycopy(emptys, 8, encryptData, 0, 8);
        String secretKey = BaseConnContext.getSecretKey(macAddress.toUpperCase());
        // A key accepted by isHexStr is used as its raw string bytes; any other key is first
        // turned into hex by stringToHex and then into bytes.
        byte[] cbc8 =
                EncryptUtil.performCBC8(RegexUtil.isHexStr(secretKey) ? secretKey.getBytes() : ByteUtil.hexStringToBytes(ByteUtil.stringToHex(secretKey)), ramdomNo);
        boolean isAuth = true;
        // Only the first half of cbc8 is compared, e.g. 4 bytes when it is 8 long.
        for (int i = 0; i < cbc8.length / 2; i++) {
            if (cbc8[i] != encryptData[i]) {
                isAuth = false;
                break;
            }
        }
        LogUtil.d("MinewLog", "isAuth:" + isAuth);
        if (isAuth) {
            SingleCipherUtil singleCipherUtil = getSingleCipherUtil(macAddress.toUpperCase());
            if (singleCipherUtil != null) {
                singleCipherUtil.initCipher();
            }
            syncTime(macAddress);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseConnContext.setBleDeviceConnected(macAddress);
                }
            }, 1000);
        } else {
            if (BaseConnContext.mOnConnStateListener != null) {
                post(() -> BaseConnContext.mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.AuthenticateFail));
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseConnContext.setBleDeviceDisConnect(macAddress);
                }
            }, 100);
            LogUtil.d("please checkout SecretKey is Right?");
        }
    }

    private void syncTime(String macAddress) {
        ConnContext.saveDeviceConnectionStatus(macAddress, 1014);
        long timeMillis = System.currentTimeMillis();
        LogUtil.d("syncTime,time=" + timeMillis);
        // The device takes seconds: 1700000000123 ms becomes 1700000000.
        new S4Operate().setSyncTimestamp(macAddress, timeMillis / 1000);
    }


}
