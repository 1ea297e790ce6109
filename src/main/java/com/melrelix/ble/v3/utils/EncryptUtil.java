/*
 * Computes a 16-byte AES-CMAC over a byte array with BouncyCastle, either with a key copied into
 * the instance or with a key passed to the static overload.
 */
package com.melrelix.ble.v3.utils;

import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

public class EncryptUtil {

    private byte[] key = "YOUR_AES_KEY_16B".getBytes();

    public EncryptUtil(byte key[]){
        setCbcKey(key);
    }

    public void setCbcKey(byte key[]){
        this.key = new byte[key.length];
        System.arraycopy(key, 0, this.key, 0, this.key.length);
    }

    public byte[] performCBC8(byte[] toPerform){
        // A MAC size of 128 bits makes doFinal write 16 bytes, which fills the output buffer
        // exactly; the key must be a valid AES key length for init to succeed.
        Mac cmac = new CMac(new AESEngine(), 128);
        cmac.init(new KeyParameter(key));
        byte[] outcomeBytes = new byte[16];
        cmac.update(toPerform, 0, toPerform.length);
        cmac.doFinal(outcomeBytes, 0);

        return outcomeBytes;
    }
    public static byte[] performCBC8(byte key[], byte[] toPerform){
        Mac cmac = new CMac(new AESEngine(), 128);
        cmac.init(new KeyParameter(key));
        byte[] outcomeBytes = new byte[16];
        cmac.update(toPerform, 0, toPerform.length);
        cmac.doFinal(outcomeBytes, 0);

        return outcomeBytes;
    }
}
