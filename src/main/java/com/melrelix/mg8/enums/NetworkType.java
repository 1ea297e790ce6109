/*
 * Network mode choices, each with a fixed integer code from 0 to 2.
 */
package com.melrelix.mg8.enums;

/**
 * 网络模式类型
 */
public enum NetworkType {
    CAT1(0),
    NB_IoT(1),
    LTE_M(2);

    NetworkType(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }
}
