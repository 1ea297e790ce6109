/*
 * Returns an SMP header with op value 0, group 263 and command ID 0. The MQTT topic sender uses
 * command 1 in the same group.
 */
package com.melrelix.mwc03.sender.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderEntity;

public class GetMQTTConnectionSenderEntity extends BaseOnlySMPHeaderEntity {
    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setOPIntValue(0).setGroupId(263).setCommandID(0);
    }
}
