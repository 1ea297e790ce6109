/*
 * Lets a user choose which radar people-coordinate settings to change, checks the entered values
 * and sends them to the radar through the gateway whose IP comes from the intent. On start it
 * stops the radar, calls settingRadar, reads the current configuration and starts it again. It
 * then fills the scan range, the vertical height and six two-point areas (three door, three
 * window) from the returned JSON. Each check box records its state in checkedConfigurationParams,
 * which keeps the all-box in step and decides which fields commitConfigParams validates. After the
 * user confirms a dialog, the checked values become a command string from RadarSensorOperate,
 * which is split per line and sent between a stop call and a start call, followed by one toast for
 * the overall result.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.radar.bean.CoordinateBean
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifii4gActivitySetRadarPeopleCoordinatesParametersBinding
import com.melrelix.v3.busi_msr01_wifi4g.enums.PeopleCoordinateMonitorCommandKeys
import com.melrelix.v3.busi_msr01_wifi4g.util.RadarSensorOperate
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.EasyHttpViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The entry point is initActivity. Every gateway request runs in lifecycleScope on the main
 * dispatcher, each request awaited before the next, with the shared loading dialog shown around
 * each batch.
 */
class SetRadarPeopleCoordinatesParametersActivity :
    BaseV3PlatformActivity<BusiMsr01Wifii4gActivitySetRadarPeopleCoordinatesParametersBinding>() {

    //网关的IP地址
    private lateinit var gatewayIp: String
    /**
     * Activity-scoped view model that makes every HTTP call to the gateway; its lifecycleOwner is
     * set in initData before the first call is made.
     */
    private val mHttpViewModel: EasyHttpViewModel by viewModels()

    /**
     * Checked state for the eight item boxes, not counting the all-box. A key is absent until its
     * box is toggled the first time and holds false after it is unchecked, so absent and false
     * both mean not selected. mutableMapOf keeps insertion order, so commitConfigParams validates
     * items in the order their boxes were first touched and reports the first one that fails.
     * checkStatus treats exactly eight keys as meaning every box has been set.
     */
    private val checkedConfigurationParams =
        mutableMapOf<PeopleCoordinateMonitorCommandKeys, Boolean>()

    /**
     * Order matters: initData must run first, because getRadarType reads gatewayIp, a lateinit
     * property assigned only in initData, and the view model needs its lifecycleOwner before the
     * first request.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()
        getRadarType()
    }


    /**
     * Uses an empty string when the KEY_GATEWAY_IP extra is missing. gatewayIp is assigned only
     * inside the intent block, so reading it while unassigned throws
     * UninitializedPropertyAccessException.
     */
    private fun initData(){
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP") ?: ""
        }
        mHttpViewModel.lifecycleOwner = this
    }


    /**
     * 初始化Toolbar
     */
    private fun initToolbar() {
        // Binds the included common toolbar layout from the activity's root view; the local name
        // hides the activity's binding property for the rest of this method.
        val binding = IncludeCommonToolbarBinding.bind(binding.root)
        binding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        binding.tvTitle.text = getString(R.string.busi_msr01_wifi4g_set_radar_params)
        // Back navigation finishes the activity. A request still running in lifecycleScope is
        // cancelled together with it, and onDestroy closes the dialogs.
        setToolbarReturnFun(binding.toolbar, displayHomeAsUpEnabled = true) {
            finish()
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {

    }

    /**
     * All check boxes share one listener, and the two clean buttons and the config button share
     * one click listener; both dispatch on view id. Only the range and height fields get a
     * TextChangeWatch, because only they have clean buttons.
     */
    private fun initListener() {
        binding.allCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.scanRangeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.verticalHeightCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.door1CheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.door2CheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.door3CheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.window1CheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.window2CheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.window3CheckBox.setOnCheckedChangeListener(onCheckChangeListener)

        binding.scanRangeClean.setOnClickListener(onClickListener)
        binding.verticalHeightClean.setOnClickListener(onClickListener)
        binding.configBtn.setOnClickListener(onClickListener)

        binding.scanRangeEdit.addTextChangedListener(TextChangeWatch(binding.scanRangeEdit))
        binding.verticalHeightEdit.addTextChangedListener(TextChangeWatch(binding.verticalHeightEdit))
    }

    /**
     * Clearing a field fires its TextChangeWatch, which hides that clean button again. The config
     * button only opens a confirmation dialog; nothing is validated or sent until the user accepts
     * it.
     */
    private val onClickListener = View.OnClickListener {
        when (it?.id) {
            R.id.scan_range_clean -> {
                binding.scanRangeEdit.setText("")
            }

            R.id.vertical_height_clean -> {
                binding.verticalHeightEdit.setText("")
            }

            R.id.config_btn -> {
                showConfigTipDialog()
            }
        }
    }

    /**
     * Kept so onDestroy can dismiss the confirmation dialog if it is still showing; each
     * showConfigTipDialog call replaces the reference.
     */
    private var mTipDialog: CustomDialog? = null

    /**
     * The positive action dismisses the dialog first and then calls commitConfigParams. The
     * negative action only dismisses, leaving fields and check states unchanged.
     */
    private fun showConfigTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            this@SetRadarPeopleCoordinatesParametersActivity,
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(R.string.busi_msr01_wifi4g_config_radar_parameters_message),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                commitConfigParams()
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    /**
     * Each item branch records the box's state and then recomputes the all-box. The all-box branch
     * never writes the map itself: it sets the eight item boxes, and CompoundButton calls this
     * listener only for boxes whose state actually changes, so the map is updated through the item
     * branches.
     */
    private val onCheckChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            when (buttonView?.id) {
                R.id.scan_range_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.RANGE] = isChecked
                    checkStatus()
                }

                R.id.vertical_height_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.VERTICAL_HEIGHT] =
                        isChecked
                    checkStatus()
                }

                R.id.door1_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.DOOR1] =
                        isChecked
                    checkStatus()
                }

                R.id.door2_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.DOOR2] =
                        isChecked
                    checkStatus()
                }

                R.id.door3_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.DOOR3] =
                        isChecked
                    checkStatus()
                }

                R.id.window1_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.WINDOWS1] =
                        isChecked
                    checkStatus()
                }

                R.id.window2_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.WINDOWS2] =
                        isChecked
                    checkStatus()
                }

                R.id.window3_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.WINDOWS3] =
                        isChecked
                    checkStatus()
                }

                // Example: with scan range and door1 already checked, ticking the all-box fires
                // the item branch for the other six boxes. After the last of them, checkStatus
                // finds eight true entries and leaves the all-box checked. Unticking it clears all
                // eight the same way.
                R.id.all_check_box -> {
                    binding.scanRangeCheckBox.isChecked = isChecked
                    binding.verticalHeightCheckBox.isChecked = isChecked
                    binding.door1CheckBox.isChecked = isChecked
                    binding.door2CheckBox.isChecked = isChecked
                    binding.door3CheckBox.isChecked = isChecked
                    binding.window1CheckBox.isChecked = isChecked
                    binding.window2CheckBox.isChecked = isChecked
                    binding.window3CheckBox.isChecked = isChecked
                }

                else -> {}
            }
        }


    /**
     * The all-box is checked only when all eight item keys exist and every one is true. For
     * example, seven true keys plus one box never touched gives size 7, so it stays unchecked. The
     * listener is detached while the all-box is set. Otherwise the all-box branch would run and
     * push its new state onto every item: unchecking one item would then uncheck all the others.
     */
    private fun checkStatus() {
        var isAllCheck = true
        for (entry in checkedConfigurationParams.entries) {
            if (!entry.value) {
                isAllCheck = false
            }
        }
        binding.allCheckBox.setOnCheckedChangeListener(null)
        binding.allCheckBox.isChecked =
            isAllCheck && checkedConfigurationParams.entries.size == 8
        binding.allCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
    }

    /**
     * Validates the selected items, turns them into a command string and sends it to the radar.
     * Every text field is read up front, selected or not. Validation stops at the first bad item
     * with a toast and sends nothing; requests are made only when every selected item passes.
     */
    private fun commitConfigParams() {
        val rangeStrTrim = binding.scanRangeEdit.text.toString().trim()
        val verticalHeightStrTrim = binding.verticalHeightEdit.text.toString().trim()
        val door1Point1XStrTrim = binding.door1Point1X1Edit.text.toString().trim()
        val door1Point1YStrTrim = binding.door1Point1Y1Edit.text.toString().trim()
        val door1Point2XStrTrim = binding.door1Point2X1Edit.text.toString().trim()
        val door1Point2YStrTrim = binding.door1Point2Y1Edit.text.toString().trim()

        val door2Point1XStrTrim = binding.door2Point1X1Edit.text.toString().trim()
        val door2Point1YStrTrim = binding.door2Point1Y1Edit.text.toString().trim()
        val door2Point2XStrTrim = binding.door2Point2X1Edit.text.toString().trim()
        val door2Point2YStrTrim = binding.door2Point2Y1Edit.text.toString().trim()

        val door3Point1XStrTrim = binding.door3Point1X1Edit.text.toString().trim()
        val door3Point1YStrTrim = binding.door3Point1Y1Edit.text.toString().trim()
        val door3Point2XStrTrim = binding.door3Point2X1Edit.text.toString().trim()
        val door3Point2YStrTrim = binding.door3Point2Y1Edit.text.toString().trim()

        val window1Point1XStrTrim = binding.window1Point1X1Edit.text.toString().trim()
        val window1Point1YStrTrim = binding.window1Point1Y1Edit.text.toString().trim()
        val window1Point2XStrTrim = binding.window1Point2X1Edit.text.toString().trim()
        val window1Point2YStrTrim = binding.window1Point2Y1Edit.text.toString().trim()

        val window2Point1XStrTrim = binding.window2Point1X1Edit.text.toString().trim()
        val window2Point1YStrTrim = binding.window2Point1Y1Edit.text.toString().trim()
        val window2Point2XStrTrim = binding.window2Point2X1Edit.text.toString().trim()
        val window2Point2YStrTrim = binding.window2Point2Y1Edit.text.toString().trim()

        val window3Point1XStrTrim = binding.window3Point1X1Edit.text.toString().trim()
        val window3Point1YStrTrim = binding.window3Point1Y1Edit.text.toString().trim()
        val window3Point2XStrTrim = binding.window3Point2X1Edit.text.toString().trim()
        val window3Point2YStrTrim = binding.window3Point2Y1Edit.text.toString().trim()
        // This catch covers validation and command building. For example, toInt on "12.5" in the
        // range field throws NumberFormatException and lands here with the failure toast. The
        // coroutine launched further down runs later and is outside this try.
        try {
            val configurationParamsMap =
                mutableMapOf<PeopleCoordinateMonitorCommandKeys, Any>()
            //对参数进行校验包装
            for (entry in checkedConfigurationParams.entries) {
                // Only keys whose box is currently checked are processed; false entries left from
                // unchecking a box are skipped.
                if (entry.value) {
                    // Matches the whole string: an optional minus sign, one or more digits and at
                    // most one decimal digit. "-2", "1.5" and "03" pass; "1.25", ".5", "+1" and
                    // "1." fail with the coordinate range toast.
                    val floatRegex = Regex("^-?\\d+(\\.\\d)?")
                    when (entry.key) {
                        PeopleCoordinateMonitorCommandKeys.SCAN_TIME,
                        PeopleCoordinateMonitorCommandKeys.MONITOR_TIME,
                        PeopleCoordinateMonitorCommandKeys.HEAT_TIME -> {

                        }

                        // The range must be a whole number from 100 to 500 inclusive. "100" and
                        // "500" pass, "99" gets the range toast, a blank field gets the empty
                        // toast, and "150.0" throws in toInt and goes to the outer catch.
                        PeopleCoordinateMonitorCommandKeys.RANGE -> {
                            if (rangeStrTrim.isNotBlank()) {
                                if (rangeStrTrim.toInt() in 100..500) {
                                    configurationParamsMap[PeopleCoordinateMonitorCommandKeys.RANGE] =
                                        rangeStrTrim.toInt()
                                } else {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_scan_range_range))
                                    return
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_scan_range_cannot_null))
                                return
                            }
                        }

                        // Same shape as the range check, with bounds 50 to 500 inclusive: "50"
                        // passes and "49" shows the height range toast.
                        PeopleCoordinateMonitorCommandKeys.VERTICAL_HEIGHT -> {
                            if (verticalHeightStrTrim.isNotBlank()) {
                                if (verticalHeightStrTrim.toInt() in 50..500) {
                                    configurationParamsMap[PeopleCoordinateMonitorCommandKeys.VERTICAL_HEIGHT] =
                                        verticalHeightStrTrim.toInt()
                                } else {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_vertical_height_range))
                                    return
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_vertical_height_cannot_null))
                                return
                            }
                        }

                        PeopleCoordinateMonitorCommandKeys.SENS -> {

                        }

                        // Each area needs all four fields filled, each matching floatRegex, and
                        // each value between -3 and 3 inclusive. Blank fields give the empty
                        // toast; regex and range failures share the range toast. The stored value
                        // is a two-element list of CoordinateBean(x, y), point 1 first and then
                        // point 2.
                        PeopleCoordinateMonitorCommandKeys.DOOR1 -> {
                            if (door1Point1XStrTrim.isNotBlank() && door1Point1YStrTrim.isNotBlank() && door1Point2XStrTrim.isNotBlank() && door1Point2YStrTrim.isNotBlank()) {
                                if (
                                    floatRegex.matches(door1Point1XStrTrim) &&
                                    floatRegex.matches(door1Point1YStrTrim) &&
                                    floatRegex.matches(door1Point2XStrTrim) &&
                                    floatRegex.matches(door1Point2YStrTrim)
                                ) {
                                    // The bounds are inclusive, so "3" and "-3.0" pass while "3.1"
                                    // and "-3.5" fail. Every value has already matched floatRegex,
                                    // so toFloat does not throw here.
                                    if (door1Point1XStrTrim.toFloat() < -3 || door1Point1XStrTrim.toFloat() > 3 ||
                                        door1Point1YStrTrim.toFloat() < -3 || door1Point1YStrTrim.toFloat() > 3 ||
                                        door1Point2XStrTrim.toFloat() < -3 || door1Point2XStrTrim.toFloat() > 3 ||
                                        door1Point2YStrTrim.toFloat() < -3 || door1Point2YStrTrim.toFloat() > 3
                                    ) {
                                        ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_range_tips))
                                        return
                                    }
                                    // List order is point 1 then point 2, and RadarSensorOperate
                                    // receives it in that order.
                                    val coordinateBeanList = mutableListOf<CoordinateBean>()
                                    coordinateBeanList.add(
                                        CoordinateBean(
                                            door1Point1XStrTrim.toFloat(),
                                            door1Point1YStrTrim.toFloat(),
                                        )
                                    )
                                    coordinateBeanList.add(
                                        CoordinateBean(
                                            door1Point2XStrTrim.toFloat(),
                                            door1Point2YStrTrim.toFloat(),
                                        )
                                    )
                                    configurationParamsMap[PeopleCoordinateMonitorCommandKeys.DOOR1] =
                                        coordinateBeanList
                                } else {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_range_tips))
                                    return
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_cannot_null))
                                return
                            }
                        }

                        // Same checks and list layout as DOOR1, applied to the door2 fields.
                        PeopleCoordinateMonitorCommandKeys.DOOR2 -> {
                            if (door2Point1XStrTrim.isNotBlank() && door2Point1YStrTrim.isNotBlank()
                                && door2Point2XStrTrim.isNotBlank() && door2Point2YStrTrim.isNotBlank()
                            ) {
                                if (
                                    floatRegex.matches(door2Point1XStrTrim) &&
                                    floatRegex.matches(door2Point1YStrTrim) &&
                                    floatRegex.matches(door2Point2XStrTrim) &&
                                    floatRegex.matches(door2Point2YStrTrim)
                                ) {
                                    if (door2Point1XStrTrim.toFloat() < -3 || door2Point1XStrTrim.toFloat() > 3 ||
                                        door2Point1YStrTrim.toFloat() < -3 || door2Point1YStrTrim.toFloat() > 3 ||
                                        door2Point2XStrTrim.toFloat() < -3 || door2Point2XStrTrim.toFloat() > 3 ||
                                        door2Point2YStrTrim.toFloat() < -3 || door2Point2YStrTrim.toFloat() > 3
                                    ) {
                                        ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_range_tips))
                                        return
                                    }

                                    val coordinateBeanList = mutableListOf<CoordinateBean>()
                                    coordinateBeanList.add(
                                        CoordinateBean(
                                            door2Point1XStrTrim.toFloat(),
                                            door2Point1YStrTrim.toFloat(),
                                        )
                                    )
                                    coordinateBeanList.add(
                                        CoordinateBean(
                                            door2Point2XStrTrim.toFloat(),
                                            door2Point2YStrTrim.toFloat(),
                                        )
                                    )
                                    configurationParamsMap[PeopleCoordinateMonitorCommandKeys.DOOR2] =
                                        coordinateBeanList
                                } else {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_range_tips))
                                    return
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_cannot_null))
                                return
                            }
                        }

                        // Same checks and list layout as DOOR1, applied to the door3 fields.
                        PeopleCoordinateMonitorCommandKeys.DOOR3 -> {
                            if (door3Point1XStrTrim.isNotBlank() && door3Point1YStrTrim.isNotBlank() && door3Point2XStrTrim.isNotBlank() && door3Point2YStrTrim.isNotBlank()) {
                                if (
                                    floatRegex.matches(door3Point1XStrTrim) &&
                                    floatRegex.matches(door3Point1YStrTrim) &&
                                    floatRegex.matches(door3Point2XStrTrim) &&
                                    floatRegex.matches(door3Point2YStrTrim)
                                ) {
                                    if (door3Point1XStrTrim.toFloat() < -3 || door3Point1XStrTrim.toFloat() > 3 ||
                                        door3Point1YStrTrim.toFloat() < -3 || door3Point1YStrTrim.toFloat() > 3 ||
                                        door3Point2XStrTrim.toFloat() < -3 || door3Point2XStrTrim.toFloat() > 3 ||
                                        door3Point2YStrTrim.toFloat() < -3 || door3Point2YStrTrim.toFloat() > 3
                                    ) {
                                        ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_range_tips))
                                        return
                                    }

                                    val coordinateBeanList = mutableListOf<CoordinateBean>()
                                    coordinateBeanList.add(
                                        CoordinateBean(
                                            door3Point1XStrTrim.toFloat(),
                                            door3Point1YStrTrim.toFloat(),
                                        )
                                    )
                                    coordinateBeanList.add(
                                        CoordinateBean(
                                            door3Point2XStrTrim.toFloat(),
                                            door3Point2YStrTrim.toFloat(),
                                        )
                                    )
                                    configurationParamsMap[PeopleCoordinateMonitorCommandKeys.DOOR3] =
                                        coordinateBeanList
                                } else {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_range_tips))
                                    return
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_cannot_null))
                                return
                            }
                        }

                        // WINDOWS1 reads the window1 fields and uses the same checks and two-point
                        // list as the door items.
                        PeopleCoordinateMonitorCommandKeys.WINDOWS1 -> {
                            if (window1Point1XStrTrim.isNotBlank() && window1Point1YStrTrim.isNotBlank()
                                && window1Point2XStrTrim.isNotBlank() && window1Point2YStrTrim.isNotBlank()
                            ) {
                                if (
                                    floatRegex.matches(window1Point1XStrTrim) &&
                                    floatRegex.matches(window1Point1YStrTrim) &&
                                    floatRegex.matches(window1Point2XStrTrim) &&
                                    floatRegex.matches(window1Point2YStrTrim)
                                ) {
                                    if (window1Point1XStrTrim.toFloat() < -3 || window1Point1XStrTrim.toFloat() > 3 ||
                                        window1Point1YStrTrim.toFloat() < -3 || window1Point1YStrTrim.toFloat() > 3 ||
                                        window1Point2XStrTrim.toFloat() < -3 || window1Point2XStrTrim.toFloat() > 3 ||
                                        window1Point2YStrTrim.toFloat() < -3 || window1Point2YStrTrim.toFloat() > 3
                                    ) {
                                        ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_range_tips))
                                        return
                                    }
                                    val coordinateBeanList = mutableListOf<CoordinateBean>()
                                    coordinateBeanList.add(
                                        CoordinateBean(
                                            window1Point1XStrTrim.toFloat(),
                                            window1Point1YStrTrim.toFloat(),
                                        )
                                    )
                                    coordinateBeanList.add(
                                        CoordinateBean(
                                            window1Point2XStrTrim.toFloat(),
                                            window1Point2YStrTrim.toFloat(),
                                        )
                                    )
                                    configurationParamsMap[PeopleCoordinateMonitorCommandKeys.WINDOWS1] =
                                        coordinateBeanList
                                } else {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_range_tips))
                                    return
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_cannot_null))
                                return
                            }
                        }

                        // Same checks as WINDOWS1, applied to the window2 fields.
                        PeopleCoordinateMonitorCommandKeys.WINDOWS2 -> {
                            if (window2Point1XStrTrim.isNotBlank() && window2Point1YStrTrim.isNotBlank() && window2Point2XStrTrim.isNotBlank() && window2Point2YStrTrim.isNotBlank()) {
                                if (
                                    floatRegex.matches(window2Point1XStrTrim) &&
                                    floatRegex.matches(window2Point1YStrTrim) &&
                                    floatRegex.matches(window2Point2XStrTrim) &&
                                    floatRegex.matches(window2Point2YStrTrim)
                                ) {
                                    if (window2Point1XStrTrim.toFloat() < -3 || window2Point1XStrTrim.toFloat() > 3 ||
                                        window2Point1YStrTrim.toFloat() < -3 || window2Point1YStrTrim.toFloat() > 3 ||
                                        window2Point2XStrTrim.toFloat() < -3 || window2Point2XStrTrim.toFloat() > 3 ||
                                        window2Point2YStrTrim.toFloat() < -3 || window2Point2YStrTrim.toFloat() > 3
                                    ) {
                                        ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_range_tips))
                                        return
                                    }
                                    val coordinateBeanList = mutableListOf<CoordinateBean>()
                                    coordinateBeanList.add(
                                        CoordinateBean(
                                            window2Point1XStrTrim.toFloat(),
                                            window2Point1YStrTrim.toFloat(),
                                        )
                                    )
                                    coordinateBeanList.add(
                                        CoordinateBean(
                                            window2Point2XStrTrim.toFloat(),
                                            window2Point2YStrTrim.toFloat(),
                                        )
                                    )
                                    configurationParamsMap[PeopleCoordinateMonitorCommandKeys.WINDOWS2] =
                                        coordinateBeanList
                                } else {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_range_tips))
                                    return
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_cannot_null))
                                return
                            }
                        }

                        // Same checks as WINDOWS1, applied to the window3 fields.
                        PeopleCoordinateMonitorCommandKeys.WINDOWS3 -> {
                            if (window3Point1XStrTrim.isNotBlank() && window3Point1YStrTrim.isNotBlank()
                                && window3Point2XStrTrim.isNotBlank() && window3Point2YStrTrim.isNotBlank()
                            ) {
                                if (
                                    floatRegex.matches(window3Point1XStrTrim) &&
                                    floatRegex.matches(window3Point1YStrTrim) &&
                                    floatRegex.matches(window3Point2XStrTrim) &&
                                    floatRegex.matches(window3Point2YStrTrim)
                                ) {
                                    if (window3Point1XStrTrim.toFloat() < -3 || window3Point1XStrTrim.toFloat() > 3 ||
                                        window3Point1YStrTrim.toFloat() < -3 || window3Point1YStrTrim.toFloat() > 3 ||
                                        window3Point2XStrTrim.toFloat() < -3 || window3Point2XStrTrim.toFloat() > 3 ||
                                        window3Point2YStrTrim.toFloat() < -3 || window3Point2YStrTrim.toFloat() > 3
                                    ) {
                                        ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_range_tips))
                                        return
                                    }

                                    val coordinateBeanList = mutableListOf<CoordinateBean>()
                                    coordinateBeanList.add(
                                        CoordinateBean(
                                            window3Point1XStrTrim.toFloat(),
                                            window3Point1YStrTrim.toFloat(),
                                        )
                                    )
                                    coordinateBeanList.add(
                                        CoordinateBean(
                                            window3Point2XStrTrim.toFloat(),
                                            window3Point2YStrTrim.toFloat(),
                                        )
                                    )
                                    configurationParamsMap[PeopleCoordinateMonitorCommandKeys.WINDOWS3] =
                                        coordinateBeanList
                                } else {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_range_tips))
                                    return
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_coordinate_cannot_null))
                                return
                            }
                        }

                        else -> {}
                    }
                }
            }

            // Reaching this point means every checked item passed. Each checked item either added
            // an entry or already returned, so an empty map means no item box is checked.
            if (configurationParamsMap.entries.size == 0) {
                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_select_item))
                return
            }
            // The returned string is split after each newline using a lookbehind. "CMD1\nCMD2\n"
            // becomes ["CMD1\n", "CMD2\n"], and the empty trailing piece is filtered out. A last
            // line with no newline is still sent as it is.
            val atCmdStr = RadarSensorOperate.setRadarPeopleCoordinateMonitorConfiguration(
                configurationParamsMap
            )
            // split into one command per line, keeping the line breaks
            val utCmdList = atCmdStr!!.split(Regex("(?<=\n)")).filter { it.isNotEmpty() }
            // Sequence against the gateway: stop the radar, send each command line in list order,
            // then start it again. Start is requested even when a command failed.
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                // The stop result is only logged; a failed stop does not prevent the commands from
                // being sent.
                val stopResult = mHttpViewModel.setRadarStop(this@SetRadarPeopleCoordinatesParametersActivity, gatewayIp)
                LogUtils.d("stopResult=$stopResult")
                var successful = true
                utCmdList.forEach {
                    val readResult = mHttpViewModel.setRadarAtCmd(this@SetRadarPeopleCoordinatesParametersActivity, gatewayIp,it)
                    LogUtils.d("readResult=$readResult")
                    // A null result also counts as failure, because null != 200 is true. The
                    // remaining commands are still sent after a failure.
                    if (readResult?.code != 200) {
                        successful = false
                    }
                }
                // The start result is only logged and does not affect the toast shown below.
                val startResult = mHttpViewModel.setRadarStart(this@SetRadarPeopleCoordinatesParametersActivity, gatewayIp)
                LogUtils.d("startResult=$startResult")

                LoadingDialogUtil.dismissLoadingDialog()
                LoadingDialogUtil.dismissLoadingDialog()
                // The success toast reflects only the command responses, not the stop or start
                // calls.
                if (successful) {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
        }

    }



    /**
     * One watcher per edit field, told apart by view id; only onTextChanged acts.
     */
    inner class TextChangeWatch(private val view: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Also fires for setText calls made in code, so filling the fields in getRadarType or
         * clearing them with the clean buttons updates the button too. Whitespace-only text counts
         * as non-empty and keeps the clean button visible.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            when (view.id) {
                R.id.scan_range_edit -> {
                    binding.scanRangeClean.visibility =
                        if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                }

                R.id.vertical_height_edit -> {
                    binding.verticalHeightClean.visibility =
                        if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }


    /**
     * Loads the radar's current configuration into the form. It calls stop, settingRadar, read and
     * start in that order, awaiting each one, and closes the loading dialog before parsing. Only
     * the read result is checked; the other results are just logged.
     */
    private fun getRadarType() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val stopResult = mHttpViewModel.setRadarStop(this@SetRadarPeopleCoordinatesParametersActivity, gatewayIp)
            val settingResult = mHttpViewModel.settingRadar(this@SetRadarPeopleCoordinatesParametersActivity, gatewayIp)
            //读取配置
            val readResult = mHttpViewModel.setRadarRead(this@SetRadarPeopleCoordinatesParametersActivity, gatewayIp)
            val startResult = mHttpViewModel.setRadarStart(this@SetRadarPeopleCoordinatesParametersActivity, gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            LogUtils.d("stopResult=$stopResult")
            LogUtils.d("settingResult=$settingResult")
            LogUtils.d("readResult=$readResult")
            LogUtils.d("startResult=$startResult")
            // Fields are filled only when the read returns code 200 with a message; otherwise they
            // stay unchanged and the user enters every value.
            if (readResult?.code == 200 && readResult.message != null) {
                val resultMessage = readResult.message.toString()
                try {
                    // optInt returns 0 for a missing or non-numeric key, so a partial reply still
                    // fills every field, with "0" for range or height and "0.0" for a coordinate.
                    // A message that is not a JSON object throws here, and the catch leaves all
                    // fields unchanged.
                    val resultJsonObj = JSONObject(resultMessage)
                    val range = resultJsonObj.optInt("Range")
                    // setText fires TextChangeWatch, so a non-empty value also shows the clean
                    // button next to the field.
                    binding.scanRangeEdit.setText(range.toString())
                    binding.scanRangeEdit.setSelection(binding.scanRangeEdit.text.toString().length)

                    val height = resultJsonObj.optInt("Height")
                    binding.verticalHeightEdit.setText(height.toString())
                    binding.verticalHeightEdit.setSelection(binding.verticalHeightEdit.text.toString().length)

                    // The WinA keys feed the door1 fields. WinB and WinC feed door2 and door3, and
                    // WinD to WinF feed window1 to window3 below.
                    val winAX1 = resultJsonObj.optInt("WinAX1")
                    val winAY1 = resultJsonObj.optInt("WinAY1")
                    val winAX2 = resultJsonObj.optInt("WinAX2")
                    val winAY2 = resultJsonObj.optInt("WinAY2")
                    binding.door1Point1X1Edit.setText(formatPoint(winAX1).toString())
                    binding.door1Point1Y1Edit.setText(formatPoint(winAY1).toString())
                    binding.door1Point2X1Edit.setText(formatPoint(winAX2).toString())
                    binding.door1Point2Y1Edit.setText(formatPoint(winAY2).toString())


                    val winBX1 = resultJsonObj.optInt("WinBX1")
                    val winBY1 = resultJsonObj.optInt("WinBY1")
                    val winBX2 = resultJsonObj.optInt("WinBX2")
                    val winBY2 = resultJsonObj.optInt("WinBY2")
                    binding.door2Point1X1Edit.setText(formatPoint(winBX1).toString())
                    binding.door2Point1Y1Edit.setText(formatPoint(winBY1).toString())
                    binding.door2Point2X1Edit.setText(formatPoint(winBX2).toString())
                    binding.door2Point2Y1Edit.setText(formatPoint(winBY2).toString())

                    val winCX1 = resultJsonObj.optInt("WinCX1")
                    val winCY1 = resultJsonObj.optInt("WinCY1")
                    val winCX2 = resultJsonObj.optInt("WinCX2")
                    val winCY2 = resultJsonObj.optInt("WinCY2")
                    binding.door3Point1X1Edit.setText(formatPoint(winCX1).toString())
                    binding.door3Point1Y1Edit.setText(formatPoint(winCY1).toString())
                    binding.door3Point2X1Edit.setText(formatPoint(winCX2).toString())
                    binding.door3Point2Y1Edit.setText(formatPoint(winCY2).toString())

                    val winDX1 = resultJsonObj.optInt("WinDX1")
                    val winDY1 = resultJsonObj.optInt("WinDY1")
                    val winDX2 = resultJsonObj.optInt("WinDX2")
                    val winDY2 = resultJsonObj.optInt("WinDY2")
                    binding.window1Point1X1Edit.setText(formatPoint(winDX1).toString())
                    binding.window1Point1Y1Edit.setText(formatPoint(winDY1).toString())
                    binding.window1Point2X1Edit.setText(formatPoint(winDX2).toString())
                    binding.window1Point2Y1Edit.setText(formatPoint(winDY2).toString())


                    val winEX1 = resultJsonObj.optInt("WinEX1")
                    val winEY1 = resultJsonObj.optInt("WinEY1")
                    val winEX2 = resultJsonObj.optInt("WinEX2")
                    val winEY2 = resultJsonObj.optInt("WinEY2")
                    binding.window2Point1X1Edit.setText(formatPoint(winEX1).toString())
                    binding.window2Point1Y1Edit.setText(formatPoint(winEY1).toString())
                    binding.window2Point2X1Edit.setText(formatPoint(winEX2).toString())
                    binding.window2Point2Y1Edit.setText(formatPoint(winEY2).toString())

                    val winFX1 = resultJsonObj.optInt("WinFX1")
                    val winFY1 = resultJsonObj.optInt("WinFY1")
                    val winFX2 = resultJsonObj.optInt("WinFX2")
                    val winFY2 = resultJsonObj.optInt("WinFY2")
                    binding.window3Point1X1Edit.setText(formatPoint(winFX1).toString())
                    binding.window3Point1Y1Edit.setText(formatPoint(winFY1).toString())
                    binding.window3Point2X1Edit.setText(formatPoint(winFX2).toString())
                    binding.window3Point2Y1Edit.setText(formatPoint(winFY2).toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Turns a raw integer from the read reply into the decimal shown in a coordinate field by
     * subtracting 127 and dividing by 10: 157 gives 3.0, 97 gives -3.0, 130 gives 0.3 and 127
     * gives 0.0. Zero is special-cased to 0.0 rather than -12.7. A result outside -3 to 3, such as
     * 7.3 from 200, is shown as is and fails validation only if its item is checked on commit.
     */
    private fun formatPoint(pointValue: Int): Float {
        return if (pointValue == 0) {
            0F
        } else {
            (pointValue - 127) / 10f
        }
    }

    /**
     * Cancels pending toasts and closes the loading dialog and the confirmation dialog, so neither
     * is left open after the activity; coroutines in lifecycleScope are cancelled by the
     * lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
        LoadingDialogUtil.dismissLoadingDialog()
        mTipDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
    }

    /**
     * Inflates this screen's layout binding from the activity's layoutInflater for the base
     * activity.
     */
    override fun getViewBinding(): BusiMsr01Wifii4gActivitySetRadarPeopleCoordinatesParametersBinding {
        return BusiMsr01Wifii4gActivitySetRadarPeopleCoordinatesParametersBinding.inflate(
            layoutInflater
        )
    }
}
