/*
 * Collects lists of ConfigGateway rows and turns each non-empty list into GatewayEntity items,
 * converting every row concurrently on the activity's scope and then handing the results to the
 * activity for binding. An empty list instead clears the adapter and shows the activity's empty
 * view. Both branches dismiss the loading dialog, and every emission ends by cancelling the scope
 * passed to the constructor.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.util.Log
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.bean.GatewayEntity
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConfigGateway
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GatewayListCollector(
    private val activity: ScanDevicesListActivity,
    private val scope: CoroutineScope
) : FlowCollector<List<ConfigGateway>> {

    override suspend fun emit(value: List<ConfigGateway>) {
        if (value.isNotEmpty()) {
            // 并行处理数据
            val list = mutableListOf<GatewayEntity>()
            // Launching here lets emit return before the conversion finishes, so the scope.cancel
            // below runs first.
            activity.scope.launch(Dispatchers.Main) {
                // 记录开始时间
                val startTime = System.currentTimeMillis()
                // 创建并行任务列表
                val deferredList = List(value.size) { index ->
                    async {
                        // Each async inherits Dispatchers.Main, and awaitAll keeps input order in
                        // results.
                        activity.transEntity(value[index])
                    }
                }

                // 等待所有任务完成
                val results = awaitAll(*deferredList.toTypedArray())

                // 记录结束时间
                val endTime = System.currentTimeMillis()
                // Dismissed only after all conversions complete.
                LoadingDialogUtil.dismissLoadingDialog()
                // 在主线程更新UI
                activity.bindListData(results)
            }
        } else {
            LoadingDialogUtil.dismissLoadingDialog()
            // Null clears the list.
            activity.gatewayDevicesAdapter.setList(null)
            activity.gatewayDevicesAdapter.setEmptyView(activity.getEmptyView())
        }

        Log.d("cancel", "cancel invoke")
        // 取消作用域
        scope.cancel()
    }
}
