/*
 * Replacement for EspTouch v2 (com.espressif.iot.esptouch2.provision), not served: callbacks of a
 * provisioning run; onResponse comes once for each device that took the Wi-Fi settings.
 */
package com.espressif.iot.esptouch2.provision;

public interface EspProvisioningListener {
    void onStart();

    void onResponse(EspProvisioningResult result);

    void onStop();

    void onError(Exception e);
}
