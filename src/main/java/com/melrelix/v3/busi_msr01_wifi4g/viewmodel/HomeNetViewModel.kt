/*
 * Publishes system broadcasts to observers. After registerNetReceiver runs, each Wi-Fi network
 * state change is posted to stateLiveData as its action string. On Android 9 (P) and later, each
 * location provider change is posted the same way. Each register call needs a matching
 * unregisterNetReceiver on the same Context, because unregistering a receiver that is not
 * registered throws.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class HomeNetViewModel : ViewModel() {
    val stateLiveData = UnPeekLiveData<String?>()

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast with no action is ignored, so observers only ever get one of the two
            // filtered action strings.
            val action = intent.action ?: return
            if (action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                // Setting value directly works because a receiver registered without a Handler has
                // onReceive called on the main thread.
                stateLiveData.value = action
            } else if (action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                stateLiveData.value = action
            }
        }
    }

    fun registerNetReceiver(context: Context) {
        val intentFilter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
        context.registerReceiver(receiver, intentFilter)
        LogUtils.d("registerNetReceiver")
    }

    fun unregisterNetReceiver(context: Context) {
        context.unregisterReceiver(receiver)
        LogUtils.d("unregisterNetReceiver")
    }
}
