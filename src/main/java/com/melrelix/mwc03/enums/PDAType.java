/*
 * PDA types with integer codes. Code 3 is skipped, so NONE (ordinal 3) carries 4 and NON_IP
 * (ordinal 4) carries 5.
 */
package com.melrelix.mwc03.enums;

public enum PDAType {
    IPV4(0),
    IPV6(1),
    IPV4V6(2),
    NONE(4),
    NON_IP(5);


    private int value;

    PDAType(int vlaue) {
        this.value = vlaue;
    }

    public int getValue() {
        return value;
    }
}
