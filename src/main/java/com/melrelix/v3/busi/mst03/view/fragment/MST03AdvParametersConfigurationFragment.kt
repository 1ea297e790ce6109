/*
 * Reads and edits the advertising interval and transmit power of one frame slot on the connected
 * device. The interval text field and its seekbar mirror each other. Typed text goes into a
 * StateFlow that is sampled once per second and then moves the seekbar. Moving a seekbar rewrites
 * the text with the watcher detached and writes the value into the cached configuration that the
 * view model returned. The config button validates the text and asks for confirmation before the
 * cached configuration is sent back through the view model.
 */
package com.melrelix.v3.busi.mst03.view.fragment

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
import com.melrelix.ble.mst03.bean.AdvParametersConfiguration
import com.melrelix.v3.base.common.base.LazyFragment
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.MaxSectionFilter
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mst03.R
import com.melrelix.v3.busi.mst03.databinding.BusiMst03FragmentAdvParametersConfigurationBinding
import com.melrelix.v3.busi.mst03.viewmodel.MST03ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import com.melrelix.v3.base.platform.common.R as Res

class MST03AdvParametersConfigurationFragment : LazyFragment() {
    lateinit var binding: BusiMst03FragmentAdvParametersConfigurationBinding

    /**
     * Null until a query returns a configuration. While it is null, seekbar moves only change the
     * UI and setAdvertisingParametersConfiguration sends nothing.
     */
    private var mAdvParametersConfiguration: AdvParametersConfiguration? = null

    /**
     * The interval is chosen as a multiple of intervalStep, so the valid values run from 100 to
     * 5000. Seekbar progress p maps to intervalRange[p] * 100, so progress 9 gives 1000.
     */
    val intervalRange = (1..50).toList()
    val intervalStep = 100

    private var slot = 0
    private var mTipDialog: CustomDialog? = null
    /**
     * The tx seekbar progress indexes this list, so progress 6 gives 0 dBm.
     */
    private val powerRange = listOf(-40, -20, -16, -12, -8, -4, 0, 4)

    private val mConnectViewModel by activityViewModels<MST03ConnectViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BusiMst03FragmentAdvParametersConfigurationBinding.inflate(inflater, container, false)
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
        // Runs after initData because the query uses the slot read from the arguments.
        queryFrameAdvertisingParametersConfiguration(slot)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initData(){
        arguments?.let {
            val macAddress = it.getString("mac_key")
            // If the argument is missing, slot 0 is used.
            slot = it.getInt("frame_slot",0)
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    private fun initWidgetView(view: View) {
        // A max of 49 keeps progress between 0 and 49, which are exactly the indices of
        // intervalRange.
        binding.advIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        binding.advTxPowerSeekbar.max = powerRange.size - 1
        binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
        // The filter is built with 50 * 100 = 5000, the largest valid interval.
        binding.advIntervalEdit.filters = arrayOf(MaxSectionFilter(intervalRange.last() * intervalStep))

        binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
    }

    private fun initFlow() {
        lifecycleScope.launch(Dispatchers.Main) {
            // sample emits the latest text at most once a second, so fast typing is checked only
            // once it settles. For example, 1250 is not a multiple of 100 and shows the toast.
            // 1200 gives interval 12 and index 11, and setting that progress fires
            // advIntervalSeekbarListener, which stores 1200 in the configuration.
            inputAdvState.sample(1000L)
                .filter { it.isNotEmpty() }
                .collect { advIntervalText ->
                    if (advIntervalText.isNotEmpty()) {
                        val input = advIntervalText.toInt()
                        if (input < intervalRange.first() * intervalStep || input > intervalRange.last() * intervalStep || input % intervalStep != 0) {
                            ToastUtils.showShort(getString(R.string.busi_mst03_device_info_adv_error_tips))
                        } else {
                            val interval = (input / intervalStep)
                            binding.advIntervalSeekbar.progress = intervalRange.indexOf(interval)
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mst03_device_info_adv_error_tips))
                    }
                }
        }
    }

    private fun initListener() {
        binding.advIntervalSeekbar.setOnSeekBarChangeListener(advIntervalSeekbarListener)
        binding.advTxPowerSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress runs from 0 to 7 because the max is powerRange.size - 1. Each step also
                // overwrites txPower in the cached configuration.
                val txPower = powerRange[progress]
                binding.advTxPowerTv.text = "$txPower dBm"
                mAdvParametersConfiguration?.txPower = txPower
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        // Uses the same bounds and multiple-of-100 check as the sampled flow. The interval that is
        // sent comes from the cached configuration, which the text reaches only through the
        // seekbar listener.
        binding.configBtn.setOnClickListener(ClickProxy{
            val text = binding.advIntervalEdit.text.toString()
            if (text.isNotEmpty()) {
                val input = text.trim().toInt()
                if (input < intervalRange.first() * intervalStep || input > intervalRange.last() * intervalStep || input % intervalStep != 0) {
                    ToastUtils.showShort(getString(R.string.busi_mst03_device_info_adv_error_tips))
                } else {
                    showConfigTipDialog()
                }
            } else {
                ToastUtils.showShort(getString(R.string.busi_mst03_device_info_adv_error_tips))
            }
        })
    }

    /**
     * Starts empty and is filtered out downstream. StateFlow drops a value equal to the current
     * one, so retyping the same text does not emit again.
     */
    private val inputAdvState = MutableStateFlow("")
    private val advIntervalTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes an empty string, which the flow filter then ignores.
            inputAdvState.value = s?.toString() ?: ""
        }

    }
    private val advIntervalSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // For example, progress 4 gives 5 * 100 = 500, which is written to the field and to
            // advertisingInterval.
            val value = intervalRange[progress] * intervalStep
            // Detach the watcher so the programmatic text update doesn't feed back into the input flow
            binding.advIntervalEdit.removeTextChangedListener(advIntervalTextWatch)
            binding.advIntervalEdit.setText(value.toString())
            binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
            // The watcher is reattached so that later typing by the user reaches the flow again.
            binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
            // The configuration stores the multiplied value, such as 500, and not the seekbar
            // index.
            mAdvParametersConfiguration?.advertisingInterval = value
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
    }

    private fun queryFrameAdvertisingParametersConfiguration(slot: Int){
        lifecycleScope.launch (Dispatchers.Main) {
            val configuration = mConnectViewModel.queryAdvertisingParametersConfiguration(slot)
            if (configuration != null) {
                mAdvParametersConfiguration = configuration
                // The watcher is attached at this point, so this text also enters inputAdvState.
                binding.advIntervalEdit.setText(configuration.advertisingInterval.toString())
                binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
                // Dividing by 100 turns the stored interval back into an index, for example 1000
                // gives 10 and index 9. Setting the progress fires the seekbar listener, which
                // rewrites the same value into the text and the configuration.
                binding.advIntervalSeekbar.progress = intervalRange.indexOf(configuration.advertisingInterval / intervalStep)
                binding.advTxPowerTv.text = "${configuration.txPower} dBm"
                // Setting this progress fires the tx listener, which writes the looked-up txPower
                // back into the configuration.
                binding.advTxPowerSeekbar.progress = powerRange.indexOf(configuration.txPower)
            }
        }
    }

    private fun setAdvertisingParametersConfiguration(){
        // The property is copied to a local val so that it stays non-null across the suspending
        // call.
        val advParametersConfiguration = mAdvParametersConfiguration
        if (advParametersConfiguration != null){
            lifecycleScope.launch (Dispatchers.Main) {
                // The loading dialog covers the suspend call and is dismissed before the result
                // toast appears in either outcome.
                LoadingDialogUtil.showLoadingDialog()
                val result = mConnectViewModel.setAdvertisingParametersConfiguration(advParametersConfiguration.slotNumber,
                    advParametersConfiguration.frameType,
                    advParametersConfiguration.advertisingInterval,
                    advParametersConfiguration.txPower)
                LoadingDialogUtil.dismissLoadingDialog()
                if (result){
                    ToastUtils.showShort(getString(Res.string.common_config_success))
                }else{
                    ToastUtils.showShort(getString(Res.string.common_config_fail))
                }
            }
        }
    }

    private fun showConfigTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog( requireContext(),
            getString(Res.string.common_tips),
            String.format(getString(Res.string.common_config_adv_parameters_message),
                when(slot){
                    0 -> {
                        "Device Info"
                    }
                    1 -> {
                        "Combination"
                    }
                    else -> {
                        ""
                    }
                }),
            positiveAction = { _, dialog->
                dialog.dismiss()
                setAdvertisingParametersConfiguration()
            },
            negativeAction = {
                it.dismiss()
            })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a confirmation dialog that is still open when the view is destroyed.
        mTipDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
    }
}
