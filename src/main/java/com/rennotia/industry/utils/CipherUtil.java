/*
 * Encrypts byte arrays in place with a counter-mode keystream: initCipher builds a 16-byte counter
 * block and AES ciphers keyed by cbcKey, and encrypt XORs each 16-byte slice of data with the AES
 * encryption of that block. All state is static and shared, so initCipher must run before encrypt,
 * and setCbcKey takes effect only at the next initCipher.
 */
package com.rennotia.industry.utils;

import com.rennotia.industry.manager.ConnContext;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

    public static SecretKeySpec secretKey;
    public static Cipher encryptCipher;
    public static Cipher decryptCipher;
    /**
     * Counts keystream blocks since the last initCipher and carries over between encrypt calls, so
     * consecutive calls continue one stream.
     */
    public static volatile int counter = 0;

    /**
     * Bytes 0-3 hold the counter and bytes 4-15 the first 12 CMAC bytes.
     */
    public static byte[] counterBlock = new byte[16];
    public static byte[] cbcKey = "AES_KEY_16_BYTES".getBytes();


    /**
     * 采用AES/CTR/NoPadding算法
     */
    public static synchronized void encrypt(byte[] data) {
        try {
            int offset = 0;
            int bytesRemaining = data.length;
            while (bytesRemaining > 0) {
                byte[] encryptedBlock = encryptCipher.doFinal(counterBlock); // 加密CTR块
                // Example: 20 bytes takes two passes, XORing bytes 0-15 and then 16-19, and raises
                // counter by two.
                int bytesToEncrypt = Math.min(bytesRemaining, counterBlock.length);
                int offsetTmp = counterBlock.length * offset;

                for (int i = 0; i < bytesToEncrypt; i++) {
                    int index = i + offsetTmp;
                    data[index] ^= encryptedBlock[i];
                }
                counter ++;
                offset ++;
                byte[] bytesCounter = ByteUtil.toLengthByteArray(counter, 4);
                ByteUtil.reverse(bytesCounter);
                // Only the first four bytes are overwritten, so the CMAC part stays fixed.
                System.arraycopy(bytesCounter, 0, counterBlock, 0, bytesCounter.length);
                bytesRemaining -= counterBlock.length;
            }
        } catch (Exception e) {
            throw new IllegalStateException("Encryption failed", e);
        }
    }

    public static synchronized void initCipher() {

        try {
            // A new setup restarts the keystream from counter zero.
            counter = 0;

            byte[] mBytes = new byte[4];
            System.arraycopy(ConnContext.rngData, 0, mBytes, 0, 4);
            byte[] part2 = IndustrySensorEncryptUtil.performCMAC8(mBytes);

            System.arraycopy(part2, 0, counterBlock, 4, 12);
            Arrays.fill(counterBlock, 0, 4, (byte) 0);

            // 创建密钥
            secretKey = new SecretKeySpec(cbcKey, "AES");

            encryptCipher = Cipher.getInstance("AES/ECB/NoPadding"); // Advanced Encryption Standard
            // 加密
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);

            decryptCipher = Cipher.getInstance("AES/ECB/NoPadding"); // Advanced Encryption Standard
            // 解密
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
        } catch (Exception e) {
            // With the ciphers nulled, a later encrypt fails with IllegalStateException.
            encryptCipher = null;
            decryptCipher = null;
            throw new IllegalStateException("Cipher initialisation failed", e);
        }

    }


    public static void setCbcKey(byte[] key) {
        // 使用 System.arraycopy() 方法进行复制
        cbcKey = new byte[key.length];
        // The copy keeps later changes to the caller's array out of cbcKey.
        System.arraycopy(key, 0, cbcKey, 0, cbcKey.length);
    }
}
