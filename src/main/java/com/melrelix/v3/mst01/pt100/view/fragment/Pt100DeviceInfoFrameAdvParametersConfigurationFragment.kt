/*
 * Lets the user view and change the advertising interval and transmit power of one frame slot on a
 * PT100 device, through the activity-scoped connect view model. Lazy init reads the mac and slot
 * from the arguments, queries that slot's config, caches it and fills an edit box and two
 * seekbars. Seekbar moves write straight into the cached config, while typed interval text goes
 * through a StateFlow that moves the interval seekbar. The config button checks the typed
 * interval, asks for confirmation and then sends the whole cached config back, showing a loading
 * dialog and a result toast.
 */
package com.melrelix.v3.mst01.pt100.view.fragment

import android.annotation.SuppressLint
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
import com.melrelix.v3.base.platform.common.R as CommonR

class Pt100DeviceInfoFrameAdvParametersConfigurationFragment : LazyFragment() {
    private lateinit var binding: BusiMst01Pt100FragmentAdvParametersConfigurationBinding

    /**
     * Config from the last successful query, null until one returns; both seekbar listeners and
     * the send step leave it alone while it is null.
     */
    private var mDeviceInfoAdvertisingParametersConfiguration: AdvParametersConfig? = null
    private var mTipDialog: CustomDialog? = null

    /**
     * Slot index from the arguments, defaulting to 0; it is also the query target and picks the
     * label in the confirm dialog.
     */
    private var slot = 0
    /**
     * Seekbar progress p stands for (p + 1) * intervalStep ms, so progress 0..49 covers 100..5000
     * ms.
     */
    private val intervalRange = (1..50).toList()
    private val intervalStep = 100
    /**
     * Transmit power levels in dBm, indexed by seekbar progress: 0 gives -40 and 7 gives 4.
     */
    private val powerRange = listOf(-40, -20, -16, -12, -8, -4, 0, 4)

    private val mConnectViewModel: PT100ConnectViewModel by activityViewModels()

    /**
     * Latest interval text, written by the text watcher and read only by the sampled flow.
     */
    private val inputAdvState = MutableStateFlow("")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BusiMst01Pt100FragmentAdvParametersConfigurationBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidgetView()
        initListener()
        initFlow()
    }

    override fun lazyInit() {
        // initData runs first so the query uses the slot from the arguments rather than the
        // default 0.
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
            slot = getInt("frame_slot", 0)

            // The view model is shared by the activity, so the mac set here is the one its later
            // queries and writes use.
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initWidgetView() {
        // Max 49 makes every progress value a valid index into intervalRange.
        binding.advIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        binding.advTxPowerSeekbar.max = powerRange.size - 1

        binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
        binding.advIntervalEdit.filters =
            arrayOf<InputFilter>(MaxSectionFilter(intervalRange.last() * intervalStep))
        binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
        binding.advIntervalUnitTv.text = "ms"
    }

    // Syncs the seekbar with the typed interval, sampled at most once per second
    private fun initFlow() {
        lifecycleScope.launch(Dispatchers.Main) {
            inputAdvState
                .sample(1000L)
                .filter { it.isNotEmpty() }
                .collect {
                    if (it.isNotEmpty()) {
                        val input = it.toInt()

                        // For 2300 the index of 23 is 22, so progress becomes 22; changing
                        // progress runs the seekbar listener, which also updates the cached
                        // interval.
                        if (input in 100..5000 && input % intervalStep == 0) {
                            binding.advIntervalSeekbar.progress =
                                intervalRange.indexOf(input / intervalStep)
                        } else ToastUtils.showShort(getString(R.string.busi_mst01_pt100_device_info_adv_error_tips))
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mst01_pt100_device_info_adv_error_tips))
                    }
                }
        }
    }

    private fun initListener() {
        binding.advIntervalSeekbar.setOnSeekBarChangeListener(advIntervalSeekbarListener)

        binding.advTxPowerSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is an index into powerRange; the label and cached txPower follow it.
                val power = powerRange[progress]
                binding.advTxPowerTv.text = "$power dBm"
                mDeviceInfoAdvertisingParametersConfiguration?.txPower = power
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        binding.configBtn.setOnClickListener(ClickProxy {
            // Accepts only a whole multiple of 100 from 100 to 5000; the interval actually sent is
            // the cached one, which only the seekbar listener updates.
            if (binding.advIntervalEdit.text.toString().isNotEmpty()) {
                val input = binding.advIntervalEdit.text.toString().trim().toInt()

                if (input in 100..5000 && input % intervalStep == 0) {
                    showConfigTipDialog()
                } else ToastUtils.showShort(getString(R.string.busi_mst01_pt100_device_info_adv_error_tips))
            } else {
                ToastUtils.showShort(getString(R.string.busi_mst01_pt100_device_info_adv_error_tips))
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun queryFrameAdvertisingParametersConfiguration(slot: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Suspends until the view model answers; a null result leaves the cache and the
            // widgets as they were.
            val result = mConnectViewModel.queryAdvertisingParametersConfiguration(slot)

            result?.let {
                mDeviceInfoAdvertisingParametersConfiguration = it

                // This setText fires the text watcher, so the value also passes through the
                // sampled flow.
                binding.advIntervalEdit.setText(it.advertisingInterval.toString())
                binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
                // An interval of 1000 gives 1000 / 100 = 10, found at index 9.
                binding.advIntervalSeekbar.progress =
                    intervalRange.indexOf(it.advertisingInterval / intervalStep)

                binding.advTxPowerTv.text = "${it.txPower} dBm"
                // A txPower of -8 is found at index 4 of powerRange.
                binding.advTxPowerSeekbar.progress = powerRange.indexOf(it.txPower)
            }
        }
    }

    private fun setAdvertisingParametersConfiguration() {
        // Nothing is sent until a query has filled the cache; slot, frame type, always-advertising
        // flag and content go back as they were read.
        mDeviceInfoAdvertisingParametersConfiguration?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                val result = mConnectViewModel.setAdvertisingParametersConfiguration(
                    it.slotNumber, it.frameType, it.advertisingInterval,
                    it.txPower, it.alwaysAdvertising, it.advertisingContent
                )
                // Dismissed only after the suspend call returns, so the loading dialog covers the
                // whole write.
                LoadingDialogUtil.dismissLoadingDialog()
                if (result) {
                    ToastUtils.showShort(getString(CommonR.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                }
            }
        }
    }

    private fun showConfigTipDialog() {
        // Kept so onDestroyView can close it if it is still showing.
        mTipDialog = DialogUtil.showCommonDialog(
            context = requireContext(),
            title = getString(CommonR.string.common_tips),
            content = String.format(
                getString(CommonR.string.common_config_adv_parameters_message), when (slot) {
                    0 -> {
                        "Device Info"
                    }

                    1 -> {
                        "Temperature"
                    }

                    else -> {
                        ""
                    }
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

    private val advIntervalTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes an empty string, which the flow drops; StateFlow ignores a
            // value equal to the current one.
            inputAdvState.value = (s ?: "").toString()
        }
    }

    private val advIntervalSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        @SuppressLint("SetTextI18n")
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress 9 gives 10 * 100 = 1000 ms.
            val interval = intervalRange[progress] * intervalStep

            // The watcher is removed while the text is rewritten, so the seekbar's own write does
            // not reach inputAdvState and the sampled flow; it is added back straight after.
            binding.advIntervalEdit.removeTextChangedListener(advIntervalTextWatch)
            binding.advIntervalEdit.setText(interval.toString())
            binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
            binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)

            mDeviceInfoAdvertisingParametersConfiguration?.advertisingInterval = interval
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes an open confirm dialog so it does not outlive the view whose binding its positive
        // action reaches.
        mTipDialog?.let {
            if (it.isShow) it.dismiss()
        }
    }

}
