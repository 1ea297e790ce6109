/*
 * Lets the user edit people-flow monitoring parameters of a connected radar and write the chosen
 * ones to the device. On start it asks the connection view model for the radar's firmware type.
 * For a people-flow frame it keeps the returned configuration and copies its values into the edit
 * fields. Each parameter has a check box whose state is recorded in a map, while each "all" box
 * sets its children and is recomputed from that map. The config button asks for confirmation, then
 * commitConfigParams validates the checked people-flow fields, sends their values, refreshes the
 * cached boundaries on success and calls settingRadarSensor; a reported disconnect closes the
 * screen.
 */
package com.melrelix.v3.busi_msr01.view.activity

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.radar.bean.RadarPeopleFlowMonitorParametersConfiguration
import com.melrelix.radar.enums.MSensorConnectionState
import com.melrelix.radar.enums.PeopleFlowMonitorCommandKeys
import com.melrelix.radar.frames.RadarFirmwareType
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01.R
import com.melrelix.v3.busi_msr01.databinding.BusiMsr01ActivitySetRadarPeopleFlowParametersBinding
import com.melrelix.v3.busi_msr01.viewmodel.Msr01ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetRadarPeopleFlowParametersActivity :
    BaseV3PlatformActivity<BusiMsr01ActivitySetRadarPeopleFlowParametersBinding>() {

    /**
     * Activity-scoped view model obtained lazily; it holds the MAC address, the connection manager
     * and its listener, the connection-state LiveData and the suspend calls that query and write
     * the radar.
     */
    private val mConnectViewModel: Msr01ConnectViewModel by viewModels()

    /**
     * Last configuration read from the radar; null until queryRadarFirmwareSensorType receives a
     * people-flow frame, and null for good if it never does. Its boundary values are the fallback
     * limits in commitConfigParams (0 when null) and are overwritten after a successful write.
     */
    private var parametersConfiguration: RadarPeopleFlowMonitorParametersConfiguration? = null

    /**
     * Checked state of the six people-flow boxes. mutableMapOf gives a LinkedHashMap, so a key
     * exists only once its box has been toggled at least once, and iteration follows first-toggle
     * order; an absent key and false both mean unselected.
     */
    private val checkedPeopleFlowParamsConfigurationParams = mutableMapOf<PeopleFlowMonitorCommandKeys, Boolean>()

    /**
     * Same bookkeeping for the five scan boxes; it drives the scan "all" box through
     * checkPeopleScanSettingStatus, and commitConfigParams does not read it.
     */
    private val checkedPeopleScanConfigurationParams = mutableMapOf<PeopleFlowMonitorCommandKeys, Boolean>()

    /**
     * Confirmation dialog from showConfigTipDialog, kept so onDestroy can close it if it is still
     * on screen.
     */
    private var mTipDialog: CustomDialog? = null

    override fun getViewBinding(): BusiMsr01ActivitySetRadarPeopleFlowParametersBinding {
        return BusiMsr01ActivitySetRadarPeopleFlowParametersBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: listeners are attached before queryRadarFirmwareSensorType fills the edit
     * fields, so the text watchers see that text and reveal the clear buttons, and the MAC address
     * is stored and the connection listener registered before the radar is queried.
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
     * Tears down screen-level UI: the LiveData observer, any pending toast, the shared loading
     * dialog and the confirmation dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeLiveDataObserver()
        ToastUtils.cancel()
        LoadingDialogUtil.dismissLoadingDialog()
        // The dialog reference is kept after it closes, so isShow keeps an already closed dialog
        // from being dismissed again.
        if(mTipDialog != null && mTipDialog!!.isShow)mTipDialog!!.dismiss()
    }

    /**
     * The toolbar sits in an included layout, so it is bound from the root view; its return action
     * only finishes the activity.
     */
    private fun initToolbar() {
        val incBind = IncludeCommonToolbarBinding.bind(binding.root)
        incBind.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        incBind.tvTitle.text = getString(R.string.busi_msr01_set_radar_params)
        this.setToolbarReturnFun(incBind.toolbar, true) {
            finish()
        }
    }

    /**
     * Only the people-flow section is shown; the scan section is hidden here, and its visibility
     * is not changed anywhere else in this class.
     */
    private fun initView() {
        binding.peopleScanSettingLayout.visibility = View.GONE
    }

    /**
     * Every check box shares onCheckChangeListener, and every clear button plus the config button
     * share onClickListener; both dispatch on the view id.
     */
    private fun initListener() {
        binding.peopleFlowParamsAllCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.statisticalTimeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.verticalHeightCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.xForwardRangeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.xNegativeRangeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.yForwardRangeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.yNegativeRangeCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
        binding.statisticalTimeClean.setOnClickListener(onClickListener)
        binding.verticalHeightClean.setOnClickListener(onClickListener)
        binding.xForwardRangeClean.setOnClickListener(onClickListener)
        binding.xNegativeRangeClean.setOnClickListener(onClickListener)
        binding.yForwardRangeClean.setOnClickListener(onClickListener)
        binding.yNegativeRangeClean.setOnClickListener(onClickListener)
        // Each watcher is bound to its own field, so one watcher class serves all eleven fields.
        binding.statisticalTimeEdit.addTextChangedListener(TextChangeWatch(binding.statisticalTimeEdit))
        binding.verticalHeightEdit.addTextChangedListener(TextChangeWatch(binding.verticalHeightEdit))
        binding.xForwardRangeEdit.addTextChangedListener(TextChangeWatch(binding.xForwardRangeEdit))
        binding.xNegativeRangeEdit.addTextChangedListener(TextChangeWatch(binding.xNegativeRangeEdit))
        binding.yForwardRangeEdit.addTextChangedListener(TextChangeWatch(binding.yForwardRangeEdit))
        binding.yNegativeRangeEdit.addTextChangedListener(TextChangeWatch(binding.yNegativeRangeEdit))

        // Scan-section wiring mirrors the people-flow section above, with five parameters instead
        // of six.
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
        binding.scanXForwardEdit.addTextChangedListener(TextChangeWatch(binding.scanXForwardEdit))
        binding.scanXNegativeEdit.addTextChangedListener(TextChangeWatch(binding.scanXNegativeEdit))
        binding.scanYForwardEdit.addTextChangedListener(TextChangeWatch(binding.scanYForwardEdit))
        binding.scanYNegativeEdit.addTextChangedListener(TextChangeWatch(binding.scanYNegativeEdit))
        binding.scanHeightEdit.addTextChangedListener(TextChangeWatch(binding.scanHeightEdit))
        // The config button only opens the confirmation dialog; the write happens from its
        // positive action.
        binding.configBtn.setOnClickListener(onClickListener)
    }

    private fun initData() {
        val intent = this.intent
        if (intent != null) {
            // The MAC address comes from the launching intent under "mac_key" and is null when the
            // extra is missing; it is stored in the view model before any radar call is made.
            val mac = intent.getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = mac
        }
    }

    private fun initLiveData() {
        // The view model's connectionListener is registered with the manager and feeds
        // connStateListenerLiveData; observing with this activity as owner stops updates once the
        // activity is destroyed.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * 监听设备的连接状态
     */
    private val conStateObserver = Observer<MSensorConnectionState> {
        // Connecting, Connected and ConnectComplete are only logged; any other state falls into
        // the empty else.
        when (it) {
            MSensorConnectionState.Connecting -> {
                Log.e("connectionListener", "ConnectionState.Connecting")
            }

            MSensorConnectionState.Connected -> {
                Log.e("connectionListener", "ConnectionState.Connected")
            }

            MSensorConnectionState.ConnectComplete -> {
                Log.e("connectionListener", "ConnectionState.Connect_Complete")
            }

            MSensorConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")
                // Losing the connection ends the screen and reports RESULT_OK to the caller.
                setResult(Activity.RESULT_OK)
                this.finish()
            }

            else -> {}
        }
    }

    /**
     * 全选、全不选的监听事件
     */
    private val onCheckChangeListener = CompoundButton.OnCheckedChangeListener { p0, p1 ->
        when (p0?.id) {
            // Setting a child fires that child's listener only when its state actually changes,
            // and the child then calls checkPeopleFlowParamsSettingStatus. Example on a fresh
            // screen: checking this box sets the first child, the map then holds one entry, and
            // the all box is briefly forced back to unchecked. After the sixth child the map holds
            // six true values, so the all box ends checked again.
            R.id.people_flow_params_all_check_box -> {
                binding.statisticalTimeCheckBox.isChecked = p1
                binding.verticalHeightCheckBox.isChecked = p1
                binding.xForwardRangeCheckBox.isChecked = p1
                binding.xNegativeRangeCheckBox.isChecked = p1
                binding.yForwardRangeCheckBox.isChecked = p1
                binding.yNegativeRangeCheckBox.isChecked = p1
            }

            // Each child records its state under its command key, then recomputes the matching all
            // box; these keys decide which fields commitConfigParams validates and sends.
            R.id.statistical_time_check_box -> {
                checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.HEAT_TIME] = p1
                checkPeopleFlowParamsSettingStatus()
            }

            R.id.vertical_height_check_box -> {
                checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.VERTICAL_HEIGHT] = p1
                checkPeopleFlowParamsSettingStatus()
            }

            R.id.x_forward_range_check_box -> {
                checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.XPOSI] = p1
                checkPeopleFlowParamsSettingStatus()
            }

            R.id.x_negative_range_check_box -> {
                checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.XNEGA] = p1
                checkPeopleFlowParamsSettingStatus()
            }

            R.id.y_forward_range_check_box -> {
                checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.YPOSI] = p1
                checkPeopleFlowParamsSettingStatus()
            }

            R.id.y_negative_range_check_box -> {
                checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.YNEGA] = p1
                checkPeopleFlowParamsSettingStatus()
            }

            // Same cascade for the scan section; its children update
            // checkedPeopleScanConfigurationParams and call checkPeopleScanSettingStatus.
            R.id.people_scan_setting_all_check_box -> {
                binding.scanXForwardCheckBox.isChecked = p1
                binding.scanXNegativeCheckBox.isChecked = p1
                binding.scanYForwardCheckBox.isChecked = p1
                binding.scanYNegativeCheckBox.isChecked = p1
                binding.scanHeightCheckBox.isChecked = p1
            }

            // Scan keys never reach commitConfigParams, which reads only the people-flow map.
            R.id.scan_x_forward_check_box -> {
                checkedPeopleScanConfigurationParams[PeopleFlowMonitorCommandKeys.SCAN_XPOSI] = p1
                checkPeopleScanSettingStatus()
            }

            R.id.scan_x_negative_check_box -> {
                checkedPeopleScanConfigurationParams[PeopleFlowMonitorCommandKeys.SCAN_XNEGA] = p1
                checkPeopleScanSettingStatus()
            }

            R.id.scan_y_forward_check_box -> {
                checkedPeopleScanConfigurationParams[PeopleFlowMonitorCommandKeys.SCAN_YPOSI] = p1
                checkPeopleScanSettingStatus()
            }

            R.id.scan_y_negative_check_box -> {
                checkedPeopleScanConfigurationParams[PeopleFlowMonitorCommandKeys.SCAN_YNEGA] = p1
                checkPeopleScanSettingStatus()
            }

            R.id.scan_height_check_box -> {
                checkedPeopleScanConfigurationParams[PeopleFlowMonitorCommandKeys.SCAN_HEIGHT] = p1
                checkPeopleScanSettingStatus()
            }
        }
    }

    private val onClickListener = View.OnClickListener {
        // A clear button only empties its field; that text change then runs the field's
        // TextChangeWatch, which hides the same button again.
        when (it?.id) {
            R.id.statistical_time_clean -> {
                binding.statisticalTimeEdit.setText("")
            }

            R.id.vertical_height_clean -> {
                binding.verticalHeightEdit.setText("")
            }

            R.id.x_forward_range_clean -> {
                binding.xForwardRangeEdit.setText("")
            }

            R.id.x_negative_range_clean -> {
                binding.xNegativeRangeEdit.setText("")
            }

            R.id.y_forward_range_clean -> {
                binding.yForwardRangeEdit.setText("")
            }

            R.id.y_negative_range_clean -> {
                binding.yNegativeRangeEdit.setText("")
            }

            R.id.scan_x_forward_clean -> {
                binding.scanXForwardEdit.setText("")
            }

            R.id.scan_x_negative_clean -> {
                binding.scanXNegativeEdit.setText("")
            }

            R.id.scan_y_forward_clean -> {
                binding.scanYForwardEdit.setText("")
            }

            R.id.scan_y_negative_clean -> {
                binding.scanYNegativeEdit.setText("")
            }

            R.id.scan_height_clean -> {
                binding.scanHeightEdit.setText("")
            }

            // Opens the confirmation dialog; nothing is validated or sent until the user confirms.
            R.id.config_btn -> {
                showConfigTipDialog()

            }
        }
    }

    /**
     * Keeps each clear button visible exactly while its field holds text; view is the field the
     * watcher was attached to and selects which button to toggle. Only onTextChanged does any
     * work.
     */
    inner class TextChangeWatch(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            when(view.id) {
                R.id.statistical_time_edit -> {
                    // A field holding only spaces still counts as non-empty here and keeps its
                    // button visible, while commitConfigParams trims the text and treats it as
                    // blank.
                    binding.statisticalTimeClean.visibility = if(s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }

                R.id.vertical_height_edit -> {
                    binding.verticalHeightClean.visibility = if(s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }

                R.id.x_forward_range_edit -> {
                    binding.xForwardRangeClean.visibility = if(s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }

                R.id.x_negative_range_edit -> {
                    binding.xNegativeRangeClean.visibility = if(s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }

                R.id.y_forward_range_edit -> {
                    binding.yForwardRangeClean.visibility = if(s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }

                R.id.y_negative_range_edit -> {
                    binding.yNegativeRangeClean.visibility = if(s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }

                R.id.scan_x_forward_edit -> {
                    binding.scanXForwardClean.visibility = if(s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }

                R.id.scan_x_negative_edit -> {
                    binding.scanXNegativeClean.visibility = if(s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }

                R.id.scan_y_forward_edit -> {
                    binding.scanYForwardClean.visibility = if(s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }

                R.id.scan_y_negative_edit -> {
                    binding.scanYNegativeClean.visibility = if(s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }

                R.id.scan_height_edit -> {
                    binding.scanHeightClean.visibility = if(s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * Recomputes the people-flow all box from the map. The box is checked only when every recorded
     * value is true and all six keys are present, so boxes that were never toggled keep it
     * unchecked. Example: {HEAT_TIME=true, XPOSI=true} leaves isAllSelected true but size 2, so
     * the box ends unchecked.
     */
    private fun checkPeopleFlowParamsSettingStatus() {
        var isAllSelected = true
        checkedPeopleFlowParamsConfigurationParams.forEach {
            if (!it.value) isAllSelected = false
        }
        // The listener is detached while the all box is set; otherwise unchecking one child would
        // reach the all-box branch and uncheck the other five as well.
        binding.peopleFlowParamsAllCheckBox.setOnCheckedChangeListener(null)
        binding.peopleFlowParamsAllCheckBox.isChecked = isAllSelected && checkedPeopleFlowParamsConfigurationParams.entries.size == 6
        // Reattached so that user taps on the all box cascade to the children again.
        binding.peopleFlowParamsAllCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
    }

    /**
     * Scan counterpart of checkPeopleFlowParamsSettingStatus; all five scan keys must be present
     * and true.
     */
    private fun checkPeopleScanSettingStatus() {
        var isAllSelected = true
        checkedPeopleScanConfigurationParams.forEach {
            if (!it.value) isAllSelected = false
        }
        binding.peopleScanSettingAllCheckBox.setOnCheckedChangeListener(null)
        binding.peopleScanSettingAllCheckBox.isChecked = isAllSelected && checkedPeopleScanConfigurationParams.entries.size == 5
        binding.peopleScanSettingAllCheckBox.setOnCheckedChangeListener(onCheckChangeListener)
    }

    private fun showConfigTipDialog() {
        // positiveAction gets the dialog as its second argument, closes it and then runs
        // commitConfigParams; negativeAction only closes it.
        mTipDialog = DialogUtil.showCommonDialog (
            context = this,
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(R.string.busi_msr01_config_radar_parameters_message),
            positiveAction = { _, v ->
                v.dismiss()
                commitConfigParams()
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    /**
     * Validates each checked people-flow field, collects the values into paramsConfig and writes
     * them. All six texts are trimmed and read up front, and a field is checked only when its box
     * is checked, so unchecked fields are ignored even when they hold invalid text. The first
     * failing check shows a toast and returns from the whole method, because forEach is inline and
     * its return is non-local, so nothing is sent.
     */
    private fun commitConfigParams() {
        val statisticalTime = binding.statisticalTimeEdit.text.toString().trim()
        val verticalHeight = binding.verticalHeightEdit.text.toString().trim()
        val xForwardRange = binding.xForwardRangeEdit.text.toString().trim()
        val xNegativeRange = binding.xNegativeRangeEdit.text.toString().trim()
        val yForwardRange = binding.yForwardRangeEdit.text.toString().trim()
        val yNegativeRange = binding.yNegativeRangeEdit.text.toString().trim()

        // toInt throws for text that is not an integer, such as "1.5"; the catch turns that into
        // the generic failure toast. The catch covers only this synchronous part, not the block
        // launched further down.
        try {
            val paramsConfig = mutableMapOf<PeopleFlowMonitorCommandKeys, Any>()
            checkedPeopleFlowParamsConfigurationParams.forEach {
                if (it.value) {
                    // The else branch skips keys without a case; this map only ever receives the
                    // six people-flow keys from the check-box listener.
                    when(it.key) {
                        PeopleFlowMonitorCommandKeys.HEAT_TIME -> {
                            if (statisticalTime.isNotBlank()) {
                                // Range is 10 to 999 inclusive: 10 and 999 pass, while 9 and 1000
                                // show the range toast.
                                if (statisticalTime.toInt() < 10 || statisticalTime.toInt() > 999) {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_statistical_time_range))
                                    return
                                } else {
                                    paramsConfig[PeopleFlowMonitorCommandKeys.HEAT_TIME] = statisticalTime.toInt()
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_statistical_time_cannot_null))
                                return
                            }
                        }

                        // Same pattern as the statistical time, with an inclusive range of 50 to
                        // 500.
                        PeopleFlowMonitorCommandKeys.VERTICAL_HEIGHT -> {
                            if (verticalHeight.isNotBlank()) {
                                if (verticalHeight.toInt() < 50 || verticalHeight.toInt() > 500) {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_vertical_height_range))
                                    return
                                } else {
                                    paramsConfig[PeopleFlowMonitorCommandKeys.VERTICAL_HEIGHT] = verticalHeight.toInt()
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_vertical_height_cannot_null))
                                return
                            }
                        }

                        // The forward X bound must be within -100..300 and lie above the negative
                        // bound. That bound is the negative field's text when its box is checked,
                        // otherwise the stored xboundaryN, or 0 when no configuration was read.
                        PeopleFlowMonitorCommandKeys.XPOSI -> {
                            if (xForwardRange.isNotBlank()) {
                                if (xForwardRange.toInt() < -100 || xForwardRange.toInt() > 300) {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_x_forward_range_range))
                                    return
                                } else {
                                    // An absent key and a false value take the same path and
                                    // compare with the stored negative bound.
                                    if (checkedPeopleFlowParamsConfigurationParams.containsKey(PeopleFlowMonitorCommandKeys.XNEGA)) {
                                        if (checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.XNEGA] == true) {
                                            // This parses the negative field even though that
                                            // field has not been checked for blank yet. The map is
                                            // a LinkedHashMap iterated in the order the boxes were
                                            // first toggled, so the negative field's own blank
                                            // check may not have run. Non-numeric text makes toInt
                                            // throw, and the catch below then ends the method with
                                            // a failure toast.
                                            if (xNegativeRange.toInt() >= xForwardRange.toInt()) {
                                                ToastUtils.showShort(getString(R.string.busi_msr01_x_forward_range_range2))
                                                return
                                            }
                                        } else {
                                            // Elvis binds tighter than <=, so the limit is
                                            // xboundaryN or 0. Example: with a stored xboundaryN
                                            // of -50, a forward value of 20 passes and -60 fails;
                                            // with no stored configuration the forward value must
                                            // be above 0.
                                            if (xForwardRange.toInt() <= parametersConfiguration?.xboundaryN ?: 0) {
                                                ToastUtils.showShort(getString(R.string.busi_msr01_x_forward_range_range2))
                                                return
                                            }
                                        }
                                    } else {
                                        if (xForwardRange.toInt() <= parametersConfiguration?.xboundaryN ?: 0) {
                                            ToastUtils.showShort(getString(R.string.busi_msr01_x_forward_range_range2))
                                            return
                                        }
                                    }
                                    paramsConfig[PeopleFlowMonitorCommandKeys.XPOSI] = xForwardRange.toInt()
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_x_forward_range_cannot_null))
                                return
                            }
                        }

                        // The negative X bound mirrors the forward one: range -300..100, and it
                        // must be strictly below the forward bound. That bound is the forward
                        // field when its box is checked, otherwise the stored xboundaryP or 0.
                        // With both boxes checked the cross check runs once from each key and
                        // gives the same result both times.
                        PeopleFlowMonitorCommandKeys.XNEGA -> {
                            if (xNegativeRange.isNotBlank()) {
                                if (xNegativeRange.toInt() < -300 || xNegativeRange.toInt() > 100) {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_x_negative_range_range))
                                    return
                                } else {
                                    if (checkedPeopleFlowParamsConfigurationParams.containsKey(PeopleFlowMonitorCommandKeys.XPOSI)) {
                                        if (checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.XPOSI] == true) {
                                            // xForwardRange may not have been blank-checked yet
                                            // here either, so empty or non-numeric forward text
                                            // also ends in the catch.
                                            if (xNegativeRange.toInt() >= xForwardRange.toInt()) {
                                                ToastUtils.showShort(getString(R.string.busi_msr01_x_negative_range_range2))
                                                return
                                            }
                                        } else {
                                            // Example: with a stored xboundaryP of 120, a negative
                                            // value of 100 passes and 120 fails, since the bound
                                            // must be strictly lower.
                                            if (xNegativeRange.toInt() >= parametersConfiguration?.xboundaryP ?: 0) {
                                                ToastUtils.showShort(getString(R.string.busi_msr01_x_negative_range_range2))
                                                return
                                            }
                                        }
                                    } else {
                                        if (xNegativeRange.toInt() >= parametersConfiguration?.xboundaryP ?: 0) {
                                            ToastUtils.showShort(getString(R.string.busi_msr01_x_negative_range_range2))
                                            return
                                        }
                                    }
                                    paramsConfig[PeopleFlowMonitorCommandKeys.XNEGA] = xNegativeRange.toInt()
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_x_negative_range_cannot_null))
                                return
                            }
                        }

                        // Y bounds follow the same rules as X: the forward value is within
                        // -100..300 and above the negative bound, taken from the negative field or
                        // the stored yboundaryN.
                        PeopleFlowMonitorCommandKeys.YPOSI -> {
                            if (yForwardRange.isNotBlank()) {
                                if (yForwardRange.toInt() < -100 || yForwardRange.toInt() > 300) {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_y_forward_range_range))
                                    return
                                } else {
                                    if (checkedPeopleFlowParamsConfigurationParams.containsKey(PeopleFlowMonitorCommandKeys.YNEGA)) {
                                        if (checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.YNEGA] == true) {
                                            if (yNegativeRange.toInt() >= yForwardRange.toInt()) {
                                                ToastUtils.showShort(getString(R.string.busi_msr01_y_forward_range_range2))
                                                return
                                            }
                                        } else {
                                            if (yForwardRange.toInt() <= parametersConfiguration?.yboundaryN ?: 0) {
                                                ToastUtils.showShort(getString(R.string.busi_msr01_y_forward_range_range2))
                                                return
                                            }
                                        }
                                    } else {
                                        if (yForwardRange.toInt() <= parametersConfiguration?.yboundaryN ?: 0) {
                                            ToastUtils.showShort(getString(R.string.busi_msr01_y_forward_range_range2))
                                            return
                                        }
                                    }
                                    paramsConfig[PeopleFlowMonitorCommandKeys.YPOSI] = yForwardRange.toInt()
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_y_forward_range_cannot_null))
                                return
                            }
                        }

                        // Negative Y bound: within -300..100 and strictly below the forward Y
                        // bound, taken from the field or the stored yboundaryP.
                        PeopleFlowMonitorCommandKeys.YNEGA -> {
                            if (yNegativeRange.isNotBlank()) {
                                if (yNegativeRange.toInt() < -300 || yNegativeRange.toInt() > 100) {
                                    ToastUtils.showShort(getString(R.string.busi_msr01_y_negative_range_range))
                                    return
                                } else {
                                    if (checkedPeopleFlowParamsConfigurationParams.containsKey(PeopleFlowMonitorCommandKeys.YPOSI)) {
                                        if (checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.YPOSI] == true) {
                                            if (yNegativeRange.toInt() >= yForwardRange.toInt()) {
                                                ToastUtils.showShort(getString(R.string.busi_msr01_y_negative_range_range2))
                                                return
                                            }
                                        } else {
                                            if (yNegativeRange.toInt() >= parametersConfiguration?.yboundaryP ?: 0) {
                                                ToastUtils.showShort(getString(R.string.busi_msr01_y_negative_range_range2))
                                                return
                                            }
                                        }
                                    } else {
                                        if (yNegativeRange.toInt() >= parametersConfiguration?.yboundaryP ?: 0) {
                                            ToastUtils.showShort(getString(R.string.busi_msr01_y_negative_range_range2))
                                            return
                                        }
                                    }
                                    paramsConfig[PeopleFlowMonitorCommandKeys.YNEGA] = yNegativeRange.toInt()
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.busi_msr01_y_negative_range_cannot_null))
                                return
                            }
                        }

                        else -> {}
                    }
                }
            }
            // An empty map means every recorded box is false or none was ever toggled; a toast
            // asks for a selection and nothing is sent.
            if (paramsConfig.entries.size == 0) {
                ToastUtils.showShort(getString(R.string.busi_msr01_select_item))
                return
            }
            // Launched in lifecycleScope, so the coroutine is cancelled if the activity is
            // destroyed while the write is pending; the loading dialog is shown around the suspend
            // call.
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                // paramsConfig maps each checked command key to its validated Int; the returned
                // Boolean reports success.
                val state = mConnectViewModel.setRadarPeopleFlowMonitorConfiguration(paramsConfig)
                LoadingDialogUtil.dismissLoadingDialog()
                if (state) {
                    // On success the cached boundaries are updated from the same field texts, so
                    // the next commit compares unchecked bounds against what was just written.
                    // Statistical time and height are not cached, and nothing is updated when no
                    // configuration was read. The toInt calls cannot throw for checked keys,
                    // because validation already parsed those texts.
                    parametersConfiguration?.apply {
                        if (checkedPeopleFlowParamsConfigurationParams.containsKey(PeopleFlowMonitorCommandKeys.XPOSI)) {
                            if (checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.XPOSI] == true) {
                                xboundaryP = xForwardRange.toInt()
                            }
                        }

                        if (checkedPeopleFlowParamsConfigurationParams.containsKey(PeopleFlowMonitorCommandKeys.XNEGA)) {
                            if (checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.XNEGA] == true) {
                                xboundaryN = xNegativeRange.toInt()
                            }
                        }

                        if (checkedPeopleFlowParamsConfigurationParams.containsKey(PeopleFlowMonitorCommandKeys.YPOSI)) {
                            if (checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.YPOSI] == true) {
                                yboundaryP = yForwardRange.toInt()
                            }
                        }

                        if (checkedPeopleFlowParamsConfigurationParams.containsKey(PeopleFlowMonitorCommandKeys.YNEGA)) {
                            if (checkedPeopleFlowParamsConfigurationParams[PeopleFlowMonitorCommandKeys.YNEGA] == true) {
                                yboundaryN = yNegativeRange.toInt()
                            }
                        }
                    }
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
                }
                // Runs after both the success and the failure toast.
                settingRadarSensor()
            }
        } catch (e: Exception) {
            // Reached when parsing fails during validation.
            ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
        }
    }

    /**
     * Reads the radar's firmware type and configuration once at start, under the loading dialog. A
     * null result or a different firmware type leaves parametersConfiguration null and the fields
     * as the layout defines them.
     */
    private fun queryRadarFirmwareSensorType() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val sensor = mConnectViewModel.queryRadarFirmwareSensorType()
            LoadingDialogUtil.dismissLoadingDialog()
            sensor?.apply {
                if (radarFirmwareType == RadarFirmwareType.PEOPLE_FLOW_MONITORING_FRAME) {
                    // Stored before the fields are filled; the value may itself be null, and then
                    // no field is filled.
                    parametersConfiguration = radarPeopleFlowMonitorParametersConfiguration
                    radarPeopleFlowMonitorParametersConfiguration?.apply {
                        // Each setText runs that field's TextChangeWatch and reveals its clear
                        // button; setSelection then puts the cursor after the text.
                        binding.statisticalTimeEdit.setText(heart_Time.toString())
                        binding.statisticalTimeEdit.setSelection(binding.statisticalTimeEdit.text.toString().length)
                        binding.verticalHeightEdit.setText(height.toString())
                        binding.verticalHeightEdit.setSelection(binding.verticalHeightEdit.text.toString().length)
                        binding.xForwardRangeEdit.setText(xboundaryP.toString())
                        binding.xForwardRangeEdit.setSelection(binding.xForwardRangeEdit.text.toString().length)
                        binding.xNegativeRangeEdit.setText(xboundaryN.toString())
                        binding.xNegativeRangeEdit.setSelection(binding.xNegativeRangeEdit.text.toString().length)
                        binding.yForwardRangeEdit.setText(yboundaryP.toString())
                        binding.yForwardRangeEdit.setSelection(binding.yForwardRangeEdit.text.toString().length)
                        binding.yNegativeRangeEdit.setText(yboundaryN.toString())
                        binding.yNegativeRangeEdit.setSelection(binding.yNegativeRangeEdit.text.toString().length)
                    }
                }
            }
        }
    }

    /**
     * Issues the view model's settingRadarSensor call under the loading dialog, in its own
     * coroutine launched after the write's result toast.
     */
    private fun settingRadarSensor() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mConnectViewModel.settingRadarSensor()
            LoadingDialogUtil.dismissLoadingDialog()
        }
    }
}
