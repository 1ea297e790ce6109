/*
 * AES counter-mode encryption whose key and 16-byte counter block sit in static fields shared by
 * all callers. initCipher must run after the key is set and before encrypt. It resets the counter,
 * fills the last 12 block bytes from AssetTagSensorEncryptUtil.performCMAC8 over the first four
 * bytes of ConnContext.rngData, and builds the ECB ciphers. encrypt turns the block into keystream
 * and XORs it into the buffer in place, so successive calls continue one stream until initCipher
 * runs again.
 */
package com.valnora.mtb02.utils;

import com.valnora.mtb02.manager.ConnContext;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述：加解密工具类
 */


public class CipherUtil {

    //AES加解密
    private static Cipher encryptCipher;
    private static Cipher decryptCipher;
    private static SecretKeySpec keySpec;
    /**
     * Default key, replaced by setCbcKey; it takes effect only when initCipher next builds
     * keySpec.
     */
    private static byte[] key = "3141592653589793".getBytes();
    /**
     * Counter block: bytes 0-3 hold the counter and bytes 4-15 the nonce.
     */
    private static byte[] nonceBuffer = new byte[16];
    private static volatile int counter;

    private CipherUtil() {
    }

    /**
     * 设置CBC加密的key
     *
     * @param keys
     */
    public static void setCbcKey(byte[] keys) {
        // The key is copied, so later changes to the caller's array have no effect; getCbcKey
        // returns the stored array itself.
        key = new byte[keys.length];
        System.arraycopy(keys,0,key,0,key.length);
    }

    public static byte[] getCbcKey(){
        return key;
    }

    public static synchronized void initCipher() {
        try {
            counter = 0;
            byte[] rngData = new byte[4];
            System.arraycopy(ConnContext.rngData,0,rngData,0,rngData.length);
            byte[] nonce = AssetTagSensorEncryptUtil.performCMAC8(rngData);
            System.arraycopy(nonce, 0, nonceBuffer, 4, 12);
            // Clear the first 4 bytes, later we will use this for the counter.
            Arrays.fill(nonceBuffer, 0, 4, (byte) 0x00);
            // An AES key must be 16, 24 or 32 bytes long; otherwise init throws and both ciphers
            // are left null.
            keySpec = new SecretKeySpec(key, "AES");
            encryptCipher = Cipher.getInstance("AES/ECB/NoPadding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec);
            decryptCipher = Cipher.getInstance("AES/ECB/NoPadding");
            decryptCipher.init(Cipher.DECRYPT_MODE, keySpec);
        } catch (Exception e) {
            // With null ciphers, a later encrypt fails and is rethrown as IllegalStateException.
            encryptCipher = null;
            decryptCipher = null;
            e.printStackTrace();
        }
    }

    private static void log(String message) {
        LogUtil.i("badge", message);
    }

    public static synchronized void encrypt(byte[] buffer) {
        try {
            int remainingLen = buffer.length;
            int keyIndex = 0;
            while (remainingLen > 0) {
                // Encrypting only the counter block yields 16 keystream bytes, and the last chunk
                // XORs only the bytes left. A 20-byte buffer uses one block for bytes 0-15 and
                // another for bytes 16-19, advancing the counter twice.
                byte[] result = encryptCipher.doFinal(nonceBuffer);
                int xorLen = Math.min(remainingLen, nonceBuffer.length);
                int index = nonceBuffer.length * keyIndex;
                for (int i = 0; i < xorLen; i++) {
                    buffer[i + index] ^= result[i];
                }
                counter++;
                keyIndex++;

                // The counter is turned into 4 bytes, reversed, and written over bytes 0-3 of the
                // block, so the next keystream block differs.
                byte[] counterInBytes = ByteUtil.toLengthByteArray(counter,4);
                ByteUtil.reverse(counterInBytes);
                System.arraycopy(counterInBytes, 0, nonceBuffer, 0, counterInBytes.length);

                remainingLen -= nonceBuffer.length;

            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("encrypt failed", e);
        }
    }
}
