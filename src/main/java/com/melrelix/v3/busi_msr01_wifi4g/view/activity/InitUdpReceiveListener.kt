/*
 * Handles scan replies. It drops duplicate MACs, keeps only MSR01 models, stores them in the
 * activity's multiCastList and runs the activity's UI step on the main thread. When there are no
 * replies and no gateways, it clears the screen instead.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import com.blankj.utilcode.util.LogUtils
import com.melrelix.v3.busi_msr01_wifi4g.bean.MultiCastBean
import com.melrelix.v3.busi_msr01_wifi4g.udp.IReceiverMessageListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class InitUdpReceiveListener(
    private val activity: ScanDevicesListActivity
) : IReceiverMessageListener {

    override fun receiverSuccess(result: List<MultiCastBean>) {
        LogUtils.d("receiverSuccess result:${result.size}")

        if (result.isEmpty() && activity.mGatewaysList.isEmpty()) {
            // runBlocking holds this callback's thread until the main-thread step finishes.
            runBlocking(Dispatchers.Main) {
                activity.receiverSuccessClear()
            }
            return
        }

        //这里，先去重
        val clearLists: MutableList<MultiCastBean> = ArrayList()
        val idSet: HashSet<String> = HashSet()
        for (reClearBean in result) {
            // HashSet.add returns false for a MAC it has already seen, so the first reply for each
            // MAC is kept. MACs are compared exactly as received, before any case or colon
            // normalising.
            if (idSet.add(reClearBean.mac)) {
                clearLists.add(reClearBean)
            }
        }

        // 只保留 MSR01 型号的网关
        val gatewayEntityContains = ArrayList<MultiCastBean>()
        for (data in clearLists) {
            if (data.model.contains("MSR01")) {
                gatewayEntityContains.add(data)
            }
        }

        activity.multiCastList.clear()
        activity.multiCastList.addAll(gatewayEntityContains)

        runBlocking(Dispatchers.Main) {
            activity.receiverSuccessDeal()
        }
    }

    override fun receiverFail() {
        LogUtils.d("receiverFail")
    }
}
