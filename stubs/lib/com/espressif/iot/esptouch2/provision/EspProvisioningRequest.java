/*
 * Replacement for EspTouch v2 (com.espressif.iot.esptouch2.provision), not served: the Wi-Fi settings sent
 * to devices (SSID, BSSID, password, reserved data, AES key; all raw bytes).
 */
package com.espressif.iot.esptouch2.provision;

import android.content.Context;

/**
 * Keeps the byte arrays the builder was given, unchecked, one field for each of SSID, BSSID,
 * password, reserved data and AES key.
 */
public class EspProvisioningRequest {
    public final byte[] ssid;
    public final byte[] bssid;
    public final byte[] password;
    public final byte[] reservedData;
    public final byte[] aesKey;

    private EspProvisioningRequest(Builder b) {
        ssid = b.ssid;
        bssid = b.bssid;
        password = b.password;
        reservedData = b.reservedData;
        aesKey = b.aesKey;
    }

    public static class Builder {
        private byte[] ssid;
        private byte[] bssid;
        private byte[] password;
        private byte[] reservedData;
        private byte[] aesKey;

        public Builder(Context context) {
        }

        public Builder setSSID(byte[] ssid) {
            this.ssid = ssid;
            return this;
        }

        public Builder setBSSID(byte[] bssid) {
            this.bssid = bssid;
            return this;
        }

        public Builder setPassword(byte[] password) {
            this.password = password;
            return this;
        }

        public Builder setReservedData(byte[] reservedData) {
            this.reservedData = reservedData;
            return this;
        }

        public Builder setAESKey(byte[] aesKey) {
            this.aesKey = aesKey;
            return this;
        }

        public EspProvisioningRequest build() {
            return new EspProvisioningRequest(this);
        }
    }
}
