/*
 * Computes an AES-CMAC tag over a message with one static key shared by all callers; setCbcKey
 * replaces that key for all later calls.
 */
package com.valnora.v3.mtb06.utils;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

public class AssetTagSensorEncryptUtil {
    private static byte[] key = "3141592653589793".getBytes();

    private AssetTagSensorEncryptUtil() {
        // 加密工具类不需要实例
    }

    /**
     * Copies the caller's array; AES needs it to be 16, 24 or 32 bytes, or mac.init will throw.
     */
    public static void setCbcKey(byte[] usrKey) {
        key = new byte[usrKey.length];
        System.arraycopy(usrKey, 0, key, 0, key.length);
    }

    public static byte[] performCMAC8(byte[] nonce) {
        // A new engine and MAC are built per call, so no state carries between calls.
        BlockCipher blockCipher = new AESEngine();
        Mac mac = new CMac(blockCipher, 128);
        KeyParameter keyParam = new KeyParameter(key);
        mac.init(keyParam);
        byte[] msg = nonce;
        // A 128-bit MAC size fills all 16 bytes of result.
        byte[] result = new byte[16];
        mac.update(msg, 0, msg.length);
        mac.doFinal(result, 0);
        return result;
    }
}
