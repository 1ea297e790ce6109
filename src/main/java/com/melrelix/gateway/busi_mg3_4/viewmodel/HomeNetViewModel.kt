/*
 * Turns system broadcasts into strings on stateLiveData: Wi-Fi network state changes always, and
 * location provider changes from Android P on. A screen calls registerNetReceiver with a context,
 * observes the stored action name, and later calls unregisterNetReceiver with a context.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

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

class HomeNetViewModel: ViewModel() {
    val stateLiveData = UnPeekLiveData<String>()

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without an action is dropped. Otherwise the action constant itself
            // becomes the LiveData value, so observers compare against these same constants.
            when (intent.action ?: return) {
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {//WIFi发生变化的action
                    stateLiveData.value = WifiManager.NETWORK_STATE_CHANGED_ACTION
                }
                LocationManager.PROVIDERS_CHANGED_ACTION->{
                    stateLiveData.value =LocationManager.PROVIDERS_CHANGED_ACTION
                }
            }
        }
    }

    fun registerNetReceiver(context:Context){
        val filter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        // Location provider changes are listened for only on API 28 and above.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
        context.registerReceiver(receiver, filter)
        LogUtils.d("registerNetReceiver")
    }

    /**
     * Pair this with an earlier registerNetReceiver, because Android throws when asked to
     * unregister a receiver that is not registered.
     */
    fun unregisterNetReceiver(context:Context){
        context.unregisterReceiver(receiver)
        LogUtils.d("unregisterNetReceiver")
    }
}
