/*
 * Checks the device's authentication reply by encrypting its first 8 bytes with the stored key and
 * comparing the result with the next 8 bytes. A match initialises the device's cipher and marks it
 * connected. A mismatch posts AuthenticateFail to the connection listener on the shared handler
 * and then disconnects.
 */
package com.melrelix.ble.v3.progress;

import com.melrelix.ble.combine.base.enums.BleConnectionState;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.EncryptUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.RegexUtil;
import com.melrelix.ble.v3.utils.SingleCipherUtil;

public class AuthConnProgress extends BaseConnProgress {

    @Override
    public void dataChange(String macAddress, byte[] bytes) {
        //读到了固件发过来的随机数和密文，需要再次进行加密做对比，如果一致，则认证通过
        byte[] value = ByteUtil.moveChar(bytes);
        // The adjusted value must hold at least 16 bytes, otherwise the copies below throw
        // ArrayIndexOutOfBoundsException.
        byte[] rd = new byte[8], cipherD = new byte[8];
        System.arraycopy(value, 0, rd, 0, 8);
        System.arraycopy(value, 8, cipherD, 0, 8);

        String secretKey = BaseConnContext.getSecretKey(macAddress.toUpperCase());
        byte[] bytekey = RegexUtil.isHexStr(secretKey) ? secretKey.getBytes() : ByteUtil.hexStringToBytes(ByteUtil.stringToHex(secretKey));
        byte[] encryptedRd = EncryptUtil.performCBC8(bytekey, rd);

        // A null or too-short result counts as failure, and a longer one is compared on its first
        // 8 bytes only.
        boolean isAuth = encryptedRd != null && encryptedRd.length >= cipherD.length;
        for (int i = 0; isAuth && i < cipherD.length; i++) {
            if (encryptedRd[i] != cipherD[i]) {
                isAuth = false;
                break;
            }
        }

        LogUtil.d("MinewLog", "isAuth:" + isAuth);
        if (isAuth){
            SingleCipherUtil cipherUtil = getSingleCipherUtil(macAddress.toUpperCase());
            if (cipherUtil != null){
                cipherUtil.initCipher();
            }
            BaseConnContext.setBleDeviceConnected(macAddress);
        }else {
            if (BaseConnContext.mOnConnStateListener != null) {
                post(() -> BaseConnContext.mOnConnStateListener.onUpdateConnState(macAddress, BleConnectionState.AuthenticateFail));
            }

            // The disconnect is queued 100 ms behind the failure notice on the same handler, so
            // the listener is told before the device is dropped.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseConnContext.setBleDeviceDisConnect(macAddress);
                }
            }, 100);
            LogUtil.d("please checkout SecretKey is Right?");
        }
    }
}
