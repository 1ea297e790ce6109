/*
 * Transmission modes CAT1, NB_IoT and LTE_M, with integer codes 0, 1 and 2 returned by getValue.
 */
package com.melrelix.gateway.mwc03.enums;

/**
 *
 * 数据传输方式
 */
public enum NetworkType {

    /**
     * Cat1
     */
    CAT1(0),

    NB_IoT(1),

    LTE_M(2);

    private int value;

    NetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
