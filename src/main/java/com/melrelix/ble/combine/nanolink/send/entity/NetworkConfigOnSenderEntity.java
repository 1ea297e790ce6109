/*
 * Header-only send entity with op 2, group 265, command 3 and no payload fields, built on
 * BaseOnlySMPHeaderEntity rather than BaseSenderEntity.
 */
package com.melrelix.ble.combine.nanolink.send.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderEntity;

public class NetworkConfigOnSenderEntity extends BaseOnlySMPHeaderEntity {
    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setOPIntValue(2)
                .setGroupId(265)
                .setCommandID(3);
    }
}
