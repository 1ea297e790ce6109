/*
 * Builds the photo download request: initSMPHeader returns a header with op 0, group 4099 and
 * command 0x04, and the single property off is carried beside it.
 */
package com.melrelix.msp02.sender.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;

public class DownLoadPhotoSenderEntity extends BaseSenderEntity {

    public int off;

    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setVer("00").setOPIntValue(0)
                .setGroupId(4099)
                .setCommandID(0x04);
    }

    public int getOff() {
        return off;
    }

    public void setOff(int off) {
        this.off = off;
    }
}
