/*
 * Lists the gateways kept in the local database and probes each one over HTTP with hello to mark
 * it online or offline. It also finds new gateways, either at the fixed access-point address or
 * through UDP and multicast discovery. Each network-state change from HomeNetViewModel (registered
 * in onStart, released in onStop) asks for fine location permission and then runs checkWifi. With
 * usable Wi-Fi, checkWifi goes on to queryAllDevices, which passes the rows through transEntity
 * into bindListData. mGatewaysList holds the full list; the adapter shows a copy filtered by the
 * search keyword, and the toolbar title shows that copy's size. Found gateways are merged into
 * mGatewaysList by MAC (colons removed, lowercase) and saved; a ten-thread pool backs `scope`, and
 * onDestroy cancels both.
 */
package com.melrelix.gateway.mg7.view.activity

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
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.adapter.MenusListAdapter
import com.melrelix.gateway.mg7.adapter.ScanGateWayListAdapter
import com.melrelix.gateway.mg7.bean.GatewayEntity
import com.melrelix.gateway.mg7.bean.MenuBean
import com.melrelix.gateway.mg7.bean.MultiCastBean
import com.melrelix.gateway.mg7.databinding.BusiMg7ActivityScanDevicesListBinding
import com.melrelix.gateway.mg7.databinding.BusiMg7PlaceholderViewBinding
import com.melrelix.gateway.mg7.room.entity.ConfigGateway
import com.melrelix.gateway.mg7.util.ConditionUtil
import com.melrelix.gateway.mg7.viewmodel.EasyHttpViewModel
import com.melrelix.gateway.mg7.viewmodel.GatewayViewModel
import com.melrelix.gateway.mg7.viewmodel.HomeNetViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.databinding.IncludeCommonSearchBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.permissionx.guolindev.PermissionX
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The search field and toolbar bindings are lateinit and are set in initActivity, so any method
 * that writes the title or reads the keyword must run after initActivity.
 */
class ScanDevicesListActivity : BaseV3PlatformActivity<BusiMg7ActivityScanDevicesListBinding>() {

    /**
     * gotoGatewayConfigParams reads this view model's helloResponse right after calling hello on
     * it.
     */
    private val mHttpViewModel: EasyHttpViewModel by viewModels()
    internal val mGatewayViewModel: GatewayViewModel by viewModels()
    private val mHomeNetViewModel: HomeNetViewModel by viewModels()
    private lateinit var toolBarBinding: IncludeCommonToolbarBinding
    private lateinit var searchBinding: IncludeCommonSearchBinding

    /**
     * Full, unfiltered gateway list behind the adapter. Searching only changes what the adapter
     * shows, never this list; the merge, bind and delete paths change it.
     */
    internal val mGatewaysList = mutableListOf<GatewayEntity>()

    internal val multiCastList = mutableListOf<MultiCastBean>()

    /**
     * The pool is shut down in onDestroy, after `scope` is cancelled.
     */
    private val threadPool = Executors.newFixedThreadPool(10) // 设置线程池大小
    private val threadPoolDispatcher = threadPool.asCoroutineDispatcher()

    /**
     * This scope is not tied to the activity lifecycle. Work launched in it keeps running until
     * onDestroy cancels it.
     */
    internal val scope = CoroutineScope(threadPoolDispatcher)

    /**
     * Built lazily on first use. The position given to the click listeners indexes the adapter's
     * current data, which may be a filtered subset of mGatewaysList.
     */
    internal val gatewayDevicesAdapter by lazy {
        ScanGateWayListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val data = getItem(position)
                gotoGatewayConfigParams(data)
            }
            setOnItemLongClickListener { _, _, position ->
                val data = getItem(position)
                showConfirmDeleteGatewayDialog(data, position)
                true
            }
        }
    }


    override fun getViewBinding() = BusiMg7ActivityScanDevicesListBinding.inflate(layoutInflater)

    /**
     * initData runs first so the HTTP view model has its lifecycle owner before any request.
     * Toolbar and search bindings are created before the list code that writes to them can run.
     */
    override fun initActivity() {

        initData()
        initToolbar()
        initSearchView()
        initSwipeRefresh()
        initRecyclerView()

    }

    /**
     * The receiver is registered on every start and released in onStop, so network changes are
     * handled only while the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        initNetReceiver()
    }

    private fun initData() {

        mHttpViewModel.lifecycleOwner = this

    }


    private fun initToolbar() {
        // The toolbar is an included layout, so it is bound from the activity's root view.
        toolBarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        with(toolBarBinding) {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_device_list)
            ivTitleRight.visibility = View.VISIBLE
            ivTitleRight.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_caidan)
            ivTitleRight.setOnClickListener(ClickProxy {
                showBottomMenuListDialog()
            })

            // Both the navigation icon and the return handling close this screen.
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }


    private fun initSearchView() {

        searchBinding = IncludeCommonSearchBinding.bind(binding.root)
        with(searchBinding) {
            searchEdit.hint = getString(R.string.busi_mg7_gateway_search_hint)
            searchEdit.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_bg_search_gray)
            // The filters reject emoji and certain special characters and cap the keyword at 16
            // characters.
            searchEdit.filters = arrayOf(
                RegexUtil.emojiFilter,
                RegexUtil.specApnCharfilter,
                RegexUtil.specAuthCnCharfilter,
                InputFilter.LengthFilter(16)
            )

            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs on every edit. It refilters the full mGatewaysList, so deleting characters
                // brings back rows that an earlier keyword had hidden.
                override fun afterTextChanged(s: Editable?) {
                    searchCleanBtn.visibility = if (s?.toString().isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }


                    gatewayDevicesAdapter.setList(
                        filterListByKeyword(
                            mGatewaysList,
                            searchEdit.text.toString()
                        )
                    )

                    // The count is the filtered size. Five gateways with two MACs containing
                    // "e5f6" gives the title suffix "(2)"; when nothing matches, the filter
                    // returns null and the count is 0.
                    toolBarBinding.tvTitle.text =
                        getString(com.melrelix.v3.base.platform.common.R.string.common_device_list) + "(" + gatewayDevicesAdapter.data.size + ")"

                }

            })

            searchCleanBtn.setOnClickListener(ClickProxy {
                searchEdit.setText("")
            })

            // The action is consumed only for a hardware Enter key event. IME actions arrive with
            // a null event, return false and get default handling.
            searchEdit.setOnEditorActionListener { v, keyCode, event ->
                event?.keyCode == KeyEvent.KEYCODE_ENTER
            }
        }
    }


    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The pull spinner stops at once, because queryAllDevices shows its own loading
            // dialog.
            binding.swipeRefreshLayout.isRefreshing = false
            queryAllDevices()
        }
    }

    private fun initRecyclerView() {

        with(binding.recyclerView) {

            layoutManager = LinearLayoutManager(this@ScanDevicesListActivity)
            // Draws a one-unit divider in the common_line colour between rows. The bottom menu
            // dialog builds its divider the same way.
            DividerDecoration.builder(this@ScanDevicesListActivity)
                .color(
                    ContextCompat.getColor(
                        this@ScanDevicesListActivity,
                        com.melrelix.v3.base.common.R.color.common_line
                    )
                )
                .size(1, 1)
                .build().addTo(this)

            adapter = gatewayDevicesAdapter

        }

    }

    // 3: check the Wi-Fi state and reload the device list
    private val mNetObserver = Observer<String> {
        grantWiFiPermission(3)
    }

    private fun initNetReceiver() {
        // mNetObserver is one stored instance, so releaseNetReceiver can remove exactly the
        // observer added here.
        mHomeNetViewModel.stateLiveData.observe(this, mNetObserver)
        mHomeNetViewModel.registerNetReceiver(this)
    }

    private fun releaseNetReceiver() {
        mHomeNetViewModel.unregisterNetReceiver(this)
        // Unregistering comes before removing the observer, so no later state change reaches a
        // detached observer.
        mHomeNetViewModel.stateLiveData.removeObserver(mNetObserver)
    }


    private fun showBottomMenuListDialog() {

        // Each menu item's index is its position in the string array. The positions 0, 1 and 2
        // handled below depend on that array's order.
        val menusArray = resources.getStringArray(R.array.busi_mg7_bottom_menu_list)
        val menuList = menusArray.mapIndexed { index, s ->
            MenuBean(
                index,
                s
            )
        }.toMutableList()

        // The dialog sits at the bottom and cannot be cancelled by touching outside it, so only a
        // menu item or the cancel button closes it.
        CustomDialog.build()
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.busi_mg7_dialog_bottom_menu_cancel) {
                override fun onBind(dialog: CustomDialog, v: View) {

                    val recyclerView = v.findViewById<RecyclerView>(R.id.menu_recyclerView)
                    val cancelButton = v.findViewById<AppCompatTextView>(R.id.cancel_button)
                    // 初始化 RecyclerView 和适配器
                    val menusListAdapter = MenusListAdapter(null, true)

                    recyclerView?.let {
                        it.layoutManager =
                            LinearLayoutManager(this@ScanDevicesListActivity, LinearLayoutManager.VERTICAL, false)
                        it.adapter = menusListAdapter
                    }

                    DividerDecoration.builder(this@ScanDevicesListActivity)
                        .color(
                            ContextCompat.getColor(
                                this@ScanDevicesListActivity,
                                com.melrelix.v3.base.common.R.color.common_line
                            )
                        )
                        .size(1, 1)
                        .build().addTo(recyclerView)

                    menusListAdapter.setOnItemClickListener { _, _, position ->
                        dialog.dismiss()
                        // The dialog is dismissed before each action. Positions 0 and 1 ask for
                        // location permission first; position 2 only asks for confirmation before
                        // clearing. Any other position does nothing.
                        when (position) {
                            0 -> {
                                grantWiFiPermission(0)
                            }
                            1 -> {
                                grantWiFiPermission(1)
                            }
                            2 -> {
                                showCleanRoomDataDialog()
                            }
                        }
                    }

                    cancelButton.setOnClickListener(ClickProxy {
                        dialog.dismiss()
                    })

                    menusListAdapter.setList(menuList)

                }
            })
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#4D000000"))
            .show()
    }

    private fun initUdp(wifiIP: String) {

        // Discovery runs on the IO dispatcher inside lifecycleScope, so it stops when the activity
        // is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            initUdpCoroutine(wifiIP, this@ScanDevicesListActivity)
        }

    }


    private fun checkWifi() {

        // checkState reports a negative msgCode when Wi-Fi is unusable; msg then holds the text
        // shown in tvErrorTip.
        val value = mGatewayViewModel.checkState(this@ScanDevicesListActivity)


        with(binding) {
            tvErrorTip.visibility = if (value.msgCode >= 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            recyclerView.visibility = if (value.msgCode >= 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The list is reloaded only when Wi-Fi is usable. Otherwise the list is hidden and the
            // error tip shows msg.
            if (value.msgCode >= 0) {
                queryAllDevices()
            }

            if (value.msgCode < 0) {
                tvErrorTip.text = value.msg
            }

        }


    }


    private fun checkWifiAndUdp() {

        // Unlike checkWifi, a Wi-Fi failure here only shows a toast and leaves the list view as it
        // is.
        val state = mGatewayViewModel.checkState(this@ScanDevicesListActivity)

        if (state.msgCode < 0) {
            ToastUtils.showShort(getString(R.string.busi_mg7_request_message_connect_wifi))
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // Probes the fixed access-point address first. A null or non-200 reply falls back to
            // UDP discovery on the phone's current Wi-Fi IP.
            val response = mHttpViewModel.hello("192.168.4.1")
            LoadingDialogUtil.dismissLoadingDialog()
            if (response == null) {
                initUdp(ConditionUtil.getWifiIp(this@ScanDevicesListActivity))
                return@launch
            }

            if (response.code == 200) {
                // Builds an online entry (deviceStatus 1) with an empty name and the MAC exactly
                // as the reply gave it. dealWithApDevice removes colons and lowercases it only for
                // comparison.
                val gatewayEntity = GatewayEntity(
                    response.mac, response.ip, "", response.model, 1, 0, false
                )
                // The on-screen list is updated first. saveGatewayToDatabase launches its own
                // coroutine, so the save does not delay the list.
                dealWithApDevice(gatewayEntity)
                saveGatewayToDatabase(gatewayEntity)
            } else {
                initUdp(ConditionUtil.getWifiIp(this@ScanDevicesListActivity))
            }
        }
    }


    //特殊处理ap网关
    private fun dealWithApDevice(apGateway: GatewayEntity) {

        // Drops any existing row with the AP gateway's MAC (compared without colons, in
        // lowercase, as stored rows hold it) so it is not listed twice. It then marks every
        // remaining row offline and adds the AP gateway as online. After sorting, the AP gateway
        // sits at the top.
        if (mGatewaysList.isNotEmpty()) {
            // Both sides are normalized before comparing, so a stored "a1b2c3d4e5f6" matches a
            // reply MAC "A1:B2:C3:D4:E5:F6".
            val mList = mGatewaysList.filter {
                it.mac.replace(":", "").lowercase() == apGateway.mac.replace(":", "").lowercase()
            }
            if (mList.isNotEmpty()) {
                mList.forEach {
                    mGatewaysList.remove(it)
                }
            }
        }

        for (item in mGatewaysList) {
            item.deviceStatus = 0
        }

        mGatewaysList.add(apGateway)
        mGatewaysList.sortWith(comparator)
        // The adapter gets the whole list here, so the search keyword is not applied until the
        // next edit or bind.
        gatewayDevicesAdapter.setList(mGatewaysList)

        toolBarBinding.tvTitle.text =
            getString(com.melrelix.v3.base.platform.common.R.string.common_device_list) + "(" + gatewayDevicesAdapter.data.size + ")"

    }

    private fun showCleanRoomDataDialog() {
        // On confirm, the database rows are deleted asynchronously, the in-memory list is cleared
        // and the empty view is shown at once.
        DialogUtil.showCommonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_mg7_clean_room_data_message),
            0,
            false,
            null,
            { _, dialog ->
                dialog.dismiss()
                cleanRoomGatewaysData()
                mGatewaysList.clear()
                gatewayDevicesAdapter.setList(null)
                gatewayDevicesAdapter.setEmptyView(getEmptyView())

            },
            null,
            { it.dismiss() }
        )
    }

    /**
     * Callers may run on the pool threads behind `scope`, so the dialog call is switched to the
     * main thread.
     */
    internal suspend fun showLoadingDialog() {
        withContext(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
        }
    }

    internal suspend fun dismissLoadingDialog() {
        withContext(Dispatchers.Main) {
            LoadingDialogUtil.dismissLoadingDialog()
        }
    }

    /**
     * Locks on the list itself because the async blocks in dealMulticastList may add to it from
     * several IO threads at once.
     */
    internal fun addData(list:MutableList<GatewayEntity>,gatewayEntity: GatewayEntity) {
        synchronized(list) {
            list.add(gatewayEntity)
        }
    }


    /**
     * The type argument chooses the action that runs once ACCESS_FINE_LOCATION is granted: 0 opens
     * network preparation, 1 refreshes, 3 checks Wi-Fi and 4 starts access-point setup. Any other
     * value does nothing. A denial shows a toast.
     */
    private fun grantWiFiPermission(type: Int) {
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                val message: String = if (beforeRequest) {
                    getString(R.string.busi_mg7_request_message_permission)
                } else {
                    ToastUtils.showShort(getString(R.string.busi_mg7_request_permission_reject))
                    return@onExplainRequestReason
                }
                scope.showRequestReasonDialog(
                    deniedList,
                    message,
                    getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.busi_mg7_request_permission_by_setting),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                )
            }.request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    when (type) {
                        // refresh the device list
                        1 -> {
                            checkWifiAndUdp()
                        }
                        // create an access point
                        0 -> {
                            DRouter.build("/mg7/wifi_distribution_network_prepare").start(this)
                        }
                        // check the Wi-Fi state
                        3 -> {
                            checkWifi()
                        }
                        // AP distribution network
                        4 -> {
                            apDistributionNetWork()
                        }
                        else -> {

                        }
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.busi_mg7_request_permission_reject))
                }
            }
    }


    /**
     * Returns the launched Job. The loading dialog covers the whole database delete.
     */
    private fun cleanRoomGatewaysData() = lifecycleScope.launch(Dispatchers.Main) {
        showLoadingDialog()
        mGatewayViewModel.deleteAllGateWay()
        dismissLoadingDialog()
    }

    /**
     * Orders by deviceStatus from high to low, so online (1) rows come before offline (0) rows.
     * Statuses [0, 1, 0] become [1, 0, 0]; sortWith is stable, so equal rows keep their order.
     */
    private val comparator = Comparator<GatewayEntity?> { o1, o2 ->
        if (o1 == null || o2 == null) {
            return@Comparator -1
        }

        o2.deviceStatus.compareTo(o1.deviceStatus)
    }

    /**
     * Sends hello to every multicast entry at the same time on IO. Only entries that answer 200
     * are saved and collected. awaitAll waits for all of them before the merge, which then runs on
     * Main. Three entries with two replying 200 pass a list of two.
     */
    internal fun dealMulticastList(context: Context, multicastList: List<MultiCastBean>) {
        val list = mutableListOf<GatewayEntity>()
        scope.launch(Dispatchers.Main) {
            showLoadingDialog()
            multicastList.map { item ->
                async(Dispatchers.IO) {
                    val response = mHttpViewModel.hello(item.ip)
                    if (response != null && response.code == 200) {
                        val gatewayEntity = GatewayEntity(
                            item.mac, item.ip, "", item.model, 1, 0, false
                        )
                        saveGatewayToDatabase(gatewayEntity)
                        addData(list, gatewayEntity)
                    }
                }
            }.awaitAll()
            dealWithOtherIPDataByScan(list)
            dismissLoadingDialog()
        }
    }

    /**
     * Replaces existing rows whose normalized MAC matches any scanned MAC, then adds the scanned
     * rows and sorts them. If the list holds a1… and b2…, and scanning finds b2… online, the old
     * b2… row is dropped and the new one is placed first.
     */
    internal fun dealWithOtherIPDataByScan(scanDeviceList: List<GatewayEntity>) {

        if (mGatewaysList.isNotEmpty()) {
            val mList = mGatewaysList.filter {
                scanDeviceList.map { ss ->
                    ss.mac.replace(":", "").lowercase()
                }.contains(it.mac.replace(":", "").lowercase())
            }
            if (mList.isNotEmpty()) {
                mList.forEach {
                    mGatewaysList.remove(it)
                }
            }
        }

        mGatewaysList.addAll(scanDeviceList)
        mGatewaysList.sortWith(comparator)
        gatewayDevicesAdapter.setList(mGatewaysList)

        toolBarBinding.tvTitle.text =
            getString(com.melrelix.v3.base.platform.common.R.string.common_device_list) + "(" + gatewayDevicesAdapter.data.size + ")"

        // The summary dialog appears only when at least one device was found.
        if (scanDeviceList.isNotEmpty()) {
            showScanDeviceFinishedDialog(scanDeviceList)
        }

    }

    private fun showScanDeviceFinishedDialog(scanDeviceList: List<GatewayEntity>) {

        // The found-device count is inserted into the format string.
        val message = getString(R.string.busi_mg7_scan_ip_finished).format(scanDeviceList.size)
        DialogUtil.showCommonSingleButtonDialog(
            this, null,
            message, Gravity.CENTER, false, null, { _, dialog -> dialog.dismiss() }
        )
    }


    /**
     * Returns null for an empty list, the list unchanged for an empty keyword, otherwise rows
     * whose MAC contains the keyword, ignoring case. Keyword "E5F6" matches "a1b2c3d4e5f6"; no
     * match returns null, which the adapter treats as an empty list.
     */
    private fun filterListByKeyword(
        list: List<GatewayEntity>?,
        keyword: String?
    ): List<GatewayEntity>? {
        if (list.isNullOrEmpty()) {
            return null
        }
        if (keyword.isNullOrEmpty()) {
            return list
        }

        val filterList = list.asSequence().filter { it.mac.contains(keyword, ignoreCase = true) }.toList()

        return if (filterList.isNullOrEmpty()) {
            null
        } else {
            filterList.toMutableList()
        }
    }

    /**
     * The collect block runs for every value the query flow emits. Each one re-probes all stored
     * gateways and rebinds the list.
     */
    private fun queryAllDevices() {
        LogUtils.d("queryAllDevices")
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val configGatewayFlow =
                mGatewayViewModel.queryGateways()

            configGatewayFlow.collect { configGateways ->
                val gatewayList = configGateways.map { async { transEntity(it) } }.awaitAll()
                LoadingDialogUtil.dismissLoadingDialog()
                bindListData(gatewayList)
            }

        }
    }

    /**
     * The stored MAC is normalized and the stored name kept. The stored model is used unless it is
     * null, in which case the reply's model fills it in. Status is 1 only for code 200, so a null
     * reply gives status 0 and, with no stored model, a null model.
     */
    suspend fun transEntity(configGateway: ConfigGateway): GatewayEntity {
        val response = mHttpViewModel.hello(configGateway.ip)
        Log.d("response", "response=$response")

        return GatewayEntity(
            configGateway.mac.replace(":", "").lowercase(),
            configGateway.ip,
            configGateway.name,
            model = configGateway.model ?: response?.model,
            deviceStatus = if (response?.code == 200) {
                1
            } else {
                0
            },
            0,
            false
        )
    }




    /**
     * Replaces mGatewaysList with the given list, sorts it, then shows the copy that matches the
     * current search text.
     */
    internal fun bindListData(list: List<GatewayEntity>?) {

        Log.d("bindListData","bindListData")

        // When the query result is empty, the empty view is shown and mGatewaysList is emptied
        // too.
        if (list.isNullOrEmpty()) {
            mGatewaysList.clear()
            gatewayDevicesAdapter.setList(null)
            gatewayDevicesAdapter.setEmptyView(getEmptyView())
        } else {
            mGatewaysList.clear()
            mGatewaysList.addAll(list)
            mGatewaysList.sortWith(comparator)
            gatewayDevicesAdapter.setList(
                filterListByKeyword(
                    mGatewaysList,
                    searchBinding.searchEdit.text.toString()
                )
            )
        }

        // The title count reflects the filtered copy, not mGatewaysList.
        toolBarBinding.tvTitle.text =
            getString(com.melrelix.v3.base.platform.common.R.string.common_device_list) + "(" + gatewayDevicesAdapter.data.size + ")"

        // Also covers a keyword that hides every row: the empty view then shows even though
        // mGatewaysList still holds gateways.
        if (gatewayDevicesAdapter.data.size == 0) {
            gatewayDevicesAdapter.setList(null)
            gatewayDevicesAdapter.setEmptyView(getEmptyView())
        }
    }

    internal fun getEmptyView(): View {

        // Inflating with the RecyclerView as parent gives correct layout params. attachToRoot is
        // false because the adapter attaches the view.
        return layoutInflater.inflate(
            R.layout.busi_mg7_include_empty_view,
            binding.recyclerView,
            false
        ).apply {
            // The add-device button goes through the permission request with type 4, which starts
            // access-point setup.
            findViewById<TextView>(R.id.tv_add_device).setOnClickListener(ClickProxy {
                grantWiFiPermission(4)
            })
        }

    }

    private fun apDistributionNetWork() {

        lifecycleScope.launch(Dispatchers.Main) {

            // Wi-Fi is checked first. Without it, only a toast is shown and no probe is sent.
            val state = mGatewayViewModel.checkState(this@ScanDevicesListActivity)

            if (state.msgCode < 0) {
                ToastUtils.showShort(getString(R.string.busi_mg7_request_message_connect_wifi))
                return@launch
            }
            LoadingDialogUtil.showLoadingDialog()
            val response = mHttpViewModel.hello("192.168.4.1")
            LoadingDialogUtil.dismissLoadingDialog()
            // An unreachable or non-200 access-point gateway sends the user to the network
            // preparation screen instead.
            if (response == null || response.code != 200) {
                DRouter.build("/mg7/wifi_distribution_network_prepare")
                    .start(this@ScanDevicesListActivity)
                return@launch
            } else {

                // This path stores the MAC already normalized, matching the form saved in the
                // database.
                val gatewayEntity = GatewayEntity(
                    response.mac.replace(":", "").lowercase(),
                    response.ip,
                    "",
                    response.model,
                    1,
                    0,
                    false
                )

                //特殊处理ap网关
                dealWithApDevice(gatewayEntity)
                saveGatewayToDatabase(gatewayEntity)
            }
        }
    }


    /**
     * Saves the normalized MAC with IP and model. Running in lifecycleScope means the save is
     * cancelled if the activity is destroyed first.
     */
    private fun saveGatewayToDatabase(gatewayEntity: GatewayEntity) = lifecycleScope.launch(Dispatchers.Main) {
        mGatewayViewModel.addGateway(
            this@ScanDevicesListActivity, gatewayEntity.mac.replace(":", "").lowercase(),
            gatewayEntity.ip, gatewayEntity.model
        )
    }


    /**
     * The gateway is re-probed before opening its detail screen. If it does not answer 200,
     * nothing happens and the loading dialog just closes.
     */
    private fun gotoGatewayConfigParams(gatewayEntity: GatewayEntity) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val response = mHttpViewModel.hello(gatewayEntity.ip)
            LoadingDialogUtil.dismissLoadingDialog()
            if (response == null || response.code != 200) {
                return@launch
            }

            // The entity is updated in place, so the whole adapter is told to redraw to show the
            // online state.
            gatewayEntity.deviceStatus = 1

            gatewayDevicesAdapter.notifyDataSetChanged()

            // IP, MAC and model come from the latest hello reply, not from the tapped list entry.
            DRouter.build("/mg7/gateway_detail").apply {
                putExtra("KEY_GATEWAY_IP", mHttpViewModel.helloResponse!!.ip)
                putExtra("KEY_GATEWAY_MAC", mHttpViewModel.helloResponse!!.mac)
                putExtra("KEY_GATEWAY_MODEL", mHttpViewModel.helloResponse!!.model)
            }.start(this@ScanDevicesListActivity)

        }
    }

    private fun showConfirmDeleteGatewayDialog(data: GatewayEntity, position: Int) {
        // The gateway's MAC is shown on its own line under the confirmation text.
        val message = getString(R.string.busi_mg7_delete_current_gateway) + "\n" + data.mac
        DialogUtil.showCommonDialog(
            this,
            null,
            message,
            0,
            false,
            null,
            { _, dialog ->
                dialog.dismiss()
                deleteGateway(data, position)
            },
            null,
            { it.dismiss() }
        )
    }

    private fun deleteGateway(data: GatewayEntity, position: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The database row is looked up by the entry's MAC. The entry is removed from the
            // screen and from mGatewaysList even when no row is found.
            val gateway = mGatewayViewModel.queryGatewayByMac(data.mac)
            if (gateway != null) {
                mGatewayViewModel.deleteGateway(gateway)
            }
            gatewayDevicesAdapter.removeAt(position)
            mGatewaysList.remove(data)

            toolBarBinding.tvTitle.text =
                getString(com.melrelix.v3.base.platform.common.R.string.common_device_list) + "(" + gatewayDevicesAdapter.data.size + ")"

            // After removing the last visible row, the empty view replaces the list.
            if (gatewayDevicesAdapter.data.size == 0) {
                gatewayDevicesAdapter.setList(null)
                gatewayDevicesAdapter.setEmptyView(getEmptyView())
            }

        }
    }


    override fun onStop() {
        super.onStop()
        // Pairs with initNetReceiver in onStart.
        releaseNetReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()

        ToastUtils.cancel()
        LoadingDialogUtil.dismissLoadingDialog()
        // The scope is cancelled before the pool shuts down, so coroutines stop before their
        // threads go away. Any loading dialog still open is closed first.
        scope.cancel()
        threadPool.shutdown()

    }
}
