/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS7 padding through the
 * BouncyCastle provider. Each encrypt or decrypt call first runs init on the stored keyBytes,
 * rebuilding key and cipher, then initialises the cipher with the fixed ivBytes and finishes with
 * one doFinal. setAesIvKey replaces only keyBytes for later calls.
 */
package com.melrelix.ble.combine.base.utils;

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

/**
 * Description: AES 加密 CBC，PKCS7Padding
 */

public class AESUtil {

    private byte[] keyBytes = "AES_KEY_16_BYTES".getBytes();

    private byte[] ivBytes = {80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95};

    private final String KEY_ALGORITHM = "AES";
    private final String algorithmStr = "AES/CBC/PKCS7Padding";

    private Key key;
    private Cipher cipher;

    private boolean isInited = false;

    /**
     * Copies the argument, so later changes to the caller's array do not alter the key.
     */
    public void setAesIvKey(byte[] keyBytes) {
        this.keyBytes = new byte[keyBytes.length];
        System.arraycopy(keyBytes, 0, this.keyBytes, 0, this.keyBytes.length);
    }

    /**
     * 初始化
     *
     * @param keyBytes keyBytes
     */
    public void init(byte[] keyBytes) {
        byte[] tempKeyBytes = keyBytes;
        int depLength = 16;
        // pad the key with zeros up to a multiple of 16 bytes
        if (tempKeyBytes.length % depLength != 0) {
            // Rounds the length up to a multiple of 16; a 20-byte key gives (1 + 1) * 16 = 32
            // bytes, the last 12 zero, while a 16-byte key skips this block.
            byte[] keyBytes2 = new byte[((tempKeyBytes.length / depLength) + (tempKeyBytes.length % depLength != 0 ? 1 : 0)) * depLength];
            Arrays.fill(keyBytes2, (byte) 0x00);
            System.arraycopy(tempKeyBytes, 0, keyBytes2, 0, tempKeyBytes.length);
            tempKeyBytes = keyBytes2;
        }
        // Repeated calls are harmless because an already-installed provider is not added again.
        Security.addProvider(new BouncyCastleProvider());
        key = new SecretKeySpec(tempKeyBytes, KEY_ALGORITHM);
        try {
            // A lookup failure is only printed, leaving cipher as it was, null on first use, so
            // the following encrypt or decrypt fails inside its own try and returns null.
            cipher = Cipher.getInstance(algorithmStr, "BC");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }
    }


    public byte[] encrypt(byte[] data) {

        init(keyBytes);
        System.out.println("IV：" + new String(ivBytes));
        byte[] cipherBytes = null;
        // Any failure, including an uninitialised cipher, is printed and null is returned.
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
            cipherBytes = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipherBytes;
    }


    public byte[] decrypt(byte[] cipherBytes) {

        init(keyBytes);
        System.out.println("IV：" + new String(ivBytes));
        byte[] originBytes = null;
        // A wrong key or corrupted input usually fails the padding check in doFinal, which is
        // printed and makes this return null.
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
            originBytes = cipher.doFinal(cipherBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originBytes;
    }
}
