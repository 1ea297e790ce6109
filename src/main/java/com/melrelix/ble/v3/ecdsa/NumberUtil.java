package com.melrelix.ble.v3.ecdsa;

/**
 * Hex text to bytes, for the digest the OTA signature covers.
 */
public class NumberUtil {

    public static byte[] hexStrToBytes(String hex) {
        // Same rules as HexUtil.decode: bad hex throws IllegalArgumentException.
        return HexUtil.decode(hex);
    }
}
