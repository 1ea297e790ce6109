/*
 * Lets the user view and edit the BLE advertising parameters of one frame slot on a connected
 * device, using three slider groups. The sleep group is backed by an AdvParametersConfiguration.
 * The normal and emergency groups are backed by the trigger beans for acceleration and
 * double-click triggers. On each resume it asks the shared ConnectedViewModel for the slot's
 * advertising parameters and then for the trigger list, and writes both into the sliders and
 * labels while fillingFromDevice makes the slider listeners ignore those changes. Slider moves
 * edit the held objects in place, and nothing reaches the device until the confirmation dialog's
 * positive action writes the advertising parameters and then the whole trigger list.
 */
package com.melrelix.v3.busi.mwc01.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.repeater.bean.AdvParametersConfiguration
import com.melrelix.ble.v3.bean.TriggerConfigBean
import com.melrelix.ble.combine.base.enums.TriggerSource
import com.melrelix.v3.base.common.base.LazyFragment
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mwc01.databinding.BusiMwc01FragmentAdvParametersConfiguration2Binding
import com.melrelix.v3.busi.mwc01.viewmodel.ConnectedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the last queried device state in two fields that the slider listeners change and the write
 * methods send, so edits not yet written are replaced by the next onResume query.
 */
class AdvParametersConfigurationFragment : LazyFragment() {
    /**
     * Frame slot read from the "frame_slot" argument; it stays 0 until initData runs, and every
     * query, bean filter and write uses it.
     */
    private var slot = 0
    private lateinit var binding: BusiMwc01FragmentAdvParametersConfiguration2Binding
    /**
     * Sleep-group parameters from the last query. While null, the sleep sliders only change their
     * labels and no write is sent at all.
     */
    private var mAdvParametersConfiguration: AdvParametersConfiguration? = null
    /**
     * Slider values 1..100, each multiplied by 100 to give 100..10000 ms; slider progress is the
     * list index.
     */
    private val intervalRange = (1..100).toList()
    /**
     * Emergency broadcast duration in seconds, 1..30, selected by progress 0..29.
     */
    private val durationRange = (1..30).toList()
    /**
     * Allowed transmit powers in dBm; progress 0..7 is the list index, so progress 3 gives -12
     * dBm.
     */
    private val powerRange = listOf(-40, -20, -16, -12, -8, -4, 0, 4)
    /**
     * Kept so onDestroyView can close the confirmation if it is still showing.
     */
    private var mTipDialog: CustomDialog? = null
    /**
     * Scoped to the activity, so this is the same instance other fragments of that activity
     * receive, and the MAC set in initData is stored on it.
     */
    private val mConnectViewModel: ConnectedViewModel by activityViewModels()
    /**
     * Every trigger bean the device reported, for all slots; listeners edit only this slot's
     * beans, but setTriggerConfiguration sends the whole list back.
     */
    private var mTriggerConfigList = mutableListOf<TriggerConfigBean>()

    // True while queryTriggerConfiguration moves the sliders to the values the device reported.
    private var fillingFromDevice = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BusiMwc01FragmentAdvParametersConfiguration2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ranges and listeners are in place before onResume can start a query, so even the first
        // fill runs through the fillingFromDevice guard.
        initWidgetView()
        initListener()
    }

    override fun lazyInit() {
        LogUtils.e("AdvParametersConfigurationFragment", "lazyInit")
        initData()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("AdvParametersConfigurationFragment", "onResume")
        // Queries again on every resume, so coming back to the fragment replaces unsent slider
        // edits with the device's values.
        queryAdvParametersConfiguration()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.e("AdvParametersConfigurationFragment", "onPause")
    }

    private fun initData() {
        // With no arguments, slot stays 0 and the view model's MAC is left as it was.
        arguments?.let {
            val macAddress = it.getString("mac_key")
            //slot0:组合帧，slot1:中继帧，启动Fragment时，会将slot赋值
            slot = it.getInt("frame_slot", 0)
            //当前设备的mac地址
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    private fun initWidgetView() {
        initSleepModelView()
        initNormalModelView()
        initEmergencyModelView()
    }

    /**
     * 待机状态的参数配置查询和设置
     */
    @SuppressLint("SetTextI18n")
    private fun initSleepModelView() {
        // Max 99 for the interval and 7 for power gives one slider step per entry of intervalRange
        // and powerRange.
        binding.sleepModelAdvIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        binding.sleepModelAdvTxPowerSeekbar.max = powerRange.size - 1
        binding.sleepModelAdvIntervalSeekbar.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean,
            ) {
                // Progress runs 0..99 and maps to 1..100 in steps of 100 ms, so the interval spans
                // 100..10000 ms. Progress 4 gives 5 * 100 = 500 ms. This listener also fires when
                // queryTriggerConfiguration sets progress in code; those calls are skipped, so
                // loaded values stay as the device reported them.
                if (fillingFromDevice) return
                val advertisingInterval = intervalRange[progress] * 100
                binding.sleepModelAdvIntervalTv.text = "$advertisingInterval" + " ms"
                mAdvParametersConfiguration?.apply {
                    this.advertisingInterval = advertisingInterval
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        binding.sleepModelAdvTxPowerSeekbar.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fillingFromDevice) return
                // Progress 7 gives 4 dBm; the label and the held configuration both take that
                // value, and the configuration only if it is not null.
                val txPower = powerRange[progress]
                binding.sleepModelAdvTxPowerTv.text = "$txPower" + " dBm"
                mAdvParametersConfiguration?.apply {
                    this.txPower = txPower
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * 正常状态 - 触发帧的参数配置查询和设置
     */
    @SuppressLint("SetTextI18n")
    private fun initNormalModelView() {
        // Same ranges as the sleep group, but these sliders edit this slot's acceleration-trigger
        // beans.
        binding.normalModelAdvIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        binding.normalModelAdvTxPowerSeekbar.max = powerRange.size - 1
        binding.normalModelAdvIntervalSeekbar.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean,
            ) {
                if (fillingFromDevice) return
                val advertisingInterval = intervalRange[progress] * 100
                binding.normalModelAdvIntervalTv.text = "$advertisingInterval" + " ms"
                // Updates every bean that matches both slot and acceleration trigger. If none
                // matches, only the label changes.
                mTriggerConfigList.forEach {
                    if (it.slotNumber == slot && it.triggerSource == TriggerSource.ACCELERATION_TRIGGER.triggerValueHex) {
                        it.advertisingInterval = advertisingInterval
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        binding.normalModelAdvTxPowerSeekbar.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fillingFromDevice) return
                // Same index mapping as the sleep power slider: progress 0 gives -40 dBm.
                val txPower = powerRange[progress]
                binding.normalModelAdvTxPowerTv.text = "$txPower" + " dBm"
                mTriggerConfigList.forEach {
                    if (it.slotNumber == slot && it.triggerSource == TriggerSource.ACCELERATION_TRIGGER.triggerValueHex) {
                        it.txPower = txPower
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * 紧急状态 - 触发帧的参数配置查询和设置
     */
    @SuppressLint("SetTextI18n")
    private fun initEmergencyModelView() {
        // Duration max is 29, so progress 0..29 selects 1..30 s.
        binding.emergencyModelAdvIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        binding.emergencyModelAdvTxPowerSeekbar.max = powerRange.size - 1
        binding.emergencyModelAdvDurationSeekbar.max = durationRange.last() - durationRange.first()
        binding.emergencyModelAdvIntervalSeekbar.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean,
            ) {
                if (fillingFromDevice) return
                val advertisingInterval = intervalRange[progress] * 100
                binding.emergencyModelAdvIntervalTv.text = "$advertisingInterval" + " ms"
                mTriggerConfigList.forEach {
                    // This slot's double-click trigger beans form the emergency group;
                    // acceleration beans are left alone.
                    if (it.slotNumber == slot && it.triggerSource == TriggerSource.DOUBLE_CLICK_TRIGGER.triggerValueHex) {
                        it.advertisingInterval = advertisingInterval
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        binding.emergencyModelAdvTxPowerSeekbar.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fillingFromDevice) return
                val txPower = powerRange[progress]
                binding.emergencyModelAdvTxPowerTv.text = "$txPower" + " dBm"
                mTriggerConfigList.forEach {
                    if (it.slotNumber == slot && it.triggerSource == TriggerSource.DOUBLE_CLICK_TRIGGER.triggerValueHex) {
                        it.txPower = txPower
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        binding.emergencyModelAdvDurationSeekbar.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fillingFromDevice) return
                // Seconds times 1000 gives milliseconds: progress 4 selects 5 s and stores 5000,
                // while the label shows "5 s".
                val advertisingDuration = durationRange[progress] * 100 * 10
                binding.emergencyModelAdvDurationTv.text = durationRange[progress].toString() + " s"
                mTriggerConfigList.forEach {
                    if (it.slotNumber == slot && it.triggerSource == TriggerSource.DOUBLE_CLICK_TRIGGER.triggerValueHex) {
                        it.advertisingDuration = advertisingDuration
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun initListener() {
        // The button only opens the confirmation dialog; writing starts from that dialog's
        // positive action.
        binding.configBtn.setOnClickListener(ClickProxy {
            showConfigTipDialog()
        })
    }

    /**
     * 查询低功耗下的广播参数配置
     */
    private fun queryAdvParametersConfiguration() {
            lifecycleScope.launch(Dispatchers.Main) {
                // Suspends until the view model answers. A null result turns off sleep-group
                // editing and both writes until the next query.
                mAdvParametersConfiguration =
                    mConnectViewModel.queryAdvertisingParametersConfiguration(slot)
                // Called only after the first query returns, so the sleep values are loaded by the
                // time this fill reads them.
                queryTriggerConfiguration()
            }
    }

    /**
     * 查询触发帧数据
     */
    private fun queryTriggerConfiguration() {
        LogUtils.e("queryTriggerConfiguration")
            lifecycleScope.launch(Dispatchers.Main) {
                val triggerConfigBeanList =
                    mConnectViewModel.queryTriggerConfiguration()
                // Set after the suspension and cleared at the end with no suspension in between.
                // Only this fill's own progress changes are therefore ignored.
                fillingFromDevice = true
                // On a null list, the previous beans and slider positions are kept.
                triggerConfigBeanList?.apply {
                    mTriggerConfigList.clear()
                    mTriggerConfigList.addAll(this)
                    mTriggerConfigList.forEach {
                        // Beans of other slots stay in the list for the write but move no slider.
                        if (it.slotNumber == slot) {
                            // Double-click beans fill the emergency group, including duration.
                            // Acceleration beans fill the normal group. Any other trigger source
                            // is skipped.
                            when (it.triggerSource) {
                                TriggerSource.DOUBLE_CLICK_TRIGGER.triggerValueHex -> {
                                    binding.emergencyModelAdvIntervalTv.text = it.advertisingInterval.toString() + " ms"
                                    // indexOf returns -1 when the device reports a value outside
                                    // the list, and SeekBar clamps that to 0. Setting progress
                                    // here calls onProgressChanged, which ignores changes made
                                    // while filling from the device, so the label and this bean
                                    // keep the reported value.
                                    binding.emergencyModelAdvIntervalSeekbar.progress =
                                        intervalRange.indexOf(it.advertisingInterval / 100)
                                    binding.emergencyModelAdvTxPowerTv.text = it.txPower.toString() + " dBm"
                                    binding.emergencyModelAdvTxPowerSeekbar.progress =
                                        powerRange.indexOf(it.txPower)
                                    // Integer division drops the remainder, so 5500 ms shows "5
                                    // s".
                                    binding.emergencyModelAdvDurationTv.text = (it.advertisingDuration / 1000).toString() + " s"
                                    // 5000 ms becomes 5, whose index 4 puts the slider at progress
                                    // 4.
                                    binding.emergencyModelAdvDurationSeekbar.progress =
                                        intervalRange.indexOf(it.advertisingDuration / 1000)
                                }

                                TriggerSource.ACCELERATION_TRIGGER.triggerValueHex -> {
                                    binding.normalModelAdvIntervalTv.text = it.advertisingInterval.toString() + " ms"
                                    // 500 ms divided by 100 is 5, which is index 4, so the slider
                                    // sits at progress 4.
                                    binding.normalModelAdvIntervalSeekbar.progress =
                                        intervalRange.indexOf(it.advertisingInterval / 100)
                                    binding.normalModelAdvTxPowerTv.text = it.txPower.toString() + " dBm"
                                    binding.normalModelAdvTxPowerSeekbar.progress =
                                        powerRange.indexOf(it.txPower)
                                }
                            }
                        }
                    }
                }
                // The sleep group fills after the trigger groups, from the configuration loaded
                // before this coroutine started.
                mAdvParametersConfiguration?.apply {
                    binding.sleepModelAdvIntervalTv.text = "$advertisingInterval" + " ms"
                    binding.sleepModelAdvIntervalSeekbar.progress =
                        intervalRange.indexOf(advertisingInterval/100)
                    binding.sleepModelAdvTxPowerTv.text = "$txPower" + " dBm"
                    binding.sleepModelAdvTxPowerSeekbar.progress = powerRange.indexOf(txPower)
                }
                // Clearing the flag lets later slider moves update labels and objects again.
                fillingFromDevice = false
            }

    }

    /**
     * 设置广播状态下的广播参数配置
     */
    private fun setAdvParametersConfiguration() {
        // With no queried configuration this does nothing, so neither write runs.
        mAdvParametersConfiguration?.apply {
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                // Sends the held values, including any slider edits made since the last query.
                mConnectViewModel.setAdvertisingParametersConfiguration(
                    slotNumber,
                    frameType,
                    advertisingInterval,
                    txPower,
                )
                LoadingDialogUtil.dismissLoadingDialog()
                // Runs only after the first write's suspension returns, so the two writes reach
                // the device in order, each with its own loading dialog.
                setTriggerConfiguration()
            }
        }
    }

    /**
     * 设置触发帧的参数配置
     */
    private fun setTriggerConfiguration() {
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                // Sends every bean as last queried and edited, including other slots' beans.
                val result = mConnectViewModel.setTriggerConfiguration(mTriggerConfigList)
                LoadingDialogUtil.dismissLoadingDialog()
                // The toast reflects only this trigger write's Boolean result.
                if (result) {
                    ToastUtils.showShort(getString(R.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(R.string.common_config_fail))

                }
            }

    }

    /**
     * 提示数据设置前二次确认
     */
    private fun showConfigTipDialog() {
        // Stored in mTipDialog so onDestroyView can close it.
        mTipDialog = DialogUtil.showCommonDialog(
            requireContext(),
            getString(R.string.common_tips),
            String.format(
                getString(R.string.common_config_adv_parameters_message),
                when (slot) {
                    // Slots 0 and 1 get a frame name in the message; any other slot gets no name.
                    0 -> "Combination"
                    1 -> "Repeater"
                    else -> ""
                }),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                setAdvParametersConfiguration()
            },
            negativeAction = { it.dismiss() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a confirmation that is still showing when the view is torn down.
        mTipDialog?.apply {
            if (this.isShow) {
                this.dismiss()
            }
        }
    }
}
