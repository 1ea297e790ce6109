/*
 * Supplies the SMP header for this request through initSMPHeader: op value 0, group ID 257 and
 * command ID 0.
 */
package com.melrelix.mwc03.sender.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderEntity;

public class FirmwareInformationSenderEntity extends BaseOnlySMPHeaderEntity {
    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setOPIntValue(0).setGroupId(257).setCommandID(0x00);
    }
}
