/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS7 padding through the Bouncy
 * Castle provider, using one shared instance. Each encrypt or decrypt call first runs init on the
 * stored key bytes, which rebuilds the key and a fresh Cipher, then sets up that cipher with the
 * static IV. setAesIvKey replaces the stored key for later calls, and any exception inside the
 * cipher step gives a null result.
 */
package com.valnora.v3.mtb06.utils;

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
    private static AESUtil aesUtil;
    private AESUtil(){}

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AESUtil getInstance() {
        if (null == aesUtil) {
            aesUtil = new AESUtil();
        }
        return aesUtil;
    }

    private Cipher cipher;
    public static byte[] ivBytes = {'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '[', '\\', ']', '^', '_'};
    private Key key;
    private final String KEY_ALGORITHM = "AES";
    private final String algorithmStr = "AES/CBC/PKCS7Padding";
    private boolean isInited = false;
    private byte[] keyBytes = "3141592653589793".getBytes();

    /**
     * Copies the array, so later changes by the caller do not alter the key; the new key applies
     * from the next encrypt or decrypt, because both re-run init on keyBytes.
     */
    public void setAesIvKey(byte[] keyBytes) {
        this.keyBytes = new byte[keyBytes.length];
        System.arraycopy(keyBytes, 0, this.keyBytes, 0, this.keyBytes.length);
    }

    public void init(byte[] keyBytes) {
        int base = 16;
        if (keyBytes.length % base != 0) {
            // Zero-pads the key up to the next multiple of 16 bytes, e.g. 20 bytes give groups 2
            // and a 32-byte key whose last 12 bytes are zero; a 24-byte key also becomes 32 bytes.
            int groups = keyBytes.length / base + (keyBytes.length % base != 0 ? 1 : 0);
            byte[] temp = new byte[groups * base];
            Arrays.fill(temp, (byte) 0);
            System.arraycopy(keyBytes, 0, temp, 0, keyBytes.length);
            keyBytes = temp;
        }
        // Runs on every encrypt and decrypt; once a provider with this name is installed, further
        // adds change nothing.
        Security.addProvider(new BouncyCastleProvider());
        key = new SecretKeySpec(keyBytes, KEY_ALGORITHM);
        try {
            // If this lookup fails, cipher keeps its previous value, or null on the first call, so
            // the following cipher.init throws and the caller gets null.
            cipher = Cipher.getInstance(algorithmStr, "BC");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }
    }

    public byte[] encrypt(byte[] encryptBytes) {
        init(keyBytes);
        System.out.println("IV：" + new String(ivBytes));
        byte[] encryptedData;
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
            // PKCS7 always adds padding, so 5 input bytes give 16 output bytes and 16 input bytes
            // give 32.
            encryptedData = cipher.doFinal(encryptBytes);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedData = null;
        }
        return encryptedData;
    }

    public byte[] decrypt(byte[] decryptBytes) {
        init(keyBytes);
        System.out.println("IV：" + new String(ivBytes));
        byte[] decryptedData;
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
            // A wrong key, an input length that is not a multiple of 16, or bad padding throws
            // here and yields null.
            decryptedData = cipher.doFinal(decryptBytes);
        } catch (Exception e) {
            e.printStackTrace();
            decryptedData = null;
        }
        return decryptedData;
    }

}
