/*
 * Network types with the codes that CellularOperate.setNetworkType passes to the network-type
 * command builder.
 */
package com.rennotia.cellularsdk.enums;

public enum NetworkType {
    CAT1(0x00),
    NB_IoT(0x01),
    LTE_M(0x02);

    private int value;

    NetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
