/*
 * Chooses the per-type encryption step in BaseCmdEntitySender.send; the two-argument send uses
 * NONE.
 */
package com.melrelix.ble.combine.nanolink.send.sender.enums;

public enum SenderEnCryType {
    NONE, SIMPLE
}
