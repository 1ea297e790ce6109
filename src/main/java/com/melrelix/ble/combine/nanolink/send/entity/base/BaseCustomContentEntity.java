/*
 * Lets a subclass build its whole body itself, bypassing the default CBOR serialization of
 * BaseSenderEntity.
 */
package com.melrelix.ble.combine.nanolink.send.entity.base;

public abstract class BaseCustomContentEntity extends BaseSenderEntity {

    @Override
    public byte[] createSendBytes() {
        return createCustomContentBytes();
    }

    public abstract byte[] createCustomContentBytes();
}
