/*
 * Replacement for EspTouch v2 (com.espressif.iot.esptouch2.provision), not served: callbacks of the sync
 * phase (the phone announcing itself to devices waiting for provisioning).
 */
package com.espressif.iot.esptouch2.provision;

public interface EspSyncListener {
    void onStart();

    void onStop();

    void onError(Exception e);
}
