/*
 * Turns Wi-Fi network-state broadcasts, and on Android P and above location-provider changes, into
 * values of one live data stream. A single receiver instance is shared, so registerNetReceiver
 * must come before unregisterNetReceiver, each with a context.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class HomeNetViewModel : ViewModel() {
    /**
     *WIFI或位置信息开关广播监听
     */
    fun registerNetReceiver(context: Context){
        val filter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        // The location action is added only on API 28 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
        context.registerReceiver(receiver, filter)
        LogUtils.d("registerNetReceiver")
    }

    fun unregisterNetReceiver(context: Context){
        context.unregisterReceiver(receiver)
        LogUtils.d("unregisterNetReceiver")
    }

    /**
     * Observers get the broadcast action string, not the Wi-Fi or location state itself.
     */
    val stateLiveData = UnPeekLiveData<String>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without an action are ignored.
            val action = intent.action ?: return
            if(action == WifiManager.NETWORK_STATE_CHANGED_ACTION || action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                stateLiveData.value = action
            }
        }
    }
}
