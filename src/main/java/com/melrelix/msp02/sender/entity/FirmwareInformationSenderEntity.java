/*
 * Requests firmware information with a header of op 0, group 257 and command 0x00; the class
 * declares no fields of its own, so the header alone defines the request.
 */
package com.melrelix.msp02.sender.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderWithNullBytesEntity;

public class FirmwareInformationSenderEntity extends BaseOnlySMPHeaderWithNullBytesEntity {

    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setVer("00").setOPIntValue(0)
                .setGroupId(257)
                .setCommandID(0x00);
    }
}
