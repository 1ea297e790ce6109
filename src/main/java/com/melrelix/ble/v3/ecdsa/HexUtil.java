package com.melrelix.ble.v3.ecdsa;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Lower-case hex text of bytes, as commons-codec's DigestUtils gives it, and back.
 */
public class HexUtil {

    public static String encodeHexString(byte[] data) {
        return Hex.encodeHexString(data);
    }

    public static byte[] decode(String hex) {
        try {
            // Odd length or non-hex characters raise DecoderException.
            return Hex.decodeHex(hex);
        } catch (DecoderException e) {
            // Unchecked, so Ecdsa.verify catches it as a RuntimeException.
            throw new IllegalArgumentException(e);
        }
    }
}
