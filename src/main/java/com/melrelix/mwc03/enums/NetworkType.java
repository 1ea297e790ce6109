/*
 * Cellular network types, each bound to an integer code from 0 to 6 that getValue returns.
 */
package com.melrelix.mwc03.enums;

public enum NetworkType {

    CAT1(0),
    NB_IoT(1),
    LTE_M(2),
    NONE(3),
    CAT_1(4),
    CAT_NB(5),
    CAT_M(6);


    private int value;

    NetworkType(int vlaue) {
        this.value = vlaue;
    }

    public int getValue() {
        return value;
    }
}
