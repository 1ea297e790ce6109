/*
 * Lets the user edit and write a radar's people-coordinate monitoring settings: a scan range and
 * six two-point areas (three doors, three windows). On creation it stores the device MAC from the
 * intent in the shared connect view model and subscribes to connection state. It then queries the
 * firmware and, for the people-coordinate frame type, fills the fields with the stored
 * configuration. Checkbox listeners record the selected items in an ordered map, and checkStatus
 * keeps the all box in step with it. The config button opens a confirmation dialog; confirming
 * validates each selected item, sends the collected values through the view model and then calls
 * settingRadarSensor, while a disconnect closes the screen with RESULT_OK.
 */
package com.melrelix.v3.busi_msr01.view.activity

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.radar.bean.CoordinateBean
import com.melrelix.radar.enums.MSensorConnectionState
import com.melrelix.radar.enums.PeopleCoordinateMonitorCommandKeys
import com.melrelix.radar.frames.RadarFirmwareType
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01.R
import com.melrelix.v3.base.platform.common.R as CR
import com.melrelix.v3.busi_msr01.databinding.BusiMsr01ActivitySetRadarPeopleCoordinatesParametersBinding
import com.melrelix.v3.busi_msr01.viewmodel.Msr01ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Beyond the view binding, the screen's state is the three fields below plus the view model; every
 * input value is read from the views only at the moment it is needed.
 */
class SetRadarPeopleCoordinatesParametersActivity : BaseV3PlatformActivity<BusiMsr01ActivitySetRadarPeopleCoordinatesParametersBinding>() {

    /**
     * Holds the most recent confirmation dialog from showConfigTipDialog, and stays null until the
     * config button is first pressed.
     */
    private var mTipDialog: CustomDialog? = null
    private val mConnectViewModel: Msr01ConnectViewModel by viewModels()
    /**
     * Selection per command key, written only by the seven item checkbox branches. Insertion order
     * is the order the boxes were first toggled, and it sets both the validation order and the
     * order of the map that is sent. Unchecking a box keeps its key with the value false rather
     * than removing it, so the entry count equals the number of boxes toggled at least once.
     */
    private val checkedConfigurationParams = linkedMapOf<PeopleCoordinateMonitorCommandKeys, Boolean>()

    override fun getViewBinding() = BusiMsr01ActivitySetRadarPeopleCoordinatesParametersBinding.inflate(layoutInflater)

    /**
     * The MAC is stored before the connection listener and observer are registered. The firmware
     * query runs last, after the listeners exist, so its prefill of the scan range text also
     * drives the clear-button watcher.
     */
    override fun initActivity() {
        initToolbar()
        initView()
        initListener()
        initData()
        initLiveData()
        queryRadarFirmwareSensorType()
    }

    /**
     * lifecycleScope coroutines are cancelled on destroy, so a dismissLoadingDialog call that
     * follows a suspended call in them may never run; the dismiss below covers that case, along
     * with pending toasts and the tip dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the observe call in initLiveData.
        removeLiveDataObserver()
        ToastUtils.cancel()
        LoadingDialogUtil.dismissLoadingDialog()
        // The dialog is dismissed only when it is still showing.
        mTipDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
    }

    private fun initToolbar() {
        // The shared toolbar layout is included in this screen's layout, so it is bound from the
        // root view rather than inflated.
        val mToobarBinding =
            IncludeCommonToolbarBinding.bind(binding.root)//获取到toolbar的根视图
        mToobarBinding.toolbar.setNavigationIcon(CR.drawable.common_vector_drawable_back_black)
        mToobarBinding.tvTitle.text = getString(R.string.busi_msr01_set_radar_params)

        // Back navigation only finishes the activity and sets no result, unlike the disconnect
        // path in conStateObserver.
        setToolbarReturnFun(mToobarBinding.toolbar, true) {
            //退出界面
            finish()
        }
    }

    private fun initView() {
    }

    private fun initListener() {
        // All seven item checkboxes and the all box share one listener that dispatches on view id,
        // and the two buttons likewise share onClickListener.
        binding.apply {
            allCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
            scanRangeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
            door1CheckBox.setOnCheckedChangeListener(onCheckChangeListener)
            door2CheckBox.setOnCheckedChangeListener(onCheckChangeListener)
            door3CheckBox.setOnCheckedChangeListener(onCheckChangeListener)
            window1CheckBox.setOnCheckedChangeListener(onCheckChangeListener)
            window2CheckBox.setOnCheckedChangeListener(onCheckChangeListener)
            window3CheckBox.setOnCheckedChangeListener(onCheckChangeListener)

            scanRangeClean.setOnClickListener(onClickListener)
            configBtn.setOnClickListener(onClickListener)

            // Only the scan range edit gets a watcher; it switches the clear button's visibility
            // as the text changes.
            scanRangeEdit.addTextChangedListener(TextChangeWatch(scanRangeEdit))
        }
    }

    private fun initData() {
        intent?.let { it ->
            val strExtra = it.getStringExtra("mac_key")
            // getStringExtra returns null when the extra is absent, and that null is stored as it
            // is.
            mConnectViewModel.connectMacAddress = strExtra
        }
    }

    private fun initLiveData() {
        // Registers the view model's own listener on its manager, then observes the view model's
        // connection-state LiveData with this activity as the lifecycle owner.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private val onClickListener = View.OnClickListener { v ->
        //FYI:view为null的情况
        when (v?.id) {
            R.id.scan_range_clean -> {
                // Clearing the text makes TextChangeWatch hide the clear button but does not
                // uncheck the scan range item, so a later commit with RANGE selected stops at the
                // blank-range toast.
                binding.scanRangeEdit.setText("")
            }
            R.id.config_btn -> {
                // Nothing is validated or sent until the user confirms in the dialog.
                showConfigTipDialog()
            }
        }
    }

    private val onCheckChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            when (buttonView?.id) {
                // Setting a child's isChecked fires this same listener for that child only when
                // its state actually changes, so each changed child updates the map and calls
                // checkStatus. Example: with three boxes already checked, checking all fires four
                // child callbacks, and the one that completes the set makes checkStatus check the
                // all box again, with its listener detached.
                R.id.all_check_box -> {
                    binding.apply {
                        scanRangeCheckBox.isChecked = isChecked
                        door1CheckBox.isChecked = isChecked
                        door2CheckBox.isChecked = isChecked
                        door3CheckBox.isChecked = isChecked
                        window1CheckBox.isChecked = isChecked
                        window2CheckBox.isChecked = isChecked
                        window3CheckBox.isChecked = isChecked
                    }
                }

                // Each item branch stores its state under its own command key and then re-derives
                // the all box; the six door and window branches below do the same with their keys.
                R.id.scan_range_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.RANGE] = isChecked
                    checkStatus()
                }

                R.id.door1_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.DOOR1] = isChecked
                    checkStatus()
                }

                R.id.door2_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.DOOR2] = isChecked
                    checkStatus()
                }

                R.id.door3_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.DOOR3] = isChecked
                    checkStatus()
                }

                R.id.window1_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.WINDOWS1] = isChecked
                    checkStatus()
                }

                R.id.window2_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.WINDOWS2] = isChecked
                    checkStatus()
                }

                R.id.window3_check_box -> {
                    checkedConfigurationParams[PeopleCoordinateMonitorCommandKeys.WINDOWS3] = isChecked
                    checkStatus()
                }

            }
        }
    //监听连接状态
    private val conStateObserver = Observer { state: MSensorConnectionState ->
        when (state) {
            MSensorConnectionState.Connecting -> Log.e("connectionListener", "ConnectionState.Connecting")
            MSensorConnectionState.Connected -> Log.e("connectionListener", "ConnectionState.Connected")
            MSensorConnectionState.ConnectComplete -> Log.e("connectionListener", "ConnectionState.Connect_Complete")
            // Only Disconnect acts: it sets RESULT_OK and closes the screen, so a caller that
            // started this screen for a result receives OK on a disconnect. Connecting, Connected
            // and ConnectComplete are only logged, and other states are ignored.
            MSensorConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")
                setResult(Activity.RESULT_OK)
                // 断开连接时结束当前页面
                finish()
            }

            else -> {}
        }
    }

    /**
     * The returned dialog is kept for onDestroy. The positive action dismisses the dialog before
     * calling commitConfigParams, so any validation toast appears after the dialog has closed.
     */
    private fun showConfigTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(CR.string.common_tips),
            getString(R.string.busi_msr01_config_radar_parameters_message),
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
     * The all box is checked only when all seven keys are present and every value is true.
     * Example: six boxes checked and the seventh never touched gives a size of 6, so the all box
     * stays unchecked; unchecking any one of seven stores false, which also unchecks it.
     */
    private fun checkStatus() {
        var isAllCheck = true
        checkedConfigurationParams.forEach {
            if (!it.value) {
                isAllCheck = false
            }
        }
        // The listener is detached while isChecked is set, because otherwise the all-box branch
        // would run and force every child to match; for example, unchecking one door would then
        // uncheck all seven.
        binding.allCheckBox.setOnCheckedChangeListener(null)
        binding.allCheckBox.isChecked = isAllCheck && checkedConfigurationParams.entries.size == 7
        // Reattaching restores normal handling for the user's own taps on the all box.
        binding.allCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
    }

    /**
     * 提交配置
     */
    private fun commitConfigParams() {
        // 判断输入
        val scanRangeStr: String = binding.scanRangeEdit.text.toString().trim()
        // All 24 coordinate fields are read and trimmed up front, whether or not their item is
        // selected; each name gives the item, point 1 or 2, then X or Y.
        val door1Point1X1Str: String = binding.door1Point1X1Edit.text.toString().trim()
        val door1Point1Y1Str: String = binding.door1Point1Y1Edit.text.toString().trim()
        val door1Point2X1Str: String = binding.door1Point2X1Edit.text.toString().trim()
        val door1Point2Y1Str: String = binding.door1Point2Y1Edit.text.toString().trim()
        val door2Point1X1Str: String = binding.door2Point1X1Edit.text.toString().trim()
        val door2Point1Y1Str: String = binding.door2Point1Y1Edit.text.toString().trim()
        val door2Point2X1Str: String = binding.door2Point2X1Edit.text.toString().trim()
        val door2Point2Y1Str: String = binding.door2Point2Y1Edit.text.toString().trim()
        val door3Point1X1Str: String = binding.door3Point1X1Edit.text.toString().trim()
        val door3Point1Y1Str: String = binding.door3Point1Y1Edit.text.toString().trim()
        val door3Point2X1Str: String = binding.door3Point2X1Edit.text.toString().trim()
        val door3Point2Y1Str: String = binding.door3Point2Y1Edit.text.toString().trim()
        val window1Point1X1Str: String = binding.window1Point1X1Edit.text.toString().trim()
        val window1Point1Y1Str: String = binding.window1Point1Y1Edit.text.toString().trim()
        val window1Point2X1Str: String = binding.window1Point2X1Edit.text.toString().trim()
        val window1Point2Y1Str: String = binding.window1Point2Y1Edit.text.toString().trim()
        val window2Point1X1Str: String = binding.window2Point1X1Edit.text.toString().trim()
        val window2Point1Y1Str: String = binding.window2Point1Y1Edit.text.toString().trim()
        val window2Point2X1Str: String = binding.window2Point2X1Edit.text.toString().trim()
        val window2Point2Y1Str: String = binding.window2Point2Y1Edit.text.toString().trim()
        val window3Point1X1Str: String = binding.window3Point1X1Edit.text.toString().trim()
        val window3Point1Y1Str: String = binding.window3Point1Y1Edit.text.toString().trim()
        val window3Point2X1Str: String = binding.window3Point2X1Edit.text.toString().trim()
        val window3Point2Y1Str: String = binding.window3Point2Y1Edit.text.toString().trim()


        // A scan range that is not an integer, such as "5.5", makes toInt() throw. The catch below
        // absorbs that exception, so nothing is sent and a failure toast is shown.
        try {
            // Collects validated values in the selection map's order: an Int for RANGE and a
            // two-element CoordinateBean list for each door or window.
            val hashMapParams = linkedMapOf<PeopleCoordinateMonitorCommandKeys, Any>()
            // forEach is inline, so each return below exits commitConfigParams itself, not just
            // this iteration: the first invalid selected item shows its toast and nothing is sent,
            // even if other items were valid.
            checkedConfigurationParams.forEach {
                // Unselected items are skipped without checking their fields, so invalid text in
                // an unselected area never blocks a commit.
                if (!it.value) {

                } else {
                    // matches requires the whole string to fit: an optional minus, one or more
                    // digits, then optionally a dot and exactly one digit. "-2", "1.5" and "3.0"
                    // pass; "1.25", ".5", "+1" and "1." fail.
                    val regex = Regex("^-?\\d+(\\.\\d)?")

                    when (it.key) {
                        // RANGE needs non-blank text that parses as an Int from 100 to 1000
                        // inclusive: "100" and "1000" are accepted, while "99" and "1001" give the
                        // range toast.
                        PeopleCoordinateMonitorCommandKeys.RANGE -> {
                            if (scanRangeStr.isBlank()) {
                                ToastUtils.showShort(getString(R.string.busi_msr01_scan_range_cannot_null))
                                return
                            }

                            if (scanRangeStr.toInt() in 100..1000) {
                                hashMapParams[PeopleCoordinateMonitorCommandKeys.RANGE] = scanRangeStr.toInt()
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_scan_range_range))
                                return
                            }
                        }

                        // Each door and window branch checks its four fields in three stages: any
                        // blank field gives the cannot-be-empty toast, then a regex mismatch or a
                        // value outside -3 to 3 gives the shared range toast. Example: "2.5",
                        // "-3", "3.0" and "0" pass; "3.5" matches the regex but fails the range
                        // check, and "2.75" fails the regex.
                        PeopleCoordinateMonitorCommandKeys.DOOR1 -> {
                            if (
                                door1Point1X1Str.isBlank() ||
                                door1Point1Y1Str.isBlank() ||
                                door1Point2X1Str.isBlank() ||
                                door1Point2Y1Str.isBlank()
                            ) {
                                ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_cannot_null))
                                return
                            }

                            if (
                                regex.matches(door1Point1X1Str) &&
                                regex.matches(door1Point1Y1Str) &&
                                regex.matches(door1Point2X1Str) &&
                                regex.matches(door1Point2Y1Str)
                            ) {
                                // Bounds are inclusive, since only values strictly below -3 or
                                // strictly above 3 are rejected.
                                if (
                                    (door1Point1X1Str.toFloat() < -3f || door1Point1X1Str.toFloat() > 3f) ||
                                    (door1Point1Y1Str.toFloat() < -3f || door1Point1Y1Str.toFloat() > 3f) ||
                                    (door1Point2X1Str.toFloat() < -3f || door1Point2X1Str.toFloat() > 3f) ||
                                    (door1Point2Y1Str.toFloat() < -3f || door1Point2Y1Str.toFloat() > 3f)
                                ) {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_range_tips))
                                    return
                                } else {
                                    // Point 1 comes first in the list and point 2 second, each
                                    // built from its X text and then its Y text.
                                    val coordinateList = arrayListOf(
                                        CoordinateBean(door1Point1X1Str.toFloat(), door1Point1Y1Str.toFloat()),
                                        CoordinateBean(door1Point2X1Str.toFloat(), door1Point2Y1Str.toFloat())
                                    )
                                    hashMapParams[PeopleCoordinateMonitorCommandKeys.DOOR1] = coordinateList
                                }
                            } else {
                                // A regex mismatch shows the same toast as an out-of-range value,
                                // so the user is not told which of the two checks failed.
                                ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_range_tips))
                                return
                            }
                        }

                        // Same three-stage check as DOOR1, applied to the door 2 fields.
                        PeopleCoordinateMonitorCommandKeys.DOOR2 -> {
                            if (
                                door2Point1X1Str.isBlank() ||
                                door2Point1Y1Str.isBlank() ||
                                door2Point2X1Str.isBlank() ||
                                door2Point2Y1Str.isBlank()
                            ) {
                                ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_cannot_null))
                                return
                            }

                            if (
                                regex.matches(door2Point1X1Str) &&
                                regex.matches(door2Point1Y1Str) &&
                                regex.matches(door2Point2X1Str) &&
                                regex.matches(door2Point2Y1Str)
                            ) {
                                if (
                                    (door2Point1X1Str.toFloat() < -3f || door2Point1X1Str.toFloat() > 3f) ||
                                    (door2Point1Y1Str.toFloat() < -3f || door2Point1Y1Str.toFloat() > 3f) ||
                                    (door2Point2X1Str.toFloat() < -3f || door2Point2X1Str.toFloat() > 3f) ||
                                    (door2Point2Y1Str.toFloat() < -3f || door2Point2Y1Str.toFloat() > 3f)
                                ) {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_range_tips))
                                    return
                                } else {
                                    val coordinateList = arrayListOf(
                                        CoordinateBean(door2Point1X1Str.toFloat(), door2Point1Y1Str.toFloat()),
                                        CoordinateBean(door2Point2X1Str.toFloat(), door2Point2Y1Str.toFloat())
                                    )
                                    hashMapParams[PeopleCoordinateMonitorCommandKeys.DOOR2] = coordinateList
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_range_tips))
                                return
                            }
                        }

                        // Same three-stage check as DOOR1, applied to the door 3 fields.
                        PeopleCoordinateMonitorCommandKeys.DOOR3 -> {
                            if (
                                door3Point1X1Str.isBlank() ||
                                door3Point1Y1Str.isBlank() ||
                                door3Point2X1Str.isBlank() ||
                                door3Point2Y1Str.isBlank()
                            ) {
                                ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_cannot_null))
                                return
                            }

                            if (
                                regex.matches(door3Point1X1Str) &&
                                regex.matches(door3Point1Y1Str) &&
                                regex.matches(door3Point2X1Str) &&
                                regex.matches(door3Point2Y1Str)
                            ) {
                                if (
                                    (door3Point1X1Str.toFloat() < -3f || door3Point1X1Str.toFloat() > 3f) ||
                                    (door3Point1Y1Str.toFloat() < -3f || door3Point1Y1Str.toFloat() > 3f) ||
                                    (door3Point2X1Str.toFloat() < -3f || door3Point2X1Str.toFloat() > 3f) ||
                                    (door3Point2Y1Str.toFloat() < -3f || door3Point2Y1Str.toFloat() > 3f)
                                ) {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_range_tips))
                                    return
                                } else {
                                    val coordinateList = arrayListOf(
                                        CoordinateBean(door3Point1X1Str.toFloat(), door3Point1Y1Str.toFloat()),
                                        CoordinateBean(door3Point2X1Str.toFloat(), door3Point2Y1Str.toFloat())
                                    )
                                    hashMapParams[PeopleCoordinateMonitorCommandKeys.DOOR3] = coordinateList
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_range_tips))
                                return
                            }
                        }

                        // Same three-stage check as DOOR1, applied to the window 1 fields.
                        PeopleCoordinateMonitorCommandKeys.WINDOWS1 -> {
                            if (
                                window1Point1X1Str.isBlank() ||
                                window1Point1Y1Str.isBlank() ||
                                window1Point2X1Str.isBlank() ||
                                window1Point2Y1Str.isBlank()
                            ) {
                                ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_cannot_null))
                                return
                            }

                            if (
                                regex.matches(window1Point1X1Str) &&
                                regex.matches(window1Point1Y1Str) &&
                                regex.matches(window1Point2X1Str) &&
                                regex.matches(window1Point2Y1Str)
                            ) {
                                if (
                                    (window1Point1X1Str.toFloat() < -3f || window1Point1X1Str.toFloat() > 3f) ||
                                    (window1Point1Y1Str.toFloat() < -3f || window1Point1Y1Str.toFloat() > 3f) ||
                                    (window1Point2X1Str.toFloat() < -3f || window1Point2X1Str.toFloat() > 3f) ||
                                    (window1Point2Y1Str.toFloat() < -3f || window1Point2Y1Str.toFloat() > 3f)
                                ) {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_range_tips))
                                    return
                                } else {
                                    val coordinateList = arrayListOf(
                                        CoordinateBean(window1Point1X1Str.toFloat(), window1Point1Y1Str.toFloat()),
                                        CoordinateBean(window1Point2X1Str.toFloat(), window1Point2Y1Str.toFloat())
                                    )
                                    hashMapParams[PeopleCoordinateMonitorCommandKeys.WINDOWS1] = coordinateList
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_range_tips))
                                return
                            }
                        }

                        // Same three-stage check as DOOR1, applied to the window 2 fields.
                        PeopleCoordinateMonitorCommandKeys.WINDOWS2 -> {
                            if (
                                window2Point1X1Str.isBlank() ||
                                window2Point1Y1Str.isBlank() ||
                                window2Point2X1Str.isBlank() ||
                                window2Point2Y1Str.isBlank()
                            ) {
                                ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_cannot_null))
                                return
                            }

                            if (
                                regex.matches(window2Point1X1Str) &&
                                regex.matches(window2Point1Y1Str) &&
                                regex.matches(window2Point2X1Str) &&
                                regex.matches(window2Point2Y1Str)
                            ) {
                                if (
                                    (window2Point1X1Str.toFloat() < -3f || window2Point1X1Str.toFloat() > 3f) ||
                                    (window2Point1Y1Str.toFloat() < -3f || window2Point1Y1Str.toFloat() > 3f) ||
                                    (window2Point2X1Str.toFloat() < -3f || window2Point2X1Str.toFloat() > 3f) ||
                                    (window2Point2Y1Str.toFloat() < -3f || window2Point2Y1Str.toFloat() > 3f)
                                ) {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_range_tips))
                                    return
                                } else {
                                    val coordinateList = arrayListOf(
                                        CoordinateBean(window2Point1X1Str.toFloat(), window2Point1Y1Str.toFloat()),
                                        CoordinateBean(window2Point2X1Str.toFloat(), window2Point2Y1Str.toFloat())
                                    )
                                    hashMapParams[PeopleCoordinateMonitorCommandKeys.WINDOWS2] = coordinateList
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_range_tips))
                                return
                            }
                        }

                        // Same three-stage check as DOOR1, applied to the window 3 fields.
                        PeopleCoordinateMonitorCommandKeys.WINDOWS3 -> {
                            if (
                                window3Point1X1Str.isBlank() ||
                                window3Point1Y1Str.isBlank() ||
                                window3Point2X1Str.isBlank() ||
                                window3Point2Y1Str.isBlank()
                            ) {
                                ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_cannot_null))
                                return
                            }

                            if (
                                regex.matches(window3Point1X1Str) &&
                                regex.matches(window3Point1Y1Str) &&
                                regex.matches(window3Point2X1Str) &&
                                regex.matches(window3Point2Y1Str)
                            ) {
                                if (
                                    (window3Point1X1Str.toFloat() < -3f || window3Point1X1Str.toFloat() > 3f) ||
                                    (window3Point1Y1Str.toFloat() < -3f || window3Point1Y1Str.toFloat() > 3f) ||
                                    (window3Point2X1Str.toFloat() < -3f || window3Point2X1Str.toFloat() > 3f) ||
                                    (window3Point2Y1Str.toFloat() < -3f || window3Point2Y1Str.toFloat() > 3f)
                                ) {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_range_tips))
                                    return
                                } else {
                                    val coordinateList = arrayListOf(
                                        CoordinateBean(window3Point1X1Str.toFloat(), window3Point1Y1Str.toFloat()),
                                        CoordinateBean(window3Point2X1Str.toFloat(), window3Point2Y1Str.toFloat())
                                    )
                                    hashMapParams[PeopleCoordinateMonitorCommandKeys.WINDOWS3] = coordinateList
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_coordinate_range_tips))
                                return
                            }
                        }

                        else -> {}
                    }
                }
            }
            // Reached only when every selected item passed. The map is empty when no box is
            // checked or when every toggled box was later unchecked.
            if (hashMapParams.entries.size == 0) {
                ToastUtils.showShort(getString(R.string.busi_msr01_select_item))
                return
            }

            // The try block ends at this launch call. The coroutine body runs afterwards, so
            // exceptions raised inside it are not caught by the catch below.
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                // The loading dialog spans the wait on the view model; the returned Boolean only
                // decides which toast appears.
                val isSuccess = mConnectViewModel.setRadarPeopleCoordinateMonitorConfiguration(hashMapParams)
                LoadingDialogUtil.dismissLoadingDialog()
                if (isSuccess) {
                    ToastUtils.showShort(getString(CR.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(CR.string.common_config_fail))
                }
                // Runs whether the write succeeded or failed. It starts its own coroutine with its
                // own loading dialog after this one's dismiss call.
                settingRadarSensor()
            }
        } catch (_: Exception) {
            // Also reached by any other exception thrown before the launch call, and shows the
            // same failure toast as a rejected write.
            ToastUtils.showShort(getString(CR.string.common_config_fail))
        }

    }


    /**
     * Runs once from initActivity. A null result, a firmware type other than
     * PEOPLE_COORDINATE_INFOMATION_FRAME or a null configuration leaves every field as it was. The
     * checkboxes are never touched here, so prefilling selects nothing.
     */
    private fun queryRadarFirmwareSensorType() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val sensor = mConnectViewModel.queryRadarFirmwareSensorType()
            LoadingDialogUtil.dismissLoadingDialog()
            sensor?.let {
                val firmwareType = sensor.radarFirmwareType
                if (firmwareType == RadarFirmwareType.PEOPLE_COORDINATE_INFOMATION_FRAME) {
                    val configuration = sensor.radarPeopleCoordinateMonitorParametersConfiguration
                    configuration?.let { mConfig ->
                        binding.apply {
                            // Setting this text fires TextChangeWatch, which shows the clear
                            // button for non-empty text; the cursor is then moved to the end of
                            // the text.
                            scanRangeEdit.setText(mConfig.range.toString())
                            scanRangeEdit.setSelection(scanRangeEdit.text.toString().length)

                            // Stored areas map by letter in order: winA fills door 1, winB door 2,
                            // winC door 3, winD window 1, winE window 2 and winF window 3. Suffix
                            // 1 is point 1 and suffix 2 is point 2.
                            door1Point1X1Edit.setText(mConfig.winAX1.toString())
                            door1Point1Y1Edit.setText(mConfig.winAY1.toString())
                            door1Point2X1Edit.setText(mConfig.winAX2.toString())
                            door1Point2Y1Edit.setText(mConfig.winAY2.toString())

                            door2Point1X1Edit.setText(mConfig.winBX1.toString())
                            door2Point1Y1Edit.setText(mConfig.winBY1.toString())
                            door2Point2X1Edit.setText(mConfig.winBX2.toString())
                            door2Point2Y1Edit.setText(mConfig.winBY2.toString())

                            door3Point1X1Edit.setText(mConfig.winCX1.toString())
                            door3Point1Y1Edit.setText(mConfig.winCY1.toString())
                            door3Point2X1Edit.setText(mConfig.winCX2.toString())
                            door3Point2Y1Edit.setText(mConfig.winCY2.toString())

                            window1Point1X1Edit.setText(mConfig.winDX1.toString())
                            window1Point1Y1Edit.setText(mConfig.winDY1.toString())
                            window1Point2X1Edit.setText(mConfig.winDX2.toString())
                            window1Point2Y1Edit.setText(mConfig.winDY2.toString())

                            window2Point1X1Edit.setText(mConfig.winEX1.toString())
                            window2Point1Y1Edit.setText(mConfig.winEY1.toString())
                            window2Point2X1Edit.setText(mConfig.winEX2.toString())
                            window2Point2Y1Edit.setText(mConfig.winEY2.toString())

                            window3Point1X1Edit.setText(mConfig.winFX1.toString())
                            window3Point1Y1Edit.setText(mConfig.winFY1.toString())
                            window3Point2X1Edit.setText(mConfig.winFX2.toString())
                            window3Point2Y1Edit.setText(mConfig.winFY2.toString())

                        }
                    }
                }

            }
        }
    }

    /**
     * Shows the loading dialog for the length of the view model's settingRadarSensor call; any
     * value that call returns is not used here.
     */
    private fun settingRadarSensor() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mConnectViewModel.settingRadarSensor()
            LoadingDialogUtil.dismissLoadingDialog()
        }
    }


    /**
     * Dispatches on the id of the EditText it was created with; only scan_range_edit has a branch,
     * so for any other edit it changes nothing.
     */
    inner class TextChangeWatch(private val view: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            when (view.id) {
                R.id.scan_range_edit -> {
                    // The clear button is GONE for empty text and VISIBLE otherwise, whether the
                    // text came from typing, the prefill or the clear button itself.
                    binding.scanRangeClean.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

}
