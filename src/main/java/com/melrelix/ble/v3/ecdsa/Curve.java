package com.melrelix.ble.v3.ecdsa;

/**
 * Elliptic curves the OTA signature check knows, by their standard name.
 */
public enum Curve {
    /**
     * The name is passed to ECGenParameterSpec, so it has to be a standard curve name.
     */
    SECP_256_R1("secp256r1");

    private final String name;

    Curve(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
