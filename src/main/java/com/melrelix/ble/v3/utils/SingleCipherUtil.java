/*
 * Encrypts byte arrays in place with an AES counter-mode keystream. A 16-byte nonce block is
 * encrypted with AES-ECB, and the result is XORed over each 16-byte slice of the data. The block
 * is then rewritten with a running counter. initCipher must run after the constructor (or setKey)
 * and before encrypt, because it builds the ciphers and resets the counter and nonce that encrypt
 * advances.
 */
package com.melrelix.ble.v3.utils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 外部用的到的加解密
 */
public class SingleCipherUtil
{

    /**
     * Default key bytes; the constructor replaces them through setKey.
     */
    private byte[] key = "3141592653589793".getBytes ();

    //hex->aeskey
    private SecretKeySpec keySpec;

    //加密Cipher
    private Cipher encryptCipher;

    //解密Cipher
    private Cipher decryptCipher;

    //16字节nonce
    private byte[] nonceBuffer = new byte[16];

    //8字节随机数
    private byte[] random8Byte;

    //计数器
    private volatile int counter;


    public SingleCipherUtil (byte[] random8Byte, byte[] key)
    {
        this.random8Byte = random8Byte;
        setKey (key);
    }


    /**
     * 设置密钥源
     *
     * @param key
     *            密钥源
     */
    public void setKey (byte[] key)
    {
        this.key = key;
    }

    /**
     * 由随机数和{@link #key}初始化加解密Cipher
     */
    public synchronized void initCipher ()
    {
        try
        {
            // Restarting the counter makes each initCipher start a fresh keystream, so both sides
            // must call it at the same point.
            counter = 0;
            byte[] nonceFirst4Byte = new byte[4];
            System.arraycopy (random8Byte, 0, nonceFirst4Byte, 0, nonceFirst4Byte.length);
            //cbc8
            byte[] nonceLast12Byte = EncryptUtil.performCBC8 (key, nonceFirst4Byte);
            // Nonce bytes 4-15 come from the first 12 bytes of the CBC8 result over the first four
            // random bytes.
            System.arraycopy (nonceLast12Byte, 0, nonceBuffer, 4, 12);
            // The first four nonce bytes hold the counter, so they start at zero for the first
            // block.
            Arrays.fill (nonceBuffer, 0, 4, (byte) 0);
            keySpec = new SecretKeySpec (key, "AES");
            encryptCipher = Cipher.getInstance ("AES/ECB/NoPadding");
            encryptCipher.init (Cipher.ENCRYPT_MODE, keySpec);
            decryptCipher = Cipher.getInstance ("AES/ECB/NoPadding");
            decryptCipher.init (Cipher.DECRYPT_MODE, keySpec);
        } catch (Exception e)
        {
            e.printStackTrace ();
        }
    }

    private void log (String content)
    {
        LogUtil.e ("MinewLog", content);
    }



    /**
     * 原地加密数据
     *
     * @param bytes
     *            要加密的数据
     */
    public synchronized void encrypt (byte[] bytes)
    {
        try
        {
            int byteLength = bytes.length;
            int index = 0;
            // For 20 input bytes, the first pass XORs bytes 0-15 and sets counter to 1. The second
            // pass XORs bytes 16-19 and sets counter to 2, and byteLength reaches -12, so the loop
            // ends.
            while (byteLength > 0)
            {
                //ecb加密nonce
                byte[] eb = encryptCipher.doFinal (nonceBuffer);

                int count = Math.min (byteLength, nonceBuffer.length);
                int from = index * nonceBuffer.length;
                for (int i = 0; i < count; i++)
                {
                    int k = i + from;
                    bytes[k] = (byte) (bytes[k] ^ eb[i]);
                }
                counter += 1;
                index++;
                byteLength -= nonceBuffer.length;
                byte[] mCounterBuffer = ByteUtil.toLengthByteArray (counter, 4);
                ByteUtil.reverse (mCounterBuffer);
                // Only the 4 counter bytes change between blocks, so each block gets a different
                // keystream; the other 12 nonce bytes stay as initCipher set them.
                System.arraycopy (mCounterBuffer, 0, nonceBuffer, 0, mCounterBuffer.length);
            }
        } catch (Exception e)
        {
            // Wraps any cipher failure, including a null cipher when initCipher was not run first.
            throw new IllegalStateException (e);
        }
    }
}
