package com.melrelix.mbt02_repeater.bean;

/**
 * One relayed device of a repeater frame (CA1A): its MAC address and the relay type byte that
 * follows it.
 */
public class RelayInformation {
    private final String macAddress;
    /**
     * The byte after the MAC as sent; Java bytes are signed, so mask with 0xFF to read it as 0 to
     * 255.
     */
    private final byte relayType;

    public RelayInformation(String macAddress, byte relayType) {
        this.macAddress = macAddress;
        this.relayType = relayType;
    }

}
