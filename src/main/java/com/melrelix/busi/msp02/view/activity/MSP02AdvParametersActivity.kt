/*
 * Shows and edits an MSP02 device's advertising interval and transmit power over BLE, using two
 * seekbars and a text field that follow one another. On start it reads the current parameters
 * through the scan view model and maps them onto the seekbars. Typed interval text flows through a
 * state flow that is sampled once a second and checked before it moves the seekbar. The confirm
 * dialog leads to a write that sends the seekbar values plus the stored duration. A
 * connection-state observer, attached in onStart and removed in onStop, closes the screen when the
 * device disconnects.
 */
package com.melrelix.busi.msp02.view.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.utils.LogUtil
import com.melrelix.busi.msp02.R
import com.melrelix.busi.msp02.databinding.BusiMsp02ActivityAdvParametersBinding
import com.melrelix.busi.msp02.view.activity.base.MSP02BaseActivity
import com.melrelix.busi.msp02.viewmodel.MSP02ScanViewModel
import com.melrelix.msp02.bean.AdvertisingParameters
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.filter.InputFilterMinMax
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import com.melrelix.v3.base.platform.common.R as CommonR

class MSP02AdvParametersActivity : MSP02BaseActivity<BusiMsp02ActivityAdvParametersBinding>() {

    private val TAG = "MSP02AdvParametersActivity"


    private val mScanViewModel: MSP02ScanViewModel by viewModels()

    /**
     * Holds the parameter object that is sent on write; its duration comes from the last
     * successful read, while interval and power are overwritten from the seekbars just before each
     * write.
     */
    private var mAdvertisingParameter: AdvertisingParameters? = null

    private var mTipDialog: CustomDialog? = null


    private val unitMs = "ms"
    private val unitDBm = "dBm"

    /**
     * Interval steps in units of 100 ms, so seekbar index i stands for (i + 1) * 100 ms, covering
     * 100 to 10000 ms.
     */
    private val intervalRange = (1..100).toList()
    /**
     * Allowed transmit power values in dBm; the power seekbar position is an index into this list,
     * so its eight entries give positions 0 to 7.
     */
    private val powerRange = listOf(-40, -20, -16, -12, -8, -4, 0, 4)
    /**
     * Latest text of the interval field, fed by its text watcher and consumed by initFlow; being a
     * StateFlow, it ignores writes of a string equal to its current value.
     */
    private val inputAdvState = MutableStateFlow("")

    override fun getViewBinding(): BusiMsp02ActivityAdvParametersBinding {
        return BusiMsp02ActivityAdvParametersBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        // initView runs before initData, so the seekbar maximums and listeners are already set
        // when the read result assigns their progress.
        initFlow()
        initView()
        initData()
        initToolbar()
    }

    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }


    private fun initData() {
        // The target device's MAC address arrives as the "mac_key" extra and is handed to the view
        // model before any read or write.
        intent?.let {
            val macKey = it.getStringExtra("mac_key")
            mScanViewModel.connectMacAddress = macKey
        }

        if (mAdvertisingParameter == null) {
            mAdvertisingParameter = AdvertisingParameters()
        }
        getAdvertisingParameters()
    }

    private fun getAdvertisingParameters() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()

            var advertisingParameters = mScanViewModel.getAdvertisingParameters()  //读取广播参数

            if (advertisingParameters != null) {

                // Device intervals are stored in ms and reduced to 100 ms steps with integer
                // division; for example, 250 becomes 2, and the field then shows 200.
                var advInterval = advertisingParameters.intvl /100
                // Values outside 1..100, such as 0 or anything above 10099, fall back to the first
                // step.
                if (intervalRange.indexOf(advInterval) < 0) {
                    advInterval = 1
                }
                var txPower = advertisingParameters.tx_pwr
                // A power not in the list, such as -10, is shown as -40 dBm rather than as an
                // invalid seekbar position.
                if (powerRange.indexOf(txPower) < 0) {
                    txPower = -40
                }
                binding.advIntervalSeekbar.progress = intervalRange.indexOf(advInterval)
                binding.advTxPowerDbmSeekbar.progress = powerRange.indexOf(txPower)

                binding.advIntervalEdit.setText((advInterval * 100).toString())
                binding.advTxPowerTvDbm.text = txPower.toString() + unitDBm

                // Only the duration is copied from the read; interval and power live in the
                // controls until configAdvertisingParameters reads them back.
                if (mAdvertisingParameter!=null) {
                    mAdvertisingParameter?.apply { dur = advertisingParameters.dur }
                }
            }


            LoadingDialogUtil.dismissLoadingDialog()
        }
    }


    private fun initToolbar() {
        val bind = IncludeCommonToolbarBinding.bind(binding.root)
        bind.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        bind.tvTitle.text = getString(CommonR.string.common_adv_parameters)
        setToolbarReturnFun(bind.toolbar, true, function = {
            finish()
        })
    }




    /**
     * Called on every onStart; it rebinds the manager's connection listener and adds the observer,
     * which onStop removes again.
     */
    private fun initLiveData() {
        mScanViewModel.initBleManagerListener()
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)

        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)
    }


    private fun removeLiveData() {
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        // 设置按钮的点击事件
        binding.configBtn.setOnClickListener {
            // The write runs only when the user accepts the confirmation dialog; the other
            // callbacks do nothing.
            DialogUtil.showCommonTwoBtDialog(this,getString(CommonR.string.common_tips),getString(R.string.busi_msp02_config_adv_data_tip), Gravity.CENTER,true,null,{ _, _ ->
                configAdvertisingParameters()
            },null,{ _ ->

            })
        }

        // 设置Seekbar的最大值
        binding.advIntervalSeekbar.max = intervalRange.size - 1
        binding.advTxPowerDbmSeekbar.max = powerRange.size - 1

        // 限制输入的范围和长度
        binding.advIntervalEdit.filters = arrayOf(InputFilterMinMax("0", "10000"), InputFilter.LengthFilter(5))

        binding.advIntervalSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Fires for both user drags and programmatic progress changes, so setting the progress
            // from the read or from the flow also rewrites the text field.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 更新EditText中的进度值
                binding.advIntervalEdit.setText((intervalRange[progress] * 100).toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })


        binding.advTxPowerDbmSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 更新TextView中的功率值
                binding.advTxPowerTvDbm.text = powerRange[progress].toString() +  unitDBm
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        // 设置EditText的文本变化监听器
        binding.advIntervalEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 文本变化前的回调
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 文本变化时的回调

            }

            override fun afterTextChanged(s: Editable?) {
                // 文本变化后的回调
                // 获取EditText中的新值
                inputAdvState.value = (s ?: "").toString()
            }
        })
    }

    private fun initFlow() {
        lifecycleScope.launch(Dispatchers.Main) {
            // sample(1000) delivers only the newest text once per second, so typing "3", "30" and
            // "300" quickly is checked once, as "300".
            inputAdvState
                .sample(1000)
                .filter { it.isNotEmpty() } // 忽略空值
                .collect {
                    LogUtil.e("initFlow inputAdvState $it")
                    val value = it
                    // Any failed check shows the same toast and leaves the seekbar where it was.
                    if (value.isEmpty()) {
                        ToastUtils.showShort(getString(R.string.busi_msp02_device_info_adv_error_tips))
                    }
                    val intervalValue = value.toInt()
                    if (intervalValue < 100) {
                        ToastUtils.showShort(getString(R.string.busi_msp02_device_info_adv_error_tips))
                    } else if (intervalValue > 10000) {
                        ToastUtils.showShort(getString(R.string.busi_msp02_device_info_adv_error_tips))
                    } else {
                        // 判断是否为100的倍数
                        val number = intervalValue % 100
                        // Parsed as ((number or -number) shr 31) and 100: a remainder of 0 gives
                        // 0, and any remainder from 1 to 99 makes the or negative, so the shift
                        // gives -1 and the result is 100. For example, 250 leaves remainder 50, so
                        // the result is 100 and the toast appears.
                        val returnNumber = (number or - number shr 31) and 100
                        if (returnNumber != 0) {
                            ToastUtils.showShort(getString(R.string.busi_msp02_device_info_adv_error_tips))
                        } else {
                            // 数据合法
                            val inputAdv = intervalValue / 100
                            // The index is inputAdv - 1; for example, 300 selects index 2.
                            binding.advIntervalSeekbar.progress = intervalRange.indexOf(inputAdv)

                            // 更新EditText中的进度值
                            binding.advIntervalEdit.setText((inputAdv * 100).toString())
                        }
                    }
                }
        }
    }

    fun configAdvertisingParameters() {
        // Repeats the flow's checks synchronously, because the sampled check may not have run yet
        // for the latest keystrokes.
        if (binding.advIntervalEdit.text==null || TextUtils.isEmpty(binding.advIntervalEdit.text.toString())){
            ToastUtils.showShort(getString(R.string.busi_msp02_device_info_adv_error_tips))
            return
        }

        val advInputValue = binding.advIntervalEdit.text.toString().toInt()
        if (advInputValue < 100 || advInputValue > 10000) {
            ToastUtils.showShort(getString(R.string.busi_msp02_device_info_adv_error_tips))
            return
        }
        //判断advValue 是否为100的倍数
        val number = advInputValue % 100
        val returnNumber = (number or - number shr 31) and 100
        if (returnNumber != 0) {
            ToastUtils.showShort(getString(R.string.busi_msp02_device_info_adv_error_tips))
            return
        }

        // The interval sent is read from the seekbar position, not from the text field; for
        // example, index 4 sends 500 ms.
        val intervalValue = intervalRange[binding.advIntervalSeekbar.progress] * 100
        val powerValue = powerRange[binding.advTxPowerDbmSeekbar.progress]
        // A fresh object gets a 5000 duration only if no object exists; otherwise the duration
        // from the last read is kept.
        if (mAdvertisingParameter == null) {
            mAdvertisingParameter = AdvertisingParameters().apply {
                dur = 5000
            }
        }
        mAdvertisingParameter!!.intvl = intervalValue
        mAdvertisingParameter!!.tx_pwr = powerValue

        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // Suspends until the view model reports the write result; the loading dialog stays up
            // for that whole time.
            var setAdvertisingParameters = mScanViewModel.setAdvertisingParameters(mAdvertisingParameter!!)
            LoadingDialogUtil.dismissLoadingDialog()
            if (setAdvertisingParameters) {
                ToastUtils.showShort(getString(CommonR.string.common_config_success))
            } else {
                ToastUtils.showShort(getString(CommonR.string.common_config_fail))
            }
        }
    }






    /**
     * Only Disconnect triggers an action: it returns result code 1111 to the caller and closes the
     * screen. The other states are only logged.
     */
    private val connectStateObserver = object : Observer<BleConnectionState> {
        override fun onChanged(value: BleConnectionState) {
            when (value) {
                BleConnectionState.Connecting -> {  //正在连接
                    Log.d("connectionListener", "ConnectionState.Connecting")
                }
                BleConnectionState.Connected -> {  //已连接
                    Log.d("connectionListener", "ConnectionState.Connected")

                }
                BleConnectionState.ConnectComplete -> { //连接成功
                    Log.d("connectionListener", "ConnectionState.ConnectComplete")
                }
                BleConnectionState.Disconnect -> {  //断开连接
                    Log.d("connectionListener", "ConnectionState.Disconnect")
                    setResult(1111)
                    finish()
                }
                BleConnectionState.AuthenticateFail -> { //认证失败
                    Log.d("connectionListener", "ConnectionState.AuthenticateFail")
                }
                else -> {

                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any dialogs still showing so they do not outlive the activity window.
        WaitDialog.dismiss()
        if (mTipDialog != null) {
            if (mTipDialog!!.isShow()) {
                mTipDialog?.dismiss()
            }
        }

    }
}
