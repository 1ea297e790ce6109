/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS7 padding, using the Bouncy
 * Castle provider through one shared instance. Each encrypt or decrypt call first reruns init with
 * the current keyBytes, so a key set through setAesIvKey applies from the next call on. The static
 * ivBytes serves as the IV in both directions. Failures are printed and give a null result.
 */
package com.valnora.mtb02.utils;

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

    public static byte[] ivBytes = new byte[]{
                0x50, 0x51, 0x52, 0x53,
                0x54, 0x55, 0x56, 0x57,
                0x58, 0x59, 0x5A, 0x5B,
                0x5C, 0x5D, 0x5E, 0x5F};

    private byte[] keyBytes ="3141592653589793".getBytes();

    private final String KEY_ALGORITHM = "AES";
    private final String algorithmStr = "AES/CBC/PKCS7Padding";
    private Key key;
    private Cipher cipher;

    private boolean isInited = false;

    private static AESUtil aesUtil;

    private AESUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AESUtil getInstance() {
        if (aesUtil == null){
            aesUtil = new AESUtil();
        }
        return aesUtil;
    }

    /**
     * Replaces the key bytes with a copy of the argument; they are not used until the next encrypt
     * or decrypt reruns init.
     */
    public void setAesIvKey(byte[] ivKeys){
        keyBytes = new byte[ivKeys.length];
        System.arraycopy(ivKeys,0,keyBytes,0,keyBytes.length);
    }

    public void init(byte[] secretKey) {
        // Zero-pads a key whose length is not a multiple of 16 up to the next multiple, e.g. 20
        // bytes gives len = 1 + 1 = 2, so 32 bytes; a 24-byte key likewise becomes 32.
        if (secretKey.length%16 != 0){
            //扩充keybytes
            int len = secretKey.length/16 + (secretKey.length%16 !=0?1:0);

            byte[] newKeyBytes = new byte[len*16];
            Arrays.fill(newKeyBytes, (byte) 0x00);
            System.arraycopy(secretKey,0,newKeyBytes,0,secretKey.length);

            secretKey = newKeyBytes;
        }

        // Called on every init; Security.addProvider does not install a provider whose name is
        // already installed.
        Security.addProvider(new BouncyCastleProvider());
        key = new SecretKeySpec(secretKey, KEY_ALGORITHM);
        try {
            // If this throws, cipher keeps its previous value, which is null before the first
            // success, and the cipher.init call below then fails into the catch.
            cipher = Cipher.getInstance(algorithmStr, "BC");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }

    }

    /**
     * Output is the input padded to the next multiple of 16, with 1 to 16 pad bytes always added,
     * so 10 bytes give 16 and 16 bytes give 32.
     */
    public byte[] encrypt(byte[] bytes) {
        init(keyBytes);

        byte[] result = null;

        System.out.println("IV："+new String(ivBytes));
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
            result = cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Input must be a multiple of 16 with valid padding made under the same key and IV, or the
     * catch below returns null.
     */
    public byte[] decrypt(byte[] bytes) {
        init(keyBytes);
        byte[] result = null;
        System.out.println("IV："+new String(ivBytes));
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
            result = cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
