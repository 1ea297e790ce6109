/*
 * Receives the queried gateway list once and reacts to it. A non-empty list starts the parallel
 * binding on the activity's scope under the main dispatcher, while an empty list closes the
 * loading dialog and shows the adapter's empty view; in both cases the collecting scope is then
 * cancelled.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity
import com.melrelix.gateway.busi_mg3_4.room.entity.ConfigGateway
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DevicesListCollector(
    private val activity: ScanDevicesListActivity,
    private val scope: CoroutineScope,
) : FlowCollector<List<ConfigGateway>> {
    override suspend fun emit(value: List<ConfigGateway>) {
        LogUtils.d("queryAllDevices=${value.size}")
        if (value.isNotEmpty()) {
            val newList = mutableListOf<GatewayEntity>()
            // Binding is launched on activity.scope rather than on the collector's scope, and
            // launch returns before it finishes.
            activity.scope.launch(Dispatchers.Main) {
                BindDevicesList(value, activity).run(this)
            }
        } else {
            LoadingDialogUtil.dismissLoadingDialog()
            activity.gatewayDevicesAdapter.setList(null)
            activity.gatewayDevicesAdapter.setEmptyView(activity.getEmptyView())
        }
        Log.d("cancel", "cancel invoke")

        // Only the first emission is needed; stop the collecting scope afterwards
        scope.cancel()
    }
}
