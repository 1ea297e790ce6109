/*
 * Queries the camera mode with op 0, group 4099 and command 0x03, the same group and command that
 * SetCameraModeSenderEntity sends with op 2.
 */
package com.melrelix.msp02.sender.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderWithNullBytesEntity;

/**
 * CameraModeRun = 3// 摄像头模式运行
 */

public class GetCameraModeSenderEntity extends BaseOnlySMPHeaderWithNullBytesEntity {

    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setVer("00").setOPIntValue(0)
                .setGroupId(4099)
                .setCommandID(0x03);
    }
}
