/*
 * Reads and edits a radar device's advertising interval and transmit power through the view model
 * shared with the host activity. On the first lazy initialisation it fills the widgets from a
 * query, and it writes values back after the user confirms a dialog. The interval has two linked
 * inputs: a seek bar whose progress indexes intervalRange and is scaled by intervalStep, and a
 * text field whose edits pass through a state flow, sampled once a second, back onto that seek
 * bar. Both seek bars store their values into the held configuration object, which is what the set
 * call sends.
 */
package com.melrelix.v3.busi_msr01.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.radar.bean.RadarMonitorAdvertisingParametersConfiguration
import com.melrelix.v3.base.common.base.LazyFragment
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.MaxSectionFilter
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01.R
import com.melrelix.v3.busi_msr01.databinding.BusiMsr01FragmentAdvParametersConfigurationBinding
import com.melrelix.v3.busi_msr01.viewmodel.Msr01ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

class MSR01RadarFrameAdvParametersConfigurationFragment : LazyFragment() {
    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    lateinit var binding: BusiMsr01FragmentAdvParametersConfigurationBinding

    /**
     * Set only when the query returns a result; while it is null, seek bar changes are not stored
     * and the set call does nothing.
     */
    private var mRadarParametersConfiguration: RadarMonitorAdvertisingParametersConfiguration? = null
    private var mTipDialog: CustomDialog? = null
    /**
     * Read from the "frame_slot" argument (default 0) and used to pick the label shown in the
     * confirm dialog.
     */
    private var slot: Int = 0
    /**
     * Seek bar progress p maps to (p + 2) * intervalStep, so the allowed values run from 100
     * (progress 0) to 5000 (progress 98) in steps of 50.
     */
    val intervalRange = (2..100).toList()
    val intervalStep = 50
    /**
     * Selectable power levels in dBm, indexed by the power seek bar's progress; for example
     * progress 6 gives 0 dBm.
     */
    private val powerRange = listOf(-40,-20,-16,-12,-8,-4,0,+4)

    private val mConnectViewModel: Msr01ConnectViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            BusiMsr01FragmentAdvParametersConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidgetView()
        initListener()
        initFlow()
    }

    /**
     * initData must run before the query so the view model already holds the MAC address.
     */
    override fun lazyInit() {
        initData()
        queryFrameAdvertisingParametersConfiguration(slot)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initData() {
        arguments?.apply {
            val macAddress = getString("mac_key")
            slot = getInt("frame_slot",0)
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    private fun initWidgetView() {
        // A max of 98 makes progress 0..98 cover each index of intervalRange exactly once.
        binding.advIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        binding.advTxPowerSeekbar.max = powerRange.size - 1
        binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
        // Input filter built from the top allowed value, 5000.
        binding.advIntervalEdit.filters = arrayOf<InputFilter>(MaxSectionFilter(intervalRange.last() * intervalStep))
        binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
    }

    private fun initFlow() {
        lifecycleScope.launch(Dispatchers.Main) {
            // sample(1000) passes on at most the latest text once a second, so partial typing is
            // not checked on every keystroke; empty text is dropped.
            inputAdvState
                .sample(1000)
                .filter { it.isNotEmpty() }
                .collect {
                    if (it.isEmpty()) {
                        ToastUtils.showShort(getString(R.string.busi_msr01_device_info_adv_error_tips))
                    } else {
                        val value = it.toInt()
                        // Out-of-range or off-step values only show a toast; for example 250 moves
                        // the seek bar to indexOf(5) = 3, while 275 is rejected because 275 % 50 =
                        // 25.
                        if (value < intervalRange.first() * intervalStep || value > intervalRange.last() * intervalStep){
                            ToastUtils.showShort(getString(R.string.busi_msr01_device_info_adv_error_tips))
                        } else {
                            val remainder = value % intervalStep
                            if (remainder == 0) {
                                // Moving the seek bar runs its listener, which stores the value
                                // into the configuration; text typed in the field reaches the
                                // configuration only by this route.
                                binding.advIntervalSeekbar.progress =
                                    intervalRange.indexOf(value / intervalStep)
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_device_info_adv_error_tips))
                            }
                        }
                    }
                }
        }
    }

    private fun initListener() {
        binding.advIntervalSeekbar.setOnSeekBarChangeListener(advIntervalSeekbarListener)
        binding.advTxPowerSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val txPower = powerRange[progress]
                binding.advTxPowerTv.text = "${txPower} dBm"
                // Ignored until a configuration has been loaded.
                mRadarParametersConfiguration?.txPower = txPower
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        // Checks the typed text with the same range and step rules as the flow, then asks for
        // confirmation; what is sent is the configuration's stored interval, not the text itself.
        binding.configBtn.setOnClickListener(ClickProxy {
            val inputAdv = binding.advIntervalEdit.text.toString()
            if (inputAdv.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_msr01_device_info_adv_error_tips))
            } else {
                val value = binding.advIntervalEdit.text.toString().trim().toInt()
                if (value < intervalRange.first() * intervalStep || value > intervalRange.last() * intervalStep){
                    ToastUtils.showShort(getString(R.string.busi_msr01_device_info_adv_error_tips))
                } else {
                    val remainder = value % intervalStep
                    if (remainder == 0) {
                        showConfigTipDialog()
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_msr01_device_info_adv_error_tips))
                    }
                }
            }
        })
    }

    //查询设备广播参数
    private fun queryFrameAdvertisingParametersConfiguration(slot: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null result leaves the widgets as they are.
            mConnectViewModel.queryRadarFrameAdvertisingParametersConfiguration()?.let {
                mRadarParametersConfiguration = it
                // setText fires the text watcher, so the flow later sets the seek bar to the same
                // progress again.
                binding.advIntervalEdit.setText("${it.advertisingInterval}")
                binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
                // For example an interval of 1000 gives 1000 / 50 = 20, which is index 18 in
                // intervalRange.
                val advProgress = intervalRange.indexOf(it.advertisingInterval / intervalStep)
                binding.advIntervalSeekbar.progress = advProgress
                binding.advTxPowerTv.text = "${it.txPower} dBm"
                val powerProgress = powerRange.indexOf(it.txPower)
                binding.advTxPowerSeekbar.progress = powerProgress
            }
        }
    }

    //设备广播
    private fun setAdvertisingParametersConfiguration() {
        // Runs nothing when no configuration was loaded.
        mRadarParametersConfiguration?.apply {
            lifecycleScope.launch(Dispatchers.Main) {
                // The loading dialog covers the whole suspending set call and is dismissed before
                // the result toast.
                LoadingDialogUtil.showLoadingDialog()
                val isSuccess = mConnectViewModel.setRadarFrameAdvertisingParametersConfiguration(advertisingInterval,txPower)
                LoadingDialogUtil.dismissLoadingDialog()
                if (isSuccess){
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
                }

            }
        }
    }

    //设备广播间隔
    private val inputAdvState = MutableStateFlow("")

    private val advIntervalTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            inputAdvState.value = s?.toString() ?: ""
        }
    }

    private val advIntervalSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            val value = intervalRange[progress] * intervalStep
            // The watcher is detached while the text is rewritten so that a change from the seek
            // bar does not feed back into the flow and re-trigger validation.
            binding.advIntervalEdit.removeTextChangedListener(advIntervalTextWatch)
            binding.advIntervalEdit.setText("$value")
            binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
            binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
            // The seek bar is the single route by which the interval reaches the configuration
            // that gets sent.
            mRadarParametersConfiguration?.advertisingInterval = value
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }
    }

    /**
     * The dialog reference is kept so onDestroyView can close it.
     */
    private fun showConfigTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            requireContext(),
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            String.format(getString(com.melrelix.v3.base.platform.common.R.string.common_config_adv_parameters_message),
                when(slot) {
                    // Only slots 0 and 1 have a label; any other slot puts an empty string into
                    // the message.
                    0 -> "Device Info"
                    1 -> "Radar monitor"
                    else -> ""
                }
            ),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                setAdvertisingParametersConfiguration()
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a dialog that is still showing so it does not outlive the fragment's view.
        if (mTipDialog != null && mTipDialog!!.isShow) {
            mTipDialog!!.dismiss()
        }
    }

}
