/*
 * Runs a Wi-Fi provisioning session for gateways and lists each device that answers it.
 * initActivity sets up the views, observes the gateway view model's provisioning results and then
 * starts provisioning, while a spinning icon shows the session is active. Each new result,
 * deduplicated by BSSID, is added to resultList and shown in the adapter and count text. After a
 * pause, it is saved through the gateway view model with a model taken from a hello request.
 * Tapping a listed device prepares its config over HTTP and opens the gateway detail screen.
 * onDestroy removes the observer and then stops and closes provisioning.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.animation.ObjectAnimator
import android.util.Log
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
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.adapter.DistributionGateWayListAdapter
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityDistributionNeworkBinding
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.EasyHttpViewModel
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.GatewayViewModel
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.HomeNetViewModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WifiDistributionNetworkGatewayActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityDistributionNeworkBinding>() {

    /**
     * Set in initData from the launching intent, with a missing extra becoming an empty string;
     * startPrevision reads it, so initData must run first.
     */
    private lateinit var mWifiPassword: String
    private var mIsSpecifyBssid = false
    val mHttpViewModel by viewModels<EasyHttpViewModel>()
    val mGatewayViewModel by viewModels<GatewayViewModel>()
    private val mHomeNetViewModel by viewModels<HomeNetViewModel>()

    private lateinit var mObjectAnimator: ObjectAnimator
    /**
     * Deduplicated results in arrival order; its size drives the count text, and the whole list is
     * handed to the adapter on each addition.
     */
    val resultList = arrayListOf<EspProvisioningResult>()

    override fun getViewBinding(): BusiMsr01Wifi4gActivityDistributionNeworkBinding {
        return BusiMsr01Wifi4gActivityDistributionNeworkBinding.inflate(layoutInflater)
    }

    /**
     * initAnimator must run before startPrevision because startPrevision starts the lateinit
     * mObjectAnimator, and initData must run before it to supply the password and BSSID flag.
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
        this@WifiDistributionNetworkGatewayActivity.intent?.let {
            mWifiPassword = it.getStringExtra("KEY_WIFI_PASSWORD_VALUE") ?: ""
            mIsSpecifyBssid = it.getBooleanExtra("KEY_WIFI_SPECIFY_BSSID_VALUE", false)
        }
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.busi_msr01_wifi4g_distribution_network)
            // Leaving through the toolbar reports RESULT_OK, unlike the previous button, which
            // finishes without setting a result.
            setToolbarReturnFun(toolbar, true) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun initAnimator() {
        // One full turn every 1.5 s, repeated until stopProvisionForUi cancels it.
        mObjectAnimator = ObjectAnimator.ofFloat(binding.pbDialogLoading, "rotation", 0f, 360f)
        mObjectAnimator.duration = 1500
        mObjectAnimator.repeatCount = ObjectAnimator.INFINITE
        binding.pbDialogLoading.setOnClickListener(ClickProxy {
            // After cancel the animator is no longer running, so a tap restarts provisioning only
            // once the session has stopped; taps during a run are ignored.
            if (!mObjectAnimator.isRunning) {
                startPrevision()
                startProvisionForUi()
            }
        })
    }

    private fun initRecyclerView() {
        // resultList is still empty here, so the count starts at 0.
        binding.tvShowDistributedGateway.text = String.format(
            getString(R.string.busi_msr01_wifi4g_already_distributed_gateway),
            resultList.size
        )
        binding.rvGateways.apply {
            layoutManager = LinearLayoutManager(this@WifiDistributionNetworkGatewayActivity)
            DividerDecoration.builder(this@WifiDistributionNetworkGatewayActivity)
                .color(ContextCompat.getColor(this@WifiDistributionNetworkGatewayActivity, com.melrelix.v3.base.common.R.color.common_line))
                .size(1, 1)
                .build()
                .addTo(this)

            adapter = gatewayDevicesAdapter
        }
    }

    /**
     * Created lazily on first use, which is the adapter assignment in initRecyclerView.
     */
    val gatewayDevicesAdapter: DistributionGateWayListAdapter by lazy {
        DistributionGateWayListAdapter(null).also { adapter ->
            adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                    val espProvisioningResult = adapter.getItem(i)
                    gatewayUsable(espProvisioningResult)
            }
        }
    }

    private fun gatewayUsable(espProvisioningResult: EspProvisioningResult) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // A suspend call made on the main dispatcher with the tapped device's IP, while the
            // loading dialog is shown.
            val prepareConfigBean = mHttpViewModel.prepareConfig(this@WifiDistributionNetworkGatewayActivity, espProvisioningResult.address.hostAddress)

            // A failure code shows the reply's message, hides the dialog and ends the launch
            // without looking up the gateway.
            if (prepareConfigBean.msgCode != 200) {
                ToastUtils.showShort(prepareConfigBean.msg)
                LoadingDialogUtil.dismissLoadingDialog()
                return@launch
            }

            // Normalises the MAC for the lookup, so "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff";
            // the same form is passed as KEY_GATEWAY_MAC.
            val bssid = espProvisioningResult.bssid.replace(":", "").lowercase()

            // The model is updated and the detail screen opened only when a stored gateway matches
            // this MAC; otherwise only the dialog is dismissed.
            val gateway = mGatewayViewModel.queryGatewayByMac(bssid)
            gateway?.model = mHttpViewModel.helloResponse!!.model
            gateway?.let {
                mGatewayViewModel.updateGateway(it)
            }

            gateway?.let {
                DRouter.build("/msr01_wifi4g/gateway_detail").apply {
                    putExtra("KEY_GATEWAY_IP", mHttpViewModel.helloResponse!!.ip)
                    putExtra("KEY_GATEWAY_MODEL", mHttpViewModel.helloResponse!!.model)
                    putExtra("KEY_GATEWAY_MAC", espProvisioningResult.bssid.replace(":", "").lowercase())
                }.start(this@WifiDistributionNetworkGatewayActivity)
            }
            LoadingDialogUtil.dismissLoadingDialog()
        }
    }

    /**
     * Keyed by the raw BSSID as reported, colons included; the first result for a BSSID is kept
     * and later ones are dropped.
     */
    private val espProvisioningResultMaps: ConcurrentHashMap<String, EspProvisioningResult> = ConcurrentHashMap()

    private fun initLiveData() {
        mGatewayViewModel.provisionResultLiveData.observe(this, provisionResultObserver)
    }

    private val provisionResultObserver = Observer<EspProvisioningResult>{ espProvisioningResult ->
        val bssid = espProvisioningResult.bssid
        val hostAddress = espProvisioningResult.address.hostAddress
        if (espProvisioningResultMaps.containsKey(bssid)) return@Observer
        else espProvisioningResultMaps[bssid] = espProvisioningResult

        Log.d("provisionResultLiveData","ProvisionListener onResponse: $bssid $hostAddress")
        // Runs on the main dispatcher because it updates the adapter and the count text.
        lifecycleScope.launch(Dispatchers.Main + NonCancellable) {
            Log.d("count","count============")
            resultList.add(espProvisioningResult)
            gatewayDevicesAdapter.setList(resultList)
            binding.tvShowDistributedGateway.text = String.format(
                getString(R.string.busi_msr01_wifi4g_already_distributed_gateway),
                resultList.size
            )

            // The hello request runs only after a fixed 5 s pause. A null reply or a code other
            // than 200 leaves the model null, and the gateway is still added. The wait and the
            // save are not cancelled if the activity is destroyed meanwhile; the hello then gives
            // no reply.
            delay(5000)
            val hello = try {
                lifecycleScope.async { mHttpViewModel.hello(hostAddress ?: "") }.await()
            } catch (e: CancellationException) {
                null
            }
            val model = if (hello != null) {
                if (hello.code == 200) {
                    hello.model
                } else null
            } else null

            // A missing host address is stored as an empty string.
            mGatewayViewModel.addGateway(this@WifiDistributionNetworkGatewayActivity, bssid, hostAddress ?: "", model)
        }
    }

    private fun removeLiveDataObserve() {
        mGatewayViewModel.provisionResultLiveData.removeObserver(provisionResultObserver)
    }

    private fun initBottomButton() {
        // Closes this screen without stopping provisioning here; onDestroy does that.
        binding.previousBtn.setOnClickListener(ClickProxy {
            finish()
        })
        binding.completeBtn.setOnClickListener(ClickProxy {
            showFinishConfigTipDialog()
        })
    }

    private fun showFinishConfigTipDialog() {
        // The positive action opens the device list but leaves this activity in place.
        DialogUtil.showCommonDialog(
            this,
            this.getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            this.getString(R.string.busi_msr01_wifi4g_is_finished_config),
            17,
            positiveAction = { committedContent: String?, dialog: CustomDialog ->
                dialog.dismiss()
                DRouter.build("/msr01_wifi4g/device_list_activity").start(this@WifiDistributionNetworkGatewayActivity)
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    private fun initPrevision() {
        // Called once from initActivity, before the first startPrevision.
        mGatewayViewModel.initProvisioning(this)
    }

    private fun startPrevision() {
        LogUtils.i("startPrevision")

        // Refreshes the count so a restarted session shows the devices already found.
        binding.tvShowDistributedGateway.text = String.format(
            getString(R.string.busi_msr01_wifi4g_already_distributed_gateway),
            resultList.size
        )

        mObjectAnimator.start()
        // Each start builds a new request from the stored password and BSSID flag. The stop
        // callback given to the view model resets the UI, and any exception it throws is printed
        // rather than propagated.
        mGatewayViewModel.startProvisioning(
            mGatewayViewModel.createRequest(this, mWifiPassword, mIsSpecifyBssid),
            stopAction = {
                try {
                    stopProvisionForUi()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        )
    }

    private fun stopPrevision() {
        // isProvisioning returns a nullable Boolean; only true triggers a stop, while false or
        // null skip it.
        if (mGatewayViewModel.isProvisioning() == true) {
            mGatewayViewModel.stopProvisioning()
        }
    }

    private fun closePrevision() {
        mGatewayViewModel.closeProvisioning()
    }

    private fun stopProvisionForUi() {
        LogUtils.i("stopProvisionForUi")
        // Cancelling the animator also re-enables the tap-to-restart in initAnimator.
        mObjectAnimator.cancel()
        binding.tvProvisionState.text = getString(R.string.busi_msr01_wifi4g_stop_distribute)
    }

    private fun startProvisionForUi() {
        LogUtils.i("startProvisionForUi")
        // Called only from the icon tap, so the first session started by initActivity does not set
        // this text here.
        binding.tvProvisionState.text = getString(R.string.busi_msr01_wifi4g_distributing)
    }

    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
        // The observer is removed first so that no further results are handled, then provisioning
        // is stopped if running and finally closed.
        removeLiveDataObserve()
        stopPrevision()
        closePrevision()
    }
}
