/*
 * Encrypts byte arrays in place with a counter-mode keystream. AES in ECB mode encrypts a 16-byte
 * nonce, the result is XORed into the data, and a 4-byte counter inside the nonce advances once
 * per block. initCipher must run before encrypt; it rebuilds the nonce and resets the counter,
 * while later encrypt calls keep advancing it. Running encrypt again on the output from the same
 * counter state restores the input, because XOR with the same keystream cancels out.
 */
package com.melrelix.ble.combine.base.utils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * nonce中的counter保持增长
 */
public class SingleCipherUtil {
    private byte[] nonceBuffer;
    private volatile int counter;
    private byte[] key;
    private byte[] random8Byte;

    private Cipher encryptCipher;
    private Cipher decryptCipher;
    private SecretKeySpec keySpec;

    public SingleCipherUtil(byte[] random8Byte, byte[] keySecret) {
        nonceBuffer = new byte[16];
        key = "3141592653589793".getBytes();

        this.random8Byte = random8Byte;

        setKey(keySecret);

    }


    public void setKey(byte[] key) {
        this.key = key;
    }

    /**
     * Nonce layout: bytes 0-3 hold the counter, zeroed here. Bytes 4-15 take the first 12 bytes of
     * EncryptUtil.performCBC8 over the key and the first 4 bytes of random8Byte, so random8Byte
     * needs at least 4 bytes.
     */
    public synchronized void initCipher() {
        try {
            counter = 0;
            byte[] random4Byte = new byte[4];
            System.arraycopy(random8Byte, 0, random4Byte, 0, 4);
            byte[] cbc = EncryptUtil.performCBC8(key, random4Byte);
            System.arraycopy(cbc, 0, nonceBuffer, 4, 12);
            Arrays.fill(nonceBuffer, 0, 4, (byte) 0);

            // AES accepts only 16, 24 or 32 byte keys; any other length makes init throw, which is
            // only printed and leaves the ciphers unset.
            keySpec = new SecretKeySpec(key, "AES");
            encryptCipher = Cipher.getInstance("AES/ECB/NoPadding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec);

            decryptCipher = Cipher.getInstance("AES/ECB/NoPadding");
            decryptCipher.init(Cipher.DECRYPT_MODE, keySpec);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void log(String message) {
        LogUtil.e("MinewLog", message);
    }

    /**
     * XORs the data in place with the encrypted nonce, block by block;
     * the counter in the nonce is incremented after each block.
     */
    public synchronized void encrypt(byte[] encrpytData) {
        try {
            int len = encrpytData.length;
            int block = 0;
            while (len > 0) {
                byte[] tt = encryptCipher.doFinal(nonceBuffer);

                // Example with a 20-byte array: block 0 XORs bytes 0-15 with the keystream for
                // counter 0, and block 1 XORs bytes 16-19 with the first 4 keystream bytes for
                // counter 1. The counter ends at 2, so the next call starts at 2, even though most
                // of block 1 went unused.
                int currBlockLen = Math.min(len, nonceBuffer.length);
                int currOffset = nonceBuffer.length * block;

                for (int i = 0; i < currBlockLen; i++) {
                    encrpytData[i + currOffset] ^= tt[i];
                }

                len -= nonceBuffer.length;
                counter++;
                block++;

                // The counter goes into nonce bytes 0-3 in the reverse order of
                // ByteUtil.toLengthByteArray's output, replacing the zeros set by initCipher.
                byte[] counterBytes = ByteUtil.toLengthByteArray(counter, 4);
                ByteUtil.reverse(counterBytes);
                System.arraycopy(counterBytes, 0, nonceBuffer, 0, counterBytes.length);
            }
        } catch (Exception e) {
            // Calling encrypt before initCipher fails here because encryptCipher is still null.
            throw new IllegalStateException(e);
        }
    }


}
