/*
 * PDN protocol types whose codes CellularOperate.setLteAPN passes into the APN command builder.
 */
package com.rennotia.cellularsdk.enums;

/**
 * 协议类型
 */

public enum PDAType {
    IPV4(0x00),
    IPV6(0x01),
    IPV4V6(0x02);

    PDAType(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }
}
