/*
 * Gathers the fixed Bluetooth identifiers and strings the library shares: one descriptor UUID, a
 * service and characteristic pair for each of two protocols, two key strings and a company id.
 */
package com.melrelix.ble.combine.base.config;

import java.util.UUID;

public class UUIDConfig {
    /**
     * The standard Client Characteristic Configuration descriptor, which is written to turn
     * notifications or indications on.
     */
    public static final UUID COMMON = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * v3协议的UUID
     */
    public static final UUID v3ServiceUUID = UUID.fromString("7F280001-8204-F393-E0A9-E50E24DCCA9E");
    public static final UUID v3CharacteristicUUID = UUID.fromString("7F280003-8204-F393-E0A9-E50E24DCCA9E");
    /**
     * nano使用的UUID
     */
    public static final UUID nanoLinkServiceUUID = UUID.fromString("8D53DC1D-1DB7-4CD3-868B-8A527460AA84");
    public static final UUID nanoLinkCharacteristicUUID = UUID.fromString("DA2E7828-FBCE-4E01-AE9E-261174997C48");


    /**
     *   密钥
     */
    public static final String V3_SECRET_KEY = "YOUR_V3_SECRET_KEY";
    public static final String V4_SECRET_KEY = "YOUR_V4_SECRET_KEY";

    /**
     *   厂商id
     */
    public static final String COMPANYID = "3906";

}
