/*
 * Encrypts byte arrays in place with AES in a hand-built counter mode, XORing each 16-byte block
 * of data with the AES/ECB encryption of a shared counter block. All state is static and shared,
 * so initCipher must run before encrypt, and after any setCbcKey call.
 */
package com.melrelix.radar.utils;

import com.melrelix.radar.manager.ConnContext;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
    // 创建加密对象
    public static Cipher encryptCipher;
    // 创建解密对象
    public static Cipher decryptCipher;
    public static SecretKeySpec keySpec;
    public static byte[] keyBytes = "3141592653589793".getBytes();
    /**
     * Bytes 0 to 3 hold the running block counter and bytes 4 to 15 the nonce set by initCipher.
     */
    public static byte[] counterBlock = new byte[16];
    public static volatile int counter = 0;


    public static void setCbcKey(byte[] iv) {
        // keyBytes is only read when initCipher builds keySpec, so a new key takes effect at the
        // next initCipher.
        keyBytes = new byte[iv.length];
        System.arraycopy(iv, 0, keyBytes, 0, iv.length);
    }

    public static synchronized void encrypt(byte[] data) {
        try {
            // 逐块异或加密数据
            int remaining = data.length;
            int pos = 0;
            while (remaining > 0) {
                byte[] keyBlock = encryptCipher.doFinal(counterBlock);
                // The last block may be short: for 20 bytes the loop XORs 16 then 4 bytes, and the
                // counter advances by 2 and carries over to the next call.
                int l1 = Math.min(remaining, 16);
                int index = 16 * pos;
                for (int i = 0; i < l1; i++) {
                    data[(i + index)] ^= keyBlock[i];
                }
                remaining -= 16;
                pos++;
                counter++;
                byte[] bytes2 = ByteUtil.toLengthByteArray(counter, 4);
                ByteUtil.reverse(bytes2);
                // Only the first four bytes are overwritten, so the nonce in bytes 4 to 15 stays
                // in place.
                System.arraycopy(bytes2, 0, counterBlock, 0, bytes2.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("encrypt failed", e);
        }
    }


    /**
     * 初始化
     */
    public static synchronized void initCipher() {
        try {
            // 初始化counter
            CipherUtil.counter = 0;

            byte[] bytes = new byte[4];
            // Only the first four bytes of rngData feed the MAC, so rngData must hold at least
            // four.
            System.arraycopy(ConnContext.rngData, 0, bytes, 0, bytes.length);

            // MAC前12字节为xor_nonce
            byte[] bytes2 = RadarSensorEncryptUtil.performCMAC8(bytes);
            // 将xor_nonce设置为counterBlock后12字节
            System.arraycopy(bytes2, 0, counterBlock, 4, bytes2.length - 4);
            // 将counterBlock前4字节设为0
            Arrays.fill(counterBlock, 0, 4, (byte) 0);

            // 初始化AES秘钥
            CipherUtil.keySpec = new SecretKeySpec(keyBytes, "AES");
            // 根据秘钥创建AES加密对象
            encryptCipher = Cipher.getInstance("AES/ECB/NoPadding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec);
            decryptCipher = Cipher.getInstance("AES/ECB/NoPadding");
            decryptCipher.init(Cipher.DECRYPT_MODE, keySpec);
        } catch (Exception e) {
            e.printStackTrace();
            // With the ciphers cleared, a later encrypt fails with IllegalStateException rather
            // than running on the old key.
            encryptCipher = null;
            decryptCipher = null;
            throw new IllegalStateException("initCipher failed", e);
        }

    }
}
