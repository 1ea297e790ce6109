/*
 * Builds the SMP header with op value 0, group 261 and command ID 1. That command ID separates it
 * from the other group-261 requests.
 */
package com.melrelix.mwc03.sender.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderEntity;

public class GetCellularTypeSenderEntity extends BaseOnlySMPHeaderEntity {
    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setOPIntValue(0).setGroupId(261).setCommandID(0x01);
    }
}
