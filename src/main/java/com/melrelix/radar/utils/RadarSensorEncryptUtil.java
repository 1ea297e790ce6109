/*
 * Computes a 16-byte AES-CMAC over data with Bouncy Castle, keyed by the static keyBytes, which
 * setCbcKey replaces for every later call.
 */
package com.melrelix.radar.utils;

import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

public class RadarSensorEncryptUtil {


    public static byte[] keyBytes = "3141592653589793".getBytes();

    public static byte[] performCMAC8(byte[] data) {
        // 创建 CMAC 对象，使用 AES 算法，MAC长度为 128 位
        AESEngine aesEngine = new AESEngine();
        Mac cmac = new CMac(aesEngine, 128);

        // 将秘钥设置到 CMAC 对象中
        KeyParameter keyParameter = new KeyParameter(keyBytes);
        // The key must be 16, 24 or 32 bytes long for the AES engine, or initialization throws.
        cmac.init(keyParameter);

        // 对数据进行 CMAC 计算
        byte[] cmacBytes = new byte[16];
        cmac.update(data, 0, data.length);
        cmac.doFinal(cmacBytes, 0);

        return cmacBytes;
    }

    public static void setCbcKey(byte[] iv) {
        keyBytes = new byte[iv.length];
        System.arraycopy(iv, 0, keyBytes, 0, iv.length);
    }

}
