/*
 * Shows and edits the advertising interval and transmit power of one frame slot on a connected
 * device, then writes them back. After lazy init reads the MAC and slot from the arguments, the
 * shared activity view model is queried and the result fills the edit box and both seek bars. The
 * interval seek bar and edit box mirror each other: seek bar moves rewrite the text with the
 * watcher detached, while text goes through a state flow sampled once a second before moving the
 * seek bar. Seek bar moves also update the cached config, which the confirm dialog's positive
 * action sends to the device.
 */
package com.melrelix.v3.busi_s4.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.s4.bean.AdvParametersConfig
import com.melrelix.v3.base.common.base.LazyFragment
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.MaxSectionFilter
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_s4.R
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.busi_s4.databinding.BusiS4FragmentAdvParametersConfigurationBinding
import com.melrelix.v3.busi_s4.viewmodel.S4ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

class S4AdvParametersConfigurationFragment : LazyFragment() {
    private lateinit var binding: BusiS4FragmentAdvParametersConfigurationBinding

    /**
     * Seek bar progress is an index into this list, so progress p means (p + 1) * 100 ms; for
     * example, progress 39 gives 4000 ms.
     */
    val intervalRange = (1..600).toList() // 表示1～600(包含1和600) 1 -> 100 ms
    /**
     * Transmit power steps in dBm, ascending; the power seek bar's progress indexes this list.
     */
    private val powerRange = listOf(
        -40,
        -20,
        -16,
        -12,
        -8,
        -4,
        0,
        4
    )
    /**
     * Set from the arguments in initData; used both for the query and to pick the slot name in the
     * confirm dialog.
     */
    private var slot: Int = 0

    private val mConnectViewModel: S4ConnectViewModel by activityViewModels()

    private var mTipDialog: CustomDialog? = null

    /**
     * Holds the last queried config; while null, seek bar moves only change the screen and the
     * write sends nothing.
     */
    private var mAdvParametersConfiguration: AdvParametersConfig? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            BusiS4FragmentAdvParametersConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidgetView(view)
        initListener()
        initFlow()
    }

    override fun lazyInit() {
        initData()
        // initData runs first so that slot and the view model's MAC are set before the query uses
        // them.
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
            slot = it.getInt("frame_slot", 0)

            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    private fun initWidgetView(view: View) {
        // 600 - 1 = 599, so progress 0..599 reaches every entry of intervalRange.
        binding.advIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        // Eight levels give a max of 7, one position per entry.
        binding.advTxPowerSeekbar.max = powerRange.size - 1

        binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
        binding.advIntervalEdit.filters = arrayOf(MaxSectionFilter(60000))
        // Default shown until the query returns; the watcher is already attached, so this value
        // also reaches the flow and moves the seek bar to index 39.
        binding.advIntervalEdit.setText("4000")
        binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
    }

    private fun initFlow() {
        lifecycleScope.launch(Dispatchers.Main) {
            // sample(1000) passes on at most the latest text once per second, so partly typed
            // numbers are skipped; empty text is dropped before collect.
            inputAdvState.sample(1000).filter { s -> s.isNotEmpty() }.collect { s ->
                if (s.isNotEmpty()) {
                    val value = s.toInt()
                    // Accepted values are multiples of 100 from 100 to 60000; for example, 2500
                    // gives index 24, and setting progress fires the seek bar listener, which
                    // stores 2500 in the cached config.
                    if ((value >= 100 && value <= 60000) && (value % 100 == 0)) {
                        val index = intervalRange.indexOf(value / 100)
                        binding.advIntervalSeekbar.progress = index
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_s4_device_info_adv_error_tips))
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.busi_s4_device_info_adv_error_tips))
                }
            }
        }
    }

    private fun initListener() {
        binding.advIntervalSeekbar.setOnSeekBarChangeListener(advIntervalSeekbarListener)
        binding.advTxPowerSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // progress runs 0..7; for example, 6 maps to 0 dBm.
                val simplifiedPower = powerRange[progress]

                binding.advTxPowerTv.text = "$simplifiedPower dBm"

                mAdvParametersConfiguration?.txPower = simplifiedPower
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.configBtn.setOnClickListener(ClickProxy { view: View? ->
            if (binding.advIntervalEdit.text.toString().isEmpty()) {
                return@ClickProxy ToastUtils.showShort(getString(R.string.busi_s4_device_info_adv_error_tips))
            }
            // Same rule as the flow; a valid value only opens the confirmation, and the write
            // happens from its positive action.
            val value = binding.advIntervalEdit.text.toString().trim().toInt()
            if ((value >= 100 && value <= 60000) && (value % 100 == 0)) {
                showConfigTipDialog()
            } else ToastUtils.showShort(getString(R.string.busi_s4_device_info_adv_error_tips))
        })
    }

    private fun queryFrameAdvertisingParametersConfiguration(slot: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null result leaves the defaults on screen and the cache null.
            val result: AdvParametersConfig? = mConnectViewModel.queryAdvertisingParametersConfiguration(slot)

            result?.let {
                mAdvParametersConfiguration = it

                // This setText goes through the attached watcher into the flow, while the seek bar
                // is also set directly below.
                binding.advIntervalEdit.setText(it.advertisingInterval.toString())
                binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
                binding.advIntervalSeekbar.progress =
                    intervalRange.indexOf(it.advertisingInterval / 100)
                binding.advTxPowerTv.text = "${it.txPower} dBm"
                binding.advTxPowerSeekbar.progress = powerRange.indexOf(it.txPower)
            }
        }
    }

    private fun setAdvertisingParametersConfiguration() {
        mAdvParametersConfiguration?.let {
            // Uses the cached values, which reach it only through the seek bar listeners, so typed
            // text counts once the flow has moved the seek bar.
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                val result =
                    mConnectViewModel.setAdvertisingParametersConfiguration(
                        it.slotNumber,
                        it.frameType,
                        it.advertisingInterval,
                        it.txPower,
                        it.alwaysAdvertising
                    )
                LoadingDialogUtil.dismissLoadingDialog()

                // result is the boolean from the view model's write; it only chooses which toast
                // is shown.
                if (result) {
                    ToastUtils.showShort(getString(CommonR.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                }
            }
        }
    }

    private fun showConfigTipDialog() {
        // The message is formatted with the slot name: slot 0 and 1 get fixed names, and any other
        // slot gets an empty string.
        mTipDialog = DialogUtil.showCommonDialog(requireContext(),
            getString(CommonR.string.common_tips),
            getString(CommonR.string.common_config_adv_parameters_message).format(
                when (slot) {
                    0 -> "Device Info"
                    1 -> "Combination"
                    else -> ""
                }
            ),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                setAdvertisingParametersConfiguration()
            },
            negativeAction = { it.dismiss() }
        )
    }

    /**
     * Latest interval text; as a StateFlow it holds one value and does not emit a value equal to
     * the current one.
     */
    private val inputAdvState = MutableStateFlow("")

    private val advIntervalSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // For example, progress 0 gives 100 and progress 599 gives 60000.
            val value: Int = intervalRange[progress] * 100

            // Detaching the watcher keeps this programmatic text out of the flow, so it cannot
            // move the seek bar again and loop.
            binding.advIntervalEdit.removeTextChangedListener(advIntervalTextWatch)
            binding.advIntervalEdit.setText(value.toString())
            binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
            binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)

            mAdvParametersConfiguration?.advertisingInterval = value
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    private val advIntervalTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            inputAdvState.value = s?.toString() ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a still-open confirm dialog so it does not stay up after the view is destroyed.
        mTipDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
    }
}
