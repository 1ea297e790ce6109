/*
 * Turns a list of gateway configs into display entities in parallel, then closes the loading
 * dialog and passes the results to the activity for binding.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.util.Log
import com.melrelix.gateway.busi_mg3_4.room.entity.ConfigGateway
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class BindDevicesList(
    private val list: List<ConfigGateway>,
    private val activity: ScanDevicesListActivity,
) {
    suspend fun run(scope: CoroutineScope) {
        val startTime = System.currentTimeMillis()

        // One async child runs per index, and awaitAll keeps input order so newList[i] comes from
        // list[i]; if any task throws, awaitAll rethrows and the dismiss and bind steps are
        // skipped.
        val deferredList = List(list.size) { index ->
            scope.async {
                TransEntityTask(activity, list, index).run()
            }
        }

        val newList = deferredList.awaitAll()

        val endTime = System.currentTimeMillis()
        Log.d("time", "endTime - startTime =${endTime - startTime}")

        LoadingDialogUtil.dismissLoadingDialog()
        activity.bindListData(newList)
    }
}
