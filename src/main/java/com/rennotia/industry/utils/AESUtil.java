/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS7 padding, using the Bouncy
 * Castle provider. Each encrypt or decrypt call first runs init on the current keyBytes, which
 * rebuilds the shared key and cipher fields. It then initialises the cipher with the static IV and
 * applies doFinal to the whole input. setAesIvKey replaces keyBytes, so the change applies from
 * the next call on, and any error is printed and gives null.
 */
package com.rennotia.industry.utils;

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
    public final String algorithm = "AES";
    public final String transformation = "AES/CBC/PKCS7Padding";
    public Key key;
    public Cipher cipher;
    public boolean initialized = false;
    public static byte[] ivBytes = new byte[]{0x50, 0x51, 0x52, 0x53, 0x54, 0x55, 0x56, 0x57,
                                              0x58, 0x59, 0x5A, 0x5B, 0x5C, 0x5D, 0x5E, 0x5F,};
    public byte[] keyBytes = "AES_KEY_16_BYTES".getBytes();
    public static AESUtil aesUtil;

    public AESUtil() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static AESUtil getInstance() {
        if (aesUtil == null) {
            aesUtil = new AESUtil();
        }
        return aesUtil;
    }


    public byte[] decrypt(byte[] data) {
        init(keyBytes);

        System.out.println("IV：" + new String(ivBytes));
        byte[] decrypt = null;

        try {
            // 初始化为解密模式
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
            // 使用 doFinal 方法进行解密操作
            decrypt = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decrypt;
    }

    public byte[] encrypt(byte[] text) {
        init(keyBytes);

        System.out.println("IV：" + new String(ivBytes));

        byte[] encrypt = null;
        try {
            // 初始化为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
            // 使用 doFinal 方法进行加密操作
            encrypt = cipher.doFinal(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypt;
    }


    public void init(byte[] keyClone) {

        // Keys whose length is not a multiple of 16 are zero-padded up to the next multiple, so a
        // 10-byte key becomes 16 bytes and a 20-byte key becomes 32.
        if (keyClone.length % 16 != 0) {
            int pad = keyClone.length % 16 != 0 ? 1 : 0;
            byte[] newKeyClone = new byte[(keyClone.length / 16 + pad) * 16];
            Arrays.fill(newKeyClone, (byte) 0);
            System.arraycopy(keyClone, 0, newKeyClone, 0, keyClone.length);
            keyClone = newKeyClone;
        }

        // Security.addProvider returns -1 and adds nothing when the provider is already installed,
        // so repeated init calls do not register it twice.
        Security.addProvider(new BouncyCastleProvider());

        // 创建密钥
        key = new SecretKeySpec(keyClone, algorithm);

        // 创建加密器实例
        try {
            cipher = Cipher.getInstance(transformation, "BC");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | NoSuchProviderException e) {
            // On failure the cipher field keeps its earlier value; if that is null, the following
            // cipher.init throws inside encrypt or decrypt, which then return null.
            e.printStackTrace();
        }
    }

    public void setAesIvKey(byte[] key) {
        // 使用 System.arraycopy() 方法进行复制
        keyBytes = new byte[key.length];
        System.arraycopy(key, 0, keyBytes, 0, keyBytes.length);
    }
}
