/*
 * A fragment that shows and edits the advertising interval and transmit power of one frame slot on
 * a connected device. When first shown, it takes the MAC and slot from its arguments, queries the
 * current settings through the activity-scoped connect view model, and fills a text box and two
 * seek bars. The interval seek bar and text box update each other: seek bar moves rewrite the
 * text, and typed text is sampled once a second and, if valid, moves the seek bar. Pressing the
 * config button checks the typed interval, asks for confirmation, then sends the stored interval
 * and power values.
 */
package com.melrelix.v3.busi_msr01.view.fragment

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
import com.melrelix.radar.bean.DeviceInfoAdvertisingParametersConfiguration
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

class MSR01DeviceInfoFrameAdvParametersConfigurationFragment : LazyFragment() {

    lateinit var binding: BusiMsr01FragmentAdvParametersConfigurationBinding

    /*广播间隔范围*/
    val intervalRange = (1..50).toList()
    /**
     * Converts between a seek bar value and a real interval, so index 9 (value 10) means 1000.
     */
    val intervalStep=100
    /*发射功率范围*/
    private val powerRange = listOf(-40, -20, -16, -12, -8, -4, 0, 4)

    private val mConnectViewModel: Msr01ConnectViewModel by activityViewModels()
    /**
     * Holds the settings returned by the last query and is changed by both seek bars. It stays
     * null until the query returns; until then, seek bar moves are not recorded and the send step
     * does nothing.
     */
    private var mDeviceInfoAdvertisingParametersConfiguration: DeviceInfoAdvertisingParametersConfiguration? = null
    /**
     * Read from the arguments. It only chooses the slot name shown in the confirmation dialog.
     */
    private var slot = 0
    /**
     * Holds the latest text from the interval box. Because it is a StateFlow, setting the same
     * text twice emits only once.
     */
    private val inputAdvState = MutableStateFlow("")
    /**
     * Kept so that onDestroyView can close a confirmation dialog that is still open.
     */
    private var mTipDialog: CustomDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BusiMsr01FragmentAdvParametersConfigurationBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initWidgetView()
        initListener()
        initFlow()

    }

    /**
     * initData runs first, so connectMacAddress is set on the shared view model before the query
     * starts.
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
            val mac = it.getString("mac_key")
            slot = it.getInt("frame_slot", 0)

            mConnectViewModel.connectMacAddress = mac
        }
    }

    private fun initWidgetView(){
        binding.apply {
            // The max is 50 - 1 = 49, so progress 0 to 49 lines up with indexes into
            // intervalRange.
            advIntervalSeekbar.setMax(intervalRange.last()-intervalRange.first())
            advTxPowerSeekbar.setMax(powerRange.size-1)
            advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
            // The bound passed to the filter is 50 * 100 = 5000, the largest allowed interval.
            advIntervalEdit.filters = arrayOf(MaxSectionFilter(intervalRange.last()*intervalStep))
            advIntervalEdit.setSelection(advIntervalEdit.text.toString().length)
        }
    }

    private fun initFlow(){
        lifecycleScope.launch(Dispatchers.Main){
            // sample(1000) passes on at most the newest value in each one-second window, so
            // partial entries such as "1" or "15" while typing are usually skipped. Empty text is
            // dropped before it is checked.
            inputAdvState.sample(1000).filter { it.isNotEmpty() }.collect { s ->

                if (s.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_msr01_device_info_adv_error_tips))
                } else {
                    val i = s.toInt()
                    // Valid intervals are 100 to 5000 and must be a multiple of 100. For example,
                    // 2300 becomes 23, indexOf gives 22, and the seek bar moves to progress 22.
                    if (i < 100 || i > 5000) {
                        ToastUtils.showShort(getString(R.string.busi_msr01_device_info_adv_error_tips))
                    }else if (i.mod(intervalStep) != 0) {
                        ToastUtils.showShort(getString(R.string.busi_msr01_device_info_adv_error_tips))
                    }else{
                        // Changing the progress calls advIntervalSeekbarListener, which rewrites
                        // the same text and stores the interval in the settings object.
                        binding.advIntervalSeekbar.setProgress(intervalRange.indexOf(i/intervalStep))
                    }
                }
            }
        }

    }

    private fun initListener() {
        binding.apply {
            advIntervalSeekbar.setOnSeekBarChangeListener(advIntervalSeekbarListener)
            advTxPowerSeekbar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Updates both the label and the stored settings, so the value sent later is
                    // the one last shown.
                    val i = powerRange[progress]
                    advTxPowerTv.text = "$i dBm"
                    mDeviceInfoAdvertisingParametersConfiguration?.txPower=i
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

            })
            configBtn.setOnClickListener(ClickProxy{

                // Repeats the range and step checks at the moment of pressing. The confirmation
                // dialog opens only when the typed value passes both.
                if (binding.advIntervalEdit.text.toString().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_msr01_device_info_adv_error_tips))
                } else {
                    val i = binding.advIntervalEdit.text.toString().trim().toInt()
                    if (i < 100 || i > 5000) {
                        ToastUtils.showShort(getString(R.string.busi_msr01_device_info_adv_error_tips))
                    }else if (i.mod(intervalStep) != 0) {
                        ToastUtils.showShort(getString(R.string.busi_msr01_device_info_adv_error_tips))
                    }else {
                        showConfigTipDialog()
                    }
                }

            })
        }
    }


    /**
     * The query is a suspend call on the main dispatcher. A null result leaves every widget as it
     * was.
     */
    private fun queryFrameAdvertisingParametersConfiguration(slot:Int){
        lifecycleScope.launch(Dispatchers.Main) {
             mConnectViewModel.queryDeviceInfoFrameAdvertisingParametersConfiguration().also {
                 it?.let {
                     mDeviceInfoAdvertisingParametersConfiguration = it
                     binding.advIntervalEdit.setText(it.advertisingInterval.toString())
                     binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
                     // An interval of 1000 gives 10, which is index 9, so the seek bar moves to
                     // progress 9.
                     binding.advIntervalSeekbar.setProgress(intervalRange.indexOf(it.advertisingInterval/intervalStep))
                     binding.advTxPowerTv.text=it.txPower.toString()+" dBm"
                     // A txPower of 4 is found at index 7, the last position.
                     binding.advTxPowerSeekbar.setProgress(powerRange.indexOf(it.txPower))
                 }
            }
        }
    }

    /**
     * Sends the interval and power kept in the settings object, not the raw text. The loading
     * dialog stays up until the suspend call returns its Boolean result, which chooses the toast.
     */
    private fun setAdvertisingParametersConfiguration() {

        mDeviceInfoAdvertisingParametersConfiguration?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                mConnectViewModel.setDeviceInfoFrameAdvertisingParametersConfiguration(it.advertisingInterval,it.txPower)
                    .also {
                        LoadingDialogUtil.dismissLoadingDialog()
                        if (it) {
                            ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
                        } else {
                            ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
                        }
                }
            }
        }
    }

    /**
     * Slot 0 and slot 1 get names. Any other slot puts an empty string into the formatted message.
     */
    private fun showConfigTipDialog() {
        val message =
            String.format(getString(com.melrelix.v3.base.platform.common.R.string.common_config_adv_parameters_message),
            when (slot) {
                0 -> "Device Info"
                1 -> "Radar monitor"
                else -> ""
            })
        mTipDialog = DialogUtil.showCommonDialog(
            requireContext(),
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = message,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                setAdvertisingParametersConfiguration()
            }, negativeAction = {
                it.dismiss()
            }
        )
    }

    private val advIntervalSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress p becomes (p + 1) * 100, so progress 9 gives 1000.
            val i = intervalRange[progress]*intervalStep
            binding.advIntervalEdit.apply {
                // The watcher is removed during setText so this text change does not go into
                // inputAdvState and start another round of checking.
                removeTextChangedListener(advIntervalTextWatch)
                setText(i.toString())
                setSelection(binding.advIntervalEdit.text.toString().length)
                addTextChangedListener(advIntervalTextWatch)
            }
            mDeviceInfoAdvertisingParametersConfiguration?.advertisingInterval=i
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

        override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

    }


    private val advIntervalTextWatch = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Every edit, including one that empties the box, replaces the value that initFlow
            // samples.
            inputAdvState.value = s?.toString() ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the confirmation dialog if it is still open when the view is destroyed.
        mTipDialog?.apply {
            if (isShow) {
                dismiss()
            }
        }
    }
}
