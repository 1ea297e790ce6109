/*
 * Shows the gateway reachable over its own access-point network and lets the user open that
 * gateway's detail screen. On start and on each pull-to-refresh, apHello sends a hello to a fixed
 * address through the HTTP view model. A 200 reply replaces the list with one GatewayEntity built
 * from that reply, while a null reply asks the user to join the AP Wi-Fi. Tapping a row sends a
 * second hello to that row's IP and, on 200, routes to the gateway detail page. The HTTP view
 * model's lifecycle owner is set in initActivity before any hello is sent.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.adapter.ScanGateWayListAdapter
import com.melrelix.v3.busi_msr01_wifi4g.bean.GatewayEntity
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityApDevicesListBinding
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.EasyHttpViewModel
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * AP配网设备列表
 */
class ApDistributionDevicesActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityApDevicesListBinding>() {

    private val mGatewayViewModel by viewModels<GatewayViewModel>()
    private val mHttpViewModel by viewModels<EasyHttpViewModel>()

    // 数据列表
    private val mGatewaysList = mutableListOf<GatewayEntity>()

    // AP列表Adapter
    private val gatewayDevicesAdapter: ScanGateWayListAdapter by lazy {
        ScanGateWayListAdapter(null).apply {
            // The click handler reads mGatewaysList by position, so this list and the adapter's
            // data must stay in step; apHello keeps them aligned by handing this same list to the
            // adapter.
            setOnItemClickListener { adapter, view, position ->
                val gatewayEntity = mGatewaysList[position]
                normalHello(gatewayEntity)
            }
        }
    }

    override fun getViewBinding(): BusiMsr01Wifi4gActivityApDevicesListBinding {
        return BusiMsr01Wifi4gActivityApDevicesListBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: initData sets the lifecycle owner before apHello sends the first request, and
     * the RecyclerView has its adapter before any result arrives.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initSwipeRefresh()
        initRecyclerView()
        apHello()
    }

    private fun initData() {
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        val commonToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        // 设置工具栏
        commonToolbarBinding.toolbar.setNavigationIcon(
            com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        commonToolbarBinding.tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_device_list)
        setToolbarReturnFun(commonToolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The refresh spinner is turned off at once because apHello shows its own loading
            // dialog while it waits.
            binding.swipeRefreshLayout.isRefreshing = false
            apHello()
        }
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@ApDistributionDevicesActivity)

            // 添加分割线
            val divider = DividerDecoration.builder(this@ApDistributionDevicesActivity)
                .color(ContextCompat.getColor(this@ApDistributionDevicesActivity,
                    com.melrelix.v3.base.common.R.color.common_line))
                .size(1, 1)
                .build()
            divider.addTo(this)

            adapter = gatewayDevicesAdapter
        }
    }

    /**
     * 保存网关到数据库
     */
    private fun saveGatewayToDatabase(gatewayEntity: GatewayEntity) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Only the MAC, IP and model of the entity are passed on; its other fields are not
            // part of this call.
            mGatewayViewModel.addGateway(
                this@ApDistributionDevicesActivity, gatewayEntity.mac,
                gatewayEntity.ip, gatewayEntity.model)
        }
    }

    /**
     * 正常打招呼
     */
    private fun normalHello(gatewayEntity: GatewayEntity) {
        lifecycleScope.launch(Dispatchers.Main) {
            val tcpIp = gatewayEntity.ip
            LoadingDialogUtil.showLoadingDialog()
            val response = mHttpViewModel.hello(tcpIp)
            // The loading dialog is dismissed whether or not a reply came back; a null reply or a
            // non-200 code does nothing further here.
            LoadingDialogUtil.dismissLoadingDialog()
            if (null != response) {
                if (response.code == 200) {
                    // 跳转到网关详情页
                    DRouter.build("/msr01_wifi4g/gateway_detail").apply {
                        // The detail extras come from the hello reply, not from the tapped entity,
                        // so the detail page gets what the gateway reports now.
                        putExtra("KEY_GATEWAY_IP", response.ip)
                        putExtra("KEY_GATEWAY_MODEL", response.model)
                        putExtra("KEY_GATEWAY_MAC", response.mac)
                    }.start(this@ApDistributionDevicesActivity)
                }
            }
        }
    }

    /**
     * AP的Hello
     */
    private fun apHello() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val response = mHttpViewModel.hello(
                "192.168.4.1")
            LoadingDialogUtil.dismissLoadingDialog()
            if (null != response) {
                // A non-null reply with a code other than 200 leaves the old list as it was and
                // shows no dialog.
                if (response.code == 200) {
                    // Clearing first means the list holds at most one gateway; two successful
                    // refreshes in a row still show a single row.
                    mGatewaysList.clear()
                    mGatewaysList.add(GatewayEntity(response.mac, response.ip, "",
                        response.model,1, 0, false))
                    gatewayDevicesAdapter.setList(mGatewaysList)
                }
            }else {
                // Only a null reply leads here, so the user is asked to join the AP Wi-Fi and then
                // pull to refresh to retry.
                showConnectAPWiFiDialog()
            }
        }
    }

    /**
     * 提示连接AP网络
     */
    private fun showConnectAPWiFiDialog() {
        // Both button callbacks only dismiss the dialog and start no new request.
        DialogUtil.showCommonDialog(this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(com.melrelix.v3.busi_msr01_wifi4g.R.string.busi_msr01_wifi4g_connect_ap_wifi),
            Gravity.CENTER, false, null,
            { _, dialog ->
                dialog.dismiss()
            }, null, {
                it.dismiss()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending toast when the screen is destroyed.
        ToastUtils.cancel()
    }

}
