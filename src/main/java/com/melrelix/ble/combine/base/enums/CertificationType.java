/*
 * Maps each certificate kind to a fixed integer code from 0x00 to 0x04, which getValue returns for
 * callers to encode.
 */
package com.melrelix.ble.combine.base.enums;

public enum CertificationType {

    //SSL证书
    CA(0x00),
    //EAP-TLS证书，公匙加密证书，需要下载公匙
    PUBLIC(0x01),
    //EAP-TLS证书，公匙加密证书，需要下载私匙
    PRIVATE(0x02),

    //EAP-PSK证书，不需要下载证书
    PSK(0x03),

    //EAP-TTLS证书，不需要下载证书
    IDENTIFY(0x04);

    private int type;

    CertificationType(int type) {
        this.type = type;

    }

    public int getValue() {
        return this.type;
    }
}
