/*
 * Holds fixed identifiers for the BLE link: a company id, a key string, and the service,
 * characteristic and descriptor UUIDs.
 */
package com.melrelix.ble.v3.config;

import java.util.UUID;

public class UUIDConfig {
    public static final String COMPANYID = "3906";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final UUID serviceUUID = UUID.fromString("7f280001-8204-f393-e0a9-e50e24dcca9e");// 服务
    public static final UUID characteristicUUID = UUID.fromString("7f280003-8204-f393-e0a9-e50e24dcca9e");// 特征值
    /**
     * Standard Bluetooth base-UUID form of descriptor 0x2902, the Client Characteristic
     * Configuration descriptor.
     */
    public static final UUID COMMON = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");// 通用
}
