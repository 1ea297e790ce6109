/*
 * Returns an SMP header with op value 0, group 263 and command ID 1. The MQTT connection sender
 * uses command 0 there.
 */
package com.melrelix.mwc03.sender.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseOnlySMPHeaderEntity;

public class GetMQTTTopicSenderEntity extends BaseOnlySMPHeaderEntity {

    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setOPIntValue(0).setGroupId(263).setCommandID(1);
    }
}
