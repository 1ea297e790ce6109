/*
 * Edits the advertising interval and transmit power for one frame slot of the connected device,
 * and sends them to it. The view setup wires the interval edit text, both seekbars and the
 * buttons. lazyInit then reads the slot from the arguments and asks the shared ConnectedViewModel
 * for the slot's current settings, which are kept in mAdvParametersConfiguration. Typed intervals
 * reach the seekbar through the sampled inputAdvState flow, and seekbar moves write back into the
 * edit text and into that stored configuration. The config button validates the interval, asks for
 * confirmation and sends the stored values; only slot 1 shows an enable switch, which also
 * rewrites the frame type.
 */
package com.melrelix.v3.busi.mbt02.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.mbt02_repeater.bean.AdvParametersConfiguration
import com.melrelix.v3.base.common.base.LazyFragment
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.MaxSectionFilter
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mbt02.R
import com.melrelix.v3.busi.mbt02.databinding.BusiMbt02FragmentMtb02AdvParametersConfigurationBinding
import com.melrelix.v3.busi.mbt02.viewmodel.ConnectedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import com.melrelix.v3.base.platform.common.R as CommonR

class AdvParametersConfigurationFragment : LazyFragment() {
    lateinit var binding: BusiMbt02FragmentMtb02AdvParametersConfigurationBinding

    /**
     * Null until queryAdvParametersConfiguration returns a result. The seekbar listeners and
     * switchView change it in place, and setAdvParametersConfiguration sends whatever it holds
     * then.
     */
    private var mAdvParametersConfiguration: AdvParametersConfiguration? = null
    private var mTipDialog: CustomDialog? = null
    /**
     * Chosen from the "frame_slot" argument. Slot 0 and slot 1 pick different attention and error
     * strings. Only slot 1 shows the enable switch, gets the frame-type change and skips the
     * result toast.
     */
    private var slot: Int = 0

    /**
     * The seekbar progress indexes this list, and the interval is the element times 100. Progress
     * 0 gives 100, and progress 299 gives 30000.
     */
    val intervalRange = IntRange(1, 300).toList()
    /**
     * The tx-power seekbar progress indexes these eight levels, so progress 2 gives -16 and
     * progress 7 gives 4.
     */
    private val powerRange = listOf(-40, -20, -16, -12, -8, -4, 0, 4)

    private val mConnectViewModel: ConnectedViewModel by activityViewModels()
    /**
     * Holds the latest interval text from advIntervalTextWatch; initFlow samples it, so the
     * seekbar doesn't follow every keystroke.
     */
    private val inputAdvState = MutableStateFlow("")
    /**
     * Mirrors the switch state. It starts true, so the switch first acts as a disable request.
     */
    var mAdvEnable = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BusiMbt02FragmentMtb02AdvParametersConfigurationBinding.inflate(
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

    /**
     * initData runs first because the query reads slot, which initData sets from the arguments.
     */
    override fun lazyInit() {
        LogUtils.e("AdvParametersConfigurationFragment", "lazyInit")

        initData()
        queryAdvParametersConfiguration()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("AdvParametersConfigurationFragment", "onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.e("AdvParametersConfigurationFragment", "onPause")
    }


    private fun initData() {
        arguments?.run {
            val macKey = getString("mac_key")
            // A missing "frame_slot" argument falls back to slot 0.
            slot = getInt("frame_slot", 0)
            mConnectViewModel.connectMacAddress = macKey
        }

        binding.advEnableLayout.visibility = if (slot == 1) View.VISIBLE else View.GONE
    }

    private fun initWidgetView() {
        initAdvView()
    }

    private fun initAdvView() {
        // Reads slot straight from the arguments so that the attention text is right even before
        // initData has set the field.
        slot = arguments?.getInt("frame_slot", slot) ?: slot
        binding.attentionTv.text =  when (slot) {
            0 -> {
                getString(R.string.busi_mbt02_combination_adv_attention)
            }
            1 -> {
                getString(R.string.busi_mbt02_repeater_adv_attention)
            }
            else -> {
                ""
            }
        }

        binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
        // Uses the same 30000 upper bound that the config button's validation checks.
        binding.advIntervalEdit.filters = arrayOf(MaxSectionFilter(30000))

        // The max is 300 - 1 = 299, so every progress value from 0 to 299 is a valid index into
        // intervalRange.
        binding.advIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        binding.advTxPowerSeekbar.max = powerRange.size - 1

        // Shows 10000 until the query fills in the device value. Because the watcher is already
        // attached, this text also goes into inputAdvState, and the flow later moves the seekbar
        // to index 99.
        binding.advIntervalEdit.setText(0x2710.toString())
        binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)

        // Interval
        binding.advIntervalSeekbar.setOnSeekBarChangeListener(object :
        SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                // Progress 49, for example, gives 50 * 100 = 5000.
                val advInterval = intervalRange.get(progress) * 100

                // The watcher is detached around setText, so the programmatic text doesn't go back
                // through inputAdvState and move the seekbar a second time.
                binding.advIntervalEdit.removeTextChangedListener(advIntervalTextWatch)
                binding.advIntervalEdit.setText(advInterval.toString())
                binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
                binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
                // Moves made before the query has returned only change the text and are not stored
                // in any configuration.
                mAdvParametersConfiguration?.setAdvertisingInterval(advInterval)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {

            }
        })

        // TxPower
        binding.advTxPowerSeekbar.setOnSeekBarChangeListener(object :
        SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                val advTxPower = powerRange.get(progress)

                // The label is updated here as well, so the text always matches the selected entry
                // in powerRange.
                binding.advTxPowerTv.text = "$advTxPower dBm"
                mAdvParametersConfiguration?.setTxPower(advTxPower)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {

            }
        })
    }

    private fun initFlow() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // sample(1000) passes on at most the latest value once per second, and the filter
            // drops empty text before it is parsed.
            inputAdvState
                .sample(1000)
                .filter { it.isNotEmpty() }
                .collect {
                    if (it.isEmpty()) {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_combination_adv_error_tips))
                        return@collect
                    }

                    val interval = it.toInt()

                    // Accepts 100 through 30000 (0x64 to 0x7530) in steps of 100. For example,
                    // 2550 only shows the error toast, while 2500 moves the seekbar to index 2500
                    // / 100 = 25, whose element is 26.
                    if (interval < 0x64
                        || interval > 0x7530
                        || interval % 100 != 0
                    ) {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_combination_adv_error_tips))
                    } else {
                        // setProgress fires onProgressChanged when the index changes. That call
                        // rewrites the edit text and stores the interval in the configuration.
                        binding.advIntervalSeekbar.setProgress(intervalRange.indexOf(interval / 100))
                    }
                }
        }
    }

    private fun initListener() {
        // Turning advertising off first needs confirmation in a dialog with a red-marked warning.
        // Turning it back on happens at once.
        binding.switchAdvEnable.setOnClickListener { view ->
            if (mAdvEnable){
                val warningTips = this.getString(R.string.busi_mbt02_disabled_adv_scan)
                // Only the first "*" in the warning text is coloured red, one character long.
                val index = warningTips.indexOf("*")
                val ss = SpannableString(warningTips)
                ss.setSpan(ForegroundColorSpan(Color.RED), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                DialogUtil.showCommonDialog(
                    requireContext(),
                    this.getString(CommonR.string.common_tips),
                    ss,
                    positiveAction = { _, dialog ->
                        dialog.dismiss()

                        mAdvEnable = !mAdvEnable

                        changeSwitchImage(mAdvEnable)
                        switchView(mAdvEnable)
                    },
                    negativeAction = { dialog ->
                        dialog.dismiss()
                    }
                )
            }else{
                mAdvEnable = !mAdvEnable
                changeSwitchImage(mAdvEnable)
                switchView(mAdvEnable)
            }
        }


        // The same 100 to 30000, step 100 rule as the flow is checked here. Only a passing value
        // opens the confirmation dialog, and an empty field gets its own slot-specific toast.
        binding.configBtn.setOnClickListener(ClickProxy {
            val result = if (binding.advIntervalEdit.text.toString().isEmpty()) {
                ToastUtils.showShort(
                    when (slot) {
                        0 -> {
                            getString(R.string.busi_mbt02_combination_adv_error_tips)

                        }
                        1 -> {
                            getString(R.string.busi_mbt02_repeater_adv_error_tips)
                        }
                        else -> {
                            ""
                        }
                    }
                )
                false
            } else {
                // The text is trimmed before parsing, so surrounding spaces don't cause a failed
                // parse.
                val advInterval = binding.advIntervalEdit.text.toString().trim().toInt()

                if (advInterval >= 100
                    && advInterval <= 30000
                    && advInterval % 100 == 0
                ) {
                    true
                } else {
                    ToastUtils.showShort(
                        when (slot) {
                            0 -> {
                                getString(R.string.busi_mbt02_combination_adv_error_tips)

                            }
                            1 -> {
                                getString(R.string.busi_mbt02_repeater_adv_error_tips)
                            }
                            else -> {
                                ""
                            }
                        }
                    )
                    false
                }
            }

            if (result) showConfigTipDialog()
        })
    }

    /**
     * Only afterTextChanged forwards anything. It publishes the whole current text, with null
     * treated as empty.
     */
    val advIntervalTextWatch = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun afterTextChanged(p0: Editable?) {
            inputAdvState.value = p0?.toString() ?: ""
        }
    }

    /**
     * The switch's look is driven only by the status it is given. Callers pass mAdvEnable after
     * flipping it.
     */
    fun changeSwitchImage(status: Boolean){
        binding.switchAdvEnable.setImageResource(
            if (status) {
                CommonR.drawable.common_vector_drawable_switch_on
            } else {
                CommonR.drawable.common_vector_drawable_switch_off
            }
        )
    }

    /**
     * A disabled state hides both the settings block and the attention text. For slot 1 the frame
     * type becomes the repeater frame version when enabled, and "FFFF" when disabled.
     */
    fun switchView(status: Boolean){
        binding.advSettingLayout.visibility = if (status) View.VISIBLE else View.GONE
        binding.attentionTv.visibility = if (status) View.VISIBLE else View.GONE
        if (slot == 1) {
            mAdvParametersConfiguration?.let {
                it.setFrameType(FrameType.BLUETOOTH_REPEATER_FRAME.getFrameTypeVersion())
                it.setFrameType(if(status) FrameType.BLUETOOTH_REPEATER_FRAME.getFrameTypeVersion() else "FFFF")
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope rather than the view's scope. It fills the text, both
     * seekbars and the power label from the returned configuration. The setProgress calls trigger
     * the seekbar listeners, which write the same values back into the configuration.
     */
    private fun queryAdvParametersConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            mAdvParametersConfiguration =
                mConnectViewModel.queryAdvertisingParametersConfiguration(slot)

            mAdvParametersConfiguration?.let {
                binding.advIntervalEdit.setText(it.getAdvertisingInterval().toString())
                binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
                binding.advIntervalSeekbar.setProgress(intervalRange.indexOf(it.getAdvertisingInterval() / 100))
                binding.advTxPowerTv.text = "${it.getTxPower()} dBm"
                binding.advTxPowerSeekbar.setProgress(powerRange.indexOf(it.getTxPower()))
            }
        }
    }

    private fun queryTriggerConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            mConnectViewModel.queryTriggerConfiguration()
        }
    }

    /**
     * Sends the stored slot number, frame type, interval and power in a single call, with a
     * loading dialog shown until it returns. If nothing was loaded yet, nothing is sent.
     */
    private fun setAdvParametersConfiguration() {
        mAdvParametersConfiguration?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()

                val result = mConnectViewModel.setAdvertisingParametersConfiguration(
                    it.getSlotNumber(),it.getFrameType(), it.getAdvertisingInterval(), it.getTxPower()
                )

                LoadingDialogUtil.dismissLoadingDialog()

                // Slot 1 gets no success or failure toast. The other slots are told the result.
                if (slot != 1) {
                    if (result) {
                        ToastUtils.showShort(
                            getString(CommonR.string.common_config_success)
                        )
                    } else {
                        ToastUtils.showShort(
                            getString(CommonR.string.common_config_fail)
                        )
                    }
                }
            }
        }
    }

    private fun setTriggerConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {

        }
    }

    /**
     * The confirmation names the slot as "Repeater" or "Combination", or leaves the name empty.
     * Only the positive button goes on to send the configuration.
     */
    private fun showConfigTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            requireContext(),
            this.getString(CommonR.string.common_tips),
            String.format(
                this.getString(CommonR.string.common_config_adv_parameters_message),
                when (slot) {
                    1 -> {
                        "Repeater"
                    }
                    0 -> {
                        "Combination"
                    }
                    else -> {
                        ""
                    }
                }
            ),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                setAdvParametersConfiguration()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // A confirmation dialog that is still open is dismissed here, so it does not remain after
        // the fragment's view is destroyed.
        mTipDialog?.run {
            if (isShow) {
                dismiss()
            }
        }
    }

}
