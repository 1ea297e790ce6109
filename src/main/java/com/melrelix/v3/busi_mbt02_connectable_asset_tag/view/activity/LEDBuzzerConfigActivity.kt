/*
 * Lets the user set an on/off state, a blink frequency and a duration for both an LED and a buzzer
 * on a connected tag, and writes both settings through ConnectedViewModel. Each duration has a
 * slider and a text field that are kept in step. Moving the slider writes the field while its text
 * watcher is detached. Typed text goes into a MutableStateFlow, which is sampled once a second,
 * stripped of empty values by the NonEmpty flow wrappers and then used to move the slider. The
 * sliders, switches and frequency dialogs all update the shared mLEDConfig and mBuzzerConfig
 * objects, which the Configuration button validates and then sends, LED first and buzzer second. A
 * BLE disconnect closes the page with RESULT_OK.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.view.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.v3.enums.ColorTable
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.MaxSectionFilter
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.R
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.adapter.SingleMenusCheckedListAdapter
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.bean.MenuBean
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.databinding.BusiMbt02ConnectableAssetTagActivityLedBuzzerConfigBinding
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.viewmodel.ConnectedViewModel
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.BuzzerConfig
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.LEDConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import com.melrelix.v3.base.common.R as CommonR
import com.melrelix.v3.base.platform.common.R as PlatformR

class LEDBuzzerConfigActivity : BaseV3PlatformActivity<BusiMbt02ConnectableAssetTagActivityLedBuzzerConfigBinding>() {

    /**
     * Position in dataArray of the LED frequency picked in the dialog; 0 stands for the 200 ms
     * cycle, and it is set back to 0 whenever the LED switch is toggled.
     */
    private var mLEDFrequencySelectedIndex = 0   //  LED闪烁频率，选中的索引
    /**
     * Same as the LED index, for the buzzer frequency dialog and switch.
     */
    private var mBuzzerFrequencySelectedIndex = 0     // 蜂鸣器闪烁频率，选中的索引
    private var mTipDialog: CustomDialog? = null

    /**
     * Activity-scoped ViewModel holding the target MAC address, the connection-state LiveData and
     * the LED and buzzer write calls.
     */
    private val mConnectedViewModel: ConnectedViewModel by viewModels()


    /**
     * 持续时间范围值（默认单位：秒）
     */
    val durationRange = (1..1000).toList()
    /**
     * Raw text of the LED duration field, written by ledDurationTextWatch. It starts empty, and
     * initFlow's wrapper drops that empty value. As a StateFlow it ignores a write equal to its
     * current value.
     */
    private val ledDurationState = MutableStateFlow<String>("")
    private val buzzerDurationState = MutableStateFlow<String>("")

    // 恢复出厂设置参数
    private val mLEDConfig = LEDConfig(ColorTable.Red.colorValue, 20000, 200, 200, 100)
    /**
     * Both config objects are changed in place by the switches, sliders and frequency dialogs, and
     * whatever their fields hold at confirm time is what gets sent.
     */
    private val mBuzzerConfig = BuzzerConfig(20000, 200, 200, 0)

    /**
     * Frequency labels shared by both dialogs and both label views; a label's position is the
     * position that the dialogs map to a cycle time.
     */
    private val dataArray: Array<String> by lazy { resources.getStringArray(R.array.busi_mbt02_connectable_asset_tag_led_buzzer_value_list) }

    // led开关状态
    private var mLEDEnable = true

    // 蜂鸣器开关状态
    private var mBuzzerEnable = true


    /**
     * 初始化Activity
     */
    override fun initActivity() {
        // initData stores the MAC address first. initView then sets both duration fields to "20",
        // and the collectors started by initFlow push that value onto the sliders about a second
        // later.
        initData()
        initToolbar()
        initView()
        initLiveData()
        initFlow()
    }


    // 视图绑定
    override fun getViewBinding(): BusiMbt02ConnectableAssetTagActivityLedBuzzerConfigBinding {
        return BusiMbt02ConnectableAssetTagActivityLedBuzzerConfigBinding.inflate(layoutInflater)
    }

    /**
     * 销毁Activity
     */
    override fun onDestroy() {
        super.onDestroy()

        // Detaches the connection-state observer added in initLiveData and cancels any toast still
        // showing.
        removeLiveDataObserver()

        // 释放资源
        ToastUtils.cancel()
    }

    private fun initData(
    ) {
        intent?.run {
            // getStringExtra returns null when "mac_key" is absent, and that null is stored as is.
            mConnectedViewModel.connectMacAddress = getStringExtra("mac_key")    // 设置当前已连接状态的macAddress
        }

    }


    /**
     * 初始化ToolBar
     */
    private fun initToolbar() {
        // The toolbar is bound from this activity's root view, so the layout must include the
        // common toolbar.
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(PlatformR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_mbt02_connectable_asset_tag_led_buzzer)
        setToolbarReturnFun(toolbarBinding.toolbar, true, function = {
            finish()
        })

    }


    /**
     * 初始化view
     */
    private fun initView() {
        // LED 开关
        binding.switchLedEnable.setOnClickListener(ClickProxy {
            // Each tap flips the flag, then changeLEDSwitchImage resets the LED to its 200 ms, 20
            // s defaults or to its off values.
            mLEDEnable = !mLEDEnable
            changeLEDSwitchImage(mLEDEnable)
        })

        // LED 频率
        binding.ledFrequencyTv.setOnClickListener(ClickProxy {
            showLEDFrequencyListDialog(mLEDFrequencySelectedIndex)
        })

        // LED 持续时间(默认单位：秒)
        binding.ledDurationSeekbar.max = durationRange.last() - durationRange.first()
        binding.ledDurationSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                val ledDuration = durationRange[progress]
                // The watcher is detached while the slider writes the field, so this write never
                // reaches ledDurationState and is not sampled back onto the slider. The cursor is
                // then moved to the end of the text.
                binding.ledDurationEdit.removeTextChangedListener(ledDurationTextWatch)
                binding.ledDurationEdit.setText("${ledDuration}")
                binding.ledDurationEdit.setSelection(binding.ledDurationEdit.text.toString().length)
                binding.ledDurationEdit.addTextChangedListener(ledDurationTextWatch)

                // Seconds to cycles at the current frequency, e.g. 20 s at 200 + 200 ms gives
                // 20000 / 400 = 50. Integer division drops a partial cycle, but the count never
                // falls below 1.
                mLEDConfig.workTotalCount =
                    (ledDuration * 1000 / (mLEDConfig.singleCycleLightingTime + mLEDConfig.singleCycleLightOffTime)).coerceAtLeast(1)

            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {}

        })

        binding.ledDurationEdit.addTextChangedListener(ledDurationTextWatch)
        // Typed input is limited by MaxSectionFilter(1000); the Configuration button still checks
        // the 1..1000 range on its own.
        binding.ledDurationEdit.filters = arrayOf(MaxSectionFilter(1000))

        binding.ledFrequencyTv.text = dataArray[0]
        // This "20" goes through the attached watcher into ledDurationState. initFlow later moves
        // the slider to position 19, and if that changes the position, the listener sets
        // workTotalCount to 20000 / 400 = 50.
        binding.ledDurationEdit.setText("20")


        // Buzzer 蜂鸣器开关
        binding.switchBuzzerEnable.setOnClickListener(ClickProxy {
            // Mirrors the LED switch; changeBuzzerSwitchImage resets the buzzer cycle, count and
            // frequency label.
            mBuzzerEnable = !mBuzzerEnable
            changeBuzzerSwitchImage(mBuzzerEnable)
        })

        // Buzzer 频率
        binding.buzzerFrequencyTv.setOnClickListener(ClickProxy {
            showBuzzerFrequencyListDialog(mBuzzerFrequencySelectedIndex)
        })

        // Buzzer 持续时间(默认单位：秒)
        binding.buzzerDurationSeekbar.max = durationRange.last() - durationRange.first()
        binding.buzzerDurationSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                val buzzerDuration = durationRange[progress]
                // Same detach, write, reattach sequence as the LED slider, for the same reason.
                binding.buzzerDurationEdit.removeTextChangedListener(buzzerDurationTextWatch)
                binding.buzzerDurationEdit.setText("${buzzerDuration}")
                binding.buzzerDurationEdit.setSelection(binding.buzzerDurationEdit.text.toString().length)
                binding.buzzerDurationEdit.addTextChangedListener(buzzerDurationTextWatch)

                // 20 s at 200 + 200 ms gives 50 working cycles; short durations at slow
                // frequencies still give at least 1.
                mBuzzerConfig.workingCyclesCount =
                    (buzzerDuration * 1000 / (mBuzzerConfig.singleCycleWorkTime + mBuzzerConfig.singleCycleIdleTime)).coerceAtLeast(1)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })
        binding.buzzerDurationEdit.filters = arrayOf(MaxSectionFilter(1000))
        binding.buzzerDurationEdit.addTextChangedListener(buzzerDurationTextWatch)

        binding.buzzerFrequencyTv.text = dataArray[0]
        // Starts at the first frequency label and 20 s, matching the LED defaults.
        binding.buzzerDurationEdit.setText("20")


        // Configuration 按钮
        binding.configBtn.setOnClickListener(ClickProxy {
            // Only an enabled channel is validated. A disabled channel is still sent later,
            // carrying the zero count its switch set when it was turned off.
            if (mLEDEnable) {
                val ledDurationStr = binding.ledDurationEdit.text.toString()
                if (ledDurationStr.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_connectable_asset_tag_led_error_tips))
                    return@ClickProxy
                }

                // The field is non-empty at this point. For example, "0" parses to 0 but fails the
                // 1..1000 check below and shows the LED error toast.
                val ledDuration = ledDurationStr.toInt()

                if (ledDuration < 1 || ledDuration > 1000) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_connectable_asset_tag_led_error_tips))
                    return@ClickProxy
                }

            }

            if (mBuzzerEnable) {
                val buzzerDurationStr = binding.buzzerDurationEdit.text.toString()

                if (buzzerDurationStr.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_connectable_asset_tag_buzzer_error_tips))
                    return@ClickProxy
                }

                val buzzerDuration = buzzerDurationStr.toInt()

                if (buzzerDuration < 1 || buzzerDuration > 1000) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_connectable_asset_tag_buzzer_error_tips))
                    return@ClickProxy
                }
            }

            // Nothing is written yet; the device writes start only from the dialog's positive
            // action.
            showConfigTipDialog()

        })


        // A loading dialog covers the first 2 s of the page. It is dismissed by a coroutine in
        // lifecycleScope, which is tied to the activity's lifecycle.
        LoadingDialogUtil.showLoadingDialog()

        // 延时关闭加载框
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)

            LoadingDialogUtil.dismissLoadingDialog()
        }


    }

    /**
     * 改变LED开关的图标
     * @param enabled Boolean true 开 或 false 关
     */
    private fun changeLEDSwitchImage(enabled: Boolean) {
        binding.switchLedEnable.setImageResource(if (enabled) PlatformR.drawable.common_vector_drawable_switch_on else PlatformR.drawable.common_vector_drawable_switch_off)
        // Hiding the settings layout only affects the view; the config below is reset in both
        // states.
        binding.ledSettingLayout.visibility = if (enabled) View.VISIBLE else View.GONE

        // 恢复出厂设置
        mLEDConfig.singleCycleLightingTime = 200
        mLEDConfig.singleCycleLightOffTime = 200
        mLEDConfig.workTotalCount =
            if (enabled) (if (20000 >= mLEDConfig.singleCycleLightingTime + mLEDConfig.singleCycleLightOffTime) 20000 / (mLEDConfig.singleCycleLightingTime + mLEDConfig.singleCycleLightOffTime) else 1) else 0
        mLEDConfig.colorTable = if (enabled) ColorTable.Red.colorValue else ColorTable.Off.colorValue
        mLEDFrequencySelectedIndex = 0

        // Re-enabling puts the field back to "20" through the watcher and the slider at position
        // 19; if that changes the position, the slider listener recomputes the same 50.
        if (enabled) {
            binding.ledDurationEdit.setText("20")
            binding.ledDurationSeekbar.progress = durationRange.indexOf(20)
        }

        // The label goes back to index 0 to match the 200 ms cycle just restored.
        binding.ledFrequencyTv.text = dataArray[mLEDFrequencySelectedIndex]
    }

    /**
     * 改变蜂鸣器开关的图标
     * @param enabled Boolean true 开 或 false 关
     */
    private fun changeBuzzerSwitchImage(enabled: Boolean) {
        binding.switchBuzzerEnable.setImageResource(if (enabled) PlatformR.drawable.common_vector_drawable_switch_on else PlatformR.drawable.common_vector_drawable_switch_off)
        binding.buzzerSettingLayout.visibility = if (enabled) View.VISIBLE else View.GONE

        // 恢复出厂设置
        mBuzzerConfig.singleCycleWorkTime = 200
        // Mirrors the LED reset: work and idle times of 200 ms give 50 cycles when enabled and 0
        // when disabled; gear is left as it is.
        mBuzzerConfig.singleCycleIdleTime = 200
        mBuzzerConfig.workingCyclesCount =
            if (enabled) (if (20000 >= mBuzzerConfig.singleCycleIdleTime + mBuzzerConfig.singleCycleIdleTime) 20000 / (mBuzzerConfig.singleCycleWorkTime + mBuzzerConfig.singleCycleIdleTime) else 1) else 0
        mBuzzerFrequencySelectedIndex = 0

        if (enabled) {
            binding.buzzerDurationEdit.setText("20")
            binding.buzzerDurationSeekbar.progress = durationRange.indexOf(20)
        }

        binding.buzzerFrequencyTv.text = dataArray[mBuzzerFrequencySelectedIndex]
    }

    /**
     * 设置LED配置
     */
    private fun setLedConfiguration() {
        // 执行服务写入指令操作
        lifecycleScope.launch(Dispatchers.Main) {
            // The loading dialog stays up across the setLEDConfig call, whose Boolean result
            // decides what happens next.
            LoadingDialogUtil.showLoadingDialog()
            LogUtils.d("mLEDConfig=${mLEDConfig.toString()}")
            val settingLEDConfigIsSuccess = mConnectedViewModel.setLEDConfig(
                mLEDConfig.colorTable,
                mLEDConfig.workTotalCount,
                mLEDConfig.singleCycleLightingTime,
                mLEDConfig.singleCycleLightOffTime,
                mLEDConfig.brightness
            )
            LoadingDialogUtil.dismissLoadingDialog()

            // The buzzer write starts only after the LED write succeeds; if the LED write fails,
            // the sequence stops and the buzzer config is not sent.
            if (settingLEDConfigIsSuccess) {
                setBuzzerConfiguration()
            } else {
                ToastUtils.showShort(getString(PlatformR.string.common_config_fail))
            }
        }
    }

    /**
     * 设置Buzzer配置
     */
    private fun setBuzzerConfiguration() {
        // Runs as a new coroutine launched from setLedConfiguration, so it shows its own loading
        // dialog after the LED one has closed.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            LogUtils.d("mBuzzerConfig=${mBuzzerConfig.toString()}")
            val settingBuzzerConfigIsSuccess = mConnectedViewModel.setBuzzerConfig(
                mBuzzerConfig.workingCyclesCount,
                mBuzzerConfig.singleCycleWorkTime,
                mBuzzerConfig.singleCycleIdleTime,
                mBuzzerConfig.gear
            )

            LoadingDialogUtil.dismissLoadingDialog()

            // When the LED write has succeeded, this is the only result toast the LED-then-buzzer
            // sequence shows.
            if (settingBuzzerConfigIsSuccess) {
                ToastUtils.showShort(getString(PlatformR.string.common_config_success))
            } else {
                ToastUtils.showShort(getString(PlatformR.string.common_config_fail))
            }
        }

    }

    /**
     * 初始化Flow
     */
    private fun initFlow() {
        lifecycleScope.launch(Dispatchers.Main) {
            // sample(1000) passes on the latest text at most once per second, so keystrokes in
            // between, such as "2" on the way to "250", are usually skipped. The wrapper drops
            // empty text before it reaches this block.
            LedDurationNonEmptyFlow(ledDurationState.sample(1000))
                .collect { value ->
                    if (value.isNullOrEmpty()) {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_connectable_asset_tag_led_error_tips))
                        return@collect
                    }

                    // Example: "250" becomes slider position 249. The slider listener then writes
                    // "250" back with the watcher detached and recomputes workTotalCount.
                    val temp = value.toInt()

                    // A value outside 1..1000 leaves the slider where it is and shows the LED
                    // error toast.
                    if (temp in 1..1000) {
                        binding.ledDurationSeekbar.progress = durationRange.indexOf(temp)
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_connectable_asset_tag_led_error_tips))
                    }
                }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Same pipeline for the buzzer field, driving buzzerDurationSeekbar and, through its
            // listener, workingCyclesCount.
            BuzzerDurationNonEmptyFlow(buzzerDurationState.sample(1000))
                .collect { value ->
                    LogUtils.d("buzzerDurationState")

                    if (value.isNullOrEmpty()) {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_connectable_asset_tag_buzzer_error_tips))
                        return@collect
                    }

                    val temp = value.toInt()

                    if (temp in 1..1000) {
                        binding.buzzerDurationSeekbar.progress = durationRange.indexOf(temp)
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_connectable_asset_tag_buzzer_error_tips))
                    }
                }
        }
    }

    /**
     * 初始化LiveData
     */
    private fun initLiveData() {

        // Registers the ViewModel's connectionListener with its manager, then observes
        // connStateListenerLiveData with this activity as the lifecycle owner.
        mConnectedViewModel.manager.setOnConnStateListener(mConnectedViewModel.connectionListener)

        /**
         * 监听连接状态
         */
        mConnectedViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        // Removes the same observer instance that initLiveData added; it is called from onDestroy.
        mConnectedViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * 显示保存提示对话框
     */
    private fun showConfigTipDialog() {
        // The write sequence starts only from the positive button; the negative button just closes
        // the dialog.
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(PlatformR.string.common_tips),
            getString(R.string.busi_mbt02_connectable_asset_tag_led_buzzer_parameters_message),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                setLedConfiguration()
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    /**
     * LED 选择频率列表
     */
    private fun showLEDFrequencyListDialog(checkedPosition: Int) {
        // One MenuBean per label, built with the label's index, so list position equals the
        // dataArray index.
        val menuList = (dataArray.mapIndexed { index, s ->
            MenuBean(index, s)
        }).toList().toMutableList()

        // Bottom-aligned dialog with a translucent mask. onBind wires the cancel button, the list
        // with its divider, and the tap handler.
        CustomDialog.build().apply {
            setCustomView(object :
                OnBindView<CustomDialog>(R.layout.busi_mbt02_connectable_asset_tag_dialog_bottom_menu_cancel) {
                override fun onBind(dialog: CustomDialog, v: View) {

                    val recyclerView = v.findViewById<RecyclerView>(R.id.menu_recyclerView)
                    v.findViewById<AppCompatTextView>(R.id.cancel_button)
                        .setOnClickListener(ClickProxy {
                            dialog.dismiss()
                        })

                    val adapter = SingleMenusCheckedListAdapter(null)

                    recyclerView?.run {
                        layoutManager = LinearLayoutManager(this@LEDBuzzerConfigActivity, RecyclerView.VERTICAL, false)
                        this.adapter = adapter
                    }
                    DividerDecoration.builder(this@LEDBuzzerConfigActivity)
                        .color(
                            ContextCompat.getColor(
                                this@LEDBuzzerConfigActivity, CommonR.color.common_line
                            )
                        )
                        .size(1, 1)
                        .build().addTo(recyclerView!!)

                    // A tap closes the dialog, stores the position as the new LED frequency index
                    // and recomputes the cycle count from the current duration.
                    adapter.setOnItemClickListener { _, _, position ->
                        dialog.dismiss()
                        adapter.setCheckedPosition(position)
                        mLEDFrequencySelectedIndex = position

                        // An empty duration field at selection time falls back to the slider's
                        // duration.
                        val ledDuration = (binding.ledDurationEdit.text.toString().toIntOrNull() ?: durationRange[binding.ledDurationSeekbar.progress]) * 1000

                        // 频率改变后重新计算LED闪烁次数
                        mLEDConfig.singleCycleLightingTime = when (position) {
                            0 -> 200
                            1 -> 500
                            2 -> 1000
                            3 -> 2000
                            4 -> 4000
                            else -> 200
                        }
                        // The off time equals the on time, so a cycle lasts twice the chosen
                        // value. For example, position 2 with 20 s gives 20000 / (1000 + 1000) =
                        // 10 cycles. Position 4 with 5 s gives 5000 < 8000, so the count is 1.
                        mLEDConfig.singleCycleLightOffTime = mLEDConfig.singleCycleLightingTime
                        mLEDConfig.workTotalCount =
                            if (ledDuration >= mLEDConfig.singleCycleLightingTime + mLEDConfig.singleCycleLightOffTime) ledDuration / (mLEDConfig.singleCycleLightingTime + mLEDConfig.singleCycleLightOffTime) else 1

                        LogUtils.d("mLEDConfig=${mLEDConfig.toString()}")

                        binding.ledFrequencyTv.text = menuList[position].name
                    }

                    adapter.setList(menuList)
                    // The list is filled before the check mark is set, so the mark shows the index
                    // held when the dialog opened.
                    adapter.setCheckedPosition(checkedPosition)


                }

            })
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .setMaskColor(Color.parseColor("#4D000000"))
                .show()
        }
    }

    /**
     * Buzzer 选择频率列表
     */
    private fun showBuzzerFrequencyListDialog(checkedPosition: Int) {

        // Built the same way as the LED dialog, with the same labels and the same table of cycle
        // times.
        val menuList = (dataArray.mapIndexed { index, s ->
            MenuBean(index, s)
        }).toList().toMutableList()

        CustomDialog.build().apply {
            setCustomView(object :
                OnBindView<CustomDialog>(R.layout.busi_mbt02_connectable_asset_tag_dialog_bottom_menu_cancel) {
                override fun onBind(dialog: CustomDialog, v: View) {

                    val recyclerView = v.findViewById<RecyclerView>(R.id.menu_recyclerView)
                    v.findViewById<AppCompatTextView>(R.id.cancel_button)
                        .setOnClickListener(ClickProxy {
                            dialog.dismiss()
                        })

                    val adapter = SingleMenusCheckedListAdapter(null)

                    recyclerView?.run {
                        layoutManager = LinearLayoutManager(this@LEDBuzzerConfigActivity, RecyclerView.VERTICAL, false)
                        this.adapter = adapter
                    }
                    DividerDecoration.builder(this@LEDBuzzerConfigActivity)
                        .color(
                            ContextCompat.getColor(
                                this@LEDBuzzerConfigActivity, CommonR.color.common_line
                            )
                        )
                        .size(1, 1)
                        .build().addTo(recyclerView!!)

                    adapter.setOnItemClickListener { _, _, position ->
                        dialog.dismiss()
                        adapter.setCheckedPosition(position)
                        mBuzzerFrequencySelectedIndex = position

                        // Same as the LED case: an empty field uses the slider's duration here.
                        val buzzerDuration = (binding.buzzerDurationEdit.text.toString().toIntOrNull() ?: durationRange[binding.buzzerDurationSeekbar.progress]) * 1000

                        // 频率改变后重新计算蜂鸣器工作次数
                        mBuzzerConfig.singleCycleWorkTime = when (position) {
                            0 -> 200
                            1 -> 500
                            2 -> 1000
                            3 -> 2000
                            4 -> 4000
                            else -> 200
                        }
                        // Work and idle times are equal; for example, position 1 with 20 s gives
                        // 20000 / (500 + 500) = 20 cycles.
                        mBuzzerConfig.singleCycleIdleTime = mBuzzerConfig.singleCycleWorkTime
                        mBuzzerConfig.workingCyclesCount =
                            if (buzzerDuration >= mBuzzerConfig.singleCycleWorkTime + mBuzzerConfig.singleCycleIdleTime) buzzerDuration / (mBuzzerConfig.singleCycleWorkTime + mBuzzerConfig.singleCycleIdleTime) else 1
                        LogUtils.d("mBuzzerConfig=${mBuzzerConfig.toString()}")

                        binding.buzzerFrequencyTv.text = menuList[position].name
                    }

                    adapter.setList(menuList)
                    adapter.setCheckedPosition(checkedPosition)

                }

            })
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .setMaskColor(Color.parseColor("#4D000000"))
                .show()
        }
    }

    private fun finishPageForResult() {
        // Runs on disconnect: after 1 s it cancels the toast, sets RESULT_OK and closes the page.
        // lifecycleScope cancels it if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)

            ToastUtils.cancel()
            setResult(RESULT_OK)
            finish()
        }
    }

    private val ledDurationTextWatch = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            // Every change, including setText calls made while the watcher is attached, becomes
            // the new state value; a null Editable becomes empty text.
            ledDurationState.value = p0?.toString() ?: ""
        }
    }

    private val buzzerDurationTextWatch = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun afterTextChanged(p0: Editable?) {
            // Feeds the buzzer duration pipeline in initFlow the same way as the LED watcher.
            buzzerDurationState.value = p0?.toString() ?: ""
        }

    }


    /**
     * Only Disconnect changes anything, closing the page through finishPageForResult; the other
     * listed states are only logged, and any other state is ignored.
     */
    private val conStateObserver =
        Observer<BleConnectionState> { state ->
            run {
                when (state) {
                    BleConnectionState.Connecting -> {
                        Log.e("connectionListener", "ConnectionState.Connecting")
                    }

                    BleConnectionState.Connected -> {
                        Log.e("connectionListener", "ConnectionState.Connected")
                    }

                    BleConnectionState.ConnectComplete -> {
                        Log.e("connectionListener", "ConnectionState.Connect_Complete")
                    }

                    BleConnectionState.Disconnect -> {
                        Log.e("connectionListener", "ConnectionState.Disconnect")
                        // 断开连接，关闭资源，返回结果码
                        finishPageForResult()
                    }

                    else -> {}
                }

            }
        }

}
