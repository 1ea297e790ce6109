/*
 * Computes a 16-byte AES-CMAC over a byte array with the static keyBytes. setCbcKey replaces that
 * key with a copy of the given bytes, so the new key applies to every later performCMAC8 call.
 */
package com.rennotia.industry.utils;

import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

public class IndustrySensorEncryptUtil {

    public static byte[] keyBytes = "AES_KEY_16_BYTES".getBytes();

    public static byte[] performCMAC8(byte[] bytes) {
        Mac mac = new CMac(new AESEngine(), 128);
        // 初始化令牌
        mac.init(new KeyParameter(keyBytes));
        // A CMac built with a 128-bit MAC size writes 16 bytes, which fills this buffer
        // completely.
        byte[] finalMacBytes = new byte[16]; // 存储最终令牌

        mac.update(bytes, 0, bytes.length);// 更新 MAC 计算

        // 最后计算令牌
        mac.doFinal(finalMacBytes, 0);

        return finalMacBytes;
    }

    public static void setCbcKey(byte[] key) {
        // 使用 System.arraycopy() 方法进行复制
        keyBytes = new byte[key.length];
        System.arraycopy(key, 0, keyBytes, 0, keyBytes.length);

    }
}
