/*
 * Runs a Wi-Fi provisioning session for gateways and lists each gateway that answers. initActivity
 * reads the Wi-Fi password and BSSID flag from the intent, builds the views and subscribes to
 * provisioning results. It then starts provisioning through the gateway view model while a loading
 * icon spins. Each new result, keyed by BSSID, is shown at once; after a delay the gateway's model
 * is requested over HTTP and the gateway is saved. Tapping a listed gateway checks it over HTTP
 * and, if it is already stored, opens its detail page, while onDestroy removes the observer and
 * then stops and closes provisioning.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.animation.ObjectAnimator
import android.util.Log
import android.view.Gravity

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.espressif.iot.esptouch2.provision.EspProvisioningResult
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.adapter.DistributionGateWayListAdapter
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityDistributionNeworkBinding
import com.melrelix.gateway.busi_mg3_4.viewmodel.EasyHttpViewModel
import com.melrelix.gateway.busi_mg3_4.viewmodel.GatewayViewModel
import com.melrelix.gateway.busi_mg3_4.viewmodel.HomeNetViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 扫描网关
 **/
class WifiDistributionNetworkGatewayActivity : BaseV3PlatformActivity<BusiMg3ActivityDistributionNeworkBinding>() {
    /**
     * Read by startPrevision, but assigned only inside initData's intent?.let, so initData has to
     * run first.
     */
    private lateinit var mWifiPassword: String
    private var mIsSpecifyBssid: Boolean = false
    private val mHttpViewModel: EasyHttpViewModel by viewModels()
    private val mGatewayViewModel: GatewayViewModel by viewModels()
    private val mHomeNetViewModel: HomeNetViewModel by viewModels()
    /**
     * Assigned in initAnimator; startPrevision starts it and stopProvisionForUi cancels it, so
     * initAnimator must run before startPrevision.
     */
    private lateinit var mObjectAnimator: ObjectAnimator
    /**
     * Results in arrival order; it only grows, is handed whole to the adapter on each addition,
     * and its size feeds the counter text.
     */
    private val resultList = ArrayList<EspProvisioningResult>()
    /**
     * Concurrent map keyed by BSSID, used so that a gateway reported more than once is listed and
     * saved only once.
     */
    private val espProvisioningResultMaps = ConcurrentHashMap<String, EspProvisioningResult>()

    /**
     * 分发网关适配器
     */
    private val gatewayDevicesAdapter by lazy {
        // Starts with no items; a tap passes the result at the tapped position to gatewayUsable.
        DistributionGateWayListAdapter(null).apply {
            this.setOnItemClickListener { adapter, view, position ->
                this@WifiDistributionNetworkGatewayActivity.gatewayUsable(
                    getItem(
                        position
                    )
                )
            }
        }
    }

    override fun getViewBinding(): BusiMg3ActivityDistributionNeworkBinding {
        return BusiMg3ActivityDistributionNeworkBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: initData sets the password, initAnimator creates the animator and
     * initLiveData registers the observer, all before startPrevision needs them.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initAnimator()
        initRecyclerView()
        initBottomButton()
        initLiveData()
        initPrevision()
        startPrevision()
    }


    private fun initData() {
        intent?.let {
            // A missing password extra becomes an empty string; a missing BSSID flag becomes
            // false.
            mWifiPassword = it.getStringExtra("KEY_WIFI_PASSWORD_VALUE") ?: ""
            mIsSpecifyBssid = it.getBooleanExtra("KEY_WIFI_SPECIFY_BSSID_VALUE", false)
        }
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.let {
            it.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            toolbarBinding.tvTitle.text = getString(R.string.busi_mg3_distribution_network)
            // Back from the toolbar returns RESULT_OK, whereas the bottom previous button finishes
            // without setting a result.
            setToolbarReturnFun(it, true, function = {
                setResult(RESULT_OK)
                finish()
            })
        }
    }

    private fun initAnimator() {
        // One full turn every 1500 ms, repeated until stopProvisionForUi cancels it.
        mObjectAnimator = ObjectAnimator.ofFloat(binding.pbDialogLoading, "rotation", 0f, 360f).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
        }

        binding.pbDialogLoading.setOnClickListener(ClickProxy { view ->
            if (mObjectAnimator.isRunning) {
                return@ClickProxy
            }
            startPrevision()
            startProvisionForUi()
        })
    }

    private fun initRecyclerView() {
        val showAGText = getString(R.string.busi_mg3_already_distributed_gateway)
        // The counter starts at the current list size, which is 0 at startup.
        binding.tvShowDistributedGateway.text = String.format(showAGText, resultList.size)
        binding.rvGateways.let {
            it.layoutManager = LinearLayoutManager(this)
            val divider = DividerDecoration.builder(this)
                .color(ContextCompat.getColor(this, com.melrelix.v3.base.common.R.color.common_line))
                .size(1, 1)
                .build()
            divider.addTo(it)
            it.adapter = gatewayDevicesAdapter
        }
    }

    /**
     * 决策是否可用
     */
    private fun gatewayUsable(espProvisioningResult: EspProvisioningResult) {
        // Runs on the main thread inside the activity's lifecycle scope.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val bean = mHttpViewModel.prepareConfig(this@WifiDistributionNetworkGatewayActivity, espProvisioningResult.address.hostAddress)
            // Any msgCode other than 200 shows bean.msg, hides the loading dialog and ends the
            // check.
            if (bean.msgCode != 200) {
                ToastUtils.showShort(bean.msg)
                LoadingDialogUtil.dismissLoadingDialog()
                return@launch
            } else {
                // A BSSID such as "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff", the key used for the
                // stored-gateway lookup and sent as KEY_GATEWAY_MAC.
                val mac = espProvisioningResult.bssid.replace(":", "").lowercase()
                val queryGateway = mGatewayViewModel.queryGatewayByMac(mac)
                // When no stored gateway matches, nothing opens and only the loading dialog is
                // dismissed.
                queryGateway?.let {
                    // The stored gateway takes its model from the HTTP view model's hello
                    // response, whose IP and model are also sent to the detail page.
                    it.model = mHttpViewModel.helloResponse!!.model
                    mGatewayViewModel.updateGateway(it)
                    val router = DRouter.build("/mg3/gateway_detail")
                    router.putExtra("KEY_GATEWAY_IP", mHttpViewModel.helloResponse!!.ip)
                    router.putExtra("KEY_GATEWAY_MODEL", mHttpViewModel.helloResponse!!.model)
                    router.putExtra("KEY_GATEWAY_MAC",espProvisioningResult.bssid.replace(":", "").lowercase())
                    router.start(this@WifiDistributionNetworkGatewayActivity)
                }

            }
            LoadingDialogUtil.dismissLoadingDialog()
        }


    }

    private fun initLiveData() {
        // Bound to this activity as lifecycle owner and removed explicitly in onDestroy.
        mGatewayViewModel.provisionResultLiveData.observe(this, provisionResultObserver)
    }

    private fun removeLiveDataObserve() {
        mGatewayViewModel.provisionResultLiveData.removeObserver(provisionResultObserver)
    }

    private fun initBottomButton() {
        //上一步按钮
        binding.previousBtn.setOnClickListener(ClickProxy {
            finish()
        })
        //完成配置
        binding.completeBtn.setOnClickListener(ClickProxy {
            showFinishConfigTipDialog()
        })
    }

    /**
     * 配网完成之后展示
     */
    private fun showFinishConfigTipDialog() {
        DialogUtil.showCommonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_mg3_is_finished_config),
            Gravity.CENTER,
            false,
            null,
            { s, dialog ->
                dialog.dismiss()
                // Confirming dismisses the dialog and opens the device list without finishing this
                // activity; the last callback only dismisses.
                DRouter.build("/mg3/device_list_activity").start(this)
            },
            null, {
                it.dismiss()
            }
        )
    }

    private fun initPrevision() {
        mGatewayViewModel.initProvisioning(this)
    }

    /**
     * Also called from the loading icon tap, so each run refreshes the counter, restarts the
     * animator and builds a new request.
     */
    private fun startPrevision() {
        LogUtils.i("startPrevision")
        val showAGText = getString(R.string.busi_mg3_already_distributed_gateway)
        binding.tvShowDistributedGateway.text = String.format(showAGText, resultList.size)
        mObjectAnimator.start()
        val provisioningRequest = mGatewayViewModel.createRequest(this, mWifiPassword, mIsSpecifyBssid)
        // The callback switches the UI to the stopped state; any exception it throws is caught and
        // printed.
        mGatewayViewModel.startProvisioning(provisioningRequest) {
            try {
                stopProvisionForUi()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun stopPrevision() {
        // Stops only when the view model reports exactly true; false or null skip the call.
        if (mGatewayViewModel.isProvisioning() == true) {
            mGatewayViewModel.stopProvisioning()
        }
    }

    private fun closePrevision() {
        mGatewayViewModel.closeProvisioning()
    }

    private val provisionResultObserver: Observer<EspProvisioningResult> = Observer { result ->
        val bssid = result.bssid
        val address = result.address.hostAddress
        // The entry is stored before the coroutine starts, so a repeat report arriving during the
        // 5 s wait is still dropped.
        if (espProvisioningResultMaps.containsKey(bssid)) {
            return@Observer
        }
        espProvisioningResultMaps[bssid] = result
        Log.d("provisionResultLiveData", "ProvisionListener onResponse: $bssid $address")
        lifecycleScope.launch (Dispatchers.Main + NonCancellable){
            Log.d("count", "count============")
            // Runs on the main thread, the same thread that delivers observer calls, before the
            // list and counter are refreshed.
            resultList.add(result)
            gatewayDevicesAdapter.setList(resultList)
            val showAGText = getString(R.string.busi_mg3_already_distributed_gateway)
            binding.tvShowDistributedGateway.text = String.format(showAGText, resultList.size)
            // The list and counter update at once; saving waits 5 s. The wait and the save are not
            // cancelled if the activity is destroyed meanwhile; the hello then gives no reply (its
            // answer is not delivered to a destroyed page), so the gateway is saved without model.
            delay(5000)
            // The hello runs as a child job of the lifecycle scope; if it is cancelled the
            // response is null, and a null address is sent as "".
            val resp = try {
                lifecycleScope.async { mHttpViewModel.hello(address ?: "") }.await()
            } catch (e: CancellationException) {
                null
            }
            // Code 200 saves the gateway with the returned model; any other code, or a null
            // response, saves it with model null.
            resp?.let {
                if (it.code == 200) {
                    mGatewayViewModel.addGateway(this@WifiDistributionNetworkGatewayActivity, bssid, address ?: "", it.model)
                } else {
                    mGatewayViewModel.addGateway(this@WifiDistributionNetworkGatewayActivity, bssid, address ?: "", null)
                }
            } ?: mGatewayViewModel.addGateway(this@WifiDistributionNetworkGatewayActivity, bssid, address ?: "", null)
        }


    }

    private fun stopProvisionForUi() {
        LogUtils.i("stopProvisionForUi")
        // Cancelling leaves the icon at its current angle and makes isRunning false, which lets
        // the icon tap start a new run.
        mObjectAnimator.cancel()
        binding.tvProvisionState.text = getString(R.string.busi_mg3_stop_distribute)
    }

    private fun startProvisionForUi() {
        LogUtils.i("startProvisionForUi")
        // Only the status text changes here; the animator is restarted by startPrevision, which
        // the tap handler calls just before.
        binding.tvProvisionState.text = getString(R.string.busi_mg3_distributing)
    }

    /**
     * The observer is removed first so no new results arrive; then provisioning is stopped if
     * running and closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
        removeLiveDataObserve()
        stopPrevision()
        closePrevision()
    }


}
