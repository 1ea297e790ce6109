/*
 * Reads one frame slot's advertising configuration through the connect view model and shows its
 * interval (whole seconds, 1 to 60) and transmit power (one of eight dBm levels) on two seekbars
 * and an edit field. After the user confirms, it writes the edited values back. Typing feeds a
 * string state flow, sampled once a second, that moves the interval seekbar. The interval seekbar
 * rewrites the edit field with its watcher detached, and both seekbars write into the held
 * configuration object. Views are wired in onViewCreated, while lazyInit reads arguments and
 * starts the query; only the dialog's positive action sends anything.
 */
package com.melrelix.v3.busi_mst01.view.fragment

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
import com.melrelix.v3.base.common.base.LazyFragment
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.MaxSectionFilter
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_mst01.R
import com.melrelix.v3.busi_mst01.databinding.BusiMst01FragmentAdvParametersConfigurationBinding
import com.melrelix.v3.busi_mst01.viewmodel.Mst01ConnectViewModel
import com.rennotia.industry.bean.IndustryHtParametersConfiguration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

class MST01HtFrameAdvParametersConfigurationFragment : LazyFragment() {

    lateinit var binding: BusiMst01FragmentAdvParametersConfigurationBinding

    private val mConnectViewModel: Mst01ConnectViewModel by activityViewModels()
    /**
     * Set only from a non-null query result. Seekbar moves change it through safe calls, so edits
     * made before the query returns are not stored, and confirming then sends nothing.
     */
    private var mIndustryHtParametersConfiguration: IndustryHtParametersConfiguration?= null
    /**
     * Taken from the "frame_slot" argument (default 0) and used to pick the slot label in the
     * confirm dialog.
     */
    private var slot: Int = 0
    val intervalStep = 1
    /**
     * Interval seekbar progress p maps to intervalRange[p] seconds: progress 0 is 1 s, progress 59
     * is 60 s.
     */
    val intervalRange = (1..60).toList()
    /**
     * Power seekbar progress indexes this list: progress 0 is -40 dBm, progress 7 is 4 dBm.
     */
    private val powerRange = listOf(-40, -20, -16, -12, -8, -4, 0, 4)
    private var mTipDialog: CustomDialog?= null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BusiMst01FragmentAdvParametersConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidgetView()
        initListener()
        initFlow()
    }

    override fun lazyInit() {
        // initData runs first so the slot and the view model's address are set before the query is
        // launched.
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
            val deviceMacAddress = it.getString("mac_key")
            slot = it.getInt("frame_slot", 0)
            mConnectViewModel.connectMacAddress = deviceMacAddress
        }
    }

    private fun initWidgetView() {
        // Max is 60 - 1 = 59, giving one seekbar position per second value.
        binding.advIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        binding.advTxPowerSeekbar.max = powerRange.size - 1

        binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
        binding.advIntervalEdit.filters = arrayOf(MaxSectionFilter(intervalRange.last() * intervalStep))
        binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
        binding.advIntervalUnitTv.text = "s"
    }

    private fun initFlow() {
        lifecycleScope.launch(Dispatchers.Main) {
            // sample(1000) passes at most the latest text once per second, so typing "4" then "45"
            // quickly moves the seekbar once, to 45. Empty text is filtered out, so clearing the
            // field leaves the seekbar where it is.
            inputAdvState.sample(1000)
                .filter { it.isNotEmpty() }
                .collect {
                    if (it.isNotEmpty()) {
                        val intervalValue = it.toInt()
                        // For example, "30" lies in 1..60 and gives progress indexOf(30) = 29;
                        // "75" shows the error toast and leaves the seekbar unchanged. A changed
                        // progress runs the interval listener, which also stores 30000 ms in the
                        // held configuration.
                        if (intervalValue in (intervalRange.first() * intervalStep)..(intervalRange.last() * intervalStep) && intervalValue % intervalStep == 0) {
                            binding.advIntervalSeekbar.progress = intervalRange.indexOf(intervalValue / intervalStep)
                        } else {
                            ToastUtils.showShort(getString(R.string.busi_mst01_ht_adv_error_tips))
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mst01_ht_adv_error_tips))
                    }

                }
        }
    }

    private fun initListener() {
        binding.advIntervalSeekbar.setOnSeekBarChangeListener(advIntervalSeekbarListener)
        binding.advTxPowerSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress stays within 0..7 because the seekbar max is powerRange.size - 1.
                val power = powerRange[progress]
                binding.advTxPowerTv.text = "$power dBm"
                mIndustryHtParametersConfiguration?.txPower = power
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        binding.configBtn.setOnClickListener(ClickProxy {
            // Uses the same range check as the flow, on trimmed text. A valid value only opens the
            // confirm dialog; any other input, including empty text, falls through to the toast.
            if (binding.advIntervalEdit.text.toString().isNotEmpty()) {
                val intervalValue = binding.advIntervalEdit.text.toString().trim().toInt()
                if (intervalValue in (intervalRange.first() * intervalStep)..(intervalRange.last() * intervalStep) && intervalValue % intervalStep == 0) {
                    showConfigTipDialog()
                    return@ClickProxy
                }
            }
            ToastUtils.showShort(getString(R.string.busi_mst01_ht_adv_error_tips))
        })
    }

    /**
     * Holds the latest edit text; the initial "" never reaches the collector because of the empty
     * filter.
     */
    val inputAdvState = MutableStateFlow("")

    private fun queryFrameAdvertisingParametersConfiguration(slot: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            mConnectViewModel.queryIndustryHTFrameAdvertisingParametersConfiguration()?.let {
                mIndustryHtParametersConfiguration = it
                // The device interval is in milliseconds and is shown in whole seconds: 30000
                // becomes "30" and progress 29. Integer division drops fractions, and a changed
                // progress makes the listener write seconds * 1000 back, so 30500 is held as
                // 30000.
                binding.advIntervalEdit.setText((it.advertisingInterval / 1000).toString())
                binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
                binding.advIntervalSeekbar.progress = intervalRange.indexOf(it.advertisingInterval / 1000)
                binding.advTxPowerTv.text = "${it.txPower} dBm"
                binding.advTxPowerSeekbar.progress = powerRange.indexOf(it.txPower)
            }
        }
    }

    private val advIntervalTextWatch = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Every change is published, including setText from the query result.
            inputAdvState.value = s?.toString() ?: ""
        }
    }


    private val advIntervalSeekbarListener = object : SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            val interval = intervalRange[progress] * intervalStep
            // Update the text without feeding it back into the input flow
            binding.advIntervalEdit.removeTextChangedListener(advIntervalTextWatch)
            binding.advIntervalEdit.setText(interval.toString())
            binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
            binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
            // Converts seconds back to milliseconds: progress 29 gives 30 s and stores 30000.
            mIndustryHtParametersConfiguration?.advertisingInterval = interval * 1000
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    /**
     * Does nothing when no configuration is held. The loading dialog covers the suspend call, and
     * the returned boolean picks the success or failure toast.
     */
    private fun setAdvertisingParametersConfiguration() {
        mIndustryHtParametersConfiguration?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                val setSuccess = mConnectViewModel.setIndustryHTFrameAdvertisingParametersConfiguration(
                    it.advertisingInterval,
                    it.txPower,
                    it.advertisingContent
                )
                LoadingDialogUtil.dismissLoadingDialog()
                if (setSuccess) {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
                }
            }
        }
    }

    private fun showConfigTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            context = requireContext(),
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(com.melrelix.v3.base.platform.common.R.string.common_config_adv_parameters_message).format(
                when(slot) {
                    // The label fills the format slot in the dialog message; slots other than 0
                    // and 1 get an empty label.
                    0 -> "Device Info"
                    1 -> "Industry HT"
                    else -> ""
                }
            ),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                setAdvertisingParametersConfiguration()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses a still-showing confirm dialog so it does not stay up after the view it acts
        // on is destroyed.
        mTipDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
    }
}
