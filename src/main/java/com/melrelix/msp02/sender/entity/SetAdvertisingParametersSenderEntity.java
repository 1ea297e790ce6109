/*
 * Carries new advertising parameters to the device. The header uses op 2 on group 4099 and command
 * 0x00, the same group and command as the op 0 read in GetAdvertisingParametersSenderEntity. The
 * three int fields form the payload. @JsonPropertyOrder makes Jackson write their keys as tx_pwr,
 * intvl and dur, in that order.
 */
package com.melrelix.msp02.sender.entity;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;

/**
 * 修改广播参数
 * "tx_pwr": TX power
 * "intvl": 广播间隔
 */

@JsonPropertyOrder({"tx_pwr", "intvl", "dur"})
public class SetAdvertisingParametersSenderEntity extends BaseSenderEntity {

    public int tx_pwr;

    public int intvl;

    public int dur;
    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setVer("00").setOPIntValue(2)
                .setGroupId(4099)
                .setCommandID(0x00);
    }

    public int getTx_pwr() {
        return tx_pwr;
    }

    public void setTx_pwr(int tx_pwr) {
        this.tx_pwr = tx_pwr;
    }

    public int getIntvl() {
        return intvl;
    }

    public void setIntvl(int intvl) {
        this.intvl = intvl;
    }

    public int getDur() {
        return dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }
}
