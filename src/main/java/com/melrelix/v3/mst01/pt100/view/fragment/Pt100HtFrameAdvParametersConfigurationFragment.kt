/*
 * Shows and edits one advertising frame's interval and transmit power over BLE, through the
 * PT100ConnectViewModel shared with the activity. When lazyInit runs, it reads the MAC and slot
 * from the arguments, queries that slot's AdvParametersConfig and fills the edit box and both seek
 * bars from the result. The interval edit box and its seek bar mirror each other. Typing feeds a
 * StateFlow that is sampled once a second and moves the seek bar; moving the seek bar rewrites the
 * text while the watcher is detached. Seek bar moves write into the cached config, and the confirm
 * dialog sends that config back to the device.
 */
package com.melrelix.v3.mst01.pt100.view.fragment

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
import com.melrelix.ble.mst01.pt100.bean.AdvParametersConfig
import com.melrelix.v3.base.common.base.LazyFragment
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.MaxSectionFilter
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.mst01.pt100.R
import com.melrelix.v3.mst01.pt100.databinding.BusiMst01Pt100FragmentAdvParametersConfigurationBinding
import com.melrelix.v3.mst01.pt100.viewmodel.PT100ConnectViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

class Pt100HtFrameAdvParametersConfigurationFragment : LazyFragment() {
    private lateinit var binding: BusiMst01Pt100FragmentAdvParametersConfigurationBinding

    /**
     * Frame slot read from the arguments in initData. It must be set before the query in lazyInit,
     * and it picks the dialog label: 0 and 1 have names, any other slot gets an empty string.
     */
    private var slot: Int = 0
    //广播周期
    val intervalRange = 1.rangeTo(60).toList()
    /**
     * The interval in seconds is intervalRange[progress] * intervalStep. With 1..60 and step 1,
     * progress 0 means 1 s and progress 59 means 60 s. A typed value is valid when it lies between
     * first*step and last*step and is a multiple of the step.
     */
    val intervalStep = 1

    //功率
    private val powerRange = listOf(-40, -20, -16, -12, -8, -4, 0, 4)
    /**
     * Kept so that onDestroyView can dismiss the confirm dialog if it is still showing.
     */
    private var mTipDialog: CustomDialog? = null
    /**
     * Config last read from the device, and null until the query returns. While it is null, seek
     * bar changes are not stored and confirming the dialog sends nothing.
     */
    private var mDeviceInfoAdvertisingParametersConfiguration: AdvParametersConfig? = null
    private val mConnectViewModel by activityViewModels<PT100ConnectViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BusiMst01Pt100FragmentAdvParametersConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidgetView()
        initListener()
        initFlow()
    }

    /**
     * initData runs first so that the query uses the slot taken from the arguments.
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
        arguments?.let {
            val macAddress = it.getString("mac_key")
            //0.DEVICE_INFO 1.TEMP_HUMIDITY
            slot = it.getInt("frame_slot", 0)
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    private fun initWidgetView() {
        // Seek bar positions are indexes into the lists: 60 - 1 = 59 for the interval and 8 - 1 =
        // 7 for the power levels.
        binding.advIntervalSeekbar.max = (intervalRange.last() - intervalRange.first())
        binding.advTxPowerSeekbar.max = (powerRange.size - 1)
        binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
        //设置最大输入 过滤器
        binding.advIntervalEdit.filters = arrayOf<InputFilter>(MaxSectionFilter(intervalRange.last() * intervalStep))
        binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
        binding.advIntervalUnitTv.text = "s"
    }

    private fun initFlow() {
        // Sampling at 1000 ms lets the user finish typing, for example "4" then "45", before the
        // seek bar jumps. Only the latest value in each second is checked.
        lifecycleScope.launch(Dispatchers.Main) {
            inputAdvState
                .sample(1000)
                .filter {
                    it.isNotEmpty()
                }.collect {
                    if (it.isNotEmpty()) {
                        val value = it.toInt()
                        // For 45, 1 <= 45 <= 60 and 45 % 1 == 0, so progress becomes indexOf(45) =
                        // 44. That progress change calls advIntervalSeekbarListener, which
                        // rewrites the text and stores 45000 ms in the config.
                        if (value >= intervalRange.first() * intervalStep && value <= intervalRange.last() * intervalStep) {
                            if (value % intervalStep == 0){
                                binding.advIntervalSeekbar.progress = intervalRange.indexOf(value / intervalStep)
                            } else{
                                ToastUtils.showShort(getString(R.string.busi_mst01_pt100_ht_adv_error_tips))
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.busi_mst01_pt100_ht_adv_error_tips))
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mst01_pt100_ht_adv_error_tips))
                    }
                }
        }
    }

    private fun initListener() {
        binding.advIntervalSeekbar.setOnSeekBarChangeListener(advIntervalSeekbarListener)
        binding.advTxPowerSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, position: Int, fromUser: Boolean) {
                // The position indexes powerRange, so position 6 gives 0 dBm. The value is kept in
                // the cached config for the next send.
                val value = powerRange[position]
                binding.advTxPowerTv.text = "$value dBm"
                mDeviceInfoAdvertisingParametersConfiguration?.txPower = value
            }


            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })

        binding.configBtn.setOnClickListener(ClickProxy {
            val str = binding.advIntervalEdit.text.toString()
            if (str.isNotEmpty()) {
                val value = binding.advIntervalEdit.text.toString().trim().toInt()
                // Repeats the range and step check at tap time, because the flow checks only once
                // per second. A valid value opens the confirm dialog; anything else falls through
                // to the toast.
                if (value >= intervalRange.first() * intervalStep && value <= intervalRange.last() * intervalStep && value % intervalStep == 0) {
                    showConfigTipDialog()
                    return@ClickProxy
                }
            }
            ToastUtils.showShort(getString(R.string.busi_mst01_pt100_ht_adv_error_tips))
        })
    }

    private fun queryFrameAdvertisingParametersConfiguration(slot: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null result leaves the fields as they were, and the cached config stays null.
            mConnectViewModel.queryAdvertisingParametersConfiguration(slot)?.let {
                mDeviceInfoAdvertisingParametersConfiguration = it
                // The device reports milliseconds, so 10000 shows as 10 and moves the seek bar to
                // index 9.
                val value: Int = it.advertisingInterval / 1000
                binding.advIntervalEdit.setText(value.toString())
                binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
                // This progress change runs the seek bar listener, which writes value * 1000 back
                // into the config's interval.
                binding.advIntervalSeekbar.progress = (intervalRange.indexOf(value))
                binding.advTxPowerTv.text = "${it.txPower} dBm"
                binding.advTxPowerSeekbar.progress = powerRange.indexOf(it.txPower)
            }
        }
    }

    private fun setAdvertisingParametersConfiguration() {
        // Sends every field of the cached config, so the slot number and frame type are the ones
        // the device reported. The loading dialog stays up until the suspend call returns.
        mDeviceInfoAdvertisingParametersConfiguration?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                val success = mConnectViewModel.setAdvertisingParametersConfiguration(
                    it.slotNumber,
                    it.frameType,
                    it.advertisingInterval,
                    it.txPower,
                    it.alwaysAdvertising,
                    it.advertisingContent,
                )
                LoadingDialogUtil.dismissLoadingDialog()
                if (success) {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
                }
            }
        }
    }

    /**
     * Holds the latest typed text. As a StateFlow it drops a repeat of the same string, so
     * rewriting the box with an unchanged value starts no new check.
     */
    private val inputAdvState = MutableStateFlow<String>("")
    private val advIntervalSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, position: Int, fromUser: Boolean) {
            val value = (intervalRange[(position)] * intervalStep)
            // The watcher is removed during setText so that writing the number back does not feed
            // the flow and bounce the seek bar. It is added again right after.
            binding.advIntervalEdit.removeTextChangedListener(advIntervalTextWatch)
            binding.advIntervalEdit.setText(value.toString())
            binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
            binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
            // Stored in milliseconds, so 30 s becomes 30000.
            mDeviceInfoAdvertisingParametersConfiguration?.advertisingInterval = value * 1000

        }

        override fun onStartTrackingTouch(p0: SeekBar?) {
        }

        override fun onStopTrackingTouch(p0: SeekBar?) {
        }
    }

    private val advIntervalTextWatch = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(p0: Editable?) {
            // Only publishes the text; parsing and range checks happen in the collector set up in
            // initFlow.
            inputAdvState.value = p0?.toString() ?: ""
        }
    }

    private fun showConfigTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(requireContext(), getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            String.format(getString(com.melrelix.v3.base.platform.common.R.string.common_config_adv_parameters_message), when (slot) {
                0 -> "Device Info"
                1 -> "Temperature"
                else -> ""
            }),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                setAdvertisingParametersConfiguration()
            },
            negativeAction = {
                it.dismiss()
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the dialog does not stay up after the fragment's view is gone.
        mTipDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
    }
}
