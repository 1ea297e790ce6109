/*
 * Shows the gateways stored in the local database, pings each one over HTTP to mark it online or
 * offline, and lets the user filter, open, delete, scan for or set up gateways. Each network-state
 * emission from mHomeNetViewModel asks for the location permission, checks Wi‑Fi through
 * mGatewayViewModel and then reloads the list through queryAllDevices and bindListData.
 * mGatewaysList is the full, sorted master list; the adapter shows either that list or a
 * keyword-filtered copy of it, and the toolbar title shows how many rows are visible. The toolbar
 * and search bindings are set in initActivity and must exist before any list update touches the
 * title or the search text.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.adapter.MenusListAdapter
import com.melrelix.gateway.busi_mg3_4.adapter.ScanGateWayListAdapter
import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity
import com.melrelix.gateway.busi_mg3_4.bean.MenuBean
import com.melrelix.gateway.busi_mg3_4.bean.MultiCastBean
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityScanDevicesListBinding
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3PlaceholderViewBinding
import com.melrelix.gateway.busi_mg3_4.room.entity.ConfigGateway
import com.melrelix.gateway.busi_mg3_4.util.ConditionUtil
import com.melrelix.gateway.busi_mg3_4.viewmodel.EasyHttpViewModel
import com.melrelix.gateway.busi_mg3_4.viewmodel.GatewayViewModel
import com.melrelix.gateway.busi_mg3_4.viewmodel.HomeNetViewModel
import com.melrelix.v3.base.common.R as CommonR
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.R as PlatformR
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.databinding.IncludeCommonSearchBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

/**
 * Its screen state is the master list in mGatewaysList, plus the adapter's visible subset of it.
 */
class ScanDevicesListActivity : BaseV3PlatformActivity<BusiMg3ActivityScanDevicesListBinding>() {
    private val mHttpViewModel: EasyHttpViewModel by viewModels()
    /**
     * Internal visibility lets other code in this module reach the gateway view model, the lists,
     * the scope and the helper methods marked internal.
     */
    internal val mGatewayViewModel: GatewayViewModel by viewModels()
    private val mHomeNetViewModel: HomeNetViewModel by viewModels()
    /**
     * Full, unfiltered gateway list, kept sorted by comparator; row clicks read the adapter's data
     * instead, because that may be a filtered subset of this list.
     */
    internal val mGatewaysList = mutableListOf<GatewayEntity>()
    internal val multiCastList = mutableListOf<MultiCastBean>()
    /**
     * Ten worker threads back scope; onDestroy cancels the scope first and then shuts this pool
     * down.
     */
    private val threadPool = Executors.newFixedThreadPool(10)
    private val threadPoolDispatchers = threadPool.asCoroutineDispatcher()
    /**
     * Coroutines launched here run on the pool unless they name another dispatcher, as
     * dealMulticastList does with Dispatchers.Main; all of them end when onDestroy cancels the
     * scope.
     */
    internal val scope = CoroutineScope(threadPoolDispatchers)
    /**
     * Set in initToolbar and initSearchView; reading either one before initActivity has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolBarBinding: IncludeCommonToolbarBinding
    private lateinit var searchBinding: IncludeCommonSearchBinding

    override fun getViewBinding(): BusiMg3ActivityScanDevicesListBinding {
        return BusiMg3ActivityScanDevicesListBinding.inflate(layoutInflater)
    }

    /**
     * initToolbar runs before initSearchView because the text watcher writes the count into
     * toolBarBinding's title; initRecyclerView is the first to touch the lazy adapter.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initSearchView()
        initSwipeRefresh()
        initRecyclerView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with releaseNetReceiver in onStop; if stateLiveData already holds a value,
        // LiveData hands it to the new observer at once, so each return to the screen starts a
        // permission check and a reload.
        initNetReceiver()
    }

    private fun initData() {
        mHttpViewModel.lifecycleOwner = this
        intent?.let {
            // Constant.deviceType is a shared static value; it falls back to "mg3" when the extra
            // is missing, keeps its earlier value when intent is null, and later limits which
            // gateways cleanRoomGatewaysData deletes.
            Constant.deviceType = it.getStringExtra("key_extrance_type") ?: "mg3"
        }
    }

    private fun initToolbar() {
        toolBarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolBarBinding.toolbar.setNavigationIcon(PlatformR.drawable.common_vector_drawable_back_black)
        toolBarBinding.tvTitle.text = getString(PlatformR.string.common_device_list)
        toolBarBinding.ivTitleRight.visibility = View.VISIBLE
        toolBarBinding.ivTitleRight.setBackgroundResource(PlatformR.drawable.common_vector_drawable_caidan)
        // The menu icon on the right of the toolbar opens the bottom action sheet.
        toolBarBinding.ivTitleRight.setOnClickListener(ClickProxy {
            showBottomMenuListDialog()
        })
        setToolbarReturnFun(toolBarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initSearchView() {
        searchBinding = IncludeCommonSearchBinding.bind(binding.root)
        searchBinding.searchEdit.hint = getString(R.string.busi_mg3_gateway_search_hint)
        searchBinding.searchEdit.setBackgroundResource(PlatformR.drawable.common_bg_search_gray)
        // The length cap of 16 characters applies together with the emoji and special-character
        // filters, so pasted text is trimmed and cleaned before it reaches the watcher.
        searchBinding.searchEdit.filters = arrayOf(
            RegexUtil.emojiFilter,
            RegexUtil.specApnCharfilter,
            RegexUtil.specAuthCnCharfilter,
            InputFilter.LengthFilter(16)//限制为16字符
        )
        searchBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit filters the master list again and shows the result. For example, with 5
            // gateways and the keyword "a1b" matching 2 of them, the title becomes the list title
            // followed by "(2)". When nothing matches, filterListByKeyword returns null, the
            // adapter empties and the title ends in "(0)".
            override fun afterTextChanged(s: Editable?) {
                searchBinding.searchCleanBtn.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                gatewayDevicesAdapter.setList(filterListByKeyword(mGatewaysList, searchBinding.searchEdit.text.toString()))
                toolBarBinding.tvTitle.text = getString(PlatformR.string.common_device_list) + "(${gatewayDevicesAdapter.data.size})"
            }
        })
        searchBinding.searchCleanBtn.setOnClickListener(ClickProxy {
            // Clearing the text fires afterTextChanged, which hides this button and puts the full
            // list back.
            searchBinding.searchEdit.setText("")
        })

        // Enter is consumed and does nothing more, because filtering already happens on every
        // keystroke.
        searchBinding.searchEdit.setOnEditorActionListener { v, actionId, event ->
            if (null != event && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The pull spinner is hidden at once; the loading dialog that queryAllDevices shows
            // stands in as the progress indicator.
            binding.swipeRefreshLayout.isRefreshing = false
            queryAllDevices()
        }
    }

    private fun initRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        val dividerDecoration: BaseDividerItemDecoration = DividerDecoration.builder(this)
            .color(ContextCompat.getColor(this, CommonR.color.common_line)).size(1, 1)
            .build()
        dividerDecoration.addTo(recyclerView)
        // This is the first access to the lazy adapter, so it is created here.
        recyclerView.adapter = gatewayDevicesAdapter
    }


    /**
     * Item clicks ping the gateway before opening its detail screen; long clicks ask whether to
     * delete the gateway.
     */
    internal val gatewayDevicesAdapter: ScanGateWayListAdapter by lazy {
        ScanGateWayListAdapter(null).apply {
            // 列表可能经过关键字过滤，按适配器当前数据取条目
            setOnItemClickListener { _, _, position ->
                gotoGatewayConfigParams(data[position])
            }
            // The adapter position goes along with the item, so deleteGateway removes that same
            // row from the possibly filtered adapter list.
            setOnItemLongClickListener { _, _, position ->
                showConfirmDeleteGatewayDialog(data[position], position)
                // Returning true consumes the long press, so a normal click does not also fire.
                return@setOnItemLongClickListener true
            }
        }
    }

    private fun initNetReceiver() {
        // The observer is attached before the receiver is registered, so the first
        // broadcast-driven emission already has a listener; releaseNetReceiver undoes these two
        // steps in reverse order.
        mHomeNetViewModel.stateLiveData.observe(this, mNetObserver)
        mHomeNetViewModel.registerNetReceiver(this@ScanDevicesListActivity)
    }

    private fun releaseNetReceiver() {
        mHomeNetViewModel.unregisterNetReceiver(this@ScanDevicesListActivity)
        mHomeNetViewModel.stateLiveData.removeObserver(mNetObserver)
    }


    private fun showBottomMenuListDialog() {
        // Menu positions follow the order of this string array: 0 starts Wi‑Fi setup, 1 scans the
        // LAN over UDP, 2 opens batch management and 3 clears room data.
        val menuArray = resources.getStringArray(R.array.busi_mg3_bottom_menu_list)
        val menuList = menuArray.mapIndexed { index, title ->
            MenuBean(index, title)
        }.toMutableList()
        CustomDialog.build()
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.busi_mg3_dialog_bottom_menu_cancel) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val menuRecyclerView: RecyclerView? = v.findViewById(R.id.menu_recyclerView)
                    val cancelButton: AppCompatTextView = v.findViewById(R.id.cancel_button)
                    val adapter = MenusListAdapter(null, true)

                    menuRecyclerView?.apply {
                        layoutManager = LinearLayoutManager(this@ScanDevicesListActivity,
                            LinearLayoutManager.VERTICAL,false)
                        this.adapter = adapter
                    }
                    val dividerDecoration: BaseDividerItemDecoration = DividerDecoration.builder(this@ScanDevicesListActivity)
                        .color(ContextCompat.getColor(this@ScanDevicesListActivity, CommonR.color.common_line)).size(1, 1)
                        .build()
                    dividerDecoration.addTo(menuRecyclerView!!)
                    // The sheet is dismissed before acting, so the permission prompt, route or
                    // confirmation dialog opens on its own rather than over the sheet.
                    adapter.setOnItemClickListener { adapter, view, position ->
                        dialog.dismiss()
                        when (position) {
                            0 -> {
                                // Positions 0 and 1 both need the location permission first;
                                // grantWiFiPermission continues with setup for type 0 or with the
                                // Wi‑Fi check and UDP scan for type 1.
                                grantWiFiPermission(0)
                            }

                            1 -> {
                                grantWiFiPermission(1)
                            }

                            2 -> { //网关批量管理
                                DRouter.build("/mg3/batch_menu_activity").start(this@ScanDevicesListActivity)

                            }

                            3 -> {//清除房间数据（网关）
                                showCleanRoomDataDialog()
                            }

                        }
                    }
                    cancelButton.setOnClickListener(ClickProxy {
                        dialog.dismiss()
                    })
                    // The rows are filled only after the click listeners are attached.
                    adapter.setList(menuList)
                }
            })
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#4D000000"))
            .show()
    }

    /**
     * UDP组播。
     */
    private fun initUdp(wifiIP: String) {
        // The UDP work runs on Dispatchers.IO inside lifecycleScope, so it is cancelled along with
        // the activity; initUdpCoroutine receives the phone's own Wi‑Fi address.
        lifecycleScope.launch(Dispatchers.IO) {
            initUdpCoroutine(wifiIP)
        }

    }



    private fun checkWifi() {
        val checkWifiBean = mGatewayViewModel.checkState(this@ScanDevicesListActivity)
        // A msgCode of zero or more counts as connected. With msgCode -1, the error tip shows the
        // message, the list is hidden and no query runs.
        val netState = checkWifiBean.msgCode >= 0
        binding.tvErrorTip.visibility = if (netState) View.GONE else View.VISIBLE
        binding.recyclerView.visibility = if (netState) View.VISIBLE else View.GONE
        if (netState) {
            // The list reloads only when connected; otherwise the rows bound earlier stay in the
            // adapter but are hidden.
            queryAllDevices()
        }
        if (checkWifiBean.msgCode < 0) {
            binding.tvErrorTip.text = checkWifiBean.msg
        }
    }

    /**
     * Unlike checkWifi, a failure here only shows a toast and leaves the list as it is.
     */
    private fun checkWifiAndUdp() {
        val checkWifiBean = mGatewayViewModel.checkState(this@ScanDevicesListActivity)
        if (checkWifiBean.msgCode < 0) {
            ToastUtils.showShort(getString(R.string.busi_mg3_request_message_connect_wifi))
        } else {
            initUdp(ConditionUtil.getWifiIp(this@ScanDevicesListActivity))
        }
    }

    /**
     * Removes any entry with the same MAC, marks every remaining gateway offline with status 0,
     * appends the new gateway and sorts so that online entries come first. The adapter then gets
     * the full master list, with no keyword filter applied.
     */
    private fun dealWithApDevice(apGateway: GatewayEntity) {
        if (mGatewaysList.isNotEmpty()) {
            val list = mGatewaysList.filter { item ->
                item.mac == apGateway.mac
            }
            if (list.isNotEmpty()) {
                list.forEach { item ->
                    mGatewaysList.remove(item)
                }
            }
        }
        mGatewaysList.forEach { item ->
            item.deviceStatus = 0
        }
        mGatewaysList.add(apGateway)
        mGatewaysList.sortWith(comparator)
        gatewayDevicesAdapter.setList(mGatewaysList)
        toolBarBinding.tvTitle.text = getString(PlatformR.string.common_device_list) + "(${gatewayDevicesAdapter.data.size})"
    }

    /**
     * 清除房间数据确认弹窗
     */
    private fun showCleanRoomDataDialog() {
        val title = getString(PlatformR.string.common_tips)
        val message = getString(R.string.busi_mg3_clean_room_data_message)
        // The positive action starts the database delete in a coroutine and, without waiting for
        // it to finish, clears the in-memory list and shows the empty view.
        DialogUtil.showCommonDialog(
            context = this@ScanDevicesListActivity,
            title = title,
            content = message,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                cleanRoomGatewaysData() // 清除房间网关
                mGatewaysList.clear()
                gatewayDevicesAdapter.setList(null)
                gatewayDevicesAdapter.setEmptyView(getEmptyView())
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            })
    }

    /**
     * The emitted string is ignored; any network-state change reruns the permission request with
     * type 3, which rechecks Wi‑Fi and reloads the list.
     */
    private val mNetObserver = Observer<String> {
        grantWiFiPermission(3)
    }

    /**
     * Switches to the main thread because the dialog is UI, so callers running on the pool-backed
     * scope can use it safely.
     */
    internal suspend fun showLoadingDialog() = withContext(Dispatchers.Main) {
        LoadingDialogUtil.showLoadingDialog()
    }

    internal suspend fun dismissLoadingDialog() = withContext(Dispatchers.Main) {
        LoadingDialogUtil.dismissLoadingDialog()
    }

    private fun getNoDeviceView(tip: String): View {
        val emptyBinding = BusiMg3PlaceholderViewBinding.inflate(layoutInflater)
        emptyBinding.tvNoData.text = tip
        emptyBinding.tvAddDevice.setOnClickListener(ClickProxy {
        })
        return emptyBinding.root
    }

    /**
     * 授权wifi权限
     */
    private fun grantWiFiPermission(type: Int) {
        // Type selects what follows once the permission is granted: 0 opens Wi‑Fi setup, 1 checks
        // Wi‑Fi and scans over UDP, 3 checks Wi‑Fi and reloads; any other value does nothing after
        // the grant.
        PermissionX.init(this@ScanDevicesListActivity)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                if (beforeRequest) {
                    val message = getString(R.string.busi_mg3_request_message_permission)
                    val positiveText = getString(PlatformR.string.common_ok)
                    val negativeText = getString(PlatformR.string.common_cancel)
                    // When beforeRequest is true, the rationale dialog appears before the system
                    // prompt; a false value means the user has already denied it, so only a toast
                    // is shown.
                    scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
                } else {
                    ToastUtils.showShort(getString(R.string.busi_mg3_request_permission_reject))
                }
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(R.string.busi_mg3_request_permission_by_setting)
                val positiveText = getString(PlatformR.string.common_ok)
                val negativeText = getString(PlatformR.string.common_cancel)
                // Reached when the permission can no longer be requested in-app, so the user is
                // offered the system settings screen.
                scope.showForwardToSettingsDialog(
                    deniedList, message, positiveText, negativeText
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    when (type) {
                        0 -> {
                            gatewayDistributionNetwork()
                        }

                        1 -> {
                            checkWifiAndUdp()
                        }

                        3 -> {
                            checkWifi()
                        }
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.busi_mg3_request_permission_reject))
                }
            }
    }

    private fun gatewayDistributionNetwork(){
        //网关配网流程，进入到wifi配网准备阶段。
        DRouter.build("/mg3/wifi_distribution_network_prepare").start(this)
    }


    /**
     * 清除网关数据
     */
    private fun cleanRoomGatewaysData() {
        // The loading dialog wraps the suspend delete, so it stays visible until deleteAllGateWay
        // returns for the current Constant.deviceType.
        lifecycleScope.launch(Dispatchers.Main) {
            showLoadingDialog()
            mGatewayViewModel.deleteAllGateWay(Constant.deviceType)
            dismissLoadingDialog()
        }
    }

    /**
     * 对数据解析
     */
    internal fun dealMulticastList(context: Context, multicastList: List<MultiCastBean>) {
        // A fresh collector for this parse; addData lets several coroutines add to it without
        // racing each other.
        val addIpData = mutableListOf<GatewayEntity>()
        // Runs on the main thread even though it is launched in the pool-backed scope, and it is
        // cancelled when onDestroy cancels that scope.
        scope.launch(Dispatchers.Main) {
            dealMulticastListCoroutine(multicastList, context, addIpData)
        }

    }

    internal fun addData(list: MutableList<GatewayEntity>, entity: GatewayEntity) {
        // Locks on the list object itself, so it only guards against other writers that also lock
        // on that same list.
        synchronized(list) {
            list.add(entity)
        }
    }

    /**
     * 处理UDP广播下来的数据
     */
    internal fun dealWithOtherIPDataByScan(scanDeviceList: List<GatewayEntity>) {
        // Replaces every stored entry whose MAC matches a scanned one, then appends the scan
        // results. For example, master [A, B] with scan [B', C] becomes [A, B', C], sorted by
        // status. The dialog then reports the count of 2.
        if (mGatewaysList.isNotEmpty()) {
            val list = mGatewaysList.filter { gatewayList ->
                var filterBoolean = false
                scanDeviceList.forEach { scanList ->
                    if (gatewayList.mac == scanList.mac) {
                        filterBoolean = true
                        // This only skips to the next scanned item without stopping the loop; the
                        // result is the same either way.
                        return@forEach
                    }
                }
                filterBoolean
            }
            if (list.isNotEmpty()) {
                list.forEach { item ->
                    mGatewaysList.remove(item)
                }
            }
        }
        // The full master list is shown here, so any keyword still in the search box is not
        // applied until the next edit.
        mGatewaysList.addAll(scanDeviceList)
        mGatewaysList.sortWith(comparator)
        gatewayDevicesAdapter.setList(mGatewaysList)
        toolBarBinding.tvTitle.text = getString(PlatformR.string.common_device_list) + "(${gatewayDevicesAdapter.data.size})"
        if (scanDeviceList.isNotEmpty()) {
            showScanDeviceFinishedDialog(scanDeviceList)
        }
    }

    /**
     * 扫描局域网内新增设备完成弹窗显示。
     * @param newDeviceList
     */
    private fun showScanDeviceFinishedDialog(newDeviceList: List<GatewayEntity>) {
        val context = this@ScanDevicesListActivity
        // The scan count fills the placeholder in the message, for example 2 for two gateways
        // found.
        val message =
            String.format(getString(R.string.busi_mg3_scan_ip_finished),newDeviceList.size)
        DialogUtil.showCommonSingleButtonDialog(
            context,
            title = null,
            content = message,
            contentGravity = Gravity.CENTER,
            buttonAction = { _, dialog ->
                dialog.dismiss()
            }
        )
    }

    //过滤数据
    private fun filterListByKeyword(list: MutableList<GatewayEntity>, keyword: String?): List<GatewayEntity>? {
        // Matching is case-insensitive on name, MAC and model, and a null name or model never
        // matches. An empty keyword returns the same list instance; an empty master list or no
        // match returns null, which empties the adapter.
        return if (list.isNotEmpty()) {
            if (keyword.isNullOrEmpty()) {
                list
            } else {
                val filterList = list.asSequence().filter { item ->
                    item.deviceName?.contains(keyword, true) == true || item.mac.contains(keyword, true) || item.model?.contains(
                        keyword,
                        true
                    ) == true
                }
                    .toList()
                if (filterList.isNotEmpty()) filterList else null
            }
        } else {
            null
        }
    }

    private fun queryAllDevices() {
        LogUtils.d("queryAllDevices")
        // Each call launches a new collector on the main thread; every list the flow emits is
        // converted and bound again.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mGatewayViewModel.queryGateways()
                .map { list -> list.toList() }
                .collect { list ->
                    val entities = list.map { configGateway ->
                        async { transEntity(configGateway) }
                    }.awaitAll()
                    // It is dismissed after each emission, while it is shown only once per call.
                    LoadingDialogUtil.dismissLoadingDialog()
                    bindListData(entities)
                }
        }

    }


    /**
     * Strips the colons from the MAC and lowercases it, so "AA:BB:CC" becomes "aabbcc". It keeps
     * the stored model and falls back to the model from the hello reply. Status is 1 only when
     * hello returns code 200, and 0 on any other code or a null reply.
     */
    suspend fun transEntity(configGateway: ConfigGateway): GatewayEntity {
        val response = mHttpViewModel.hello(configGateway.ip)
        Log.d("response", "response=" + response)
        return GatewayEntity(
            configGateway.mac.replace(":","").lowercase(),
            configGateway.ip,
            configGateway.name,
            configGateway.model ?: response?.model,
            if (response?.code == 200) 1 else 0,
            0,
            false
        )
    }


    /**
     * Replaces the master list, sorts it and shows it filtered by the current search text; empty
     * input clears everything and shows the empty view instead.
     */
    internal fun bindListData(list: List<GatewayEntity>) {
        Log.d("bindListData", "bindListData")
        if (list.isNotEmpty()) {
            mGatewaysList.clear()
            mGatewaysList.addAll(list)
            mGatewaysList.sortWith(comparator)
            gatewayDevicesAdapter.setList(filterListByKeyword(mGatewaysList, searchBinding.searchEdit.text.toString()))
        } else {
            mGatewaysList.clear()
            gatewayDevicesAdapter.setList(null)
            gatewayDevicesAdapter.setEmptyView(getEmptyView())
        }
        toolBarBinding.tvTitle.text = getString(PlatformR.string.common_device_list) + "(${gatewayDevicesAdapter.data.size})"
        // Also covers a non-empty input that the keyword filters down to nothing. For example,
        // with 3 gateways and the keyword "zz" matching none, the title ends in "(0)" and the
        // add-device empty view appears.
        if (gatewayDevicesAdapter.data.size == 0) {
            gatewayDevicesAdapter.setList(null)
            gatewayDevicesAdapter.setEmptyView(getEmptyView())
        }
    }

    //空列表视图，点击添加设备进入配网
    internal fun getEmptyView(): View {
        // Inflated with the recycler view as parent for its layout params but not attached to it;
        // the adapter adds it as its empty view.
        val view = layoutInflater.inflate(R.layout.busi_mg3_include_empty_view, binding.recyclerView, false)
        view.findViewById<TextView>(R.id.tv_add_device).setOnClickListener(ClickProxy {
            // Tapping the add-device link follows the same path as menu position 0: permission
            // first, then the Wi‑Fi setup screen.
            grantWiFiPermission(0)
        })
        return view
    }

    private fun apDistributionNetWork() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (mGatewayViewModel.checkState(this@ScanDevicesListActivity).msgCode < 0) {
                ToastUtils.showShort(getString(R.string.busi_mg3_request_message_connect_wifi))
                return@launch
            }
            LoadingDialogUtil.showLoadingDialog()
            val helloResponse = mHttpViewModel.hello("192.168.4.1")
            LoadingDialogUtil.dismissLoadingDialog()
            if (helloResponse != null) {
                if (helloResponse.code == 200) {
                    val entity = GatewayEntity(
                        helloResponse.mac.replace(":", "").lowercase(),
                        helloResponse.ip,
                        "",
                        helloResponse.model,
                        1,
                        0,
                        false
                    )
                    dealWithApDevice(entity)
                    saveGatewayToDatabase(entity)
                } else {
                    DRouter.build("/mg3/wifi_distribution_network_prepare").start(this@ScanDevicesListActivity)
                }
            } else {
                DRouter.build("/mg3/wifi_distribution_network_prepare").start(this@ScanDevicesListActivity)
            }
        }
    }

    private fun saveGatewayToDatabase(gatewayEntity: GatewayEntity) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The MAC is normalized again here; for a MAC with no colons that is already
            // lowercase, the result is unchanged.
            mGatewayViewModel.addGateway(
                this@ScanDevicesListActivity,
                gatewayEntity.mac.replace(":", "").lowercase(),
                gatewayEntity.ip,
                gatewayEntity.model
            )
        }
    }

    /**
     * Pings the gateway first; only a 200 reply marks the row online, refreshes it and opens the
     * detail screen. Any other reply, or a null one, just closes the loading dialog.
     */
    private fun gotoGatewayConfigParams(gatewayEntity: GatewayEntity) {
        //请求网络方法的接口
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val helloResponse = mHttpViewModel.hello(gatewayEntity.ip)
            LoadingDialogUtil.dismissLoadingDialog()
            if (helloResponse?.code == 200) {
                gatewayEntity.deviceStatus = 1
                gatewayDevicesAdapter.notifyDataSetChanged()
                DRouter.build("/mg3/gateway_detail")
                    .putExtra("KEY_GATEWAY_IP", mHttpViewModel.helloResponse!!.ip)
                    .putExtra("KEY_GATEWAY_MAC", mHttpViewModel.helloResponse!!.mac)
                    .putExtra("KEY_GATEWAY_MODEL", mHttpViewModel.helloResponse!!.model)
                    .start(this@ScanDevicesListActivity)
            }
        }
    }

    private fun showConfirmDeleteGatewayDialog(data: GatewayEntity, position: Int) {
        // The MAC goes on its own line under the warning so the user can see which gateway will be
        // deleted.
        val message =
            getString(R.string.busi_mg3_delete_current_gateway) + "\n" + data.mac
        DialogUtil.showCommonDialog(
            this@ScanDevicesListActivity,
            title = null,
            content = message,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                deleteGateway(data, position)
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    private fun deleteGateway(data: GatewayEntity, position: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The database record is looked up by MAC and deleted only if it exists, while the row
            // is removed from the adapter either way.
            mGatewayViewModel.queryGatewayByMac(mac = data.mac)?.let { configGateway ->
                mGatewayViewModel.deleteGateway(configGateway)
            }
            // Position indexes the adapter's data, which may be filtered, whereas the master list
            // is cleared by object equality.
            gatewayDevicesAdapter.removeAt(position)
            mGatewaysList.remove(data)
            toolBarBinding.tvTitle.text = getString(PlatformR.string.common_device_list) + "(${gatewayDevicesAdapter.data.size})"
            // Removing the last visible row swaps in the add-device empty view.
            if (gatewayDevicesAdapter.data.size == 0) {
                gatewayDevicesAdapter.setList(null)
                gatewayDevicesAdapter.setEmptyView(getEmptyView())
            }

        }
    }


    /**
     * Sorts by deviceStatus from high to low, so online gateways (1) come before offline ones (0).
     * The sort is stable, so ties keep their order: statuses [0, 1, 0] become [1, 0, 0].
     */
    private val comparator =
        Comparator<GatewayEntity> { o1, o2 ->
            if (o1 != null && o2 != null) o2.deviceStatus.compareTo(o1.deviceStatus) else -1
        }

    override fun onStop() {
        super.onStop()
        // This matches initNetReceiver in onStart, so no network changes are handled while the
        // screen is not visible.
        releaseNetReceiver()
    }

    /**
     * Pending toasts and the loading dialog are closed, then the pool-backed scope is cancelled
     * before its threads are shut down; lifecycleScope is cancelled by the framework.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
        LoadingDialogUtil.dismissLoadingDialog()
        scope.cancel()
        threadPool.shutdown()
    }

}
