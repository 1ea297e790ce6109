package com.melrelix.ble.v3.ecdsa;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    static final int[] OUTER_PAD_TABLE = new int[256];
    static final int[] INNER_PAD_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            OUTER_PAD_TABLE[i] = i ^ 0x5C;
            INNER_PAD_TABLE[i] = i ^ 0x36;
        }
    }

    /**
     * Maps every input byte through the given lookup table (used for the HMAC pad XOR).
     */
    static byte[] translate(byte[] inputs, int[] otherTable) {
        // The output has the same length as the input, and the input array is left unchanged.
        byte[] result = new byte[inputs.length];
        for (int i = 0; i < inputs.length; ++i) {
            // Java bytes are signed, so adding 256 maps them to a table index from 0 to 255. For
            // example, byte -1 becomes 255, and 255 ^ 0x5C gives 0xA3.
            int temp = inputs[i];
            if (temp < 0) {
                temp += 256;
            }
            result[i] = (byte) otherTable[temp];
        }
        return result;
    }

    /**
     * HMAC-SHA-256 using the first 32 bytes of the key, zero-padded to a 64-byte block.
     *
     * @param key      at least 32 bytes
     * @param messages the text to authenticate
     * @return 32-byte HMAC
     * @throws NoSuchAlgorithmException
     */
    public static byte[] hmac(byte[] key, byte[] messages) throws NoSuchAlgorithmException {
        int L = 32;

        // A 64-byte block matches the SHA-256 block size. Only the first 32 bytes come from the
        // key, and the rest stay zero.
        byte[] newKey = new byte[2 * L];

        // Throws IndexOutOfBoundsException if the key is shorter than 32 bytes. Any bytes past 32
        // are ignored.
        System.arraycopy(key, 0, newKey, 0, L);

        MessageDigest outerDigest = MessageDigest.getInstance("sha-256");
        MessageDigest innerDigest = MessageDigest.getInstance("sha-256");
        byte[] digerd;

        // Compute tk = hash(K XOR opad,  hash(K XOR ipad, text))
        outerDigest.update(translate(newKey, OUTER_PAD_TABLE));
        innerDigest.update(translate(newKey, INNER_PAD_TABLE));
        innerDigest.update(messages);
        digerd = innerDigest.digest();
        // The outer hash must see the opad block before the inner digest, so these updates can't
        // be reordered.
        outerDigest.update(digerd);
        return outerDigest.digest();
    }
}
