/*
 * Turns a ConfigGateway list into GatewayEntity objects, one async child per element in the
 * caller's scope. It then waits for all of them, dismisses the loading dialog and hands the
 * results to activity.bindListData.
 */
package com.melrelix.gateway.mg7.view.activity

import android.util.Log
import com.melrelix.gateway.mg7.bean.GatewayEntity
import com.melrelix.gateway.mg7.room.entity.ConfigGateway
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 将 List<ConfigGateway> 并行转换为 GatewayEntity → 绑定 Adapter.
 */
internal class QueryAllDevicesLaunch (
    private val list: List<ConfigGateway>,
    private val activity: ScanDevicesListActivity,
) {

    /**
     * Must be called from a coroutine whose scope is passed in, because every async child belongs
     * to that scope. When started from the collector, the dispatcher is Main, so the tasks overlap
     * only while transEntity suspends.
     */
    suspend fun run(scope:CoroutineScope) {
        // 开始时的时间
        val startTime = System.currentTimeMillis()

        val size = list.size
        // 每个设备一个 async 任务并行转换
        val tasks = ArrayList<Deferred<GatewayEntity>>(size)
        for (index in 0 until size) {
            val task = scope.async {
                QueryAllDevicesTransTask(
                    activity = activity,
                    list = list,
                    index = index
                ).run()
            }
            // tasks is filled in index order and awaitAll keeps that order, so result[i] comes
            // from list[i]. If any transEntity throws, awaitAll rethrows, and the dismiss and bind
            // steps do not run.
            tasks.add(task)
        }

        // 获取 GatewayEntity
        val result = tasks.awaitAll()

        // 结束时的时间
        val endTime = System.currentTimeMillis()

        // Logs the total wall time in milliseconds, e.g. start 1000 and end 1250 logs 250.
        Log.d("time", "endTime - startTime =${endTime - startTime}")

        // 列表任务完成后，关闭加载窗口
        LoadingDialogUtil.dismissLoadingDialog()

        // 绑定界面
        activity.bindListData(result)
    }
}
