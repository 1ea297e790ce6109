/*
 * Handles only the first gateway list emitted by a Flow. A non-empty list goes to
 * QueryAllDevicesLaunch in a coroutine on activity.scope. An empty list clears the adapter and
 * shows the empty view at once. After either branch, the passed-in scope is cancelled, so later
 * emissions are not collected.
 */
package com.melrelix.gateway.mg7.view.activity

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.melrelix.gateway.mg7.bean.GatewayEntity
import com.melrelix.gateway.mg7.room.entity.ConfigGateway
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * queryAllDevices() Flow 的命名 collector. 收到列表后:
 * - 非空: 启动 scope.launch(Main) + async 并行转换 (由 QueryAllDevicesLaunch 执行)
 * - 空列表: 直接 dismiss loading + 清空 Adapter, 附 emptyView
 */
internal class QueryAllDevicesCollector (
    private val activity: ScanDevicesListActivity,
    private val scope: CoroutineScope,
) : FlowCollector<List<ConfigGateway>> {

    /**
     * emit does not wait for the conversion: it only launches it and returns, so scope.cancel
     * below runs before any GatewayEntity exists.
     */
    override suspend fun emit(value: List<ConfigGateway>) {
        LogUtils.d("queryAllDevices=${value.size}")
        if (value.isNotEmpty()) {
            val genList = ArrayList<GatewayEntity>()

            // Dispatchers.Main keeps the async conversions and the adapter binding in bindListData
            // on the main thread.
            activity.scope.launch(Dispatchers.Main) {
                QueryAllDevicesLaunch(
                    list = value,
                    activity = activity
                ).run(this)
            }

        } else {
            // 列表任务完成后，关闭加载窗口
            LoadingDialogUtil.dismissLoadingDialog()
            // 更新列表为空界面
            activity.gatewayDevicesAdapter.setList(null)
            // setList(null) empties the adapter before the empty view is attached, so no old rows
            // from an earlier list remain.
            activity.gatewayDevicesAdapter.setEmptyView(activity.getEmptyView())
        }
        // Cancelling happens on both branches, including the empty one.
        Log.d("cancel","cancel invoke")
        // 收到第一次数据后取消收集所在的协程
        scope.cancel()
    }
}
