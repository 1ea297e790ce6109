package com.melrelix.ble.combine.base.enums;

/**
 * Only two protocols; any switch on this type must handle both.
 */
public enum ProtocolType {
    /**
     * protocol V3
     */
    V3,

    /**
     * protocol NanoLink
     */
    NanoLink
}
