/*
 * Shows and edits the advertising interval and transmit power of the combination frame on the
 * connected device. On lazy init it copies the MAC address from the arguments into the
 * activity-scoped view model, then queries the configuration with argument 0 and mirrors it into
 * two seek bars. Seek bar moves update the labels and, once a configuration has loaded, its
 * interval and power fields. The config button asks for confirmation, then sends the held
 * configuration through the view model behind a loading dialog and reports the result in a toast.
 * Until a query succeeds, edits only change labels and confirming sends nothing.
 */
package com.melrelix.v3.busi.mwc01.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.repeater.bean.AdvParametersConfiguration
import com.melrelix.v3.base.common.base.LazyFragment
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mwc01.R
import com.melrelix.v3.busi.mwc01.databinding.BusiMwc01FragmentAdvParametersConfigurationBinding
import com.melrelix.v3.busi.mwc01.viewmodel.ConnectedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *@desc: 组合帧adv广播参数配置界面
 */
class CombinationFrameAdvParametersConfigurationFragment : LazyFragment() {

    /**
     * 广播间隔范围1-100，单位100ms
     */
    private val intervalRange: List<Int> = (1..100).toList()

    /**
     * 广播功率范围，单位dBm
     */
    private val powerRange: List<Int> = listOf(-40, -20, -16, -12, -8, -4, 0, 4)

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: BusiMwc01FragmentAdvParametersConfigurationBinding

    private val mConnectViewModel: ConnectedViewModel by activityViewModels()

    /**
     * 组合帧广播参数配置
     */
    private var mCombinationAdvertisingParametersConfiguration: AdvParametersConfiguration? = null

    /**
     * Kept so onDestroyView can dismiss a confirmation dialog that is still showing.
     */
    private var mTipDialog: CustomDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BusiMwc01FragmentAdvParametersConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidgetView()
        initListener()
    }

    /**
     * initData must run before the query so the view model already holds the MAC address from the
     * arguments.
     */
    override fun lazyInit() {
        LogUtils.e("CombinationFrame", "lazyInit")
        initData()
        queryCombinationFrameAdvertisingParametersConfiguration()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("CombinationFrame", "onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.e("CombinationFrame", "onPause")
    }

    private fun initData() {
        // With no arguments the view model's MAC address is left as it was.
        arguments?.let {
            mConnectViewModel.connectMacAddress = it.getString("mac_key")
        }
    }

    private fun initWidgetView() {
        // The seek bar progress is a zero-based index into the lists: 100 - 1 gives a max of 99
        // for the interval list, and 8 - 1 gives a max of 7 for the power list.
        binding.advIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        binding.advTxPowerSeekbar.max = powerRange.size - 1
    }

    private fun initListener() {
        binding.advIntervalSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps the index to milliseconds. For example, progress 4 gives intervalRange[4] =
                // 5, which is 500 ms.
                val interval = intervalRange[progress] * 100
                binding.advIntervalTv.text = "$interval ms"
                // Stays a no-op until a query has stored a configuration.
                mCombinationAdvertisingParametersConfiguration?.advertisingInterval = interval
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        binding.advTxPowerSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Power is taken from the list rather than computed. For example, progress 2 gives
                // -16 dBm.
                val power = powerRange[progress]
                binding.advTxPowerTv.text = "$power dBm"
                mCombinationAdvertisingParametersConfiguration?.txPower = power
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // Clicks go through ClickProxy, and only the confirmation dialog's positive action
        // triggers a write.
        binding.configBtn.setOnClickListener(ClickProxy{
            showConfigTipDialog()
        })
    }

    /**
     * 查询组合帧广播配置
     */
    private fun queryCombinationFrameAdvertisingParametersConfiguration() {
        // Runs on the main thread because the result is written straight into views. The view
        // model call suspends, and the coroutine is tied to the fragment lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            val configuration = mConnectViewModel.queryAdvertisingParametersConfiguration(0)
            LogUtils.e("query Combination")
            // A null result leaves the stored configuration and the widgets unchanged.
            configuration?.let {
                LogUtils.e("query Combination success")
                mCombinationAdvertisingParametersConfiguration = it
                binding.advIntervalTv.text = "${it.advertisingInterval} ms"
                // The stored configuration is assigned before progress is set, so any resulting
                // onProgressChanged writes back into it. For example, 500 ms gives 500 / 100 = 5,
                // then indexOf(5) = 4.
                binding.advIntervalSeekbar.progress = intervalRange.indexOf(it.advertisingInterval / 100)
                binding.advTxPowerTv.text = "${it.txPower} dBm"
                // indexOf returns -1 when the device reports a power level that is not in
                // powerRange.
                binding.advTxPowerSeekbar.progress = powerRange.indexOf(it.txPower)
            }
        }
    }

    /**
     * 设置组合帧广播参数配置
     */
    private fun setDeviceInfoFrameAdvertisingParametersConfiguration() {
        // Without a loaded configuration nothing is sent and no feedback is shown.
        mCombinationAdvertisingParametersConfiguration?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                // The loading dialog covers the suspending set call and is dismissed before the
                // toast, whether the call returns true or false.
                LoadingDialogUtil.showLoadingDialog()
                val result = mConnectViewModel.setAdvertisingParametersConfiguration(
                    it.slotNumber,
                    it.frameType,
                    it.advertisingInterval,
                    it.txPower
                )
                LoadingDialogUtil.dismissLoadingDialog()
                if (result) {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
                }
            }
        }
    }

    private fun showConfigTipDialog() {
        // The returned dialog is kept in mTipDialog for cleanup. The negative action only
        // dismisses it.
        mTipDialog = DialogUtil.showCommonDialog(
            context = requireContext(),
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(R.string.busi_mwc01_config_combination_adv_parameters_message),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                setDeviceInfoFrameAdvertisingParametersConfiguration()
            },
            negativeAction = {
                it.dismiss()
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only a dialog that is still showing is dismissed, so one already closed by a button is
        // left alone.
        mTipDialog?.let {
            if (it.isShow){
                it.dismiss()
            }
        }
    }
}
