/*
 * Computes AES-CMAC tags over byte buffers with one static key shared by every caller, which
 * setCbcKey can replace.
 */
package com.valnora.mtb02.utils;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

public class AssetTagSensorEncryptUtil {

    private static byte[] key = "3141592653589793".getBytes();



    private AssetTagSensorEncryptUtil() {

    }

    public static void setCbcKey(byte[] keys) {
        key = new byte[keys.length];
        System.arraycopy(keys,0,key,0,key.length);
    }

    public static byte[] performCMAC8(byte[] contentBuffer) {
        final BlockCipher blockCipher = new AESEngine();
        // A MAC size of 8*16 = 128 bits yields a full 16-byte tag, which exactly fills out.
        final Mac mac = new CMac(blockCipher, 8*16);
        // AESEngine accepts only 16, 24 or 32 key bytes; other lengths make init throw.
        mac.init(new KeyParameter(key));
        byte[] out = new byte[16];
        mac.update(contentBuffer, 0, contentBuffer.length);
        mac.doFinal(out, 0);
        return out;
    }
}
