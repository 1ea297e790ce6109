/*
 * Lets a user read and change the people-flow monitoring parameters of a radar reached through a
 * gateway IP. On start, getRadarType stops the radar, sends a setting request, reads its current
 * parameters, restarts it, and fills six edit fields from the parsed JSON reply. Check boxes
 * record which parameters the user wants to send in two insertion-ordered maps, and two select-all
 * boxes are kept in step with them. The config button asks for confirmation. commitConfigParams
 * then checks each ticked field, builds command text through RadarSensorOperate, and sends it
 * between a stop and a start request, reporting success only if every command returns code 200.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.RadarPeopleFlowParameters
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivitySetRadarPeopleFlowParametersBinding
import com.melrelix.v3.busi_msr01_wifi4g.enums.PeopleFlowMonitorCommandKeys
import com.melrelix.v3.busi_msr01_wifi4g.util.RadarSensorOperate
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.EasyHttpViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * @desc 设置雷达客流监测参数页面
 */
class SetRadarPeopleFlowParametersActivity :
    BaseV3PlatformActivity<BusiMsr01Wifi4gActivitySetRadarPeopleFlowParametersBinding>() {

    /**
     * Makes the HTTP requests to the gateway used by getRadarType and commitConfigParams; initData
     * sets its lifecycleOwner to this activity before either of them runs.
     */
    private val mHttpViewModel by viewModels<EasyHttpViewModel>()

    /** 网关IP*/
    private lateinit var gatewayIp: String

    /**
     * Maps each people-flow parameter key to whether its check box is ticked. A key appears only
     * after its box has been toggled at least once, so a missing key means the box was never
     * touched. Insertion order decides the order in which commitConfigParams checks fields and
     * builds its params.
     */
    private val checkedPeopleFlowParamsConfigurationParams =
        LinkedHashMap<PeopleFlowMonitorCommandKeys, Boolean>()

    /**
     * Same bookkeeping for the five scan check boxes. Only checkPeopleScanSettingStatus reads it;
     * commitConfigParams iterates the people-flow map alone.
     */
    private val checkedPeopleScanConfigurationParams =
        LinkedHashMap<PeopleFlowMonitorCommandKeys, Boolean>()

    /**
     * This is set only when the initial read succeeds and parses. If it never is, the single-sided
     * X/Y bound checks in commitConfigParams throw on first access, and the outer catch ends the
     * submit with a failure toast.
     */
    private lateinit var radarPeopleFlowParameters: RadarPeopleFlowParameters

    /**
     * Holds the confirmation dialog so onDestroy can dismiss it if it is still showing; each press
     * of the config button replaces it with a new dialog.
     */
    private var mTipDialog: CustomDialog? = null

    override fun getViewBinding() =
        BusiMsr01Wifi4gActivitySetRadarPeopleFlowParametersBinding.inflate(layoutInflater)

    /**
     * Order matters here. initData sets gatewayIp before getRadarType sends requests to it. The
     * text watchers from initListener are in place before the read results are written into the
     * edit fields, so their clear icons appear.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()
        getRadarType()
    }

    /**
     * When the intent has no KEY_GATEWAY_IP extra, the IP becomes an empty string.
     */
    private fun initData() {
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP") ?: ""
        }
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        // Binds the shared toolbar layout included in this page's root. Inside this method the
        // local binding shadows the activity's binding, so the calls below act on the toolbar
        // views.
        val binding = IncludeCommonToolbarBinding.bind(binding.root)
        /** 导航图标*/
        binding.toolbar.apply {
            setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            binding.tvTitle.text = getString(R.string.busi_msr01_wifi4g_set_radar_params)
            // Passes finish as the toolbar's return action, so the navigation icon closes the
            // page.
            setToolbarReturnFun(binding.toolbar, true) {
                finish()
            }
        }
    }

    private fun initView() {
        // The scan settings section starts hidden and nothing in this class shows it, though its
        // listeners are still wired in initListener.
        binding.peopleScanSettingLayout.visibility = View.GONE
    }

    /**
     * Wires one shared check listener, one shared click listener and one TextChangeWatch per edit
     * field. The shared listeners tell views apart by id, so any new view needs a matching branch
     * in their when blocks.
     */
    private fun initListener() {

        binding.peopleFlowParamsAllCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.statisticalTimeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.verticalHeightCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.xForwardRangeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.xNegativeRangeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.yForwardRangeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.yNegativeRangeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)

        // Each clear icon gets the shared click listener, which empties the field paired with it.
        binding.statisticalTimeClean.setOnClickListener(onClickListener)
        binding.verticalHeightClean.setOnClickListener(onClickListener)
        binding.xForwardRangeClean.setOnClickListener(onClickListener)
        binding.xNegativeRangeClean.setOnClickListener(onClickListener)
        binding.yForwardRangeClean.setOnClickListener(onClickListener)
        binding.yNegativeRangeClean.setOnClickListener(onClickListener)

        // Each field gets its own watcher instance holding that field, so the watcher knows which
        // clear icon to toggle.
        binding.statisticalTimeEdit.addTextChangedListener(
            TextChangeWatch(
                binding.statisticalTimeEdit
            )
        )
        binding.verticalHeightEdit.addTextChangedListener(
            TextChangeWatch(
                binding.verticalHeightEdit
            )
        )
        binding.xForwardRangeEdit.addTextChangedListener(
            TextChangeWatch(
                binding.xForwardRangeEdit
            )
        )
        binding.xNegativeRangeEdit.addTextChangedListener(
            TextChangeWatch(
                binding.xNegativeRangeEdit
            )
        )
        binding.yForwardRangeEdit.addTextChangedListener(
            TextChangeWatch(
                binding.yForwardRangeEdit
            )
        )
        binding.yNegativeRangeEdit.addTextChangedListener(
            TextChangeWatch(
                binding.yNegativeRangeEdit
            )
        )
        // The scan group is wired the same way as the people-flow group even though its section
        // starts hidden.
        binding.peopleScanSettingAllCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.scanXForwardCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.scanXNegativeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.scanYForwardCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.scanYNegativeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.scanHeightCheckBox.setOnCheckedChangeListener(onCheckChangeListener)

        binding.scanXForwardClean.setOnClickListener(onClickListener)
        binding.scanXNegativeClean.setOnClickListener(onClickListener)
        binding.scanYForwardClean.setOnClickListener(onClickListener)
        binding.scanYNegativeClean.setOnClickListener(onClickListener)
        binding.scanHeightClean.setOnClickListener(onClickListener)

        binding.scanXForwardEdit.addTextChangedListener(
            TextChangeWatch(
                binding.scanXForwardEdit
            )
        )
        binding.scanXNegativeEdit.addTextChangedListener(
            TextChangeWatch(
                binding.scanXNegativeEdit
            )
        )
        binding.scanYForwardEdit.addTextChangedListener(
            TextChangeWatch(
                binding.scanYForwardEdit
            )
        )
        binding.scanYNegativeEdit.addTextChangedListener(
            TextChangeWatch(
                binding.scanYNegativeEdit
            )
        )
        binding.scanHeightEdit.addTextChangedListener(
            TextChangeWatch(
                binding.scanHeightEdit
            )
        )

        // The config button shares the click listener; its branch only opens the confirmation
        // dialog.
        binding.configBtn.setOnClickListener(onClickListener)
    }

    /**
     * Shows the clear icon beside its edit field while the field holds text and hides it when the
     * field is empty. The stored view's id picks which icon to change; an id without a branch is
     * ignored.
     */
    inner class TextChangeWatch(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Example: typing 3 into an empty field gives VISIBLE. Pressing the clear icon sets an
            // empty text, which fires this again and gives GONE.
            val clearViewVisibility = if (s.toString().isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            when (view.id) {
                R.id.statistical_time_edit -> binding.statisticalTimeClean.visibility =
                    clearViewVisibility
                R.id.vertical_height_edit -> binding.verticalHeightClean.visibility =
                    clearViewVisibility
                R.id.x_forward_range_edit -> binding.xForwardRangeClean.visibility =
                    clearViewVisibility
                R.id.x_negative_range_edit -> binding.xNegativeRangeClean.visibility =
                    clearViewVisibility
                R.id.y_forward_range_edit -> binding.yForwardRangeClean.visibility =
                    clearViewVisibility
                R.id.y_negative_range_edit -> binding.yNegativeRangeClean.visibility =
                    clearViewVisibility

                R.id.scan_x_forward_edit -> binding.scanXForwardClean.visibility =
                    clearViewVisibility
                R.id.scan_x_negative_edit -> binding.scanXNegativeClean.visibility =
                    clearViewVisibility
                R.id.scan_y_forward_edit -> binding.scanYForwardClean.visibility =
                    clearViewVisibility
                R.id.scan_y_negative_edit -> binding.scanYNegativeClean.visibility =
                    clearViewVisibility
                R.id.scan_height_edit -> binding.scanHeightClean.visibility = clearViewVisibility
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * Clear icons empty their field, which in turn hides the icon through TextChangeWatch. The
     * config branch does no checking itself; validation runs only after the user confirms the
     * dialog.
     */
    private val onClickListener = View.OnClickListener {
        when (it?.id) {
            R.id.statistical_time_clean -> binding.statisticalTimeEdit.setText("")
            R.id.vertical_height_clean -> binding.verticalHeightEdit.setText("")
            R.id.x_forward_range_clean -> binding.xForwardRangeEdit.setText("")
            R.id.x_negative_range_clean -> binding.xNegativeRangeEdit.setText("")
            R.id.y_forward_range_clean -> binding.yForwardRangeEdit.setText("")
            R.id.y_negative_range_clean -> binding.yNegativeRangeEdit.setText("")
            R.id.scan_x_forward_clean -> binding.scanXForwardEdit.setText("")
            R.id.scan_x_negative_clean -> binding.scanXNegativeEdit.setText("")
            R.id.scan_y_forward_clean -> binding.scanYForwardEdit.setText("")
            R.id.scan_y_negative_clean -> binding.scanYNegativeEdit.setText("")
            R.id.scan_height_clean -> binding.scanHeightEdit.setText("")
            R.id.config_btn -> showConfigTipDialog()
        }
    }

    /**
     * Each child box writes its state into the matching map and then recomputes its group's
     * select-all box. A select-all box pushes its own state onto every child in its group.
     */
    private val onCheckChangeListener =
        CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
            when (compoundButton?.id) {
                R.id.people_flow_params_all_check_box -> {
                    // Setting isChecked calls listeners only when the state really changes, so
                    // children already in the target state are not recorded again. Each changed
                    // child re-runs checkPeopleFlowParamsSettingStatus. While the cascade runs,
                    // that check can untick this box, then tick it again once all six entries are
                    // true.
                    binding.statisticalTimeCheckBox.isChecked = isChecked
                    binding.verticalHeightCheckBox.isChecked = isChecked
                    binding.xForwardRangeCheckBox.isChecked = isChecked
                    binding.xNegativeRangeCheckBox.isChecked = isChecked
                    binding.yForwardRangeCheckBox.isChecked = isChecked
                    binding.yNegativeRangeCheckBox.isChecked = isChecked
                }
                R.id.statistical_time_check_box -> {
                    checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.HEAT_TIME] =
                        isChecked
                    checkPeopleFlowParamsSettingStatus()
                }
                R.id.vertical_height_check_box -> {
                    checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.VERTICAL_HEIGHT] =
                        isChecked
                    checkPeopleFlowParamsSettingStatus()
                }
                R.id.x_forward_range_check_box -> {
                    checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.XPOSI] =
                        isChecked
                    checkPeopleFlowParamsSettingStatus()
                }
                R.id.x_negative_range_check_box -> {
                    checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.XNEGA] =
                        isChecked
                    checkPeopleFlowParamsSettingStatus()
                }
                R.id.y_forward_range_check_box -> {
                    checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.YPOSI] =
                        isChecked
                    checkPeopleFlowParamsSettingStatus()
                }
                R.id.y_negative_range_check_box -> {
                    checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.YNEGA] =
                        isChecked
                    checkPeopleFlowParamsSettingStatus()
                }
                R.id.people_scan_setting_all_check_box -> {
                    // Same cascade for the five scan boxes; each changed child re-runs
                    // checkPeopleScanSettingStatus.
                    binding.scanXForwardCheckBox.isChecked = isChecked
                    binding.scanXNegativeCheckBox.isChecked = isChecked
                    binding.scanYForwardCheckBox.isChecked = isChecked
                    binding.scanYNegativeCheckBox.isChecked = isChecked
                    binding.scanHeightCheckBox.isChecked = isChecked
                }
                R.id.scan_x_forward_check_box -> {
                    checkedPeopleScanConfigurationParams[PeopleFlowMonitorCommandKeys.SCAN_XPOSI] =
                        isChecked
                    checkPeopleScanSettingStatus()
                }
                R.id.scan_x_negative_check_box -> {
                    checkedPeopleScanConfigurationParams[PeopleFlowMonitorCommandKeys.SCAN_XNEGA] =
                        isChecked
                    checkPeopleScanSettingStatus()
                }
                R.id.scan_y_forward_check_box -> {
                    checkedPeopleScanConfigurationParams[PeopleFlowMonitorCommandKeys.SCAN_YPOSI] =
                        isChecked
                    checkPeopleScanSettingStatus()
                }
                R.id.scan_y_negative_check_box -> {
                    checkedPeopleScanConfigurationParams[PeopleFlowMonitorCommandKeys.SCAN_YNEGA] =
                        isChecked
                    checkPeopleScanSettingStatus()
                }
                R.id.scan_height_check_box -> {
                    checkedPeopleScanConfigurationParams[PeopleFlowMonitorCommandKeys.SCAN_HEIGHT] =
                        isChecked
                    checkPeopleScanSettingStatus()
                }
            }
        }

    /**
     * 检测 区域1 条目状态
     */
    private fun checkPeopleFlowParamsSettingStatus() {
        // The select-all box is ticked only when every recorded value is true and all six keys are
        // present. Example: ticking four boxes one by one leaves four true entries, and a size of
        // 4 keeps the box unticked.
        var isChecked = true
        for (entry in checkedPeopleFlowParamsConfigurationParams.entries) {
            if (!entry.value) {
                isChecked = false
            }
        }
        // The listener is detached while the state is set. Otherwise the select-all branch would
        // fire and push the new state onto every child, undoing a single untick by the user.
        binding.peopleFlowParamsAllCheckBox.setOnCheckedChangeListener(null)
        binding.peopleFlowParamsAllCheckBox.isChecked =
            isChecked && checkedPeopleFlowParamsConfigurationParams.entries.size == 6
        binding.peopleFlowParamsAllCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
    }

    /**
     * 检测 区域2 条目状态
     */
    private fun checkPeopleScanSettingStatus() {
        // Same rule as the people-flow group, with all five scan keys required.
        var isChecked = true
        for (entry in checkedPeopleScanConfigurationParams.entries) {
            if (!entry.value) {
                isChecked = false
            }
        }
        // Detached for the same reason as in checkPeopleFlowParamsSettingStatus, so unticking one
        // scan box leaves the others alone.
        binding.peopleScanSettingAllCheckBox.setOnCheckedChangeListener(null)
        binding.peopleScanSettingAllCheckBox.isChecked =
            isChecked && checkedPeopleScanConfigurationParams.entries.size == 5
        binding.peopleScanSettingAllCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
    }

    /**
     * Cancels any pending toast and closes the loading and confirmation dialogs so that none
     * outlives the page.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
        LoadingDialogUtil.dismissLoadingDialog()
        if (null != mTipDialog && mTipDialog?.isShow == true) {
            mTipDialog?.dismiss()
        }
    }

    /**
     * 显示配置确认框
     */
    private fun showConfigTipDialog() {
        // Built with isCancelable set to false. The positive action closes the dialog before
        // commitConfigParams runs, so validation toasts appear over the page; the negative action
        // does nothing here.
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(R.string.busi_msr01_wifi4g_config_radar_parameters_message),
            isCancelable = false,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                // 提交配置
                commitConfigParams()
            }, negativeAction = { }
        )
    }

    /**
     * 提交配置
     */
    private fun commitConfigParams() {
        // All six fields are read up front. Cross-field checks, such as X forward against X
        // negative, therefore compare the same trimmed text that the other field's branch checks.
        val statisticalTime = binding.statisticalTimeEdit.text.toString().trim()
        val verticalHeight = binding.verticalHeightEdit.text.toString().trim()
        val xForwardRange = binding.xForwardRangeEdit.text.toString().trim()
        val xNegativeRange = binding.xNegativeRangeEdit.text.toString().trim()
        val yForwardRange = binding.yForwardRangeEdit.text.toString().trim()
        val yNegativeRange = binding.yNegativeRangeEdit.text.toString().trim()

        /** 客流参数的设置参数*/
        try {
            // Collects checked integer values keyed by parameter. It is filled in the check map's
            // insertion order, which is the order handed to RadarSensorOperate.
            val params = LinkedHashMap<PeopleFlowMonitorCommandKeys, Any>()

            // Unticked boxes are skipped. The first failing field shows its toast and returns, so
            // nothing is sent and later fields are not checked. Text that is not a number, or is
            // beyond Int range, makes toInt throw, and the outer catch turns that into a failure
            // toast.
            for (entry in checkedPeopleFlowParamsConfigurationParams.entries) {
                if (!entry.value) continue
                when (entry.key) {
                    PeopleFlowMonitorCommandKeys.HEAT_TIME -> {
                        if (statisticalTime.isNotBlank()) {
                            // Example: 0 or 901 shows the range toast, while 60 is stored as the
                            // int 60.
                            if (statisticalTime.toInt() in 1..900) {
                                params[PeopleFlowMonitorCommandKeys.HEAT_TIME] =
                                    statisticalTime.toInt()
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_statistical_time_range))
                                return
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_statistical_time_cannot_null))
                            return
                        }
                    }
                    PeopleFlowMonitorCommandKeys.VERTICAL_HEIGHT -> {
                        if (verticalHeight.isNotBlank()) {
                            // Example: 49 shows the range toast, while 50 and 500 are both
                            // accepted because the range is inclusive.
                            if (verticalHeight.toInt() in 50..500) {
                                params[PeopleFlowMonitorCommandKeys.VERTICAL_HEIGHT] =
                                    verticalHeight.toInt()
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_vertical_height_range))
                                return
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_vertical_height_cannot_null))
                            return
                        }
                    }
                    PeopleFlowMonitorCommandKeys.XPOSI -> {
                        if (xForwardRange.isNotBlank()) {
                            // X forward must lie in -100..300 and be greater than the negative
                            // bound. When X negative is also ticked, the typed negative value is
                            // used; otherwise XboundaryN from the last read is used. Example:
                            // forward 50 with negative 60 typed and ticked fails, because 60 >=
                            // 50.
                            if (xForwardRange.toInt() in -100..300) {
                                // 判断是否同时有 X负值 的设置
                                if (checkedPeopleFlowParamsConfigurationParams.containsKey(
                                        PeopleFlowMonitorCommandKeys.XNEGA
                                    )
                                ) {
                                    val xNegaParams =
                                        checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.XNEGA]
                                    // The lookup returns a nullable Boolean, so comparing with
                                    // true treats a missing or false entry the same way.
                                    if (xNegaParams == true) {
                                        // 要做是否输入了X负值的判断
                                        if (xNegativeRange.isBlank()) {
                                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_x_negative_range_cannot_null))
                                            return
                                        } else {
                                            // Equal values fail too: the two bounds must differ,
                                            // and forward must be the larger.
                                            if (xNegativeRange.toInt() >= xForwardRange.toInt()) {
                                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_x_forward_range_range2))
                                                return
                                            }
                                        }
                                    } else {
                                        // Compared with the radar's current negative bound, which
                                        // this submit leaves unchanged. Example: with XboundaryN =
                                        // 20, forward 20 fails and forward 21 passes.
                                        if (xForwardRange.toInt() <= radarPeopleFlowParameters.XboundaryN) {
                                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_x_forward_range_range2))
                                            return
                                        }
                                    }
                                } else {
                                    if (xForwardRange.toInt() <= radarPeopleFlowParameters.XboundaryN) {
                                        ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_x_forward_range_range2))
                                        return
                                    }
                                }
                                params[PeopleFlowMonitorCommandKeys.XPOSI] = xForwardRange.toInt()
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_x_forward_range_range))
                                return
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_x_forward_range_cannot_null))
                            return
                        }
                    }
                    PeopleFlowMonitorCommandKeys.XNEGA -> {
                        if (xNegativeRange.isNotBlank()) {
                            // X negative must lie in -300..100 and be below the forward bound.
                            // That bound is taken from the typed field when X forward is ticked
                            // and from XboundaryP otherwise. Example: with XboundaryP = 50,
                            // negative 80 is in range but fails, since 80 >= 50.
                            if (xNegativeRange.toInt() in -300..100) {
                                // 判断是否同时有 X正值 的设置
                                if (checkedPeopleFlowParamsConfigurationParams.containsKey(
                                        PeopleFlowMonitorCommandKeys.XPOSI
                                    )
                                ) {
                                    val xPosParams =
                                        checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.XPOSI]
                                    if (xPosParams == true) {
                                        // 要做是否输入了X正值的判断
                                        if (xForwardRange.isBlank()) {
                                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_x_forward_range_cannot_null))
                                            return
                                        } else {
                                            // When both X boxes are ticked, this is the same
                                            // comparison as in the forward branch. Whichever key
                                            // was ticked first reaches it first and decides which
                                            // range message is shown.
                                            if (xNegativeRange.toInt() >= xForwardRange.toInt()) {
                                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_x_negative_range_range2))
                                                return
                                            }
                                        }
                                    } else {
                                        if (xNegativeRange.toInt() >= radarPeopleFlowParameters.XboundaryP) {
                                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_x_negative_range_range2))
                                            return
                                        }
                                    }
                                } else {
                                    if (xNegativeRange.toInt() >= radarPeopleFlowParameters.XboundaryP) {
                                        ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_x_negative_range_range2))
                                        return
                                    }
                                }
                                params[PeopleFlowMonitorCommandKeys.XNEGA] = xNegativeRange.toInt()
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_x_negative_range_range))
                                return
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_x_negative_range_cannot_null))
                            return
                        }
                    }
                    PeopleFlowMonitorCommandKeys.YPOSI -> {
                        if (yForwardRange.isNotBlank()) {
                            // Y follows the same rules as X: forward must lie in -100..300 and be
                            // above the typed Y negative when that box is ticked, otherwise above
                            // YboundaryN.
                            if (yForwardRange.toInt() in -100..300) {
                                // 判断是否同时有 Y负值 的设置
                                if (checkedPeopleFlowParamsConfigurationParams.containsKey(
                                        PeopleFlowMonitorCommandKeys.YNEGA
                                    )
                                ) {
                                    val yNegaParams =
                                        checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.YNEGA]
                                    if (yNegaParams == true) {
                                        // 要做是否输入了Y负值的判断
                                        if (yNegativeRange.isBlank()) {
                                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_y_negative_range_cannot_null))
                                            return
                                        } else {
                                            if (yNegativeRange.toInt() >= yForwardRange.toInt()) {
                                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_y_forward_range_range2))
                                                return
                                            }
                                        }
                                    } else {
                                        if (yForwardRange.toInt() <= radarPeopleFlowParameters.YboundaryN) {
                                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_y_forward_range_range2))
                                            return
                                        }
                                    }
                                } else {
                                    if (yForwardRange.toInt() <= radarPeopleFlowParameters.YboundaryN) {
                                        ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_y_forward_range_range2))
                                        return
                                    }
                                }
                                params[PeopleFlowMonitorCommandKeys.YPOSI] = yForwardRange.toInt()
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_y_forward_range_range))
                                return
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_y_forward_range_cannot_null))
                            return
                        }
                    }
                    PeopleFlowMonitorCommandKeys.YNEGA -> {
                        if (yNegativeRange.isNotBlank()) {
                            // Y negative must lie in -300..100 and be below the typed Y forward
                            // when that box is ticked, otherwise below YboundaryP. Example: both
                            // ticked with forward 120 and negative -40 passes both branches,
                            // storing YPOSI 120 and YNEGA -40.
                            if (yNegativeRange.toInt() in -300..100) {
                                // 判断是否同时有 Y正值 的设置
                                if (checkedPeopleFlowParamsConfigurationParams.containsKey(
                                        PeopleFlowMonitorCommandKeys.YPOSI
                                    )
                                ) {
                                    val yPosParams =
                                        checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.YPOSI]
                                    if (yPosParams == true) {
                                        // 要做是否输入了Y正值的判断
                                        if (yForwardRange.isBlank()) {
                                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_y_forward_range_cannot_null))
                                            return
                                        } else {
                                            if (yNegativeRange.toInt() >= yForwardRange.toInt()) {
                                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_y_negative_range_range2))
                                                return
                                            }
                                        }
                                    } else {
                                        if (yNegativeRange.toInt() >= radarPeopleFlowParameters.YboundaryP) {
                                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_y_negative_range_range2))
                                            return
                                        }
                                    }
                                } else {
                                    if (yNegativeRange.toInt() >= radarPeopleFlowParameters.YboundaryP) {
                                        ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_y_negative_range_range2))
                                        return
                                    }
                                }
                                params[PeopleFlowMonitorCommandKeys.YNEGA] = yNegativeRange.toInt()
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_y_negative_range_range))
                                return
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_y_negative_range_cannot_null))
                            return
                        }
                    }
                    else -> {
                        // 不处理

                    }
                }
            }

            // 没有配置参数
            if (params.entries.size == 0) {
                // Reached only when no people-flow box is ticked, since every ticked key either
                // adds a value or returns earlier.
                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_select_item))
                return
            }
            // The configuration text returned for params is split after each newline, keeping the
            // newline on each piece, and empty pieces are dropped, so every element is one command
            // sent on its own. For example "A\nB\n" becomes ["A\n", "B\n"]. The "!!" throws if no
            // text is returned, and the surrounding catch then ends the submit with a failure toast.
            val atCmds = RadarSensorOperate.setRadarPeopleFlowMonitorConfiguration(params)!!.split("(?<=\n)".toRegex()).filter { it.isNotEmpty() }

            // The coroutine is tied to lifecycleScope, so it is cancelled with the activity. The
            // loading dialog covers the stop request, every command and the start request.
            this.lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()

                // The radar is stopped before commands are sent and started again afterwards. The
                // stop and start results are only logged and do not affect the reported outcome.
                val stopResult = mHttpViewModel.setRadarStop(
                    this@SetRadarPeopleFlowParametersActivity,
                    gatewayIp
                )
                LogUtils.d("stopResult=$stopResult")

                var isConfigSuccess = true

                // Commands are sent one at a time, in order. A null result or a code other than
                // 200 marks the whole configuration as failed. The loop still goes on, so later
                // commands are sent and the radar is still restarted.
                for (at in atCmds) {
                    val readResult = mHttpViewModel.setRadarAtCmd(
                        this@SetRadarPeopleFlowParametersActivity,
                        gatewayIp,
                        at
                    )
                    LogUtils.d("readResult=$readResult")
                    if (readResult?.code != 200) {
                        isConfigSuccess = false
                    }
                }

                val startResult = mHttpViewModel.setRadarStart(
                    this@SetRadarPeopleFlowParametersActivity,
                    gatewayIp
                )
                LogUtils.d("startResult=$startResult")
                LoadingDialogUtil.dismissLoadingDialog()
                LoadingDialogUtil.dismissLoadingDialog()
                // Example: three commands returning 200, 500 and 200 give the failure toast.
                if (isConfigSuccess) {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
                }
            }
        } catch (e: Exception) {
            // Catches exceptions from toInt, from reading radarPeopleFlowParameters before it is
            // set, and from the !! above. Exceptions inside the launched coroutine do not reach
            // this catch, because launch returns at once.
            LogUtils.e(e)
            ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
        }
    }


    /**
     * Loads the radar's current parameters into the edit fields by sending stop, setting, read and
     * start requests in that order, with the loading dialog shown throughout. Only the read result
     * is used; the others are logged.
     */
    private fun getRadarType() {
        this.lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val stopResult = mHttpViewModel.setRadarStop(this@SetRadarPeopleFlowParametersActivity, gatewayIp)
            val settingResult = mHttpViewModel.settingRadar(this@SetRadarPeopleFlowParametersActivity, gatewayIp)
            val readResult = mHttpViewModel.setRadarRead(this@SetRadarPeopleFlowParametersActivity, gatewayIp)
            val startResult = mHttpViewModel.setRadarStart(this@SetRadarPeopleFlowParametersActivity, gatewayIp)

            LoadingDialogUtil.dismissLoadingDialog()

            LogUtils.d("stopResult=$stopResult")
            LogUtils.d("settingResult=$settingResult")
            LogUtils.d("readResult=$readResult")
            LogUtils.d("startResult=$startResult")

            // Parsing happens only for code 200 with a non-null message. JSONObject throws for
            // text that is not a JSON object, so such replies skip Gson. Any parse failure is
            // printed and leaves radarPeopleFlowParameters unset and the fields as they were.
            if (null != readResult && readResult.code == 200) {
                if (readResult.message != null) {
                    val msg = readResult.message.toString()
                    try {
                        JSONObject(msg)
                        val gson = Gson()
                        // Assigned before the fields are filled, so commitConfigParams can later
                        // fall back on XboundaryN, XboundaryP, YboundaryN and YboundaryP.
                        radarPeopleFlowParameters = gson.fromJson(msg ,RadarPeopleFlowParameters::class.java)

                        binding.apply {
                            // Each setText fires that field's TextChangeWatch and shows its clear
                            // icon, and setSelection moves the cursor to the end of the new text.
                            // Heart_Time fills the statistical time field and Height fills the
                            // vertical height field. The check boxes are left as they are, so
                            // loaded values are sent only if the user ticks them.
                            statisticalTimeEdit.setText(radarPeopleFlowParameters.Heart_Time.toString())
                            statisticalTimeEdit.setSelection(statisticalTimeEdit.text.toString().length)
                            verticalHeightEdit.setText(radarPeopleFlowParameters.Height.toString())
                            verticalHeightEdit.setSelection(verticalHeightEdit.text.toString().length)
                            xForwardRangeEdit.setText(radarPeopleFlowParameters.XboundaryP.toString())
                            xForwardRangeEdit.setSelection(xForwardRangeEdit.text.toString().length)
                            xNegativeRangeEdit.setText(radarPeopleFlowParameters.XboundaryN.toString())
                            xNegativeRangeEdit.setSelection(xNegativeRangeEdit.text.toString().length)
                            yForwardRangeEdit.setText(radarPeopleFlowParameters.YboundaryP.toString())
                            yForwardRangeEdit.setSelection(yForwardRangeEdit.text.toString().length)
                            yNegativeRangeEdit.setText(radarPeopleFlowParameters.YboundaryN.toString())
                            yNegativeRangeEdit.setSelection(yNegativeRangeEdit.text.toString().length)

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
