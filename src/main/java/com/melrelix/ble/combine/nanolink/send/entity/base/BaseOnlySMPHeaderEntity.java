/*
 * Sends the fixed two-byte body 0xBF 0xFF instead of serializing the entity's fields.
 */
package com.melrelix.ble.combine.nanolink.send.entity.base;

public abstract class BaseOnlySMPHeaderEntity extends BaseSenderEntity {

    @Override
    public byte[] createSendBytes() {
        return new byte[]{(byte) 0xBF, (byte) 0xFF};
    }
}
