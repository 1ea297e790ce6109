/*
 * Returns an SMP header with op value 0, group 261 and command ID 0. Command IDs 1 and 3 serve the
 * cellular senders.
 */
package com.melrelix.mwc03.sender.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderEntity;

public class GetLteApnSenderEntity extends BaseOnlySMPHeaderEntity {


    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setOPIntValue(0).setGroupId(261).setCommandID(0);
    }
}
