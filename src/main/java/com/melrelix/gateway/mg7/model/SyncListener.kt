package com.melrelix.gateway.mg7.model

import android.util.Log
import com.espressif.iot.esptouch2.provision.EspProvisioner
import com.espressif.iot.esptouch2.provision.EspSyncListener

/**
 * Follows the provisioner's sync phase (the phone announcing itself to gateways waiting for provisioning);
 * an error ends the sync of the provisioner it was started on.
 */
class SyncListener(private val provisioner: EspProvisioner) : EspSyncListener {
    override fun onStart() {
        Log.d(TAG, "sync start")
    }

    override fun onStop() {
        Log.d(TAG, "sync stop")
    }

    override fun onError(e: Exception) {
        Log.w(TAG, "sync error", e)
        // Stops the sync on the provisioner this listener was made for, so an error ends its
        // announcing.
        provisioner.stopSync()
    }

    private companion object {
        const val TAG = "SyncListener"
    }
}
