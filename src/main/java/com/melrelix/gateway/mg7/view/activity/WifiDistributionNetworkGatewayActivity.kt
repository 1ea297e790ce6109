/*
 * Runs the gateway Wi-Fi provisioning screen. Setup reads the password and the BSSID flag from the
 * intent, observes the gateway view model's provisioning results, prepares provisioning and starts
 * a round while a spinner rotates. Each newly reported device, keyed by BSSID, is added as a list
 * row, then after a wait it is probed over HTTP and saved through the gateway view model, with a
 * model only when the probe answered 200. Tapping a row asks that device to prepare configuration
 * and, on success, updates the stored gateway and opens its detail screen. Tapping the idle
 * spinner starts another round, and onDestroy removes the observer and then stops and closes
 * provisioning.
 */
package com.melrelix.gateway.mg7.view.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.adapter.DistributionGateWayListAdapter
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.melrelix.gateway.mg7.databinding.BusiMg7ActivityDistributionNeworkBinding
import com.melrelix.gateway.mg7.viewmodel.EasyHttpViewModel
import com.melrelix.gateway.mg7.viewmodel.GatewayViewModel
import com.melrelix.gateway.mg7.viewmodel.HomeNetViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WifiDistributionNetworkGatewayActivity :
    BaseV3PlatformActivity<BusiMg7ActivityDistributionNeworkBinding>() {

    /**
     * Set in initData. It must be set before startPrevision reads it, or the lateinit access
     * throws. A missing extra leaves it empty.
     */
    private lateinit var mWifiPassword: String
    /**
     * Passed with the password to createRequest for each round.
     */
    private var mIsSpecifyBssid = false
    /**
     * Built in initAnimator. Whether it is running doubles as the "round in progress" flag checked
     * by the spinner's click handler.
     */
    private lateinit var mObjectAnimator: ObjectAnimator

    //配网结果数据集合
    private val espProvisioningResultMaps =
        ConcurrentHashMap<String, EspProvisioningResult>()
    /**
     * Results in arrival order. The same list object is handed to the adapter, and its size feeds
     * the count label.
     */
    private val resultList = ArrayList<EspProvisioningResult>()
    private val mHttpViewModel by viewModels<EasyHttpViewModel>()
    private val mGatewayViewModel by viewModels<GatewayViewModel>()
    private val mHomeNetViewModel by viewModels<HomeNetViewModel>()

    /**
     * Handles each result the view model posts, whether from the first round or a later one.
     */
    private val provisionResultObserver = Observer<EspProvisioningResult> { result ->
        val bssid = result.bssid
        val ip = result.address.hostAddress
        // A repeated BSSID is ignored, so a device reported twice gets neither a second row nor a
        // second save.
        if (espProvisioningResultMaps.containsKey(bssid)) return@Observer
        espProvisioningResultMaps[bssid!!] = result
        Log.d("provisionResultLiveData", "ProvisionListener onResponse: $bssid $ip")
        lifecycleScope.launch(Dispatchers.Main + NonCancellable) {
            Log.d("count", "count============")
            resultList.add(result)
            gatewayDevicesAdapter.setList(resultList)
            //添加配网成功的网关
            binding.tvShowDistributedGateway.text =
                String.format(getString(R.string.busi_mg7_already_distributed_gateway), resultList.size)
            // The list row and the count appear at once. The HTTP hello check runs only after a
            // fixed 5-second wait. The wait and the save are not cancelled if the activity is
            // destroyed meanwhile; the hello then gives no reply, so the gateway is saved without
            // model.
            delay(5000)
            // If the hello call is cancelled, the CancellationException is caught and the response
            // becomes null. The save below still runs.
            val response = try {
                lifecycleScope.async { mHttpViewModel.hello(ip ?: "") }.await()
            } catch (e: CancellationException) {
                null
            }
            // Only a 200 reply passes its model to addGateway. Any other code, or no reply, saves
            // the gateway with a null model. For example, a reply code of 500 still stores the
            // bssid and ip.
            if (response != null) {
                if (response.code == 200) {
                    mGatewayViewModel.addGateway(
                        this@WifiDistributionNetworkGatewayActivity,
                        bssid, ip ?: "",response.model
                    )
                } else {
                    mGatewayViewModel.addGateway(
                        this@WifiDistributionNetworkGatewayActivity,
                        bssid, ip ?: "",null
                    )
                }
            } else {
                mGatewayViewModel.addGateway(
                    this@WifiDistributionNetworkGatewayActivity,
                    bssid, ip ?: "",null
                )
            }
        }
    }

    override fun getViewBinding(): BusiMg7ActivityDistributionNeworkBinding {
        return BusiMg7ActivityDistributionNeworkBinding.inflate(layoutInflater);
    }

    /**
     * The order matters. initData and initAnimator must run before startPrevision, which reads
     * mWifiPassword and mObjectAnimator. initPrevision also runs before startPrevision.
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
        intent?.apply {
            mWifiPassword = getStringExtra("KEY_WIFI_PASSWORD_VALUE") ?: ""
            mIsSpecifyBssid = getBooleanExtra("KEY_WIFI_SPECIFY_BSSID_VALUE", false)
        }
        // Gives the HTTP view model this activity as its lifecycle owner before any request is
        // made.
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        val includeCommonToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        includeCommonToolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        includeCommonToolbarBinding.tvTitle.text = getString(R.string.busi_mg7_distribution_network)
        // Back returns RESULT_OK to the caller and then finishes.
        setToolbarReturnFun(includeCommonToolbarBinding.toolbar, true) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * 初始化动画
     */
    private fun initAnimator() {
        mObjectAnimator =
            ObjectAnimator.ofFloat(binding.pbDialogLoading, "rotation", 0f, 360f)
        mObjectAnimator.duration = 1500
        mObjectAnimator.repeatCount = ValueAnimator.INFINITE
        binding.pbDialogLoading.setOnClickListener(ClickProxy {
            // Taps are ignored while a round is running. A new round can start only after the end
            // callback has cancelled the animator.
            if (mObjectAnimator.isRunning) return@ClickProxy
            // startPrevision restarts the animator and refreshes the count, and
            // startProvisionForUi resets the state text.
            startPrevision()//开始配网
            startProvisionForUi()//更新UI
        })
    }

    private fun initRecyclerView() {
        // Shows the count before any result arrives, which at this point is 0.
        binding.tvShowDistributedGateway.text =
            String.format(getString(R.string.busi_mg7_already_distributed_gateway), resultList.size)
        binding.rvGateways.layoutManager = LinearLayoutManager(this)
        val divider = DividerDecoration.builder(this)
            .color(ContextCompat.getColor(this, com.melrelix.v3.base.common.R.color.common_line))
            .size(1, 1)
            .build()
        divider.addTo(binding.rvGateways)
        binding.rvGateways.adapter = gatewayDevicesAdapter
    }

    /**
     * Created lazily on first use in initRecyclerView. Tapping a row hands that row's result to
     * gatewayUsable.
     */
    internal val gatewayDevicesAdapter by lazy {
        DistributionGateWayListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                gatewayUsable(getItem(position))
            }
        }
    }

    private fun gatewayUsable(espProvisioningResult: EspProvisioningResult) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // Asks the tapped device, at its reported address, to prepare configuration. The
            // result is cast to ResponseMsgBean.
            val responseMsgBean = mHttpViewModel.prepareConfig(
                this@WifiDistributionNetworkGatewayActivity,
                espProvisioningResult.address.hostAddress
            ) as ResponseMsgBean
            if (responseMsgBean.msgCode == 200) {
                val bssid = espProvisioningResult.bssid
                // Turns the BSSID into the lowercase MAC key used to look up the stored gateway.
                // For example, "AA:BB:CC:00:11:22" becomes "aabbcc001122".
                val mac = bssid.replace(":", "").lowercase(Locale.getDefault())
                val gateway = mGatewayViewModel.queryGatewayByMac(mac)
                // The model comes from the HTTP view model's last hello response, not from this
                // row's own probe.
                gateway?.model = mHttpViewModel.helloResponse!!.model
                if (gateway != null) {
                    mGatewayViewModel.updateGateway(gateway)
                }
                // The detail screen opens only when a gateway with this MAC is stored. Otherwise
                // the dialog is simply dismissed.
                if (gateway != null) {
                    DRouter.build("/mg7/gateway_detail")
                        .putExtra(
                            "KEY_GATEWAY_IP",
                            mHttpViewModel.helloResponse!!.ip
                        )
                        .putExtra(
                            "KEY_GATEWAY_MODEL",
                            mHttpViewModel.helloResponse!!.model
                        )
                        .putExtra("KEY_GATEWAY_MAC", mac)
                        .start(this@WifiDistributionNetworkGatewayActivity)
                }
                LoadingDialogUtil.dismissLoadingDialog()
            } else {
                // Any code other than 200 shows the device's message, and the loading dialog is
                // dismissed on this path too.
                ToastUtils.showShort(responseMsgBean.msg)
                LoadingDialogUtil.dismissLoadingDialog()
            }
        }
    }

    private fun initLiveData() {
        mGatewayViewModel.provisionResultLiveData.observe(this, provisionResultObserver)
    }

    /**
     * Called from onDestroy so that results posted later no longer reach this activity.
     */
    private fun removeLiveDataObserve() {
        mGatewayViewModel.provisionResultLiveData.removeObserver(provisionResultObserver)
    }

    private fun initBottomButton() {
        binding.previousBtn.setOnClickListener(ClickProxy {
            finish()
        })
        // Completing asks for confirmation first. Cancel only closes the dialog.
        binding.completeBtn.setOnClickListener(ClickProxy {
            showFinishConfigTipDialog()
        })
    }

    private fun showFinishConfigTipDialog() {
        DialogUtil.showCommonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_mg7_is_finished_config),
            Gravity.CENTER,
            false,
            null,
            { _, dialog ->
                dialog.dismiss()
                // Confirming opens the device list without finishing this activity.
                DRouter.build("/mg7/device_list_activity")
                    .start(this@WifiDistributionNetworkGatewayActivity)
            },
            null,
            { dialog ->
                dialog.dismiss()
            }
        )
    }

    /**
     * 初始化配网
     */
    private fun initPrevision() {
        mGatewayViewModel.initProvisioning(this)
    }


    /***
     * 开始配网
     */
    private fun startPrevision() {
        LogUtils.i("startPrevision")
        binding.tvShowDistributedGateway.text =
            String.format(getString(R.string.busi_mg7_already_distributed_gateway), resultList.size)
        mObjectAnimator.start()
        // Each round builds a new request from the stored password and the BSSID flag.
        val request = mGatewayViewModel.createRequest(this, mWifiPassword, mIsSpecifyBssid)
        // The callback runs when provisioning ends. Any exception from the UI update is printed
        // and not rethrown.
        mGatewayViewModel.startProvisioning(request) {
            try {
                stopProvisionForUi()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 停止配网
     */
    private fun stopPrevision() {
        // Stops only when isProvisioning returns true. A false or null result skips the call.
        if (mGatewayViewModel.isProvisioning() == true) {
            mGatewayViewModel.stopProvisioning()
        }
    }

    private fun closePrevision() {
        // Called after stopPrevision in onDestroy, so provisioning is stopped before it is closed.
        mGatewayViewModel.closeProvisioning()
    }

    /***
     * 停止UI
     */
    private fun stopProvisionForUi() {
        LogUtils.i("stopProvisionForUi")
        //终止动画
        mObjectAnimator.cancel()
        binding.tvProvisionState.text = getString(R.string.busi_mg7_stop_distribute)
    }

    /**
     * 开始UI
     */
    private fun startProvisionForUi() {
        LogUtils.i("startProvisionForUi")
        binding.tvProvisionState.text = getString(R.string.busi_mg7_distributing)
    }

    /**
     * The observer is removed before provisioning is stopped and closed, so no new result starts a
     * save during teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
        removeLiveDataObserve()
        stopPrevision()
        closePrevision()
    }
}
