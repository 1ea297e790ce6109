/*
 * Base of every outgoing entity: a subclass supplies its SMPHeader, createSMPHeaderBytes stamps
 * the body length onto it, and the body defaults to MiNewCbor's serialization of the entity
 * itself.
 */
package com.melrelix.ble.combine.nanolink.send.entity.base;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.base.utils.MiNewCbor;

public abstract class BaseSenderEntity {

    protected abstract SMPHeader initSMPHeader();

    public byte[] createSMPHeaderBytes(int bodyLength) {
        return initSMPHeader().setDataLength(bodyLength).getSMPBytes();
    }

    public byte[] createSendBytes() {
        return MiNewCbor.objectToCborBytes(this);
    }

}
