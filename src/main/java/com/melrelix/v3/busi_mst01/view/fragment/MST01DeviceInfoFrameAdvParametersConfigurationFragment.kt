/*
 * Shows and edits the advertising interval and transmit power of a connected device's frame, then
 * writes them back through the activity-scoped connection view model. On first lazy load it reads
 * the MAC and slot from the arguments, queries the current configuration and mirrors it into an
 * edit box and two seek bars. The interval seek bar and edit box feed each other: seek bar moves
 * rewrite the text with the watcher detached, while typed text goes through a StateFlow sampled
 * once a second and only moves the bar when valid. Seek bar changes also update the held
 * configuration object, which the confirm dialog's positive action sends to the device.
 */
package com.melrelix.v3.busi_mst01.view.fragment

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
import com.melrelix.v3.base.common.base.LazyFragment
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.MaxSectionFilter
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_mst01.R
import com.melrelix.v3.busi_mst01.databinding.BusiMst01FragmentAdvParametersConfigurationBinding
import com.melrelix.v3.busi_mst01.viewmodel.Mst01ConnectViewModel
import com.rennotia.industry.bean.DeviceInfoAdvertisingParametersConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

class MST01DeviceInfoFrameAdvParametersConfigurationFragment : LazyFragment() {
    lateinit var binding: BusiMst01FragmentAdvParametersConfigurationBinding

    private val mConnectViewModel: Mst01ConnectViewModel by activityViewModels()
    /**
     * Holds the configuration last read from the device. It stays null until a query returns a
     * value, and while it is null seek bar changes only update the UI and confirming sends
     * nothing.
     */
    private var mDeviceInfoAdvertisingParametersConfiguration: DeviceInfoAdvertisingParametersConfiguration? =
        null
    /**
     * Kept so onDestroyView can close the dialog if it is still showing.
     */
    private var mTipDialog: CustomDialog? = null

    // 0 -> Device Info Frame
    // 1 -> Industry HT Frame
    private var slot: Int = 0

    // 广播间隔序列定义为列表
    val intervalRange = (1..50).toList()
    // 广播间隔步长
    val intervalStep = 100

    // 支持的发射功率列表
    private val powerRange = listOf<Int>(-40, -20, -16, -12, -8, -4, 0, 4)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            BusiMst01FragmentAdvParametersConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Widgets are set up before the seek bar listeners are attached, so setting the maximums
        // here writes nothing into the configuration.
        initWidgetView()
        initListener()
        initFlow()
    }


    /**
     * Arguments are read before the query so that slot is already set when it is passed in.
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
            // Stored on the activity-scoped view model, so other fragments of the same activity
            // see the same address.
            mConnectViewModel.connectMacAddress = it.getString("mac_key")
            // Defaults to 0 when the key is absent.
            slot = it.getInt("frame_slot",0)
        }
    }

    /**
     * The interval bar max is 50 − 1 = 49, so progress p maps to intervalRange[p] × 100: p = 0
     * gives 100 ms and p = 49 gives 5000 ms. The power bar max is 7, one step per entry of
     * powerRange. The edit filter caps typed values at 50 × 100 = 5000.
     */
    private fun initWidgetView() {
        // 初始化广播间隔参数Seekbar
        binding.advIntervalSeekbar.max = (intervalRange.last() - intervalRange.first())
        // 初始化发射功率参数Seekbar
        binding.advTxPowerSeekbar.max = powerRange.size - 1
        // 监听Edit输入变化
        binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
        // Edit输入过滤 最大不超过 5000 ms
        binding.advIntervalEdit.filters =
            arrayOf<InputFilter>(MaxSectionFilter(intervalRange.last() * intervalStep))
        // Puts the cursor after any existing text; on an empty field that is position 0.
        binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
        // 广播间隔单位
        binding.advIntervalUnitTv.text = "ms"
    }

    private fun initFlow() {
        lifecycleScope.launch(Dispatchers.Main) {
            // sample(1000) emits only the latest text per second, so while typing "1500" the
            // partial values "1" and "15" are usually dropped. Empty strings are filtered out
            // before validation.
            inputAdvState.sample(1000).filter {
                it.isNotEmpty()
            }.collect {
                if (it.isNotEmpty()) {
                    val input = it.toInt()
                    // 如果输入的值范围不在合法的区间 则 Toast提示 并且不进行相关处理
                    if (input < 100 || input > 5000) {
                        ToastUtils.showShort(getString(R.string.busi_mst01_device_info_adv_error_tips))
                        return@collect
                    }
                    // 如果输入的值是合法的 但是没有满足步长 进行相关限制 Toast提示 并且不进行相关处理
                    if (input % intervalStep != 0) {
                        // Example: 1550 is in range but 1550 % 100 = 50, so it is rejected. 1500
                        // passes and sets progress to indexOf(15) = 14. That progress change runs
                        // the interval seek bar listener, which rewrites the same text with the
                        // watcher detached and stores 1500 in the configuration.
                        ToastUtils.showShort(getString(R.string.busi_mst01_device_info_adv_error_tips))
                        return@collect
                    }
                    // 符合要求的值 ---> seek bar 进行设置
                    binding.advIntervalSeekbar.progress =
                        intervalRange.indexOf((input) / intervalStep)
                } else {
                    ToastUtils.showShort(getString(R.string.busi_mst01_device_info_adv_error_tips))
                }
            }
        }
    }

    private fun initListener() {
        binding.advIntervalSeekbar.setOnSeekBarChangeListener(advIntervalSeekbarListener)
        binding.advTxPowerSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // The progress value (0..7) indexes powerRange directly, so progress 0 shows -40 dBm
            // and progress 6 shows 0 dBm. This also runs when the query sets a different progress.
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                // 每次位置发生变化 更新位置 更新配置文件的最新发射功率
                val dBm = powerRange[p1]
                binding.advTxPowerTv.text = "$dBm dBm"
                // Only the held object changes; nothing reaches the device until the dialog is
                // confirmed.
                mDeviceInfoAdvertisingParametersConfiguration?.txPower = dBm
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })

        // The check reads the edit box directly rather than the sampled flow. The value sent comes
        // from the held configuration, which only the seek bar listeners update.
        binding.configBtn.setOnClickListener(ClickProxy {
            // 校验 广播间隔
            val advIntStr = binding.advIntervalEdit.text.toString()
            if (advIntStr.isNotEmpty()) {
                val advInt = binding.advIntervalEdit.text.toString().trim().toInt()
                if (advInt < 100 || advInt > 5000) {
                    ToastUtils.showShort(getString(R.string.busi_mst01_device_info_adv_error_tips))
                    return@ClickProxy
                }
                if (advInt % intervalStep != 0) {
                    ToastUtils.showShort(getString(R.string.busi_mst01_device_info_adv_error_tips))
                    return@ClickProxy
                }
            } else {
                ToastUtils.showShort(getString(R.string.busi_mst01_device_info_adv_error_tips))
                return@ClickProxy
            }
            // 配置数据的弹出提示
            showConfigTipDialog()
        })
    }

    /**
     * 查询Frame数据的相关配置文件
     * slot 0 ---> Device Info
     * slot 1 ---> Industry HT
     */
    private fun queryFrameAdvertisingParametersConfiguration(slot: Int) {
        // If the query yields null, the widgets keep their defaults and the configuration stays
        // null.
        lifecycleScope.launch(Dispatchers.Main) {
            mConnectViewModel.queryDeviceInfoFrameAdvertisingParametersConfiguration()?.run {
                mDeviceInfoAdvertisingParametersConfiguration = this
                // 广播间隔数据回显
                binding.advIntervalEdit.setText("${this.advertisingInterval}")
                binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
                // Example: an interval of 2000 gives indexOf(20) = 19. Setting the progress runs
                // the seek bar listener, which writes the value back into the configuration.
                binding.advIntervalSeekbar.progress =
                    intervalRange.indexOf((this.advertisingInterval / intervalStep))
                binding.advTxPowerTv.text = "${this.txPower} dBm"
                binding.advTxPowerSeekbar.progress = powerRange.indexOf(this.txPower)
            }
        }
    }

    /**
     * Starts empty, and initFlow filters that out. StateFlow does not re-emit a value equal to the
     * current one.
     */
    private val inputAdvState: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * 广播间隔的输入 EditText 的TextWatcher
     */
    private val advIntervalTextWatch = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        // Pushes the whole current text on every edit, including text set by the query.
        override fun afterTextChanged(p0: Editable?) {
            val input = p0?.toString() ?: ""
            inputAdvState.value = input
        }
    }

    /**
     * 广播Seekbar监听
     */
    private val advIntervalSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        // The watcher is removed around setText so that text set in code does not enter the flow
        // and set the progress again.
        override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
            val value = intervalRange[p1] * intervalStep // 获取当前选择的间隔值
            // 取消文本监听 避免触发输入回调
            binding.advIntervalEdit.removeTextChangedListener(advIntervalTextWatch)
            // 更新输入框的值 并显示上去
            binding.advIntervalEdit.setText("$value")
            binding.advIntervalEdit.setSelection(binding.advIntervalEdit.text.toString().length)
            // 重新注册文本监听
            binding.advIntervalEdit.addTextChangedListener(advIntervalTextWatch)
            // 更新配置文件数据中的广播间隔值
            mDeviceInfoAdvertisingParametersConfiguration?.advertisingInterval = value
        }

        override fun onStartTrackingTouch(p0: SeekBar?) {

        }

        override fun onStopTrackingTouch(p0: SeekBar?) {
        }
    }

    /**
     * 将广播参数配置到设备
     */
    private fun setAdvertisingParametersConfiguration() {
        // If no configuration has been read yet, nothing is sent and no loading dialog appears.
        mDeviceInfoAdvertisingParametersConfiguration?.let { it ->
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                val res = mConnectViewModel.setDeviceInfoFrameAdvertisingParametersConfiguration(
                    it.advertisingInterval,
                    it.txPower
                )
                // Dismissed after the suspending call returns; its boolean result picks the
                // success or failure toast.
                LoadingDialogUtil.dismissLoadingDialog()
                if (res) {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
                }
            }
        }
    }

    /**
     * The slot picks the frame name shown in the message; any value other than 0 or 1 inserts an
     * empty string.
     */
    private fun showConfigTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            context = requireContext(),
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = String.format(
                getString(com.melrelix.v3.base.platform.common.R.string.common_config_adv_parameters_message),
                when (slot) {
                    0 -> "Device Info"
                    1 -> "Industry HT"
                    else -> ""
                }
            ),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                setAdvertisingParametersConfiguration()
            },
            negativeAction = {
                it.dismiss()
            },
        )
    }

    /**
     * Closes the tip dialog if it is still showing, since it was built from this fragment's
     * context.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mTipDialog?.run {
            if (isShow) {
                dismiss()
            }
        }
    }

}
