/*
 * Returns a null body; the sender answers this type with a header whose data length is 0.
 */
package com.melrelix.ble.combine.nanolink.send.entity.base;

public abstract class BaseOnlySMPHeaderWithNullBytesEntity extends BaseSenderEntity {

    @Override
    public byte[] createSendBytes() {
        return null;
    }
}
