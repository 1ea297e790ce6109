/*
 * Two receive modes: plaintext NONE and ciphertext SIMPLE.
 */
package com.melrelix.ble.combine.nanolink.receive.receiver.enums;

public enum ReceiverDnCryType {
    /**
     * 明文.
     */
    NONE,
    /**
     * 密文.
     */
    SIMPLE
}
