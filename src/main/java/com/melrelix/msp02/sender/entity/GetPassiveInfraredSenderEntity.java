/*
 * Queries passive infrared settings with op 0, group 4099 and command 0x02;
 * SetPassiveInfraredSenderEntity pairs with it by using op 2 on that group and command.
 */
package com.melrelix.msp02.sender.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderWithNullBytesEntity;

public class GetPassiveInfraredSenderEntity extends BaseOnlySMPHeaderWithNullBytesEntity {


    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setVer("00").setOPIntValue(0)
                .setGroupId(4099)
                .setCommandID(0x02);
    }
}
