/*
 * Maps IPV4, IPV6 and IPV4V6 to the codes 0, 1 and 2 returned by getValue.
 */
package com.melrelix.gateway.mwc03.enums;

public enum PDAType {

    IPV4(0),

    IPV6(1),

    IPV4V6(2);

    private int value;

    PDAType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
