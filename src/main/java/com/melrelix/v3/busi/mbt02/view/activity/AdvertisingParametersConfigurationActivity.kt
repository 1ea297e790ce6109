/*
 * Lets the user read and change two sets of advertising parameters on a connected device: a
 * combination set queried with argument 0 and a repeater set queried with argument 1, each with an
 * interval and a transmit power. On start-up three device queries run in a chain: scan usage
 * settings, then the combination set, then the repeater set. The scan settings decide whether the
 * repeater controls are shown. Each interval has an edit box and a seekbar kept in step: moving
 * the seekbar writes the text directly, while typed text goes through a StateFlow sampled once a
 * second before it moves the seekbar. Seekbar listeners copy values into the queried configuration
 * objects, and the confirm dialog writes those back to the device, combination first.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.SeekBar

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.v3.bean.ScanUsageParamsModel
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.mbt02_repeater.bean.AdvParametersConfiguration
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.MaxSectionFilter
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mbt02.R
import com.melrelix.v3.busi.mbt02.databinding.BusiMbt02ActivityAdvertisingParameterConfigurationBinding
import com.melrelix.v3.busi.mbt02.viewmodel.ConnectedViewModel
import com.melrelix.v3.base.platform.common.R as CommonR

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

class AdvertisingParametersConfigurationActivity : BaseV3PlatformActivity<BusiMbt02ActivityAdvertisingParameterConfigurationBinding>() {

    private val mConnectViewModel by viewModels<ConnectedViewModel>()
    /**
     * Seekbar positions 0..299 index this list, so the intervals run from 1 * 100 = 100 up to 300
     * * 100 = 30000.
     */
    val intervalRange = (1..300).toList()
    /**
     * Allowed transmit power levels in dBm, indexed by the power seekbar position: position 0 is
     * -40 and position 7 is 4.
     */
    private val powerRange = listOf(-40, -20, -16, -12, -8, -4, 0, 4)

    /**
     * Set read from the device with argument 0. It stays null until the query returns, and also if
     * the view model returns null. Seekbar listeners edit it in place, and
     * setCombinationAdvParametersConfiguration sends it.
     */
    private var mCombinationAdvParametersConfiguration: AdvParametersConfiguration? = null
    /**
     * Set read with argument 1, handled the same way and sent by
     * setRepeaterAdvParametersConfiguration.
     */
    private var mRepeaterAdvParametersConfiguration: AdvParametersConfiguration? = null
    // True while a query moves the seekbars to the values the device reported.
    private var fillingFromDevice = false

    /**
     * Latest combination interval text, written by the text watcher and sampled in initFlow. It
     * starts empty, and empty values are filtered out before collect.
     */
    private val combinationInputAdvState = MutableStateFlow("")
    private val repeaterInputAdvState = MutableStateFlow("")
    /**
     * Scan usage entries from the first query, cleared and refilled on each query. The button
     * check, the repeater query and the write read them to decide whether the repeater set is in
     * use.
     */
    private val mScanUsageParamsModelList = mutableListOf<ScanUsageParamsModel>()
    private var mTipDialog : CustomDialog? = null

    override fun getViewBinding(): BusiMbt02ActivityAdvertisingParameterConfigurationBinding =
        BusiMbt02ActivityAdvertisingParameterConfigurationBinding.inflate(layoutInflater)

    /**
     * Views, watchers and seekbar listeners are set up before the query chain starts, because the
     * query results are written into those views.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initCombinationAdvView()
        initRepeaterAdvView()
        initFlow()
        initListener()
        queryScanParametersConfiguration()
    }

    /**
     * The connection state is observed only between onStart and onStop. The observer is removed in
     * onStop and added again on the next onStart.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveDataObserver()
    }

    private fun initData() {
        intent?.let {
            // If the extra is absent, null is stored in the view model.
            val macAddress = it.getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text =
            getString(CommonR.string.common_adv_parameter_configuration)
        setToolbarReturnFun(toolbarBinding.toolbar, true) { finish() }
    }

    @SuppressLint("SetTextI18n")
    private fun initCombinationAdvView() {
        binding.combinationAdvIntervalEdit.addTextChangedListener(combinationAdvIntervalTextWatch)
        binding.combinationAdvIntervalEdit.filters = arrayOf(MaxSectionFilter(30000))
        // A max of 299 gives the 300 positions needed for the 300 interval values.
        binding.combinationAdvIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        // A max of 7 gives one position for each of the eight power levels.
        binding.combinationAdvTxPowerSeekbar.max = powerRange.size - 1
        // Default shown before the device answers. The watcher is already attached, so this text
        // also goes through the sampled flow and moves the seekbar to indexOf(100) = 99.
        binding.combinationAdvIntervalEdit.setText("10000")
        binding.combinationAdvIntervalEdit.setSelection(binding.combinationAdvIntervalEdit.text.toString().length)
        binding.combinationAdvIntervalSeekbar.setOnSeekBarChangeListener( object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Does nothing while the query code moves the seekbar, so device values are not
                // echoed back into the text box or the configuration.
                if (fillingFromDevice) return
                // Each seekbar step is 100 ms of advertising interval
                val advInterval = intervalRange[progress] * 100
                // The watcher is detached around setText so this text does not reach the StateFlow
                // and move the seekbar again. Example: position 49 gives 50 * 100 = 5000.
                binding.combinationAdvIntervalEdit.removeTextChangedListener(combinationAdvIntervalTextWatch)
                binding.combinationAdvIntervalEdit.setText("${advInterval}")
                binding.combinationAdvIntervalEdit.setSelection(binding.combinationAdvIntervalEdit.text.toString().length)
                binding.combinationAdvIntervalEdit.addTextChangedListener(combinationAdvIntervalTextWatch)
                // Before the device query returns, the config is null and only the views change.
                // Typed intervals also reach the config through this listener, once initFlow moves
                // the seekbar.
                mCombinationAdvParametersConfiguration?.let {
                    it.advertisingInterval = advInterval
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.combinationAdvTxPowerSeekbar.setOnSeekBarChangeListener( object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fillingFromDevice) return
                // Example: position 3 gives -12 dBm, shown in the label and stored in the config.
                val txPower = powerRange[progress]
                binding.combinationAdvTxPowerTv.text = "$txPower dBm"
                mCombinationAdvParametersConfiguration?.let {
                    it.txPower = txPower
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initRepeaterAdvView() {
        binding.repeaterAdvIntervalEdit.addTextChangedListener(repeaterAdvIntervalTextWatch)
        // The repeater controls get the same limits, default text and seekbar mapping as the
        // combination controls.
        binding.repeaterAdvIntervalEdit.filters = arrayOf(MaxSectionFilter(30000))
        binding.repeaterAdvIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        binding.repeaterAdvTxPowerSeekbar.max = powerRange.size - 1
        binding.repeaterAdvIntervalEdit.setText("10000")
        binding.repeaterAdvIntervalEdit.setSelection(binding.repeaterAdvIntervalEdit.text.toString().length)
        // Same mapping as the combination interval seekbar, but it writes into the repeater
        // config.
        binding.repeaterAdvIntervalSeekbar.setOnSeekBarChangeListener( object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fillingFromDevice) return
                val advInterval = intervalRange[progress] * 100
                binding.repeaterAdvIntervalEdit.removeTextChangedListener(repeaterAdvIntervalTextWatch)
                binding.repeaterAdvIntervalEdit.setText("${advInterval}")
                binding.repeaterAdvIntervalEdit.setSelection(binding.repeaterAdvIntervalEdit.text.toString().length)
                binding.repeaterAdvIntervalEdit.addTextChangedListener(repeaterAdvIntervalTextWatch)
                mRepeaterAdvParametersConfiguration?.let {
                    it.advertisingInterval = advInterval
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Same power mapping, but it updates the repeater label and config.
        binding.repeaterAdvTxPowerSeekbar.setOnSeekBarChangeListener( object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fillingFromDevice) return
                val txPower = powerRange[progress]
                binding.repeaterAdvTxPowerTv.text = "$txPower dBm"
                mRepeaterAdvParametersConfiguration?.let {
                    it.txPower = txPower
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun initListener() {
        // Checks run in order and stop at the first failure with a toast. The dialog opens only
        // when every check passes.
        binding.configBtn.setOnClickListener(ClickProxy {
            if (binding.combinationAdvIntervalEdit.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mbt02_combination_adv_error_tips))
                return@ClickProxy
            } else {
                // Accepts 100 to 30000 in steps of 100. For example, 150 and 30100 are rejected
                // and 200 passes.
                val advInterval = binding.combinationAdvIntervalEdit.text.toString().trim().toInt()
                if (advInterval < 100 || advInterval > 30000 || advInterval % 100 != 0) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_combination_adv_error_tips))
                    return@ClickProxy
                }
            }
            // The repeater interval is checked only when some scan entry has usageType 0 and
            // scanStatus 1; otherwise its text is ignored.
            val connectableList = mScanUsageParamsModelList.filter { it.usageType == 0 && it.scanParamsConfig.scanOptionConfig.scanStatus == 1 }
            if (connectableList.isNotEmpty()) {
                if (binding.repeaterAdvIntervalEdit.text.toString().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_repeater_adv_error_tips))
                    return@ClickProxy
                } else {
                    val advInterval = binding.repeaterAdvIntervalEdit.text.toString().trim().toInt()
                    if (advInterval < 100 || advInterval > 30000 || advInterval % 100 != 0) {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_repeater_adv_error_tips))
                        return@ClickProxy
                    }
                }
            }
            // Nothing is written until the user confirms in the dialog.
            showConfigTipDialog()
        })
    }

    private fun showConfigTipDialog() {
        // The positive action closes the dialog and then starts the write chain. The negative
        // action only closes it.
        mTipDialog = DialogUtil.showCommonDialog(this, getString(CommonR.string.common_tips), getString(CommonR.string.common_config_adv_parameters_message2), positiveAction = { _, dialog ->
            dialog.dismiss()
            setCombinationAdvParametersConfiguration()
        }, negativeAction = { dialog ->
            dialog.dismiss()
        })
    }

    /**
     * Sends every text change to the StateFlow, including setText calls made while the watcher is
     * attached. The seekbar listener detaches it during its own setText.
     */
    private val combinationAdvIntervalTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is stored as empty text, which the flow filter then drops.
            combinationInputAdvState.value = (s ?: "").toString()
        }
    }

    /**
     * Does the same for the repeater box, feeding repeaterInputAdvState.
     */
    private val repeaterAdvIntervalTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            repeaterInputAdvState.value = (s ?: "").toString()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initFlow() {
        // Sync the seekbars with typed intervals, at most once per second
        lifecycleScope.launch(Dispatchers.Main) {
            // sample(1000) emits at most one value per 1000 ms window, so quickly typing 5, 50,
            // 500 yields only the latest text. StateFlow also skips a value equal to the one
            // before it.
            combinationInputAdvState.sample(1000).filter { it.isNotEmpty() }.collect {
                if (it.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_combination_adv_error_tips))
                } else {
                    val advInterval = it.toInt()
                    if (advInterval < 100 || advInterval > 30000 || advInterval % 100 != 0) {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_combination_adv_error_tips))
                    } else {
                        // Example: 5000 gives indexOf(50) = 49. When the position changes, the
                        // seekbar listener rewrites the text with the watcher detached and updates
                        // the config.
                        binding.combinationAdvIntervalSeekbar.progress = intervalRange.indexOf(advInterval/100)
                    }
                }
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // Same path for the repeater box, driving the repeater interval seekbar.
            repeaterInputAdvState.sample(1000).filter { it.isNotEmpty() }.collect {
                if (it.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_repeater_adv_error_tips))
                } else {
                    val advInterval = it.toInt()
                    if (advInterval < 100 || advInterval > 30000 || advInterval % 100 != 0) {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_repeater_adv_error_tips))
                    } else {
                        binding.repeaterAdvIntervalSeekbar.progress = intervalRange.indexOf(advInterval/100)
                    }
                }
            }
        }
    }

    private fun initLiveData() {
        // Registers the view model's connection listener with the manager on each start, then
        // observes connStateListenerLiveData with this activity as the owner.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        // Removes only the observer; the listener registered with the manager is left in place.
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Only Disconnect acts: it sets result code -1, the value of Activity.RESULT_OK, and closes
     * the screen. The other states are only logged.
     */
    private val conStateObserver = Observer<BleConnectionState> { state ->
        when (state) {
            BleConnectionState.Connecting -> Log.e("connectionListener", "ConnectionState.Connecting")
            BleConnectionState.Connected -> Log.e("connectionListener", "ConnectionState.Connected")
            BleConnectionState.ConnectComplete -> Log.e("connectionListener", "ConnectionState.Connect_Complete")
            BleConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")
                setResult(-1)
                finish()
            }
            else -> {}
        }
    }

    /**
     * First of three chained steps. Each step launches the next after its own await, so the
     * queries run one after another, each with its own loading dialog.
     */
    private fun queryScanParametersConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val scanUsageParamsModelList = mConnectViewModel.queryScanConfiguration()
            LoadingDialogUtil.dismissLoadingDialog()
            // A null result leaves the list empty, which later hides the repeater controls.
            mScanUsageParamsModelList.clear()
            if (scanUsageParamsModelList != null) {
                mScanUsageParamsModelList.addAll(scanUsageParamsModelList)
            }
            // Called only after the scan list is filled, because the repeater step reads it.
            queryCombinationAdvParametersConfiguration()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun queryCombinationAdvParametersConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // A null result leaves the views at their defaults and makes the later combination
            // write do nothing.
            mCombinationAdvParametersConfiguration = mConnectViewModel.queryAdvertisingParametersConfiguration(0)
            LoadingDialogUtil.dismissLoadingDialog()
            mCombinationAdvParametersConfiguration?.let {
                // The text is set while the watcher is attached, so it also reaches the StateFlow.
                binding.combinationAdvIntervalEdit.setText(it.advertisingInterval.toString())
                binding.combinationAdvIntervalEdit.setSelection(binding.combinationAdvIntervalEdit.text.toString().length)
                // The flag is raised only around the seekbar moves. For example, 2500 moves the
                // interval seekbar to indexOf(25) = 24 without the listener running.
                fillingFromDevice = true
                binding.combinationAdvIntervalSeekbar.progress = intervalRange.indexOf(it.advertisingInterval/100)
                binding.combinationAdvTxPowerTv.text = "${it.txPower} dBm"
                // Example: -8 dBm gives position 4.
                binding.combinationAdvTxPowerSeekbar.progress = powerRange.indexOf(it.txPower)
                fillingFromDevice = false
            }
            // Runs even when the combination query returned null.
            queryRepeaterAdvParametersConfiguration()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun queryRepeaterAdvParametersConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mRepeaterAdvParametersConfiguration = mConnectViewModel.queryAdvertisingParametersConfiguration(1)
            LoadingDialogUtil.dismissLoadingDialog()
            // This filter counts any scan entry with scanStatus 1, whatever its usageType, while
            // the button check also requires usageType 0.
            val connectableList = mScanUsageParamsModelList.filter { it.scanParamsConfig.scanOptionConfig.scanStatus == 1 }
            // With such an entry, the repeater values are filled in and the controls shown.
            // Without one, the section is hidden, the title is greyed and a different attention
            // text appears.
            if (connectableList.isNotEmpty()) {
                mRepeaterAdvParametersConfiguration?.let {
                    binding.repeaterAdvIntervalEdit.setText(it.advertisingInterval.toString())
                    binding.repeaterAdvIntervalEdit.setSelection(binding.repeaterAdvIntervalEdit.text.toString().length)
                    fillingFromDevice = true
                    binding.repeaterAdvIntervalSeekbar.progress = intervalRange.indexOf(it.advertisingInterval/100)
                    binding.repeaterAdvTxPowerTv.text = "${it.txPower} dBm"
                    binding.repeaterAdvTxPowerSeekbar.progress = powerRange.indexOf(it.txPower)
                    fillingFromDevice = false
                }
                binding.repeaterAdvTitleTv.setTextColor(ContextCompat.getColor(this@AdvertisingParametersConfigurationActivity, CommonR.color.common_color_333333))
                binding.repeaterAdvSettingLayout.visibility = View.VISIBLE
                binding.repeaterAttentionTv.text = getString(R.string.busi_mbt02_repeater_adv_attention)
            } else {
                binding.repeaterAdvTitleTv.setTextColor(ContextCompat.getColor(this@AdvertisingParametersConfigurationActivity, R.color.busi_mbt02_unselect))
                binding.repeaterAdvSettingLayout.visibility = View.GONE
                binding.repeaterAttentionTv.text = getString(R.string.busi_mbt02_repeater_adv_useable_attention)
            }
        }
    }

    /**
     * The combination slot is written first. If it succeeds and an active scan entry exists, the
     * repeater write follows and its result is shown to the user. A failed combination write
     * is reported and the repeater write is not attempted.
     */
    private fun setCombinationAdvParametersConfiguration() {
        // If the combination query returned null, nothing is sent and no message is shown.
        mCombinationAdvParametersConfiguration?.let { config ->
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                // Sends the values held in the config, as updated by the seekbar listeners, not
                // the edit box text.
                val result = mConnectViewModel.setAdvertisingParametersConfiguration(config.slotNumber, config.frameType, config.advertisingInterval, config.txPower)
                LoadingDialogUtil.dismissLoadingDialog()
                // Uses the same scanStatus-only filter as the repeater query, so the write follows
                // the same rule that decided whether the repeater controls were shown.
                val connectableList = mScanUsageParamsModelList.filter { it.scanParamsConfig.scanOptionConfig.scanStatus == 1 }
                if (result && connectableList.isNotEmpty()) {
                    setRepeaterAdvParametersConfiguration()
                } else {
                    if (result) {
                        ToastUtils.showShort(getString(CommonR.string.common_config_success))
                    } else {
                        ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                    }
                }
            }
        }
    }

    private fun setRepeaterAdvParametersConfiguration() {
        // If the repeater config is null, no write is made and no toast appears, even after a
        // successful combination write.
        mRepeaterAdvParametersConfiguration?.let { config ->
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                val result = mConnectViewModel.setAdvertisingParametersConfiguration(config.slotNumber, config.frameType, config.advertisingInterval, config.txPower)
                LoadingDialogUtil.dismissLoadingDialog()
                // When both writes run, only this result is reported; the combination success is
                // not shown on its own.
                if (result) {
                    ToastUtils.showShort(getString(CommonR.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast still showing so it does not outlive this screen.
        ToastUtils.cancel()
    }
}
