/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS7 padding through the Bouncy
 * Castle provider, using a fixed IV and key bytes held on the instance. Every encrypt or decrypt
 * call first runs init, which pads the current key bytes, registers the provider and builds a
 * fresh cipher, then sets the direction and finishes in one doFinal. setAesIvKey replaces the key
 * bytes for all later calls, and any failure is printed and yields null.
 */
package com.melrelix.radar.utils;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AESUtil {

    public static AESUtil instance;
    public final String algorithm = "AES"; // 加密算法
    public final String transformation = "AES/CBC/PKCS7Padding"; // 加密算法/工作类型/填充模式
    public boolean initialized = false;
    public Cipher cipher;
    public Key key;
    public static byte[] ivBytes = new byte[]{0x50, 0x51, 0x52, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58, 0x59, 0x5a, 0x5b, 0x5c, 0x5d, 0x5e, 0x5f};
    public byte[] keyBytes = "3141592653589793".getBytes();


    // 单例
    public static AESUtil getInstance() {
        // Created lazily on the first call, with no locking.
        if (instance == null) {
            instance = new AESUtil();
        }
        return (instance);
    }


    /**
     * AES128_CBC解密
     */
    public byte[] decrypt(byte[] bytes) {
        byte[] decryptBytes = null;
        // Re-running init here means a key set through setAesIvKey takes effect on the very next
        // call.
        init(keyBytes);
        System.out.println("IV\uFF1A" + new String(ivBytes));
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
            // Errors such as bad padding or a ciphertext length not a multiple of 16 are caught
            // below, so the method returns null.
            decryptBytes = cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptBytes;
    }

    /**
     * AES128_CBC加密
     */
    public byte[] encrypt(byte[] bytes) {
        byte[] encryptBytes = null;
        init(keyBytes);
        System.out.println("IV\uFF1A" + new String(ivBytes));
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec((ivBytes)));
            encryptBytes = cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptBytes;
    }


    /**
     * AES128_CBC初始化
     */
    public void init(byte[] keyBytes) {
        // key补位
        byte[] keyWithMask = keyBytes;
        // Keys are zero-padded up to the next multiple of 16, e.g. a 20-byte key becomes 32 bytes
        // with 12 trailing zeros.
        if (keyBytes.length % 16 != 0) {
            keyWithMask = new byte[(keyBytes.length / 16 + (keyBytes.length % 16 != 0 ? 1 : 0)) * 16];
            Arrays.fill(keyWithMask, (byte) 0);
            System.arraycopy(keyBytes, 0, keyWithMask, 0, keyBytes.length);
        }
        Security.addProvider(new BouncyCastleProvider());
        // 生成密钥
        key = new SecretKeySpec(keyWithMask, algorithm);

        try {
            cipher = Cipher.getInstance(transformation, "BC");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | NoSuchProviderException e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the array, so later changes to the caller's array do not alter the key; it replaces
     * keyBytes, not ivBytes.
     */
    public void setAesIvKey(byte[] iv) {
        keyBytes = new byte[iv.length];
        System.arraycopy(iv, 0, keyBytes, 0, iv.length);
    }

}
