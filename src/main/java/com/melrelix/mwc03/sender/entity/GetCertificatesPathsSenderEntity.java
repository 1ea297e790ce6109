/*
 * Returns an SMP header with op value 0, group ID 262 and command ID 0. It is the only sender here
 * that uses group 262.
 */
package com.melrelix.mwc03.sender.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderEntity;

public class GetCertificatesPathsSenderEntity extends BaseOnlySMPHeaderEntity {
    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setOPIntValue(0).setGroupId(262).setCommandID(0);
    }
}
