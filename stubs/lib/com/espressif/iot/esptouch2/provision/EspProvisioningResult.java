/*
 * Replacement for EspTouch v2 (com.espressif.iot.esptouch2.provision), not served: a device that took the
 * Wi-Fi settings, with its address on that network and its BSSID ("aabbccddeeff").
 */
package com.espressif.iot.esptouch2.provision;

import java.net.InetAddress;

public class EspProvisioningResult {
    public final InetAddress address;
    public final String bssid;

    public EspProvisioningResult(InetAddress address, String bssid) {
        this.address = address;
        this.bssid = bssid;
    }

    @Override
    public String toString() {
        return "EspProvisioningResult{address=" + address + ", bssid=" + bssid + "}";
    }
}
