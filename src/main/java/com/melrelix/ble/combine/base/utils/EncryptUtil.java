/*
 * Computes a 16-byte AES-CMAC over a message with BouncyCastle, using either the key held by the
 * instance or a key passed in on each call.
 */
package com.melrelix.ble.combine.base.utils;

import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

public class EncryptUtil {

    /**
     * default cbc key
     */
    private byte[] key = "YOUR_CBC_KEY_16B".getBytes();


    public EncryptUtil(byte[] cbcKey) {
        setCbcKey(cbcKey);
    }

    public void setCbcKey(byte[] cbcKey) {
        // Copies the key so that later changes to the caller's array do not affect it; the
        // constructor always calls this, replacing the field's initial value.
        key = new byte[cbcKey.length];
        System.arraycopy(cbcKey, 0, key, 0, key.length);
    }

    public byte[] performCBC8(byte[] msg) {
        Mac m = new CMac(new AESEngine(), 128);// 用aes块加密算法计算
        m.init(new KeyParameter(key));
        byte[] result = new byte[16];  // CMac 值
        m.update(msg, 0, msg.length);
        m.doFinal(result, 0);
        return result;
    }


    public static byte[] performCBC8(byte[] key, byte[] msg) {
        Mac m = new CMac(new AESEngine(), 128);// 用aes块加密算法计算
        m.init(new KeyParameter(key));
        byte[] result = new byte[16];  // CMac 值
        m.update(msg, 0, msg.length);
        m.doFinal(result, 0);
        return result;
    }

}
