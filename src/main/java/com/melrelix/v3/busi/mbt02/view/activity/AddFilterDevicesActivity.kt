/*
 * Edits the BLE scan filter conditions of a connected device in one of two models, chosen by tab:
 * single device or multiple device. On start it reads the device's scan parameter list through
 * ConnectedViewModel. It loads the filters of the first entry whose scanStatus is 1 into one of
 * two sets of per-type string lists and selects the matching tab. Each filter type (UUID, device
 * model, MAC, major, minor) has an adapter and an add button that opens a picker page, and the
 * picked values come back through one activity-result launcher. Confirm checks the condition
 * count, writes FilterConfig entries into that same active entry and, after a tip dialog, sends
 * the whole list back. A connection observer, attached from onStart to onStop, closes the screen
 * on disconnect.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import android.Manifest
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.kongzue.dialogx.dialogs.GuideDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.melrelix.ble.v3.bean.FilterConfig
import com.melrelix.ble.v3.bean.ScanUsageParamsModel
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.FilterType
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbar2Binding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.decoration.GridSpacingItemDecoration
import com.melrelix.v3.base.common.util.decoration.VerticalSpaceItemDecoration
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mbt02.R
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.busi.mbt02.adapter.FilterDevicesAdapter
import com.melrelix.v3.busi.mbt02.databinding.BusiMbt02ActivityFilterDeviceBinding
import com.melrelix.v3.busi.mbt02.enums.FilterModel
import com.melrelix.v3.busi.mbt02.viewmodel.ConnectedViewModel
import com.permissionx.guolindev.PermissionX
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddFilterDevicesActivity : BaseV3PlatformActivity<BusiMbt02ActivityFilterDeviceBinding>() {

    /**
     * Each filter type keeps one list per model, so switching tabs swaps the adapters between the
     * single-model and multiple-model lists without losing the other model's entries; these lists
     * are the source that adapters, picker pages and the query result read and replace.
     */
    internal val singleUuidFilterList: MutableList<String> = mutableListOf()
    internal val singleDeviceModelFilterList: MutableList<String> = mutableListOf()
    internal val singleMacFilterList: MutableList<String> = mutableListOf()
    internal val singleMajorFilterList: MutableList<String> = mutableListOf()
    internal val singleMinorFilterList: MutableList<String> = mutableListOf()

    /**
     * Multiple-model counterparts of the lists above. They are only loaded from the device when
     * its stored scanRule is 1, and otherwise change only through picker results and deletions
     * made while the multiple tab is selected.
     */
    internal val multipleUuidFilterList: MutableList<String> = mutableListOf()
    internal val multipleDeviceModelFilterList: MutableList<String> = mutableListOf()
    internal val multipleMacFilterList: MutableList<String> = mutableListOf()
    internal val multipleMajorFilterList: MutableList<String> = mutableListOf()
    internal val multipleMinorFilterList: MutableList<String> = mutableListOf()

    /**
     * Holds 71 values, -100 through -30; a seekbar progress is an index into it, so progress 0
     * means -100 dBm and progress 70 means -30 dBm.
     */
    private val rssiRange = IntRange(-100, -30).toList()       // RSSI 范围

    private val mConnectedViewModel by viewModels<ConnectedViewModel>()

    /**
     * Filled by queryScanParametersConfiguration; on confirm the first entry with scanStatus 1 is
     * edited in place, and setScanParams sends the whole list, including entries that were not
     * edited.
     */
    private val mScanUsageParamsModelList: MutableList<ScanUsageParamsModel> = mutableListOf()

    /**
     * Upper bound for the confirm-time condition count; refreshView sets it to 5 for the single
     * model and 10 for the multiple model.
     */
    private var maxLimit: Int = 10

    /**
     * Tabs in creation order, so first() is the single-model tab and last() the multiple-model
     * tab, matching positions 0 and 1 in onTabSelected.
     */
    private val tabList = mutableListOf<Tab>()

    /**
     * Decides which set of lists every adapter, add button, deletion and result handler works on,
     * and which scanRule is written on confirm.
     */
    var selectFilterModel: FilterModel = FilterModel.SINGLE_DEVICE_MODEL

    override fun getViewBinding(): BusiMbt02ActivityFilterDeviceBinding =
        BusiMbt02ActivityFilterDeviceBinding.inflate(layoutInflater)

    /**
     * Data is read before views are built, and the device query runs last because its result fills
     * adapters and selects tabs created in initView.
     */
    override fun initActivity() {
        initData()
        initView()
        queryScanParametersConfiguration()
    }

    /**
     * The MAC comes from the launching intent under mac_key and may be null if the extra is
     * absent; the view model uses it for the device to talk to.
     */
    private fun initData() {
        intent?.also {
            val macStr = it.getStringExtra("mac_key")
            mConnectedViewModel.connectMacAddress = macStr
        }
    }

    /**
     * The connection listener and observer are attached on every start and removed on stop, so the
     * observer is never registered twice and no state change reaches a stopped screen.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveDataObserver()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // Order matters only in that the tabs and adapters must exist before
        // queryScanParametersConfiguration later selects a tab and fills lists.
        initToolbar()
        initTabLayout()
        initUuidRecyclerView()
        initDeviceModelRecyclerView()
        initMacRecyclerView()
        initMajorRecyclerView()
        initMinorRecyclerView()
        initProgressBar()
        initBottomView()
    }

    /**
     * The toolbar views live in an included layout, so they are bound from the root view; the
     * question-mark icon starts the chain of guide dialogs.
     */
    private fun initToolbar() = binding.run {
        val content = IncludeCommonToolbar2Binding.bind(root)
        content.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        content.tvTitle.text = getString(R.string.busi_mbt02_filter_device)
        content.ivTitleRight.setBackgroundResource(CommonR.drawable.common_vector_drawable_question_mark)
        content.ivTitleRight.visibility = View.VISIBLE
        content.ivTitleRight.setOnClickListener(ClickProxy {
            showSingleDeviceGuideView()
        })
        setToolbarReturnFun(content.toolbar, true) {
            finish()
        }
    }

    private fun initTabLayout() {
        // Tab positions come from the order of this string array: position 0 must be the
        // single-device model and position 1 the multiple-device model.
        val tabList = resources.getStringArray(R.array.busi_mbt02_filter_model_list)
        for (i in tabList) {
            val tab = binding.commonTabLayout.newTab().setText(i)
            binding.commonTabLayout.addTab(tab)
            this.tabList.add(tab)
        }

        // The listener is added after the tabs, so adding the first tab, which TabLayout selects
        // automatically, does not run onTabSelected or refreshView.
        binding.commonTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                // Any position other than 1, including a null tab, falls back to the single model.
                selectFilterModel = when (tab?.position) {
                    0 -> FilterModel.SINGLE_DEVICE_MODEL
                    1 -> FilterModel.MULTIPLE_DEVICE_MODEL
                    else -> FilterModel.SINGLE_DEVICE_MODEL
                }
                refreshView()
            }

            override fun onTabUnselected(p0: Tab?) {
            }

            override fun onTabReselected(p0: Tab?) {
            }
        })
    }

    /**
     * Confirming selects the first tab; onTabSelected and refreshView run only if that tab was not
     * already selected.
     */
    private fun showSwitchDialog() {
        MessageDialog.show("提示", "是否切换", "确定", "取消")
            .setOkButton { _, _ ->
                binding.commonTabLayout.selectTab(tabList.first())
                false
            }
    }


    /*
    * 刷新view
    * */
    private fun refreshView() = binding.run {
        // Example: in the single model the confirm check allows at most 5 conditions, in the
        // multiple model at most 10.
        maxLimit = when (selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> 5
            FilterModel.MULTIPLE_DEVICE_MODEL -> 10
        }

        // The RSSI row is only offered in the single model and the device-model section only in
        // the multiple model, matching what initBottomView counts and adds for each model.
        rssiItemLayout.visibility = when (selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> View.VISIBLE
            FilterModel.MULTIPLE_DEVICE_MODEL -> View.GONE
        }
        deviceModelLayout.visibility = when (selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> View.GONE
            FilterModel.MULTIPLE_DEVICE_MODEL -> View.VISIBLE
        }

        // Rebinding every adapter to the current model's lists is what makes the visible rows, and
        // therefore the data used on confirm, follow the selected tab.
        when (selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> {
                uuidAdapter.setList(singleUuidFilterList)
                deviceModelAdapter.setList(singleDeviceModelFilterList)
                macAdapter.setList(singleMacFilterList)
                majorAdapter.setList(singleMajorFilterList)
                minorAdapter.setList(singleMinorFilterList)
            }

            FilterModel.MULTIPLE_DEVICE_MODEL -> {
                uuidAdapter.setList(multipleUuidFilterList)
                deviceModelAdapter.setList(multipleDeviceModelFilterList)
                macAdapter.setList(multipleMacFilterList)
                majorAdapter.setList(multipleMajorFilterList)
                minorAdapter.setList(multipleMinorFilterList)
            }
        }
    }

    /**
     * Created lazily on first access from initUuidRecyclerView. A delete tap asks for
     * confirmation, then removes the same position from the current model's backing list and from
     * the adapter, which keeps both in the same order.
     */
    private val uuidAdapter: FilterDevicesAdapter by lazy {
        FilterDevicesAdapter(null).apply {
            // 删除按钮点击监听
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        showRemoveFilterConditionDialog {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> singleUuidFilterList.removeAt(position)
                                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleUuidFilterList.removeAt(position)
                            }
                            this@apply.removeAt(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * The add button opens the shared conditions page with the current UUID list, the type tag
     * UUID and a maximum count; the page's result comes back to
     * launcherActivityResultForPageFinished, which uses the echoed type tag to pick the list to
     * replace.
     */
    private fun initUuidRecyclerView() = binding.run {
        uuidRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(VerticalSpaceItemDecoration(context, ConvertUtils.dp2px(5f)))
            this.adapter = uuidAdapter
        }

        uuidAddBtn.setOnClickListener(ClickProxy {
            val request = DRouter.build("/mbt02/filter_conditions_activity")
            when (selectFilterModel) {
                // The cast holds because mutableListOf creates an ArrayList on the JVM; the list
                // is sent so the picker can show what is already chosen.
                FilterModel.SINGLE_DEVICE_MODEL -> request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", singleUuidFilterList as ArrayList<String>)
                FilterModel.MULTIPLE_DEVICE_MODEL -> request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", multipleUuidFilterList as ArrayList<String>)
            }
            request.putExtra("KEY_FILTER_TYPE", "UUID")
            request.putExtra("KEY_FILTER_LIMIT_MAX_COUNT", selectFilterConditionsCount())
            request.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this@AddFilterDevicesActivity)
        })
    }

    /**
     * Maximum entries the picker may return for UUID, MAC, major and minor: 1 in the single model,
     * 10 in the multiple model.
     */
    private fun selectFilterConditionsCount() = when (selectFilterModel) {
        FilterModel.SINGLE_DEVICE_MODEL -> 1
        FilterModel.MULTIPLE_DEVICE_MODEL -> 10
    }

    /**
     * Device models get a lower maximum in the multiple model: each one counts twice in the
     * confirm check, so 5 models already weigh 10.
     */
    private fun selectDeviceModelFilterConditionsCount() = when (selectFilterModel) {
        FilterModel.SINGLE_DEVICE_MODEL -> 1
        FilterModel.MULTIPLE_DEVICE_MODEL -> 5
    }

    /**
     * Same delete flow as uuidAdapter, applied to the device-model lists.
     */
    private val deviceModelAdapter: FilterDevicesAdapter by lazy {
        FilterDevicesAdapter(null).apply {
            // 删除按钮点击监听
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        showRemoveFilterConditionDialog {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> singleDeviceModelFilterList.removeAt(position)
                                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleDeviceModelFilterList.removeAt(position)
                            }
                            this@apply.removeAt(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Device models are shown in a two-column grid; the add button sends the tag DEVICE_MODEL and
     * the device-model maximum instead of the shared one.
     */
    private fun initDeviceModelRecyclerView() = binding.run {
        deviceModelRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpacingItemDecoration(context, 2, ConvertUtils.dp2px(5f), true))
            this.adapter = this@AddFilterDevicesActivity.deviceModelAdapter
        }

        deviceModelAddBtn.setOnClickListener(ClickProxy {
            val request = DRouter.build("/mbt02/filter_conditions_activity")
            when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", singleDeviceModelFilterList as ArrayList<String>)
                FilterModel.MULTIPLE_DEVICE_MODEL -> request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", multipleDeviceModelFilterList as ArrayList<String>)
            }
            request.putExtra("KEY_FILTER_TYPE", "DEVICE_MODEL")
            request.putExtra("KEY_FILTER_LIMIT_MAX_COUNT", selectDeviceModelFilterConditionsCount())
            request.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this@AddFilterDevicesActivity)
        })
    }

    /**
     * Same delete flow as uuidAdapter, applied to the MAC lists; this adapter is also refilled by
     * QR scan results.
     */
    private val macAdapter: FilterDevicesAdapter by lazy {
        FilterDevicesAdapter(null).apply {
            // 删除按钮点击监听
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        showRemoveFilterConditionDialog {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> singleMacFilterList.removeAt(position)
                                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleMacFilterList.removeAt(position)
                            }
                            this@apply.removeAt(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * MAC entries can be added two ways: the conditions page with tag MAC, or the scanning page
     * reached through the camera permission request.
     */
    private fun initMacRecyclerView() = binding.run {
        macRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpacingItemDecoration(context, 2, ConvertUtils.dp2px(5f), true))
            this.adapter = this@AddFilterDevicesActivity.macAdapter
        }

        macAddBtn.setOnClickListener(ClickProxy {
            val request = DRouter.build("/mbt02/filter_conditions_activity")
            when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", singleMacFilterList as ArrayList<String>)
                FilterModel.MULTIPLE_DEVICE_MODEL -> request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", multipleMacFilterList as ArrayList<String>)
            }
            request.putExtra("KEY_FILTER_TYPE", "MAC")
            request.putExtra("KEY_FILTER_LIMIT_MAX_COUNT", selectFilterConditionsCount())
            request.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this@AddFilterDevicesActivity)
        })

        scanMacBtn.setOnClickListener(ClickProxy {
            requestCameraPermission()
        })
    }

    /**
     * The scanning page is opened only after CAMERA is granted; a rationale dialog or a
     * go-to-settings dialog is shown when PermissionX reports a denial that needs one, and a final
     * refusal only shows a toast.
     */
    private fun requestCameraPermission() {
        // 通过 PermissionX 申请相机权限
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, deniedList ->
                val message = getString(CommonR.string.common_request_camera_message_permission)
                scope.showRequestReasonDialog(deniedList, message, getString(CommonR.string.common_ok))
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(CommonR.string.common_request_camera_permission_by_setting)
                scope.showForwardToSettingsDialog(deniedList, message, getString(CommonR.string.common_ok),
                    getString(CommonR.string.common_cancel)
                )
            }
            .request { granted, grantedList, deniedList ->
                if (granted) {  // 申请成功
                    gotoScanMac()
                } else {    // 申请失败
                    ToastUtils.showShort(getString(CommonR.string.common_request_camera_permission_reject))
                }
            }
    }

    /**
     * The current MAC list goes under KEY_MAC_FILTER_VALUE; this page answers with result code
     * 9000 and KEY_SCAN_RESULT_VALUE, handled separately in the shared launcher.
     */
    private fun gotoScanMac() {
        val request = DRouter.build("/scan_qrcode/multi_scanning_activity")
        when (selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> request.putStringArrayList("KEY_MAC_FILTER_VALUE", singleMacFilterList as ArrayList<String>)
            FilterModel.MULTIPLE_DEVICE_MODEL -> request.putStringArrayList("KEY_MAC_FILTER_VALUE", multipleMacFilterList as ArrayList<String>)
        }
        request.putExtra("KEY_FILTER_LIMIT_MAX_COUNT", selectFilterConditionsCount())
        request.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this)
    }

    /**
     * Same delete flow as uuidAdapter, applied to the major lists, shown in a four-column grid.
     */
    private val majorAdapter: FilterDevicesAdapter by lazy {
        FilterDevicesAdapter(null).apply {
            // 删除按钮点击监听
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        showRemoveFilterConditionDialog {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> singleMajorFilterList.removeAt(position)
                                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleMajorFilterList.removeAt(position)
                            }
                            this@apply.removeAt(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * The add button sends the current major list with tag MAJOR and the shared maximum.
     */
    private fun initMajorRecyclerView() = binding.run {
        majorRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(GridSpacingItemDecoration(context, 4, ConvertUtils.dp2px(5f), true))
            this.adapter = this@AddFilterDevicesActivity.majorAdapter
        }

        majorAddBtn.setOnClickListener(ClickProxy {
            val request = DRouter.build("/mbt02/filter_conditions_activity")
            when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", singleMajorFilterList as ArrayList<String>)
                FilterModel.MULTIPLE_DEVICE_MODEL -> request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", multipleMajorFilterList as ArrayList<String>)
            }
            request.putExtra("KEY_FILTER_TYPE", "MAJOR")
            request.putExtra("KEY_FILTER_LIMIT_MAX_COUNT", selectFilterConditionsCount())
            request.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this@AddFilterDevicesActivity)
        })
    }

    /**
     * Same delete flow as uuidAdapter, applied to the minor lists.
     */
    private val minorAdapter: FilterDevicesAdapter by lazy {
        FilterDevicesAdapter(null).apply {
            // 删除按钮点击监听
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        showRemoveFilterConditionDialog {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> singleMinorFilterList.removeAt(position)
                                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleMinorFilterList.removeAt(position)
                            }
                            this@apply.removeAt(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * The add button sends the current minor list with tag MINOR and the shared maximum.
     */
    private fun initMinorRecyclerView() = binding.run {
        minorRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(GridSpacingItemDecoration(context, 4, ConvertUtils.dp2px(5f), true))
            this.adapter = this@AddFilterDevicesActivity.minorAdapter
        }

        minorAddBtn.setOnClickListener(ClickProxy {
            val request = DRouter.build("/mbt02/filter_conditions_activity")
            when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", singleMinorFilterList as ArrayList<String>)
                FilterModel.MULTIPLE_DEVICE_MODEL -> request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", multipleMinorFilterList as ArrayList<String>)
            }
            request.putExtra("KEY_FILTER_TYPE", "MINOR")
            request.putExtra("KEY_FILTER_LIMIT_MAX_COUNT", selectFilterConditionsCount())
            request.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this@AddFilterDevicesActivity)
        })
    }

    /**
     * The seekbar works in indexes, not dBm: its max ends up as size - 1 = 70, and each progress
     * change maps through rssiRange, so progress 35 shows -65 dBm.
     */
    private fun initProgressBar() = binding.run {
        // 设置进度条的最大值和初始值
        rssiSeekbar.max = rssiRange.last() - rssiRange.first()
        rssiSeekbar.max = rssiRange.size - 1

        // Progress starts at 0, so the label starts at the first value, -100 dBm, without waiting
        // for a change event.
        rssiTv.text = "${rssiRange.first()} dBm"

        // 设置进度条的监听器
        rssiSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val rssiValue = rssiRange[progress] // 根据进度获取 RSSI 值
                rssiTv.text = "$rssiValue dBm"
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })

        // The switch only toggles visibility here; its checked state is read on confirm to decide
        // whether an RSSI condition is counted and added.
        switchRssi.setOnCheckedChangeListener { _, isChecked ->
            rssiProgressbarLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    /**
     * Confirm first rejects too many conditions with a toast and stops, then builds the filter
     * list from the adapters and writes it into the first active scan entry.
     */
    private fun initBottomView() = binding.run {
        btnConfirm.setOnClickListener(ClickProxy {
            // Single model: UUID + MAC + major + minor, plus 1 if RSSI is on; device models are
            // left out because their section is hidden there. Multiple model: device models count
            // twice because each adds two filters. Example: 3 UUIDs, 2 models and 2 MACs give 3 +
            // 4 + 2 = 9, accepted; 2 more minors make 11 > 10, rejected.
            if (when (selectFilterModel) {
                    FilterModel.SINGLE_DEVICE_MODEL -> {
                        if (switchRssi.isChecked) {
                            singleUuidFilterList.size + singleMacFilterList.size + singleMajorFilterList.size + singleMinorFilterList.size + 1
                        } else {
                            singleUuidFilterList.size + singleMacFilterList.size + singleMajorFilterList.size + singleMinorFilterList.size
                        }
                    }

                    FilterModel.MULTIPLE_DEVICE_MODEL -> multipleUuidFilterList.size + multipleDeviceModelFilterList.size * 2 + multipleMacFilterList.size + multipleMajorFilterList.size + multipleMinorFilterList.size
                } > maxLimit) {
                ToastUtils.showLong(String.format(getString(R.string.busi_mbt02_condition_limit), maxLimit))
                return@ClickProxy
            }

            // Built from the adapters' data, which refreshView and the result handlers keep bound
            // to the current model's lists, so only the selected model's conditions are written.
            val filterList = mutableListOf<FilterConfig>().apply {
                if (uuidAdapter.data.isNotEmpty()) {
                    addAll(uuidAdapter.data.map {
                        FilterConfig().apply {
                            type = FilterType.IBEACON_UUID
                            filterContent = it
                        }
                    })
                }

                // Each device model becomes two filters with the same content, DEVICE_INFO_NAME
                // and DEVICE_NAME; loading merges both types into one list and removes duplicates,
                // so a model M1 round-trips as one row.
                if (deviceModelAdapter.data.isNotEmpty()) {
                    addAll(deviceModelAdapter.data.map {
                        FilterConfig().apply {
                            type = FilterType.DEVICE_INFO_NAME
                            filterContent = it
                        }
                    })

                    addAll(deviceModelAdapter.data.map {
                        FilterConfig().apply {
                            type = FilterType.DEVICE_NAME
                            filterContent = it
                        }
                    })
                }

                if (macAdapter.data.isNotEmpty()) {
                    addAll(macAdapter.data.map {
                        FilterConfig().apply {
                            type = FilterType.MAC
                            filterContent = it
                        }
                    })
                }

                if (majorAdapter.data.isNotEmpty()) {
                    addAll(majorAdapter.data.map {
                        FilterConfig().apply {
                            type = FilterType.IBEACON_MAJOR
                            filterContent = it
                        }
                    })
                }

                if (minorAdapter.data.isNotEmpty()) {
                    addAll(minorAdapter.data.map {
                        FilterConfig().apply {
                            type = FilterType.IBEACON_MINOR
                            filterContent = it
                        }
                    })
                }

                // RSSI is only written for the single model and only when the switch is on; the
                // value is the seekbar's index looked up in rssiRange, e.g. progress 35 gives
                // "-65".
                when (selectFilterModel) {
                    FilterModel.SINGLE_DEVICE_MODEL -> {
                        if (switchRssi.isChecked) {
                            add(FilterConfig().apply {
                                type = FilterType.RSSI
                                filterContent = rssiRange[rssiSeekbar.progress].toString()
                            })
                        }
                    }
                    FilterModel.MULTIPLE_DEVICE_MODEL -> {}
                }
            }

            // firstOrNull() gives null if no entry has scanStatus 1, and also if the query
            // returned nothing; a failure toast is shown then. Only the first active entry
            // receives the filters and the scan rule.
            mScanUsageParamsModelList.firstOrNull {
                if (it.scanParamsConfig.scanOptionConfig.scanStatus == 1) {
                    it.scanParamsConfig.filterList = filterList
                    // scanRule uses the same mapping that loading reads back: 0 for the single
                    // model, 1 for the multiple model.
                    it.scanParamsConfig.scanOptionConfig.scanRule = when (selectFilterModel) {
                        FilterModel.SINGLE_DEVICE_MODEL -> 0
                        FilterModel.MULTIPLE_DEVICE_MODEL -> 1
                    }
                    // The device write does not start here; it waits for the user to confirm the
                    // tip dialog, which calls setScanParams.
                    showConfigTipDialog()
                    // Returning true stops firstOrNull() after the first active entry, so only one entry
                    // is edited and the config dialog is shown only once.
                    true
                } else {
                    false
                }
            } ?: ToastUtils.showShort(getString(CommonR.string.common_config_fail))
        })
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as the Activity Result API requires. Every picker page shares it, and with RESULT_OK the
     * returned KEY_FILTER_TYPE selects which list to replace.
     */
    private val launcherActivityResultForPageFinished = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val key = result.data?.getStringExtra("KEY_FILTER_TYPE")
            // Each branch replaces the current model's list with the returned one instead of
            // merging, then rebinds the adapter; if the list extra is missing the list is left
            // unchanged.
            when (key) {
                "UUID" -> {
                    result.data?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE")?.let {
                        when (selectFilterModel) {
                            FilterModel.SINGLE_DEVICE_MODEL -> {
                                singleUuidFilterList.clear()
                                singleUuidFilterList.addAll(it)
                                uuidAdapter.setList(singleUuidFilterList)
                            }

                            FilterModel.MULTIPLE_DEVICE_MODEL -> {
                                multipleUuidFilterList.clear()
                                multipleUuidFilterList.addAll(it)
                                uuidAdapter.setList(multipleUuidFilterList)
                            }
                        }
                    }
                }

                "DEVICE_MODEL" -> {
                    result.data?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE")?.let {
                        when (selectFilterModel) {
                            FilterModel.SINGLE_DEVICE_MODEL -> {
                                singleDeviceModelFilterList.clear()
                                singleDeviceModelFilterList.addAll(it)
                                deviceModelAdapter.setList(singleDeviceModelFilterList)
                            }

                            FilterModel.MULTIPLE_DEVICE_MODEL -> {
                                multipleDeviceModelFilterList.clear()
                                multipleDeviceModelFilterList.addAll(it)
                                deviceModelAdapter.setList(multipleDeviceModelFilterList)
                            }
                        }
                    }
                }

                "MAC" -> {
                    result.data?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE")?.let {
                        when (selectFilterModel) {
                            FilterModel.SINGLE_DEVICE_MODEL -> {
                                singleMacFilterList.clear()
                                singleMacFilterList.addAll(it)
                                macAdapter.setList(singleMacFilterList)
                            }

                            FilterModel.MULTIPLE_DEVICE_MODEL -> {
                                multipleMacFilterList.clear()
                                multipleMacFilterList.addAll(it)
                                macAdapter.setList(multipleMacFilterList)
                            }
                        }
                    }
                }

                "MAJOR" -> {
                    result.data?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE")?.let {
                        when (selectFilterModel) {
                            FilterModel.SINGLE_DEVICE_MODEL -> {
                                singleMajorFilterList.clear()
                                singleMajorFilterList.addAll(it)
                                majorAdapter.setList(singleMajorFilterList)
                            }

                            FilterModel.MULTIPLE_DEVICE_MODEL -> {
                                multipleMajorFilterList.clear()
                                multipleMajorFilterList.addAll(it)
                                majorAdapter.setList(multipleMajorFilterList)
                            }
                        }
                    }
                }

                "MINOR" -> {
                    result.data?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE")?.let {
                        when (selectFilterModel) {
                            FilterModel.SINGLE_DEVICE_MODEL -> {
                                singleMinorFilterList.clear()
                                singleMinorFilterList.addAll(it)
                                minorAdapter.setList(singleMinorFilterList)
                            }

                            FilterModel.MULTIPLE_DEVICE_MODEL -> {
                                multipleMinorFilterList.clear()
                                multipleMinorFilterList.addAll(it)
                                minorAdapter.setList(multipleMinorFilterList)
                            }
                        }
                    }
                }

                else -> finish()
            }
        } else if (result.resultCode == 9000) {
            result.data?.getStringArrayListExtra("KEY_SCAN_RESULT_VALUE")?.let {
                when (selectFilterModel) {
                    FilterModel.SINGLE_DEVICE_MODEL -> {
                        singleMacFilterList.clear()
                        singleMacFilterList.addAll(it)
                        macAdapter.setList(singleMacFilterList)
                    }

                    FilterModel.MULTIPLE_DEVICE_MODEL -> {
                        multipleMacFilterList.clear()
                        multipleMacFilterList.addAll(it)
                        macAdapter.setList(multipleMacFilterList)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main dispatcher with a loading dialog around the query; a null result leaves the
     * list empty, so no entry matches and the screen keeps its defaults.
     */
    private fun queryScanParametersConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()

            val result = mConnectedViewModel.queryScanConfiguration()

            LoadingDialogUtil.dismissLoadingDialog()

            mScanUsageParamsModelList.clear()
            result?.also { mScanUsageParamsModelList.addAll(it) }

            // Only the first entry with scanStatus 1 is loaded into the screen, and only the lists
            // of the model stored in its scanRule are replaced; the other model's lists keep their
            // contents.
            mScanUsageParamsModelList.firstOrNull {
                if (it.scanParamsConfig.scanOptionConfig.scanStatus == 1) {
                    val tempUuidList = mutableListOf<String>()
                    val tempDeviceModelFilterList = mutableListOf<String>()
                    val tempMacFilterList = mutableListOf<String>()
                    val tempMajorFilterList = mutableListOf<String>()
                    val tempMonitorFilterList = mutableListOf<String>()

                    // Stays 0 when no RSSI filter is stored; 0 is not in rssiRange, so indexOf
                    // gives -1 and the switch is turned off.
                    var selectRssi = 0

                    // Filters are sorted by type into temporary lists so the target lists are only
                    // cleared once the whole entry has been read.
                    it.scanParamsConfig.filterList.forEach { config ->
                        when (config.type) {
                            FilterType.IBEACON_UUID -> tempUuidList.add(config.filterContent)
                            FilterType.DEVICE_INFO_NAME -> tempDeviceModelFilterList.add(config.filterContent)
                            FilterType.DEVICE_NAME -> tempDeviceModelFilterList.add(config.filterContent)
                            FilterType.MAC -> tempMacFilterList.add(config.filterContent)
                            FilterType.IBEACON_MAJOR -> tempMajorFilterList.add(config.filterContent)
                            FilterType.IBEACON_MINOR -> tempMonitorFilterList.add(config.filterContent)
                            FilterType.RSSI -> selectRssi = config.filterContent.toInt()
                            else -> {}
                        }
                    }

                    // 设备名与设备信息名可能重复，去重
                    val distinctDeviceModelList = tempDeviceModelFilterList.distinct()

                    // Any scanRule other than 0 or 1 is treated as the single model.
                    selectFilterModel = when (it.scanParamsConfig.scanOptionConfig.scanRule) {
                        0 -> FilterModel.SINGLE_DEVICE_MODEL
                        1 -> FilterModel.MULTIPLE_DEVICE_MODEL
                        else -> FilterModel.SINGLE_DEVICE_MODEL
                    }

                    // The label shows the model stored on the device; after a successful write
                    // setScanParams updates it the same way.
                    binding.currentConfigModelTv.text = when (selectFilterModel) {
                        FilterModel.SINGLE_DEVICE_MODEL -> {
                            getString(R.string.busi_mbt02_current_config_model) + getString(R.string.busi_mbt02_single_device_model)
                        }

                        FilterModel.MULTIPLE_DEVICE_MODEL -> {
                            getString(R.string.busi_mbt02_current_config_model) + getString(R.string.busi_mbt02_multiple_device_model)
                        }
                    }

                    when (selectFilterModel) {
                        FilterModel.SINGLE_DEVICE_MODEL -> {
                            singleUuidFilterList.clear()
                            singleUuidFilterList.addAll(tempUuidList)

                            singleDeviceModelFilterList.clear()
                            singleDeviceModelFilterList.addAll(distinctDeviceModelList)

                            singleMacFilterList.clear()
                            singleMacFilterList.addAll(tempMacFilterList)

                            singleMajorFilterList.clear()
                            singleMajorFilterList.addAll(tempMajorFilterList)

                            singleMinorFilterList.clear()
                            singleMinorFilterList.addAll(tempMonitorFilterList)

                            // Example: a stored -65 gives index 35, so the switch is on and the
                            // seekbar moves to 35, whose listener shows -65 dBm.
                            val index = rssiRange.indexOf(selectRssi)
                            binding.rssiSeekbar.progress = index

                            binding.switchRssi.isChecked = index != -1
                            binding.rssiProgressbarLayout.visibility = if (index == -1) View.GONE else View.VISIBLE

                            // For index 0 the progress does not change, so the listener would not
                            // update the label; for -1 the progress is set to 0 and the label
                            // reset to -100 dBm by hand.
                            if (index == -1 || index == 0) {
                                binding.rssiSeekbar.progress = 0
                                binding.rssiTv.text = "${rssiRange.first()} dBm"
                            }

                            // Selecting an already selected tab only reaches onTabReselected,
                            // which does nothing, so refreshView is called explicitly below.
                            binding.commonTabLayout.selectTab(tabList.first())
                        }

                        FilterModel.MULTIPLE_DEVICE_MODEL -> {
                            multipleUuidFilterList.clear()
                            multipleUuidFilterList.addAll(tempUuidList)

                            multipleDeviceModelFilterList.clear()
                            multipleDeviceModelFilterList.addAll(distinctDeviceModelList)

                            multipleMacFilterList.clear()
                            multipleMacFilterList.addAll(tempMacFilterList)

                            multipleMajorFilterList.clear()
                            multipleMajorFilterList.addAll(tempMajorFilterList)

                            multipleMinorFilterList.clear()
                            multipleMinorFilterList.addAll(tempMonitorFilterList)

                            // In the multiple model the RSSI controls are left as they are, since
                            // the RSSI row is hidden there.
                            binding.commonTabLayout.selectTab(tabList.last())
                        }
                    }

                    // Rebinds the adapters and sets maxLimit and section visibility for the loaded
                    // model, whether or not selectTab triggered onTabSelected.
                    refreshView()

                    return@firstOrNull true
                } else {
                    return@firstOrNull false
                }
            }

            // The guide chain starts automatically once, after the first load on this install; the
            // flag is stored right after it is shown.
            if (!DataStoreUtil.getBoolData("MBT02_GUIDE")) {
                showSingleDeviceGuideView()
                DataStoreUtil.putData("MBT02_GUIDE", true)
            }
        }
    }

    /**
     * Sends the whole parameter list, including the entry edited on confirm. The label changes
     * only on success, so it reflects what the device accepted, and either outcome shows a toast.
     */
    private fun setScanParams() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()

            val result = mConnectedViewModel.setScanConfiguration(mScanUsageParamsModelList)

            LoadingDialogUtil.dismissLoadingDialog()

            if (result) {
                binding.currentConfigModelTv.text = when (selectFilterModel) {
                    FilterModel.SINGLE_DEVICE_MODEL -> {
                        getString(R.string.busi_mbt02_current_config_model) + getString(R.string.busi_mbt02_single_device_model)
                    }

                    FilterModel.MULTIPLE_DEVICE_MODEL -> {
                        getString(R.string.busi_mbt02_current_config_model) + getString(R.string.busi_mbt02_multiple_device_model)
                    }
                }

                ToastUtils.showShort(getString(CommonR.string.common_config_success))
            } else {
                ToastUtils.showShort(getString(CommonR.string.common_config_fail))
            }
        }
    }


    /**
     * The view model's connection listener is set on the manager before observing, so state
     * changes flow into connStateListenerLiveData while this screen is started.
     */
    private fun initLiveData() {
        mConnectedViewModel.manager.setOnConnStateListener(mConnectedViewModel.connectionListener)
        mConnectedViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectedViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Only a disconnect acts: it sets RESULT_OK and closes the screen; the other states are
     * logged.
     */
    private val conStateObserver = Observer<BleConnectionState> { connState ->
        when (connState) {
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
                setResult(RESULT_OK)
                finish()
            }

            else -> {

            }
        }
    }

    /**
     * The given action runs only after the confirm button dismisses the dialog; cancel just
     * dismisses it.
     */
    private fun showRemoveFilterConditionDialog(action: () -> Unit = {}) {
        DialogUtil.showCommonDialog(this, getString(CommonR.string.common_tips), getString(R.string.busi_mbt02_delete_condition), 0, false, getString(CommonR.string.common_confirm),
            { _, dialog ->
                dialog.dismiss()
                action()
            }, getString(CommonR.string.common_cancel), { dialog -> dialog.dismiss() })
    }

    /**
     * The OK callback dismisses the dialog and then starts the device write; the cancel callback
     * only dismisses, leaving the edited entry unsent.
     */
    private fun showConfigTipDialog() {
        DialogUtil.showCommonDialog(this, getString(CommonR.string.common_tips), getString(R.string.busi_mbt02_config_filter_conditions), 0, false, null, { _, dialog ->
            dialog.dismiss()
            setScanParams()
        }, null, { dialog -> dialog.dismiss() })
    }

    /**
     * First step of the guide chain, anchored on the tabs; the image is the Chinese one when the
     * system language matches Locale.CHINA's language, otherwise the English one, as in every
     * guide step below.
     */
    private fun showSingleDeviceGuideView() {
        GuideDialog.show(binding.commonTabLayout, GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE, if (LanguageUtils.getSystemLanguage().language == Locale.CHINA.language) R.mipmap.busi_mbt02_single_device_guide else R.mipmap.busi_mbt02_single_device_guide_en, Gravity.BOTTOM).setOnBackgroundMaskClickListener { _, _ ->
            showMultipleDeviceGuideView()
            false
        }
    }

    /**
     * Second step, also anchored on the tabs; a tap on the mask goes on to the confirm-button
     * guide.
     */
    private fun showMultipleDeviceGuideView() {
        GuideDialog.show(binding.commonTabLayout, GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE, if (LanguageUtils.getSystemLanguage().language == Locale.CHINA.language) R.mipmap.busi_mbt02_multiple_device_guide else R.mipmap.busi_mbt02_multiple_device_guide_en, Gravity.BOTTOM).setOnBackgroundMaskClickListener { _, _ ->
            showConfigGuideView()
            false
        }
    }

    /**
     * Last step, anchored on the device-model title; it is shown after showConfigGuideView has
     * switched to the multiple tab, where that section is visible.
     */
    private fun showDeviceModelGuideView() {
        GuideDialog.show(binding.deviceModelTitleLayout, GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE, if (LanguageUtils.getSystemLanguage().language == Locale.CHINA.language) R.mipmap.busi_mbt02_device_model_guide else R.mipmap.busi_mbt02_device_model_guide_en, Gravity.BOTTOM).setOnBackgroundMaskClickListener { _, _ ->
            false
        }
    }

    /**
     * Anchored on the confirm button and shown above it; a tap on the mask switches the single
     * model to the multiple tab so the device-model section appears for the final guide.
     */
    private fun showConfigGuideView() {
        GuideDialog.show(binding.btnConfirm, GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE, if (LanguageUtils.getSystemLanguage().language == Locale.CHINA.language) R.mipmap.busi_mbt02_config_guide else R.mipmap.busi_mbt02_config_guide_en, Gravity.TOP).setOnBackgroundMaskClickListener { _, _ ->
            when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> {
                    binding.commonTabLayout.selectTab(tabList.last())
                }

                FilterModel.MULTIPLE_DEVICE_MODEL -> {
                }
            }
            showDeviceModelGuideView()
            false
        }
    }

    /**
     * Cancels any pending toast from ToastUtils so it does not stay on screen after the activity
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
    }

}
