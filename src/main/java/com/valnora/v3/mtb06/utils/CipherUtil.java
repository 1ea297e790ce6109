/*
 * Encrypts payloads in place with AES in counter style, using shared static state: a 16-byte nonce
 * block, a block counter and a key. initCipher must run first. It resets the counter, builds the
 * nonce from ConnContext.rngData and creates the ciphers. Because the state is static, the
 * keystream continues across encrypt calls until the next initCipher.
 */
package com.valnora.v3.mtb06.utils;

import com.valnora.v3.mtb06.manager.ConnContext;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
    private static byte[] nonceBuffer = new byte[16];
    private static volatile int counter = 0;
    private static SecretKeySpec keySpec;
    private static byte[] key = "3141592653589793".getBytes();
    private static Cipher encryptCipher;
    private static Cipher decryptCipher;

    private CipherUtil() {
        // 加密工具类不需要实例
    }

    /**
     * The copied key takes effect only at the next initCipher, where keySpec is built.
     */
    public static void setCbcKey(byte[] usrKey) {
        key = new byte[usrKey.length];
        System.arraycopy(usrKey, 0, key, 0, key.length);
    }

    public static byte[] getCbcKey() {
        return key;
    }

    public static synchronized void initCipher() {
        try {
            counter = 0;
            byte[] RNGBytes = new byte[4];
            // The first 4 bytes of rngData produce nonce bytes 4 to 15; bytes 0 to 3 hold the
            // counter, which starts at zero.
            System.arraycopy(ConnContext.rngData, 0, RNGBytes, 0, 4);
            System.arraycopy(AssetTagSensorEncryptUtil.performCMAC8(RNGBytes), 0, nonceBuffer, 4, 12);
            Arrays.fill(nonceBuffer, 0, 4, (byte) 0);
            keySpec = new SecretKeySpec(key, "AES");
            encryptCipher = Cipher.getInstance("AES/ECB/NoPadding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec);
            decryptCipher = Cipher.getInstance("AES/ECB/NoPadding");
            decryptCipher.init(Cipher.DECRYPT_MODE, keySpec);
        } catch (Exception e) {
            encryptCipher = null;
            decryptCipher = null;
            e.printStackTrace();
        }
    }

    private static void log(String logStr) {
        LogUtil.i("badge", logStr);
    }

    public static synchronized void encrypt(byte[] payload) {
        try {
            int dataSize = payload.length;
            int idx = 0;
            // Each 16-byte chunk is XORed with the encrypted nonce block, so a 20-byte payload
            // uses two blocks, the second using only 4 keystream bytes. After each block the
            // counter, turned into 4 bytes and reversed, overwrites nonce bytes 0 to 3.
            while (dataSize > 0) {
                byte[] encrypt = encryptCipher.doFinal(nonceBuffer);
                int encryptSize = Math.min(dataSize, nonceBuffer.length);
                int offset = idx * nonceBuffer.length;
                for (int i = 0; i < encryptSize; i++) {
                    payload[offset + i] = (byte) (payload[offset + i] ^ encrypt[i]);
                }

                counter++;
                idx++;
                byte[] countBytes = ByteUtil.toLengthByteArray(counter, 4);
                ByteUtil.reverse(countBytes);

                System.arraycopy(countBytes, 0, nonceBuffer, 0, countBytes.length);
                dataSize -= nonceBuffer.length;
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("encrypt failed", e);
        }
    }

}
