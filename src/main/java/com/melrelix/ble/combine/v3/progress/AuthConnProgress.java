/*
 * Checks a device's authentication reply against the secret key stored for its address. The
 * payload splits into an 8-byte challenge and an 8-byte response. The challenge is encrypted with
 * the key via performCBC8, and half of the result is compared with the response. On a match the
 * per-address cipher is initialised and the device is marked connected. Otherwise listeners get
 * AuthenticateFail and the device is disconnected 100 ms later.
 */
package com.melrelix.ble.combine.v3.progress;

import com.melrelix.ble.combine.base.enums.BleConnectionState;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.utils.ByteUtil;
import com.melrelix.ble.combine.base.utils.EncryptUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.base.utils.RegexUtil;
import com.melrelix.ble.combine.base.utils.SingleCipherUtil;
import com.melrelix.ble.combine.v3.progress.base.BaseConnProgress;

/**
 * 身份验证(mduHt)连接进程处理
 */
public class AuthConnProgress extends BaseConnProgress {
    @Override
    public void dataChange(String address, byte[] value) {
        value = ByteUtil.moveChar(value);
        // A payload that is null after moveChar, or shorter than 16 bytes, fails at once. Bytes
        // beyond the first 16 are ignored.
        if (value == null || value.length < 16) {
            onAuthFail(address);
            return;
        }

        //  第一阶短数据  8 长度
        byte[] authRandomBytes = new byte[8];
        //  第二阶短数据  8 长度
        byte[] authResponseBytes = new byte[8];

        //  mduHt数据拆分  第一阶短数据
        System.arraycopy(value, 0, authRandomBytes, 0, 8);
        //  mduHt数据拆分  第二阶短数据
        System.arraycopy(value, 8, authResponseBytes, 0, 8);
        //  获取设备secretKey
        String secretKey = BaseConnContext.getSecretKey(address.toUpperCase());
        //  secretKey 转码
        byte[] keyBytes;
        // 如果是字符串
        if (RegexUtil.isHexStr(secretKey)) {
            //  如果是字符串 直接转byte
            keyBytes = secretKey.getBytes();
        } else {//如果是 byte
            keyBytes = ByteUtil.hexStringToBytes(ByteUtil.stringToHex(secretKey));
        }
        //  通过秘钥secretKey对身份认证字段authRandomBytes进行加密加密
        byte[] tempBytes = EncryptUtil.performCBC8(keyBytes, authRandomBytes);
        //  该标志位 是否连接成功标志位
        boolean isAuth = true;
        //  只比较前一半字节
        for (int i = 0; i < tempBytes.length / 2; i++) {
            //只要加密的和设备协商的不一致 则 isAuth为false
            if (tempBytes[i] != authResponseBytes[i]) {
                isAuth = false;
                break;
            }
        }
        LogUtil.d("MinewLog", "isAuth:" + isAuth);
        if (isAuth) {
            SingleCipherUtil singleCipherUtil = getSingleCipherUtil(address.toUpperCase());
            if (singleCipherUtil != null) {
                singleCipherUtil.initCipher();
            }
            //  设备连接成功
            BaseConnContext.setBleDeviceConnected(address);
        } else {
            onAuthFail(address);
        }
    }

    private void onAuthFail(final String address) {
        if (BaseConnContext.mOnConnStateListener != null) {
            post(() -> BaseConnContext.mOnConnStateListener.onUpdateConnState(address, BleConnectionState.AuthenticateFail));
        }
        // The disconnect is scheduled 100 ms later rather than run at once, so the
        // AuthenticateFail notice is posted first.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseConnContext.setBleDeviceDisConnect(address);
            }
        }, 100);

        LogUtil.d("please checkout SecretKey is Right?");
    }
}
