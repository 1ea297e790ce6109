/*
 * Reads advertising parameters using op 0, group 4099 and command 0x00;
 * SetAdvertisingParametersSenderEntity sends the same group and command with op 2 instead.
 */
package com.melrelix.msp02.sender.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderWithNullBytesEntity;

public class GetAdvertisingParametersSenderEntity extends BaseOnlySMPHeaderWithNullBytesEntity {

    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setVer("00").setOPIntValue(0)
                .setGroupId(4099)
                .setCommandID(0x00);
    }
}
