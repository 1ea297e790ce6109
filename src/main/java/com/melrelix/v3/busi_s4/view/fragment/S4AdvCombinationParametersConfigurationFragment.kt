package com.melrelix.v3.busi_s4.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.s4.bean.AdvParametersConfig
import com.melrelix.ble.v3.bean.TriggerConfigBean
import com.melrelix.ble.combine.base.enums.TriggerSource
import com.melrelix.v3.base.common.base.LazyFragment
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.MaxSectionFilter
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_s4.R
import com.melrelix.v3.busi_s4.databinding.BusiS4FragmentCombinationAdvParametersConfigBinding
import com.melrelix.v3.busi_s4.enums.S4AdvModel
import com.melrelix.v3.busi_s4.viewmodel.S4ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

/**
 * All mutable state below lives in this fragment instance. The activity-scoped S4ConnectViewModel
 * performs every query and write and also receives the connected MAC address.
 */
class S4AdvCombinationParametersConfigurationFragment : LazyFragment() {
    /**
     * Assigned in onCreateView; every listener and flow collector reads it, so none of them may
     * run before the view is inflated.
     */
    lateinit var binding: BusiS4FragmentCombinationAdvParametersConfigBinding
    /**
     * Interval steps in units of 100. Seekbar progress p maps to intervalRange[p] = p + 1, so
     * progress 0 is 100 and progress 599 is 60000, and a value v maps back with indexOf(v / 100).
     */
    val intervalRange = (1..600).toList()
    /**
     * Duration steps in seconds. Progress p maps to p + 1 seconds, which the trigger configs store
     * multiplied by 1000, e.g. progress 59 is shown as 60 and stored as 60000.
     */
    val durationRange = (1..3600).toList()
    /**
     * Allowed transmit power levels in dBm, indexed directly by the two tx power seekbars whose
     * max is size - 1 = 7; indexOf maps a stored power back to a position, e.g. 0 dBm is index 6.
     */
    private val powerRange = listOf(-40, -20, -16, -12, -8, -4, 0, 4)
    /**
     * Frame slot being configured. initData replaces it from the "frame_slot" argument, and it is
     * stamped into newly created trigger configs and used to label the confirmation dialog.
     */
    private var slot: Int = 0

    private val mConnectViewModel: S4ConnectViewModel by activityViewModels()
    /**
     * Frame parameters as last returned for the slot. While this is null, the normal-mode seekbar
     * writes are dropped and setFrameAdvertisingParametersConfiguration returns without sending
     * anything.
     */
    private var normalModelAdvParametersConfiguration: AdvParametersConfig? = null
    /**
     * Trigger configs for the normal mode; only entries with the button-release source are sent
     * from this list.
     */
    private var mNormalModelTriggerConfigList = mutableListOf<TriggerConfigBean>()
    /**
     * Trigger configs for the power-saving mode; the power-saving interval, power and duration
     * seekbars write to every entry, and the whole list is sent.
     */
    private var mPowerSavingModelTriggerConfigList = mutableListOf<TriggerConfigBean>()
    /**
     * Decides which edit boxes the config button validates and which trigger list is written; it
     * stays normal until the query result selects a mode.
     */
    private var currentAdvModel = S4AdvModel.NORMAL_MODEL
    /**
     * Raw text of the three edit boxes, fed by their text watchers and consumed in initFlow, where
     * the empty initial value is skipped with drop(1).
     */
    private val inputNormalModelAdvIntervalState = MutableStateFlow("")
    private val inputPowerSavingModelAdvIntervalState = MutableStateFlow("")
    private val inputPowerSavingModelAdvDurationState = MutableStateFlow("")
    /**
     * Kept so onDestroyView can dismiss a confirmation dialog that is still showing.
     */
    private var mTipDialog: CustomDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        binding =
            BusiS4FragmentCombinationAdvParametersConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initWidgetView must run first: it sets the seekbar ranges and the default texts before
        // the listeners and collectors that depend on them start.
        initWidgetView(view)
        initListener()
        initFlow()
    }

    override fun lazyInit() {
        // initData must run before the query because it sets slot, which the query reads.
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
        // Without arguments, slot stays 0 and the view model's MAC address is left unchanged.
        arguments?.let {
            val mac = it.getString("mac_key")
            slot = it.getInt("frame_slot", 0)
            mConnectViewModel.connectMacAddress = mac
        }

    }

    /**
     * Forwards every edit of the normal interval box to its StateFlow. The seekbar listener
     * detaches this watcher while writing text, so seekbar-driven changes do not re-enter the
     * flow.
     */
    private val normalModelAdvIntervalTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes an empty string, which the flow filter rejects with a toast.
            inputNormalModelAdvIntervalState.value = (s ?: "").toString()
        }

    }


    /**
     * Fires on user drags and also when initFlow or selectNormalModel set the progress, so this is
     * the single place where the normal interval reaches the frame parameters.
     */
    private val normalModelAdvIntervalSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress p gives (p + 1) × 100, e.g. progress 8 gives 900.
            val interval = intervalRange[progress] * 100
            // The watcher is removed around setText so that the text written here is not fed back
            // into the sampled flow, which would set the progress again.
            binding.normalModelAdvIntervalEdit.removeTextChangedListener(
                normalModelAdvIntervalTextWatch
            )
            binding.normalModelAdvIntervalEdit.setText(interval.toString())
            // Keeps the caret at the end of the rewritten text.
            binding.normalModelAdvIntervalEdit.setSelection(binding.normalModelAdvIntervalEdit.text.toString().length)
            binding.normalModelAdvIntervalEdit.addTextChangedListener(
                normalModelAdvIntervalTextWatch
            )
            // Does nothing until the frame parameters have been loaded.
            normalModelAdvParametersConfiguration?.advertisingInterval = interval

        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }


        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }

    }

    private fun initWidgetView(view: View) {
        // A max of 599 from a progress of 0 gives 600 positions, one per entry of intervalRange.
        binding.normalModelAdvIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        binding.normalModelAdvTxPowerSeekbar.max = powerRange.size - 1
        // The default text is set before the watcher is attached, so it never reaches the flow.
        binding.normalModelAdvIntervalEdit.setText("1000")
        binding.normalModelAdvIntervalEdit.setSelection(binding.normalModelAdvIntervalEdit.text.toString().length)
        binding.normalModelAdvIntervalEdit.addTextChangedListener(normalModelAdvIntervalTextWatch)
        // The filter gets the same upper bound that the flow and the config button check.
        binding.normalModelAdvIntervalEdit.filters = arrayOf(MaxSectionFilter(60000))

        binding.powerSavingModelAdvIntervalSeekbar.max =
            intervalRange.last() - intervalRange.first()
        binding.powerSavingModelAdvTxPowerSeekbar.max = powerRange.size - 1
        // A max of 3599 gives 3600 positions, one per second from 1 to 3600.
        binding.powerSavingModelAdvDurationSeekbar.max =
            durationRange.last() - durationRange.first()

        binding.powerSavingModelAdvIntervalEdit.setText("1000")
        binding.powerSavingModelAdvIntervalEdit.setSelection(binding.powerSavingModelAdvIntervalEdit.text.toString().length)
        binding.powerSavingModelAdvIntervalEdit.addTextChangedListener(
            powerSavingModelAdvIntervalTextWatch
        )
        binding.powerSavingModelAdvIntervalEdit.filters = arrayOf(MaxSectionFilter(60000))

        // The default of 60 seconds matches the 60 × 1000 duration given to default trigger
        // configs.
        binding.powerSavingModelAdvDurationEdit.setText("60")
        binding.powerSavingModelAdvDurationEdit.setSelection(binding.powerSavingModelAdvDurationEdit.text.toString().length)
        binding.powerSavingModelAdvDurationEdit.addTextChangedListener(
            powerSavingModelAdvDurationTextWatch
        )
        binding.powerSavingModelAdvDurationEdit.filters = arrayOf(MaxSectionFilter(3600))
    }

    private fun initListener() {
        binding.normalModelAdvIntervalSeekbar.setOnSeekBarChangeListener(
            normalModelAdvIntervalSeekbarListener
        )
        // Normal-mode power is written only to the frame parameters, not to any trigger config;
        // progress p selects powerRange[p], e.g. 6 gives 0 dBm.
        binding.normalModelAdvTxPowerSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val txPower = powerRange[progress]
                binding.normalModelAdvTxPowerTv.text = "$txPower dBm"
                normalModelAdvParametersConfiguration?.txPower = txPower
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }


            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        binding.powerSavingModelAdvIntervalSeekbar.setOnSeekBarChangeListener(
            powerSavingModelAdvIntervalSeekbarListener
        )


        binding.powerSavingModelAdvDurationSeekbar.setOnSeekBarChangeListener(
            powerSavingModelAdvDurationSeekbarListener
        )

        binding.powerSavingModelAdvTxPowerSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // In the power-saving mode, power is stored per trigger, so every entry of the list
            // receives it, including a button-release entry.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val txPower = powerRange[progress]
                binding.powerSavingModelAdvTxPowerTv.text = "$txPower dBm"
                mPowerSavingModelTriggerConfigList.forEach { config ->
                    // 修改txPower
                    config.txPower = txPower
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        // A click on the card of the active mode does nothing. Otherwise, the mode changes only
        // after the user confirms the dialog.
        binding.normalModelCardLayout.setOnClickListener(ClickProxy {
            if (currentAdvModel == S4AdvModel.NORMAL_MODEL) {
                return@ClickProxy
            }
            showSwitchNormalModelTipsDialog()
        })
        binding.powerSavingModelCardLayout.setOnClickListener(ClickProxy {
            if (currentAdvModel == S4AdvModel.POWER_SAVING_MODEL) {
                return@ClickProxy
            }
            showSwitchPowerSavingModelTipsDialog()
        })

        // Validates only the fields of the current mode, then asks for confirmation; nothing is
        // written until that dialog is confirmed.
        binding.configBtn.setOnClickListener(ClickProxy {
            when (currentAdvModel) {

                S4AdvModel.NORMAL_MODEL -> {
                    // Accepts an interval from 100 to 60000 in steps of 100, e.g. 1000 passes
                    // while 1050 or 50 shows the error toast; the checks short-circuit, so empty
                    // text is rejected before toInt is reached.
                    if (binding.normalModelAdvIntervalEdit.text.toString().isEmpty() || binding.normalModelAdvIntervalEdit.text.toString().trim().toInt() < 100 || binding.normalModelAdvIntervalEdit.text.toString().trim().toInt() > 60000 || binding.normalModelAdvIntervalEdit.text.toString().trim().toInt() % 100 != 0) {
                        ToastUtils.showShort(getString(R.string.busi_s4_device_info_adv_error_tips))
                        return@ClickProxy
                    }
                }
                S4AdvModel.POWER_SAVING_MODEL -> {
                    // Same interval rule as the normal mode, applied to the power-saving box.
                    if (binding.powerSavingModelAdvIntervalEdit.text.toString()
                            .isEmpty() || binding.powerSavingModelAdvIntervalEdit.text.toString()
                            .trim().toInt() < 100 || binding.powerSavingModelAdvIntervalEdit.text.toString()
                            .trim().toInt() > 60000 || binding.powerSavingModelAdvIntervalEdit.text.toString()
                            .trim().toInt() % 100 != 0
                    ) {
                        ToastUtils.showShort(getString(R.string.busi_s4_device_info_adv_error_tips))
                        return@ClickProxy
                    }
                    // The duration is in whole seconds from 1 to 3600 and has its own error
                    // message.
                    if (binding.powerSavingModelAdvDurationEdit.text.toString()
                            .isEmpty() || binding.powerSavingModelAdvDurationEdit.text.toString()
                            .trim().toInt() < 1 || binding.powerSavingModelAdvDurationEdit.text.toString()
                            .trim().toInt() > 3600
                    ) {
                        ToastUtils.showShort(getString(R.string.busi_s4_combination_adv_duration_error_tips))
                        return@ClickProxy
                    }
                }
            }
            showConfigTipDialog()
        })
    }


    /**
     * Starts three collectors of the same shape, one per edit box. Each skips the StateFlow's
     * initial empty value, keeps only the latest text once per second, toasts and discards invalid
     * values, and moves the seekbar to the accepted value. Moving the seekbar fires its listener,
     * which writes the value into the config and rewrites the text with the watcher detached. The
     * collectors run in the fragment's lifecycleScope on the main thread.
     */
    private fun initFlow() {
        lifecycleScope.launch(Dispatchers.Main) {

            // Typing 1, 10 and 100 within one sampling period yields a single emission of "100",
            // so only the last text is validated.
            inputNormalModelAdvIntervalState
                .drop(1)
                .sample(1000L)
                .filter { state ->
                    if (state.isEmpty()) {
                        ToastUtils.showShort(getString(R.string.busi_s4_device_info_adv_error_tips))
                        return@filter false
                    }
                    val interval = state.trim().toInt()
                    // A rejected value shows the toast here and is then dropped by the same bounds
                    // in the expression below.
                    if (interval < 100 || interval > 60000 || interval % 100 != 0
                    ) ToastUtils.showShort(getString(R.string.busi_s4_device_info_adv_error_tips))
                    interval >= 100 && interval <= 60000 && interval % 100 == 0
                }.collect {
                    LogUtils.d("advInterval=${it}, type=${it::class.java}")
                    val interval = it.trim().toInt()
                    // indexOf(interval / 100) inverts the seekbar mapping, e.g. 1500 gives 15 and
                    // then progress 14.
                    binding.normalModelAdvIntervalSeekbar.progress =
                        intervalRange.indexOf(interval / 100)
                }

        }


        lifecycleScope.launch(Dispatchers.Main) {
            // Same pipeline for the power-saving interval; through the seekbar listener, the
            // accepted value ends up in every power-saving trigger config.
            inputPowerSavingModelAdvIntervalState
                .drop(1)
                .sample(1000L)
                .filter { state ->
                    if (state.isEmpty()) {
                        ToastUtils.showShort(getString(R.string.busi_s4_device_info_adv_error_tips))
                        return@filter false
                    }
                    val interval = state.trim().toInt()
                    if (interval < 100 || interval > 60000 || interval % 100 != 0
                    ) ToastUtils.showShort(getString(R.string.busi_s4_device_info_adv_error_tips))
                    interval >= 100 && interval <= 60000 && interval % 100 == 0
                }.collect {
                    LogUtils.d("advInterval=${it}, type=${it::class.java}")
                    val interval = it.trim().toInt()
                    binding.powerSavingModelAdvIntervalSeekbar.progress =
                        intervalRange.indexOf(interval / 100)
                }

        }


        lifecycleScope.launch(Dispatchers.Main) {
            // Same pipeline for the duration, bounded to 1 through 3600 seconds.
            inputPowerSavingModelAdvDurationState
                .drop(1)
                .sample(1000L)
                .filter { state ->
                    if (state.isEmpty()) {
                        ToastUtils.showShort(getString(R.string.busi_s4_device_info_adv_error_tips))
                        return@filter false
                    }
                    val duration = state.trim().toInt()
                    if (duration < 1 || duration > 3600
                    ) ToastUtils.showShort(getString(R.string.busi_s4_device_info_adv_error_tips))
                    duration >= 1 && duration <= 3600
                }.collect {
                    LogUtils.d("duration=${it}, type=${it::class.java}")
                    // Multiplying by 1000 and dividing back cancels out, so an entry of 60 moves
                    // the seekbar to index 59.
                    val duration = it.trim().toInt() * 1000
                    binding.powerSavingModelAdvDurationSeekbar.progress =
                        durationRange.indexOf(duration / 1000)
                }

        }
    }

    /**
     * Feeds the power-saving interval box into its StateFlow; it is detached while its seekbar
     * listener writes the text.
     */
    private val powerSavingModelAdvIntervalTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            inputPowerSavingModelAdvIntervalState.value = (s ?: "").toString()
        }

    }

    private val powerSavingModelAdvIntervalSeekbarListener =
        object : SeekBar.OnSeekBarChangeListener {
            // Writes one interval to every power-saving trigger, so all of them share it, e.g.
            // progress 9 sets 1000 on each entry.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val interval = intervalRange[progress] * 100
                binding.powerSavingModelAdvIntervalEdit.removeTextChangedListener(
                    powerSavingModelAdvIntervalTextWatch
                )
                binding.powerSavingModelAdvIntervalEdit.setText(interval.toString())
                binding.powerSavingModelAdvIntervalEdit.setSelection(binding.powerSavingModelAdvIntervalEdit.text.toString().length)
                binding.powerSavingModelAdvIntervalEdit.addTextChangedListener(
                    powerSavingModelAdvIntervalTextWatch
                )
                mPowerSavingModelTriggerConfigList.forEach { config ->
                    // 修改interval
                    config.advertisingInterval = interval
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }


            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        }


    /**
     * Feeds the duration box into its StateFlow; it is detached while the duration seekbar
     * listener writes the text.
     */
    private val powerSavingModelAdvDurationTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            inputPowerSavingModelAdvDurationState.value = (s ?: "").toString()
        }

    }

    private val powerSavingModelAdvDurationSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        // Progress p shows p + 1 seconds in the box and stores (p + 1) × 1000 in every
        // power-saving trigger config, e.g. progress 59 shows 60 and stores 60000.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            val duration = durationRange[progress] * 1000
            LogUtils.d("duration2=${durationRange[progress]}")
            binding.powerSavingModelAdvDurationEdit.removeTextChangedListener(
                powerSavingModelAdvDurationTextWatch
            )
            binding.powerSavingModelAdvDurationEdit.setText("${durationRange[progress]}")
            binding.powerSavingModelAdvDurationEdit.setSelection(binding.powerSavingModelAdvDurationEdit.text.toString().length)
            binding.powerSavingModelAdvDurationEdit.addTextChangedListener(
                powerSavingModelAdvDurationTextWatch
            )
            mPowerSavingModelTriggerConfigList.forEach { config ->
                // 修改duration
                config.advertisingDuration = duration
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }


        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }

    }

    /**
     * Shows the normal-mode warning with its first '*' character colored red; selectNormalModel
     * runs only from the positive button.
     */
    private fun showSwitchNormalModelTipsDialog() {
        val content = getString(R.string.busi_s4_normal_model_tips)
        val asterisk = content.indexOf("*")
        val spannableString = SpannableString(content)
        spannableString.setSpan(
            ForegroundColorSpan(Color.RED),
            asterisk, asterisk + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        DialogUtil.showCommonDialog(
            context = requireContext(),
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = spannableString,
            negativeAction = { it.dismiss() },
            positiveAction = { _, customDialog ->
                selectNormalModel()
                customDialog.dismiss()
            }
        )
    }

    /**
     * Shows the power-saving warning with its first '*' character colored red;
     * selectPowerSavingModel runs only from the positive button.
     */
    private fun showSwitchPowerSavingModelTipsDialog() {
        val content = getString(R.string.busi_s4_power_saving_model_tips)
        val asterisk = content.indexOf("*")
        val spannableString = SpannableString(content)
        spannableString.setSpan(
            ForegroundColorSpan(Color.RED),
            asterisk, asterisk + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        DialogUtil.showCommonDialog(
            context = requireContext(),
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = spannableString,
            negativeAction = { it.dismiss() },
            positiveAction = { _, customDialog ->
                selectPowerSavingModel()
                customDialog.dismiss()
            }
        )
    }

    // 恒定广播模式
    private fun selectNormalModel() {
        // When the list is empty, one button-release trigger is added with interval 900, power 0
        // and duration 60000, so the normal mode always has an entry to send.
        if (mNormalModelTriggerConfigList.isEmpty()) {
            mNormalModelTriggerConfigList.add(TriggerConfigBean().apply {
                this.slotNumber = slot
                this.triggerSource = TriggerSource.BUTTON_RELEASE_TRIGGER.triggerValueHex
                this.advertisingInterval = 900
                this.txPower = 0
                this.advertisingDuration = 60 * 1000
            })
        }

        currentAdvModel = S4AdvModel.NORMAL_MODEL
        // Shows the normal card's tag and controls in the theme color and hides and grays out the
        // power-saving side.
        binding.normalModelTag.isVisible = true
        binding.normalModelAdvConfigLayout.isVisible = true
        binding.normalModelLabelTv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.melrelix.v3.base.common.R.color.common_color_app_theme
            )
        )
        // 0 is the value that queryTriggerAdvertisingParametersConfiguration maps back to this
        // mode.
        normalModelAdvParametersConfiguration?.alwaysAdvertising = 0
        binding.powerSavingModelTag.isVisible = false
        binding.powerSavingModelAdvConfigLayout.isVisible = false
        binding.powerSavingModelLabelTv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.melrelix.v3.base.platform.common.R.color.common_color_999999
            )
        )

        // Refills the controls from the loaded frame parameters, e.g. interval 900 gives
        // indexOf(9) = 8. setText passes through the attached watcher and the sampled flow, and
        // setting progress fires the seekbar listeners, which write the same values back to the
        // config.
        normalModelAdvParametersConfiguration?.let {
            binding.normalModelAdvIntervalEdit.setText(it.advertisingInterval.toString())
            binding.normalModelAdvIntervalEdit.setSelection(binding.normalModelAdvIntervalEdit.text.toString().length)
            binding.normalModelAdvIntervalSeekbar.progress =
                intervalRange.indexOf(it.advertisingInterval / 100)
            binding.normalModelAdvTxPowerTv.text = "${it.txPower} dBm"
            binding.normalModelAdvTxPowerSeekbar.progress = powerRange.indexOf(it.txPower)
        }
    }

    // 间隔广播模式
    private fun selectPowerSavingModel() {
        // Ensures that a door trigger exists before the UI is filled. An empty list gets
        // button-release, door-open and door-close defaults; a list without any door trigger gets
        // door-open and door-close entries that copy the first entry's slot, interval, power and
        // duration.
        if (mPowerSavingModelTriggerConfigList.isEmpty()) {
            mPowerSavingModelTriggerConfigList.add(TriggerConfigBean().apply {
                this.slotNumber = slot
                this.triggerSource = TriggerSource.BUTTON_RELEASE_TRIGGER.triggerValueHex
                this.advertisingInterval = 900
                this.txPower = 0
                this.advertisingDuration = 60 * 1000
            })
            mPowerSavingModelTriggerConfigList.add(TriggerConfigBean().apply {
                this.slotNumber = slot
                this.triggerSource = TriggerSource.DOOR_OPEN_TRIGGER.triggerValueHex
                this.advertisingInterval = 900
                this.txPower = 0
                this.advertisingDuration = 60 * 1000
            })
            mPowerSavingModelTriggerConfigList.add(TriggerConfigBean().apply {
                this.slotNumber = slot
                this.triggerSource = TriggerSource.DOOR_CLOSE_TRIGGER.triggerValueHex
                this.advertisingInterval = 900
                this.txPower = 0
                this.advertisingDuration = 60 * 1000
            })
        } else {
            val doorTriggerList = mPowerSavingModelTriggerConfigList.filter {
                (it.triggerSource == TriggerSource.DOOR_OPEN_TRIGGER.triggerValueHex || it.triggerSource == TriggerSource.DOOR_CLOSE_TRIGGER.triggerValueHex)
            }
            if (doorTriggerList.isEmpty()) {
                val copyTriggerConfig =
                    mPowerSavingModelTriggerConfigList.first()
                mPowerSavingModelTriggerConfigList.add(TriggerConfigBean().apply {
                    this.slotNumber = copyTriggerConfig.slotNumber
                    this.triggerSource = TriggerSource.DOOR_OPEN_TRIGGER.triggerValueHex
                    this.advertisingInterval = copyTriggerConfig.advertisingInterval
                    this.txPower = copyTriggerConfig.txPower
                    this.advertisingDuration = copyTriggerConfig.advertisingDuration
                })
                mPowerSavingModelTriggerConfigList.add(TriggerConfigBean().apply {
                    this.slotNumber = copyTriggerConfig.slotNumber
                    this.triggerSource = TriggerSource.DOOR_CLOSE_TRIGGER.triggerValueHex
                    this.advertisingInterval = copyTriggerConfig.advertisingInterval
                    this.txPower = copyTriggerConfig.txPower
                    this.advertisingDuration = copyTriggerConfig.advertisingDuration
                })
            }
        }
        // Shows the power-saving card's tag and controls in the theme color and hides and grays
        // out the normal side.
        currentAdvModel = S4AdvModel.POWER_SAVING_MODEL
        binding.normalModelTag.isVisible = false
        binding.normalModelAdvConfigLayout.isVisible = false
        // 1 is the value that queryTriggerAdvertisingParametersConfiguration maps back to this
        // mode.
        normalModelAdvParametersConfiguration?.alwaysAdvertising = 1
        binding.normalModelLabelTv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.melrelix.v3.base.platform.common.R.color.common_color_999999
            )
        )
        binding.powerSavingModelLabelTv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.melrelix.v3.base.common.R.color.common_color_app_theme
            )
        )
        binding.powerSavingModelTag.isVisible = true
        binding.powerSavingModelAdvConfigLayout.isVisible = true
        // Reads the controls' values from the first door trigger, which the steps above guarantee.
        // Durations are stored × 1000 and shown in seconds, e.g. 60000 gives 60 and then progress
        // 59.
        val doorTriggerList = mPowerSavingModelTriggerConfigList.first {
            (it.triggerSource == TriggerSource.DOOR_OPEN_TRIGGER.triggerValueHex || it.triggerSource == TriggerSource.DOOR_CLOSE_TRIGGER.triggerValueHex)
        }
        binding.powerSavingModelAdvIntervalEdit.setText(doorTriggerList.advertisingInterval.toString())
        binding.powerSavingModelAdvIntervalEdit.setSelection(binding.powerSavingModelAdvIntervalEdit.text.toString().length)
        binding.powerSavingModelAdvIntervalSeekbar.progress =
            intervalRange.indexOf(doorTriggerList.advertisingInterval / 100)
        binding.powerSavingModelAdvTxPowerTv.text = "${doorTriggerList.txPower} dBm"
        binding.powerSavingModelAdvTxPowerSeekbar.progress =
            powerRange.indexOf(doorTriggerList.txPower)
        binding.powerSavingModelAdvDurationEdit.setText((doorTriggerList.advertisingDuration / 1000).toString())
        binding.powerSavingModelAdvDurationEdit.setSelection(binding.powerSavingModelAdvDurationEdit.text.toString().length)
        binding.powerSavingModelAdvDurationSeekbar.progress =
            durationRange.indexOf(doorTriggerList.advertisingDuration / 1000)
    }

    /**
     * Queries the frame parameters for the slot and then chains the trigger query with the
     * reported alwaysAdvertising value. A null result stops the chain, which leaves the
     * normal-mode default and no loaded parameters.
     */
    private fun queryFrameAdvertisingParametersConfiguration(slot: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            val advertisingParameters =
                mConnectViewModel.queryAdvertisingParametersConfiguration(slot)
            advertisingParameters?.let {
                normalModelAdvParametersConfiguration = it
                queryTriggerAdvertisingParametersConfiguration(it.alwaysAdvertising)
            }
        }
    }


    /**
     * Runs after the frame parameters are stored, so that the mode selection below can set
     * alwaysAdvertising on them.
     */
    private fun queryTriggerAdvertisingParametersConfiguration(alwaysAdvertising: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // 查询触发器配置
            val triggerConfiguration = mConnectViewModel.queryTriggerConfiguration()

            triggerConfiguration?.let {
                // Both mode lists are refilled from the same query result, so each mode starts
                // from the device's current triggers; a null result leaves the lists as they were.
                mNormalModelTriggerConfigList.clear()
                mNormalModelTriggerConfigList.addAll(it)
                mPowerSavingModelTriggerConfigList.clear()
                mPowerSavingModelTriggerConfigList.addAll(it)
            }

            // 0 selects the normal mode and 1 selects the power-saving mode; any other value
            // leaves the mode and the UI unchanged.
            when (alwaysAdvertising) {
                0 -> {
                    selectNormalModel()
                }
                1 -> {
                    selectPowerSavingModel()
                }
            }
        }
    }


    private fun setFrameAdvertisingParametersConfiguration() {
        // The property is copied into a local val so that it stays non-null inside the coroutine;
        // without loaded parameters nothing is sent.
        val normalModelAdvParametersConfiguration =
            normalModelAdvParametersConfiguration ?: return
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // The frame parameters carry the alwaysAdvertising value set by the last mode
            // selection. The trigger write starts only after this call succeeds, and a failure
            // ends with a toast.
            val result = mConnectViewModel.setAdvertisingParametersConfiguration(
                normalModelAdvParametersConfiguration.slotNumber,
                normalModelAdvParametersConfiguration.frameType,
                normalModelAdvParametersConfiguration.advertisingInterval,
                normalModelAdvParametersConfiguration.txPower,
                normalModelAdvParametersConfiguration.alwaysAdvertising
            )
            LoadingDialogUtil.dismissLoadingDialog()
            if (result) {
                when (currentAdvModel) {
                    S4AdvModel.NORMAL_MODEL -> {
                        // 普通模式只下发按键释放触发的配置
                        setTriggersParametersConfiguration(mNormalModelTriggerConfigList.filter {
                            it.triggerSource == TriggerSource.BUTTON_RELEASE_TRIGGER.triggerValueHex
                        })
                    }
                    S4AdvModel.POWER_SAVING_MODEL -> {
                        // 省电模式下发全部触发器配置
                        setTriggersParametersConfiguration(mPowerSavingModelTriggerConfigList)
                    }
                }
            } else {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
            }
        }
    }

    /**
     * Shows the loading dialog for the duration of the write and reports the outcome with a toast.
     * It is launched only from inside the frame-parameter coroutine, after that write has
     * succeeded.
     */
    private fun setTriggersParametersConfiguration(triggerConfigList: List<TriggerConfigBean>) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mConnectViewModel.setTriggerConfiguration(triggerConfigList)
            LoadingDialogUtil.dismissLoadingDialog()
            if (result) {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
            } else {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
            }
        }
    }

    /**
     * The message names the slot: 0 gives "Device Info", 1 gives "Combination", and any other slot
     * gives an empty label. Confirming dismisses the dialog before the write chain starts.
     */
    private fun showConfigTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            context = requireContext(),
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = String.format(
                getString(com.melrelix.v3.base.platform.common.R.string.common_config_adv_parameters_message), when (slot) {
                    0 -> "Device Info"
                    1 -> "Combination"
                    else -> ""
                }
            ),
            negativeAction = { it.dismiss() },
            positiveAction = { _, customDialog ->
                customDialog.dismiss()
                setFrameAdvertisingParametersConfiguration()
            }
        )
    }

    /**
     * Dismisses the confirmation dialog if it is still open when the view goes away; the
     * mode-switch dialogs are not tracked here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mTipDialog?.apply {
            if (this.isShow) {
                this.dismiss()
            }
        }
    }

}
