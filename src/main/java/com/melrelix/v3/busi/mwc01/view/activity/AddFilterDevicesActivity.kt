/*
 * Edits the scan filter conditions of a connected BLE device and writes them back through
 * ConnectedViewModel. On start it reads the device's ScanConfigurationModel and sorts its
 * FilterConfig entries by type into either the single-device or the multiple-device lists, then
 * selects the matching tab. The selected tab decides which set of lists the five adapters show and
 * which set every add, delete and picker result changes. Pickers and the QR scanner are opened by
 * route and all report back through one result launcher. Confirm checks the total against the
 * mode's limit, rebuilds the filter list, stores it in the loaded model and sends it after a
 * dialog; a disconnect closes the page.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import android.Manifest
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.google.android.material.tabs.TabLayout
import com.kongzue.dialogx.dialogs.GuideDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.melrelix.ble.repeater.bean.ScanConfigurationModel
import com.melrelix.ble.v3.bean.FilterConfig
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
import com.melrelix.v3.busi.mwc01.adapter.FilterDevicesAdapter
import com.melrelix.v3.busi.mwc01.databinding.BusiMwc01ActivityFilterDeviceBinding
import com.melrelix.v3.busi.mwc01.enums.FilterModel
import com.melrelix.v3.busi.mwc01.viewmodel.ConnectedViewModel
import com.permissionx.guolindev.PermissionX
import com.melrelix.v3.busi.mwc01.R
import com.melrelix.v3.base.platform.common.R as CommonR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Keeps one set of five condition lists for each mode, so edits made under one tab are kept while
 * the other tab is shown. selectFilterModel picks the set in use everywhere below.
 */
class AddFilterDevicesActivity : BaseV3PlatformActivity<BusiMwc01ActivityFilterDeviceBinding>() {

    /**
     * Holds the configuration read from the device. queryScanParametersConfiguration is the only
     * place that assigns it, and the confirm button changes this same object in place before
     * setScanParams sends it.
     */
    private var mScanConfigurationModel: ScanConfigurationModel? = null

    //单设备配置
    val singleUuidFilterList = mutableListOf<String>()
    /**
     * The single-mode device-model list. Its section is hidden in single mode and it is left out
     * of the confirm count, yet a loaded single-mode configuration that holds name filters still
     * fills it.
     */
    val singleDeviceModelFilterList = mutableListOf<String>()
    val singleMacFilterList = mutableListOf<String>()
    val singleMajorFilterList = mutableListOf<String>()
    val singleMinorFilterList = mutableListOf<String>()

    //多设备配置
    val multipleUuidFilterList = mutableListOf<String>()
    /**
     * The multiple-mode device-model list. On confirm each entry here becomes two FilterConfig
     * entries, so each one counts twice against the limit of 10.
     */
    val multipleDeviceModelFilterList = mutableListOf<String>()
    val multipleMacFilterList = mutableListOf<String>()
    val multipleMajorFilterList = mutableListOf<String>()
    val multipleMinorFilterList = mutableListOf<String>()

    //rssi范围
    private val rssiRange = (-100..-30).toList()

    /**
     * The view model is scoped to this activity by viewModels(). initData must give it the address
     * before the configuration query starts.
     */
    private val mConnectedViewModel: ConnectedViewModel by viewModels()

    //限制最大筛选条件
    private var maxLimit = 10

    /**
     * Holds the tabs in creation order. Single mode is tab 0, selected with tabList.first().
     * Multiple mode is position 1 in the listener and tabList.last() when loading; the two agree
     * while the string array has two entries.
     */
    private val tabList = mutableListOf<TabLayout.Tab>()

    /**
     * The mode currently shown and edited. The tab listener and the loaded configuration set it,
     * and it is read by every list choice, limit, picker cap and the scan rule written on confirm.
     */
    var selectFilterModel = FilterModel.SINGLE_DEVICE_MODEL

    /**
     * The mode the device reported when its configuration loaded. It is set only in
     * queryScanParametersConfiguration, and showConfigTipDialog compares it with selectFilterModel
     * to choose its message.
     */
    private var deviceConfigFilterModel = FilterModel.SINGLE_DEVICE_MODEL

    /**
     * The order matters. The address reaches the view model first, and the tabs, adapters and seek
     * bar must exist before the query result writes into them; tabList.first() and tabList.last()
     * need the tabs made in initTabLayout.
     */
    override fun initActivity() {
        initData()
        initView()
        queryScanParametersConfiguration()
    }

    override fun getViewBinding(): BusiMwc01ActivityFilterDeviceBinding {
        return BusiMwc01ActivityFilterDeviceBinding.inflate(layoutInflater)
    }

    private fun initData() {
        // The intent is read once. A missing "mac_key" extra leaves connectMacAddress null.
        intent?.run {
            val macAddress = getStringExtra("mac_key")
            mConnectedViewModel.connectMacAddress = macAddress
        }
    }

    /**
     * Works in a pair with onStop. Each start sets the connection listener again and attaches
     * conStateObserver, so disconnects are acted on only between start and stop.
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
     * Only wires views and listeners. The lists stay empty until the configuration query fills
     * them.
     */
    private fun initView() {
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

    private fun initToolbar() {
        // Binds the shared toolbar layout from this screen's root. Its help icon restarts the
        // guide chain at the single-device step, even after the one-time guide has already run.
        val binding = IncludeCommonToolbar2Binding.bind(binding.root)
        binding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        binding.tvTitle.text = getString(R.string.busi_mwc01_filter_device)
        binding.ivTitleRight.visibility = View.VISIBLE
        binding.ivTitleRight.setBackgroundResource(CommonR.drawable.common_vector_drawable_question_mark)
        binding.ivTitleRight.setOnClickListener(ClickProxy {
            showSingleDeviceGuideView()
        })
        setToolbarReturnFun(binding.toolbar, true) {
            finish()
        }
    }

    /**
     * Tab texts and the tab count come from a string array, but the mode is decided only by tab
     * position.
     */
    private fun initTabLayout() {
        val deviceModelList = resources.getStringArray(R.array.busi_mwc01_filter_model_list)
        for (str in deviceModelList) {
            val tab = binding.commonTabLayout.newTab().setText(str)
            binding.commonTabLayout.addTab(tab)
            tabList.add(tab)
        }
        binding.commonTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 1 means multiple mode. Any other position, or a null tab, falls back to
                // single. Reselecting the current tab goes to onTabReselected, which does nothing.
                selectFilterModel = if (tab?.position == 1)
                    FilterModel.MULTIPLE_DEVICE_MODEL
                else
                    FilterModel.SINGLE_DEVICE_MODEL
                refreshView()

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun showSwitchDialog() {
        MessageDialog.show("提示", "是否切换", "确定", "取消")
            .setOkButton { _, _ ->
                binding.commonTabLayout.selectTab(tabList.first())
                false
            }
    }

    /**
     * Applies the selected mode to the screen. The total limit is 5 in single mode and 10 in
     * multiple mode. The RSSI row shows only in single mode and the device-model section only in
     * multiple mode. Every adapter is pointed at that mode's lists, so switching tabs swaps whole
     * sets without losing either one.
     */
    private fun refreshView() {
        maxLimit = when (selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> 5
            FilterModel.MULTIPLE_DEVICE_MODEL -> 10
        }
        binding.rssiItemLayout.visibility = when (selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> View.VISIBLE
            FilterModel.MULTIPLE_DEVICE_MODEL -> View.GONE
        }
        binding.deviceModelLayout.visibility = when (selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> View.GONE
            FilterModel.MULTIPLE_DEVICE_MODEL -> View.VISIBLE
        }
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
     * Built lazily on first use in initUuidRecyclerView; the four adapters below use the same
     * delete flow. A delete click asks first. On OK it removes index position from the selected
     * mode's backing list and then from the adapter, so both must hold the same items in the same
     * order.
     */
    private val uuidAdapter: FilterDevicesAdapter by lazy {
        FilterDevicesAdapter(null).apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        showRemoveFilterConditionDialog {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> singleUuidFilterList.removeAt(position)
                                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleUuidFilterList.removeAt(position)
                            }
                            removeAt(position)
                        }
                    }

                }
            }
        }
    }

    /**
     * The device-model delete flow. In practice only multiple mode reaches it, because the section
     * is GONE in single mode.
     */
    private val deviceModelAdapter: FilterDevicesAdapter by lazy {
        FilterDevicesAdapter(null).apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        showRemoveFilterConditionDialog {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> singleDeviceModelFilterList.removeAt(position)
                                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleDeviceModelFilterList.removeAt(position)
                            }
                            removeAt(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * The MAC delete flow. The MAC lists are also replaced wholesale by QR scan results, and
     * positions follow whatever list the last result installed.
     */
    private val macAdapter: FilterDevicesAdapter by lazy {
        FilterDevicesAdapter(null).apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        showRemoveFilterConditionDialog {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> singleMacFilterList.removeAt(position)
                                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleMacFilterList.removeAt(position)
                            }
                            removeAt(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * The major delete flow. It indexes the same mode's backing list and the adapter at one
     * position, like the others.
     */
    private val majorAdapter: FilterDevicesAdapter by lazy {
        FilterDevicesAdapter(null).apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        showRemoveFilterConditionDialog {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> singleMajorFilterList.removeAt(position)
                                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleMajorFilterList.removeAt(position)
                            }
                            removeAt(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * The minor delete flow, the last of the five identical per-type adapters.
     */
    private val minorAdapter: FilterDevicesAdapter by lazy {
        FilterDevicesAdapter(null).apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        showRemoveFilterConditionDialog {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> singleMinorFilterList.removeAt(position)
                                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleMinorFilterList.removeAt(position)
                            }
                            removeAt(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * The per-list cap passed to the picker and scanner for UUID, MAC, major and minor: 1 in
     * single mode and 10 in multiple mode. It limits one list only and is separate from the total
     * checked on confirm.
     */
    private fun selectFilterConditionsCount() = when (selectFilterModel) {
        FilterModel.SINGLE_DEVICE_MODEL -> 1
        FilterModel.MULTIPLE_DEVICE_MODEL -> 10
    }

    /**
     * The device-model cap passed to the picker: 1 in single mode and 5 in multiple mode. Because
     * each model counts twice on confirm, 5 models alone reach the multiple-mode total of 10.
     */
    private fun selectDeviceModelFilterConditionsCount() = when (selectFilterModel) {
        FilterModel.SINGLE_DEVICE_MODEL -> 1
        FilterModel.MULTIPLE_DEVICE_MODEL -> 5
    }

    /**
     * The list is chosen when the button is tapped, so the picker edits whichever mode is selected
     * at that moment. The picker must echo "UUID" back as KEY_FILTER_TYPE, because the shared
     * launcher routes results by that key. The cast holds because mutableListOf creates a
     * java.util.ArrayList on the JVM.
     */
    private fun initUuidRecyclerView() {
        binding.uuidRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(VerticalSpaceItemDecoration(context, ConvertUtils.dp2px(5f)))
            adapter = uuidAdapter
        }
        binding.uuidAddBtn.setOnClickListener(ClickProxy {
            val list = when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> singleUuidFilterList
                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleUuidFilterList
            }
            DRouter.build("/mwc01/filter_conditions_activity")
                .putStringArrayList("KEY_CONDITIONS_LIST_VALUE", list as java.util.ArrayList<String?>)
                .putExtra("KEY_FILTER_TYPE", "UUID")
                .putExtra("KEY_FILTER_LIMIT_MAX_COUNT", selectFilterConditionsCount())
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })
    }

    /**
     * Device models use a two-column grid. The picker receives the "DEVICE_MODEL" type key and the
     * device-model cap rather than the general one.
     */
    private fun initDeviceModelRecyclerView() {
        binding.deviceModelRecyclerView.run {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpacingItemDecoration(context, 2, ConvertUtils.dp2px(5f), true))
            adapter = deviceModelAdapter
        }
        binding.deviceModelAddBtn.setOnClickListener(ClickProxy {
            val list = when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> singleDeviceModelFilterList
                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleDeviceModelFilterList
            }
            DRouter.build("/mwc01/filter_conditions_activity")
                .putStringArrayList("KEY_CONDITIONS_LIST_VALUE", list as java.util.ArrayList<String?>)
                .putExtra("KEY_FILTER_TYPE", "DEVICE_MODEL")
                .putExtra("KEY_FILTER_LIMIT_MAX_COUNT", selectDeviceModelFilterConditionsCount())
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })
    }

    /**
     * MAC entries can be added two ways: through the picker with the "MAC" key, or through the QR
     * scanner behind the camera permission.
     */
    private fun initMacRecyclerView() {
        binding.macRecyclerView.run {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpacingItemDecoration(context, 2, ConvertUtils.dp2px(5f), true))
            adapter = macAdapter
        }
        binding.macAddBtn.setOnClickListener(ClickProxy {
            val list = when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> singleMacFilterList
                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleMacFilterList
            }
            DRouter.build("/mwc01/filter_conditions_activity")
                .putStringArrayList("KEY_CONDITIONS_LIST_VALUE", list as java.util.ArrayList<String?>)
                .putExtra("KEY_FILTER_TYPE", "MAC")
                .putExtra("KEY_FILTER_LIMIT_MAX_COUNT", selectFilterConditionsCount())
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })
        binding.scanMacBtn.setOnClickListener(ClickProxy {
            requestCameraPermission()
        })
    }

    /**
     * If the camera permission is denied, an explanation dialog asks again. If it is denied
     * permanently, a dialog offers the settings page. Only a full grant opens the scanner; any
     * other outcome shows a rejection toast.
     */
    private fun requestCameraPermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, deniedList ->
                val message = getString(CommonR.string.common_request_camera_message_permission)
                val ok = getString(CommonR.string.common_ok)
                scope.showRequestReasonDialog(deniedList, message, ok)
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(CommonR.string.common_request_camera_permission_by_setting)
                val ok = getString(CommonR.string.common_ok)
                val cancel = getString(CommonR.string.common_cancel)
                scope.showForwardToSettingsDialog(deniedList, message, ok, cancel)
            }.request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    gotoScanMac()
                } else {
                    ToastUtils.showShort(getString(CommonR.string.common_request_camera_permission_reject))
                }
            }
    }

    /**
     * Passes the current mode's MAC list and the per-list cap. The scanner answers with result
     * code 9000 and KEY_SCAN_RESULT_VALUE, which the shared launcher handles apart from the picker
     * results.
     */
    private fun gotoScanMac() {
        val macList = when (selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> singleMacFilterList
            FilterModel.MULTIPLE_DEVICE_MODEL -> multipleMacFilterList
        }
        DRouter.build("/scan_qrcode/multi_scanning_activity")
            .putStringArrayList(
                "KEY_MAC_FILTER_VALUE",
                macList as java.util.ArrayList<String?>
            )
            .putExtra("KEY_FILTER_LIMIT_MAX_COUNT", selectFilterConditionsCount())
            .setActivityResultLauncher(launcherActivityResultForPageFinished)
            .start(this)
    }


    /**
     * Major and minor values use four-column grids. Otherwise they follow the same picker flow as
     * UUIDs, with the "MAJOR" or "MINOR" key.
     */
    private fun initMajorRecyclerView() {
        binding.majorRecyclerView.run {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(GridSpacingItemDecoration(context, 4, ConvertUtils.dp2px(5f), true))
            adapter = majorAdapter
        }
        binding.majorAddBtn.setOnClickListener(ClickProxy {
            val list = when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> singleMajorFilterList
                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleMajorFilterList
            }
            DRouter.build("/mwc01/filter_conditions_activity")
                .putStringArrayList("KEY_CONDITIONS_LIST_VALUE", list as java.util.ArrayList<String?>)
                .putExtra("KEY_FILTER_TYPE", "MAJOR")
                .putExtra("KEY_FILTER_LIMIT_MAX_COUNT", selectFilterConditionsCount())
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })

    }

    private fun initMinorRecyclerView() {
        binding.minorRecyclerView.run {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(GridSpacingItemDecoration(context, 4, ConvertUtils.dp2px(5f), true))
            adapter = minorAdapter
        }
        binding.minorAddBtn.setOnClickListener(ClickProxy {
            val list = when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> singleMinorFilterList
                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleMinorFilterList
            }
            DRouter.build("/mwc01/filter_conditions_activity")
                .putStringArrayList("KEY_CONDITIONS_LIST_VALUE", list as java.util.ArrayList<String?>)
                .putExtra("KEY_FILTER_TYPE", "MINOR")
                .putExtra("KEY_FILTER_LIMIT_MAX_COUNT", selectFilterConditionsCount())
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })
    }

    private fun initProgressBar() {
        // rssiRange holds the 71 values from -100 to -30, so the bar ends with max 70 and progress
        // p reads rssiRange[p]. For example, progress 40 shows -60 dBm. The label starts at -100
        // dBm to match progress 0.
        binding.rssiSeekbar.max = rssiRange.last() - rssiRange.first()
        binding.rssiSeekbar.max = rssiRange.size - 1
        binding.rssiTv.text = "${rssiRange.first()} dBm"
        binding.rssiSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                val rssi = rssiRange[p1]
                binding.rssiTv.text = "${rssi} dBm"
            }

            override fun onStartTrackingTouch(p0: SeekBar) {

            }

            override fun onStopTrackingTouch(p0: SeekBar) {

            }
        })
        // The switch only shows or hides the bar. Whether an RSSI filter is counted and sent is
        // read from isChecked on confirm.
        binding.switchRssi.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.rssiProgressbarLayout.visibility = View.VISIBLE
            } else {
                binding.rssiProgressbarLayout.visibility = View.GONE
            }
        }
    }

    private fun initBottomView() {
        binding.btnConfirm.setOnClickListener(ClickProxy {
            // Counts what confirm would send for the selected mode. In single mode the count is
            // UUID, MAC, major and minor entries plus 1 when RSSI is on; 2 UUIDs, 2 MACs and RSSI
            // give 5, which passes the limit of 5. In multiple mode device models count twice; 2
            // UUIDs, 3 models and 1 MAC give 2 + 6 + 1 = 9, which is within 10.
            val totalConditions = when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> {
                    if (binding.switchRssi.isChecked) {
                        singleUuidFilterList.size + singleMacFilterList.size + singleMajorFilterList.size + singleMinorFilterList.size + 1
                    } else {
                        singleUuidFilterList.size + singleMacFilterList.size + singleMajorFilterList.size + singleMinorFilterList.size
                    }
                }

                FilterModel.MULTIPLE_DEVICE_MODEL -> multipleUuidFilterList.size + multipleDeviceModelFilterList.size * 2 + multipleMacFilterList.size + multipleMajorFilterList.size + multipleMinorFilterList.size
            }
            // Going over the limit shows the limit in the formatted message and returns before any
            // filter is built or stored.
            if (totalConditions > maxLimit) {
                val tips = String.format(getString(R.string.busi_mwc01_condition_limit), maxLimit)
                ToastUtils.showLong(tips)
                return@ClickProxy
            }
            // Built from the adapters' current data, which refreshView and the result launcher
            // keep on the selected mode's lists. The filters are added in this order: UUID, device
            // model, MAC, major, minor, then RSSI.
            val filterList = mutableListOf<FilterConfig>()
            if (uuidAdapter.data.isNotEmpty()) {
                val uuidList = uuidAdapter.data.map {
                    FilterConfig().apply {
                        type = FilterType.IBEACON_UUID
                        filterContent = it
                    }
                }
                filterList.addAll(uuidList)
            }
            // Each device model becomes two filters with the same text, one DEVICE_INFO_NAME and
            // one DEVICE_NAME. When the configuration loads, both go into one list and distinct
            // merges them back.
            if (deviceModelAdapter.data.isNotEmpty()) {
                val deviceInfoList = deviceModelAdapter.data.map {
                    FilterConfig().apply {
                        type = FilterType.DEVICE_INFO_NAME
                        filterContent = it
                    }
                }
                val deviceList = deviceModelAdapter.data.map {
                    FilterConfig().apply {
                        type = FilterType.DEVICE_NAME
                        filterContent = it
                    }
                }
                filterList.addAll(deviceInfoList)
                filterList.addAll(deviceList)
            }
            if (macAdapter.data.isNotEmpty()) {
                val macList = macAdapter.data.map {
                    FilterConfig().apply {
                        type = FilterType.MAC
                        filterContent = it
                    }
                }
                filterList.addAll(macList)
            }
            if (majorAdapter.data.isNotEmpty()) {
                val majorList = majorAdapter.data.map {
                    FilterConfig().apply {
                        type = FilterType.IBEACON_MAJOR
                        filterContent = it
                    }
                }
                filterList.addAll(majorList)
            }
            if (minorAdapter.data.isNotEmpty()) {
                val minorList = minorAdapter.data.map {
                    FilterConfig().apply {
                        type = FilterType.IBEACON_MINOR
                        filterContent = it
                    }
                }
                filterList.addAll(minorList)
            }
            // RSSI is sent only in single mode with the switch on. Its content is the dBm value as
            // text; for example, progress 70 gives "-30".
            if (selectFilterModel == FilterModel.SINGLE_DEVICE_MODEL) {
                if (binding.switchRssi.isChecked) {
                    FilterConfig().apply {
                        type = FilterType.RSSI
                        filterContent = rssiRange[binding.rssiSeekbar.progress].toString()
                    }.apply {
                        filterList.add(this)
                    }
                }
            }
            // This is non-null only after queryScanParametersConfiguration has returned a
            // configuration. Tapping confirm before that, or after a null result, shows a toast.
            val scanConfig = mScanConfigurationModel ?: run {
                ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                return@ClickProxy
            }
            // Only the filter list and the scan rule of the loaded model change; its other
            // settings are sent as they were read. Scan rule 0 means single and 1 means multiple,
            // the same mapping used when loading.
            scanConfig.filterList = filterList
            scanConfig.scanOptionConfig.scanRule = when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> 0
                FilterModel.MULTIPLE_DEVICE_MODEL -> 1
            }
            // Nothing reaches the device until the user accepts the dialog.
            showConfigTipDialog()
        })
    }


    private fun queryScanParametersConfiguration() {
        // Runs on the main thread while queryScanConfiguration suspends behind the loading dialog.
        // A null result leaves every list as it was and goes straight to the guide check.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val scanConfig = mConnectedViewModel.queryScanConfiguration()
            LoadingDialogUtil.dismissLoadingDialog()
            mScanConfigurationModel = scanConfig
            scanConfig?.run {
                val uuidList = mutableListOf<String>()
                val deviceInfoList = mutableListOf<String>()
                val deviceModelList = mutableListOf<String>()
                val macList = mutableListOf<String>()
                val majorList = mutableListOf<String>()
                val minorList = mutableListOf<String>()
                // Holds the stored dBm value, not a bar index. When no RSSI filter exists it stays
                // 0, which is not in rssiRange, and that turns the switch off below.
                var progress = 0
                filterList.forEach {
                    // Entries with a null type are skipped. Types not listed fall into the empty
                    // else branch.
                    when (it.type ?: return@forEach) {
                        FilterType.IBEACON_UUID -> {
                            uuidList.add(it.filterContent)
                        }

                        FilterType.DEVICE_INFO_NAME -> {
                            deviceInfoList.add(it.filterContent)
                        }

                        FilterType.MAC -> {
                            macList.add(it.filterContent)
                        }

                        FilterType.IBEACON_MAJOR -> {
                            majorList.add(it.filterContent)
                        }

                        FilterType.IBEACON_MINOR -> {
                            minorList.add(it.filterContent)
                        }

                        // DEVICE_NAME goes into the same list as DEVICE_INFO_NAME, because confirm
                        // writes each model as both types.
                        FilterType.DEVICE_NAME -> {
                            deviceInfoList.add(it.filterContent)
                        }

                        FilterType.RSSI -> {
                            // Keeps only the last RSSI entry if more than one appears.
                            progress = it.filterContent.toInt()
                        }

                        else -> {}
                    }
                }
                // distinct merges the pair written for each model and keeps first-seen order; for
                // example, [A, A, B, B] becomes [A, B].
                deviceModelList.addAll(deviceInfoList.distinct())

                // Scan rule 0 maps to single, 1 to multiple and anything else to single. The same
                // mapping sets deviceConfigFilterModel, the baseline for the mode warning on
                // confirm.
                selectFilterModel = when (scanConfig.scanOptionConfig.scanRule) {
                    0 -> FilterModel.SINGLE_DEVICE_MODEL
                    1 -> FilterModel.MULTIPLE_DEVICE_MODEL
                    else -> FilterModel.SINGLE_DEVICE_MODEL
                }
                deviceConfigFilterModel = when (scanConfig.scanOptionConfig.scanRule) {
                    0 -> FilterModel.SINGLE_DEVICE_MODEL
                    1 -> FilterModel.MULTIPLE_DEVICE_MODEL
                    else -> FilterModel.SINGLE_DEVICE_MODEL
                }
                // The label shows the mode the device reported. setScanParams rewrites it only
                // after a successful send.
                binding.currentConfigModelTv.text =
                    when (selectFilterModel) {
                        FilterModel.SINGLE_DEVICE_MODEL -> getString(R.string.busi_mwc01_current_config_model) + getString(
                            R.string.busi_mwc01_single_device_model
                        )

                        FilterModel.MULTIPLE_DEVICE_MODEL -> getString(R.string.busi_mwc01_current_config_model) + getString(
                            R.string.busi_mwc01_multiple_device_model
                        )
                    }
                // Loaded conditions fill only the reported mode's lists. The other mode's lists
                // keep what they held, which is nothing on first load.
                when (selectFilterModel) {
                    FilterModel.SINGLE_DEVICE_MODEL -> {
                        singleUuidFilterList.clear()
                        singleUuidFilterList.addAll(uuidList)
                        singleDeviceModelFilterList.clear()
                        singleDeviceModelFilterList.addAll(deviceModelList)
                        singleMacFilterList.clear()
                        singleMacFilterList.addAll(macList)
                        singleMajorFilterList.clear()
                        singleMajorFilterList.addAll(majorList)
                        singleMinorFilterList.clear()
                        singleMinorFilterList.addAll(minorList)
                        // A stored -60 gives index 40, so the switch turns on and the bar goes to
                        // 40. Without an RSSI filter the index is -1 and the switch turns off. For
                        // -1 or 0 the bar is set to 0 and the label is written directly, because
                        // the listener updates the label only when progress actually changes.
                        val index = rssiRange.indexOf(progress)
                        binding.rssiSeekbar.progress = index
                        if (index != -1) {
                            binding.switchRssi.isChecked = true
                            binding.rssiProgressbarLayout.visibility = View.VISIBLE
                        } else {
                            binding.switchRssi.isChecked = false
                            binding.rssiProgressbarLayout.visibility = View.GONE
                        }
                        if (index == -1 || index == 0) {
                            binding.rssiSeekbar.progress = 0
                            binding.rssiTv.text = "${rssiRange.first()} dBm"
                        }
                        binding.commonTabLayout.selectTab(tabList.first())
                    }

                    FilterModel.MULTIPLE_DEVICE_MODEL -> {
                        multipleUuidFilterList.clear()
                        multipleUuidFilterList.addAll(uuidList)
                        multipleDeviceModelFilterList.clear()
                        multipleDeviceModelFilterList.addAll(deviceModelList)
                        multipleMacFilterList.clear()
                        multipleMacFilterList.addAll(macList)
                        multipleMajorFilterList.clear()
                        multipleMajorFilterList.addAll(majorList)
                        multipleMinorFilterList.clear()
                        multipleMinorFilterList.addAll(minorList)
                        binding.commonTabLayout.selectTab(tabList.last())
                    }
                }
                // Called directly because selecting the tab that is already selected fires
                // onTabReselected, not onTabSelected. This call applies the limits, section
                // visibility and adapter lists for the loaded mode.
                refreshView()
            }
            // The guide runs only while the stored flag is false, and the flag is set right after,
            // so it shows once. It runs after the load whether or not a configuration came back.
            if (!DataStoreUtil.getBoolData("MWC01_GUIDE")) {
                showSingleDeviceGuideView()
                DataStoreUtil.putData("MWC01_GUIDE", true)
            }

        }

    }

    private fun setScanParams() {
        // Called only from the confirm dialog, which initBottomView opens after its null check on
        // mScanConfigurationModel. On success the label switches to the mode just sent; on failure
        // the label keeps its old text.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val isSuccess = mConnectedViewModel.setScanConfiguration(mScanConfigurationModel!!)
            LoadingDialogUtil.dismissLoadingDialog()
            if (isSuccess) {
                binding.currentConfigModelTv.text =
                    when (selectFilterModel) {
                        FilterModel.SINGLE_DEVICE_MODEL -> getString(R.string.busi_mwc01_current_config_model) + getString(
                            R.string.busi_mwc01_single_device_model
                        )

                        FilterModel.MULTIPLE_DEVICE_MODEL -> getString(R.string.busi_mwc01_current_config_model) + getString(
                            R.string.busi_mwc01_multiple_device_model
                        )
                    }
                ToastUtils.showShort(getString(CommonR.string.common_config_success))
            } else {
                ToastUtils.showShort(getString(CommonR.string.common_config_fail))
            }
        }
    }


    private fun initLiveData() {
        // Each start points the manager's connection callback at the view model's listener, then
        // observes its LiveData with this activity as owner.
        mConnectedViewModel.manager.setOnConnStateListener(mConnectedViewModel.connectionListener)
        mConnectedViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        // Detaches the same observer instance that initLiveData attached, so repeated start and
        // stop cycles never stack observers.
        mConnectedViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * 蓝牙连接状态
     */
    private val conStateObserver =
        androidx.lifecycle.Observer<BleConnectionState> { connectionState ->
            when (connectionState) {
                BleConnectionState.Connecting -> {
                    //正在连接
                    Log.e("connectionListener", "ConnectionState.Connecting")
                }

                BleConnectionState.Connected -> {
                    //连接成功
                    Log.e("connectionListener", "ConnectionState.Connected")
                }

                BleConnectionState.ConnectComplete -> {
                    //连接完成
                    Log.e("connectionListener", "ConnectionState.Connect_Complete")
                }

                // Disconnect is the only state with an effect: the page returns RESULT_OK and
                // closes. The other states are only logged.
                BleConnectionState.Disconnect -> {
                    //断开连接
                    Log.e("connectionListener", "ConnectionState.Disconnect")
                    setResult(RESULT_OK)
                    finish()
                }

                else -> {}
            }
        }

    /**
     * Registered in a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. All pickers and the scanner share it. RESULT_OK results carry a type
     * key and a replacement list; code 9000 carries scanned MAC addresses.
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Each known type replaces the whole list of the mode selected when the result
                // arrives, then points the adapter at it. A null list changes nothing.
                val resultType = result.data?.getStringExtra("KEY_FILTER_TYPE")
                val resultList =
                    result.data?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE")
                // Known filter types update their list; any other result closes the page
                when (resultType) {
                    "UUID" -> {
                        resultList?.run {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> {
                                    singleUuidFilterList.clear()
                                    singleUuidFilterList.addAll(resultList)
                                    uuidAdapter.setList(singleUuidFilterList)
                                }

                                FilterModel.MULTIPLE_DEVICE_MODEL -> {
                                    multipleUuidFilterList.clear()
                                    multipleUuidFilterList.addAll(resultList)
                                    uuidAdapter.setList(multipleUuidFilterList)
                                }
                            }
                        }
                    }

                    "DEVICE_MODEL" -> {
                        resultList?.run {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> {
                                    singleDeviceModelFilterList.clear()
                                    singleDeviceModelFilterList.addAll(resultList)
                                    deviceModelAdapter.setList(singleDeviceModelFilterList)
                                }

                                FilterModel.MULTIPLE_DEVICE_MODEL -> {
                                    multipleDeviceModelFilterList.clear()
                                    multipleDeviceModelFilterList.addAll(resultList)
                                    deviceModelAdapter.setList(multipleDeviceModelFilterList)
                                }
                            }
                        }
                    }

                    "MAC" -> {
                        resultList?.run {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> {
                                    singleMacFilterList.clear()
                                    singleMacFilterList.addAll(resultList)
                                    macAdapter.setList(singleMacFilterList)
                                }

                                FilterModel.MULTIPLE_DEVICE_MODEL -> {
                                    multipleMacFilterList.clear()
                                    multipleMacFilterList.addAll(resultList)
                                    macAdapter.setList(multipleMacFilterList)
                                }
                            }
                        }
                    }

                    "MAJOR" -> {
                        resultList?.run {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> {
                                    singleMajorFilterList.clear()
                                    singleMajorFilterList.addAll(resultList)
                                    majorAdapter.setList(singleMajorFilterList)
                                }

                                FilterModel.MULTIPLE_DEVICE_MODEL -> {
                                    multipleMajorFilterList.clear()
                                    multipleMajorFilterList.addAll(resultList)
                                    majorAdapter.setList(multipleMajorFilterList)
                                }
                            }
                        }
                    }

                    "MINOR" -> {
                        resultList?.run {
                            when (selectFilterModel) {
                                FilterModel.SINGLE_DEVICE_MODEL -> {
                                    singleMinorFilterList.clear()
                                    singleMinorFilterList.addAll(resultList)
                                    minorAdapter.setList(singleMinorFilterList)
                                }

                                FilterModel.MULTIPLE_DEVICE_MODEL -> {
                                    multipleMinorFilterList.clear()
                                    multipleMinorFilterList.addAll(resultList)
                                    minorAdapter.setList(multipleMinorFilterList)
                                }
                            }
                        }
                    }

                    else -> finish()
                }
            } else if (result.resultCode == 9000) {
                // Scanner results replace the selected mode's MAC list rather than adding to it,
                // so the scanner is expected to return the full list it was given plus the new
                // entries.
                val resultList =
                    result.data?.getStringArrayListExtra("KEY_SCAN_RESULT_VALUE")
                resultList?.run {
                    when (selectFilterModel) {
                        FilterModel.SINGLE_DEVICE_MODEL -> {
                            singleMacFilterList.clear()
                            singleMacFilterList.addAll(resultList)
                            macAdapter.setList(singleMacFilterList)
                        }

                        FilterModel.MULTIPLE_DEVICE_MODEL -> {
                            multipleMacFilterList.clear()
                            multipleMacFilterList.addAll(resultList)
                            macAdapter.setList(multipleMacFilterList)
                        }
                    }
                }
            }
        }

    /**
     * The dialog is dismissed first, then action runs; action runs only after OK. Cancel only
     * dismisses. The default empty action makes OK a plain close.
     */
    private fun showRemoveFilterConditionDialog(action: () -> Unit = {}) {
        DialogUtil.showCommonDialog(
            context = this,
            title = getString(CommonR.string.common_tips),
            content = getString(R.string.busi_mwc01_delete_condition),
            okText = getString(CommonR.string.common_ok),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                action.invoke()
            },
            cancelText = getString(CommonR.string.common_cancel),
            negativeAction = { it.dismiss() }
        )
    }

    private fun showConfigTipDialog() {
        // If the mode being sent differs from the mode the device reported at load, the format
        // string names the device's mode. For example, a device in single mode with the multiple
        // tab selected gets the single-device name in the message.
        val isMatch = deviceConfigFilterModel == selectFilterModel
        val msg = if (isMatch) {
            getString(R.string.busi_mwc01_config_filter_conditions)
        } else {
            String.format(
                getString(R.string.busi_mwc01_config_filter_conditions2),
                when (deviceConfigFilterModel) {
                    FilterModel.SINGLE_DEVICE_MODEL -> getString(R.string.busi_mwc01_single_device_model)
                    FilterModel.MULTIPLE_DEVICE_MODEL -> getString(R.string.busi_mwc01_multiple_device_model)
                })
        }
        DialogUtil.showCommonDialog(
            context = this,
            title = getString(CommonR.string.common_tips),
            content = msg,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                setScanParams()
            },
            negativeAction = { it.dismiss() }
        )
    }

    private fun showSingleDeviceGuideView() {
        // First step of a guide chain. Tapping the mask moves on to the multiple-device step, then
        // the confirm button, then the device-model section. A Chinese system language picks the
        // Chinese images, and any other language picks the _en ones.
        GuideDialog.show(
            binding.commonTabLayout,
            GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE,
            if (LanguageUtils.getSystemLanguage().language == Locale.CHINA.language)
                R.mipmap.busi_mwc01_single_device_guide
            else
                R.mipmap.busi_mwc01_single_device_guide_en,
            Gravity.BOTTOM
        ).setOnBackgroundMaskClickListener { _, _ ->
            showMultipleDeviceGuideView()
            false
        }
    }

    private fun showMultipleDeviceGuideView() {
        // The second step highlights the tab layout again with the multiple-device image, then
        // hands off to the confirm-button step.
        GuideDialog.show(
            binding.commonTabLayout,
            GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE,
            if (LanguageUtils.getSystemLanguage().language == Locale.CHINA.language)
                R.mipmap.busi_mwc01_multiple_device_guide
            else
                R.mipmap.busi_mwc01_multiple_device_guide_en,
            Gravity.BOTTOM
        ).setOnBackgroundMaskClickListener { _, _ ->
            showConfigGuideView()
            false
        }
    }

    private fun showDeviceModelGuideView() {
        // The final step highlights the device-model title. That title is visible only in multiple
        // mode, which the previous step switches to.
        GuideDialog.show(
            binding.deviceModelTitleLayout,
            GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE,
            if (LanguageUtils.getSystemLanguage().language == Locale.CHINA.language)
                R.mipmap.busi_mwc01_device_model_guide
            else
                R.mipmap.busi_mwc01_device_model_guide_en,
            Gravity.BOTTOM
        ).setOnBackgroundMaskClickListener { _, _ ->
            false
        }
    }

    private fun showConfigGuideView() {
        // Before the last step, single mode selects the last tab. Its listener moves to multiple
        // mode, which makes the device-model section visible for the next highlight. In multiple
        // mode nothing changes.
        GuideDialog.show(
            binding.btnConfirm,
            GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE,
            if (LanguageUtils.getSystemLanguage().language == Locale.CHINA.language)
                R.mipmap.busi_mwc01_config_guide
            else
                R.mipmap.busi_mwc01_config_guide_en,
            Gravity.TOP
        ).setOnBackgroundMaskClickListener { _, _ ->
            when (selectFilterModel) {
                FilterModel.SINGLE_DEVICE_MODEL -> binding.commonTabLayout.selectTab(tabList.last())
                else -> {}
            }
            showDeviceModelGuideView()
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast still showing so that it does not outlive the page.
        ToastUtils.cancel()
    }
}
