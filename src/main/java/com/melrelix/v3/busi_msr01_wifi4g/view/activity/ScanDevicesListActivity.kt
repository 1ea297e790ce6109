package com.melrelix.v3.busi_msr01_wifi4g.view.activity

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
import com.melrelix.v3.base.common.R as BaseR
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.R as PlatformR
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.databinding.IncludeCommonSearchBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.adapter.MenusListAdapter
import com.melrelix.v3.busi_msr01_wifi4g.adapter.ScanGateWayListAdapter
import com.melrelix.v3.busi_msr01_wifi4g.bean.GatewayEntity
import com.melrelix.v3.busi_msr01_wifi4g.bean.MenuBean
import com.melrelix.v3.busi_msr01_wifi4g.bean.MultiCastBean
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityScanDevicesListBinding
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConfigGateway
import com.melrelix.v3.busi_msr01_wifi4g.util.ConditionUtil
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.EasyHttpViewModel
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.GatewayViewModel
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.HomeNetViewModel
import com.melrelix.v3.busi_msr01_wifi4g.view.activity.initUdp as initUdpBody
import com.permissionx.guolindev.PermissionX
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Most actions go through grantWiFiPermission with a type code, so device discovery, routing and
 * the Wi-Fi check all run only after the location permission is granted.
 */
class ScanDevicesListActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityScanDevicesListBinding>() {
    private lateinit var toolBarBinding: IncludeCommonToolbarBinding
    private lateinit var searchBinding: IncludeCommonSearchBinding
    private val mHttpViewModel: EasyHttpViewModel by viewModels()
    internal val mGatewayViewModel: GatewayViewModel by viewModels()
    private val mHomeNetViewModel: HomeNetViewModel by viewModels()

    /**
     * Master list of every known gateway, held unfiltered and sorted by comparator. The adapter
     * may show only a keyword-filtered subset of it.
     */
    internal val mGatewaysList = mutableListOf<GatewayEntity>()
    internal val multiCastList = mutableListOf<MultiCastBean>()
    /**
     * Ten worker threads back the dispatcher and scope below, so at most ten coroutines of scope
     * run in parallel unless they switch dispatchers.
     */
    private val threadPool = Executors.newFixedThreadPool(10)
    private val threadPoolDispatcher = threadPool.asCoroutineDispatcher()
    /**
     * Cancelled in onDestroy before threadPool is shut down, so work launched here stops with the
     * screen.
     */
    internal val scope = CoroutineScope(threadPoolDispatcher)

    /**
     * The click positions index the adapter's own data. When a search is active that is the
     * filtered subset, not mGatewaysList.
     */
    internal val gatewayDevicesAdapter: ScanGateWayListAdapter by lazy {
        ScanGateWayListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                gotoGatewayConfigParams(data[position])
            }
            setOnItemLongClickListener { _, _, position ->
                showConfirmDeleteGatewayDialog(data[position],position)
                true
            }
        }
    }

    /**
     * Ignores the emitted value: every state change asks for location permission with type 3,
     * which ends in checkWifi and a reload of the list.
     */
    private val mNetObserver = Observer<String?>{
        grantWiFiPermission(3)
    }

    override fun getViewBinding(): BusiMsr01Wifi4gActivityScanDevicesListBinding =
        BusiMsr01Wifi4gActivityScanDevicesListBinding.inflate(layoutInflater)

    /**
     * initToolbar must run before initSearchView, because the search watcher writes
     * toolBarBinding.tvTitle. initData runs first so that the HTTP view model has its lifecycle
     * owner before any hello request.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initSearchView()
        initSwipeRefresh()
        initRecyclerView()
    }

    /**
     * Registration is paired with releaseNetReceiver in onStop, so each visible period adds
     * exactly one observer and one receiver.
     */
    override fun onStart() {
        super.onStart()
        initNetReceiver()
    }

    private fun initData() {
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        // The toolbar is an included layout inside the activity root, so it is bound from
        // binding.root rather than inflated.
        toolBarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolBarBinding.toolbar.setNavigationIcon(PlatformR.drawable.common_vector_drawable_back_black)
        toolBarBinding.tvTitle.text = getString(PlatformR.string.common_device_list)

        toolBarBinding.ivTitleRight.visibility = View.VISIBLE
        toolBarBinding.ivTitleRight.setBackgroundResource(PlatformR.drawable.common_vector_drawable_caidan)
        toolBarBinding.ivTitleRight.setOnClickListener(ClickProxy{
            showBottomMenuListDialog()
        })
        setToolbarReturnFun(toolBarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initSearchView() {
        searchBinding = IncludeCommonSearchBinding.bind(binding.root)
        searchBinding.searchEdit.hint = getString(R.string.busi_msr01_wifi4g_gateway_search_hint)
        searchBinding.searchEdit.setBackgroundResource(PlatformR.drawable.common_bg_search_gray)
        // Input is capped at 16 characters after the three regex filters strip disallowed
        // characters.
        searchBinding.searchEdit.filters = arrayOf(
            RegexUtil.emojiFilter,
            RegexUtil.specApnCharfilter,
            RegexUtil.specAuthCnCharfilter,
            InputFilter.LengthFilter(16)
        )
        searchBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button appears only while there is text.
                searchBinding.searchCleanBtn.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Every edit refilters the full master list. When nothing matches,
                // filterListByKeyword returns null and the adapter shows an empty list.
                gatewayDevicesAdapter.setList(filterListByKeyword(mGatewaysList, searchBinding.searchEdit.text.toString()))
                // The count in the title is the number of visible (filtered) items, e.g. 2 of 5
                // saved gateways matching gives a count of 2.
                toolBarBinding.tvTitle.text = getString(PlatformR.string.common_device_list)+"("+gatewayDevicesAdapter.data.size+")"

            }
        })
        searchBinding.searchCleanBtn.setOnClickListener(ClickProxy{
            searchBinding.searchEdit.setText("")
        })
        // Consumes only hardware Enter key events; other editor actions return false and keep
        // their default handling.
        searchBinding.searchEdit.setOnEditorActionListener { _, _, event ->
            // Intercept [Enter] key event, prevent wrapping
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
        }
    }

    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared at once because queryAllDevices shows its own loading dialog
            // instead.
            binding.swipeRefreshLayout.isRefreshing = false
            queryAllDevices()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val divider = DividerDecoration.builder(this)
            .color(ContextCompat.getColor(this,BaseR.color.common_line))
            .size(1,1)
            .build()
        divider.addTo(binding.recyclerView)
        binding.recyclerView.adapter = gatewayDevicesAdapter
    }

    private fun initNetReceiver(){
        // The observer is attached before the receiver is registered, so the first state the
        // receiver posts is not missed.
        mHomeNetViewModel.stateLiveData.observe(this,mNetObserver)
        mHomeNetViewModel.registerNetReceiver(this)
    }

    private fun releaseNetReceiver(){
        mHomeNetViewModel.unregisterNetReceiver(this)
        mHomeNetViewModel.stateLiveData.removeObserver(mNetObserver)
    }
    /**
     * Bottom menu dialog
     */
    private fun showBottomMenuListDialog(){
        // index increments per string, so the menu items get ids 0, 1, 2, … in array order.
        var index = 0
        val menuList = resources.getStringArray(R.array.busi_msr01_wifi4g_bottom_menu_list).map {
            MenuBean(index++, it)
        }.toMutableList()
        CustomDialog.build()
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.busi_msr01_wifi4g_dialog_bottom_menu_cancel) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val menuRecyclerView: RecyclerView = v.findViewById(R.id.menu_recyclerView)
                    val cancelBtn: AppCompatTextView = v.findViewById(R.id.cancel_button)
                    val menuListAdapter = MenusListAdapter(null,true)
                    menuRecyclerView.layoutManager = LinearLayoutManager(this@ScanDevicesListActivity,RecyclerView.VERTICAL,false)
                    menuRecyclerView.adapter = menuListAdapter
                    val divider = DividerDecoration.builder(this@ScanDevicesListActivity)
                        .color(ContextCompat.getColor(this@ScanDevicesListActivity,BaseR.color.common_line))
                        .size(1,1)
                        .build()
                    divider.addTo(menuRecyclerView)
                    menuListAdapter.setOnItemClickListener { _, _, position ->
                        dialog.dismiss()
                        // Position 0 opens network preparation, position 1 runs the AP probe and
                        // UDP scan, and position 2 clears saved data. Any further positions do
                        // nothing.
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
                    cancelBtn.setOnClickListener(ClickProxy{
                        dialog.dismiss()
                    })
                    menuListAdapter.setList(menuList)
                }
            })
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#4D000000"))
            .show()
    }

    /*
    * Initial UDP
    **/
    private fun initUdp(wifiIP: String) {
        // The alias initUdpBody refers to the top-level extension initUdp. Without it, this member
        // of the same name would shadow the extension and the call would recurse.
        lifecycleScope.launch(Dispatchers.IO) {
            initUdpBody(wifiIP)
        }
    }

    private fun checkWifi(){
        val bean = mGatewayViewModel.checkState(this)
        // A negative msgCode means Wi-Fi is not usable: the error tip with the model's message
        // replaces the list. Zero or above shows the list and reloads devices.
        binding.tvErrorTip.visibility = if (bean.msgCode < 0) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (bean.msgCode < 0) View.GONE else View.VISIBLE
        if (bean.msgCode >= 0){
            queryAllDevices()
        }
        if (bean.msgCode < 0){
            binding.tvErrorTip.text = bean.msg
        }
    }

    private fun checkWifiAndUdp() {
        // Stops with a toast when Wi-Fi is not usable, before any request is sent.
        if (mGatewayViewModel.checkState(this).msgCode < 0) {
            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_request_message_connect_wifi))
            return
        }
        //  1：Initiate a request to 192.168.4.1 to see if there is an ap device
        //  2：Initiate a UDP broadcast
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val response = mHttpViewModel.hello("192.168.4.1")
            LoadingDialogUtil.dismissLoadingDialog()
            // A null response or any non-200 code falls back to the UDP scan on the phone's Wi-Fi
            // address. Only a 200 reply treats the fixed address as an AP-mode gateway.
            if (response != null ) {
                if (response.code == 200){
                    //that's mean it's ap device
                    val gateway = GatewayEntity(response.mac, response.ip, "", response.model, 1, 0, false)
                    dealWithApDevice(gateway)
                    saveGatewayToDatabase(gateway)
                } else {
                    initUdp(ConditionUtil.getWifiIp(this@ScanDevicesListActivity))
                }
            } else {
                val wifiIP = ConditionUtil.getWifiIp(this@ScanDevicesListActivity)
                initUdp(wifiIP)
            }
        }
    }

    private fun dealWithApDevice(apGateway:GatewayEntity){
        if (mGatewaysList.isNotEmpty()){
            // Colons and case are ignored, so "AA:BB:CC:DD:EE:FF" replaces an entry stored as
            // "aabbccddeeff".
            val existsList = mGatewaysList.filter { it.mac.replace(":", "").lowercase() == apGateway.mac.replace(":", "").lowercase() }
            if (existsList.isNotEmpty()){
                for (item in existsList){
                    mGatewaysList.remove(item)
                }
            }
        }
        //Mark the other devices as offline, then add the ap device and sort it to the top
        for (item in mGatewaysList){
            // While the phone is attached to the AP device, the other gateways are marked offline
            // (status 0).
            item.deviceStatus = 0
        }
        mGatewaysList.add(apGateway)
        // With the others at 0 and the AP device at 1, the comparator moves it to the top.
        mGatewaysList.sortWith(comparator)
        // The whole master list is shown here, whatever text is in the search box.
        gatewayDevicesAdapter.setList(mGatewaysList)
        toolBarBinding.tvTitle.text = getString(PlatformR.string.common_device_list)+"("+gatewayDevicesAdapter.data.size+")"

    }

    private fun showCleanRoomDataDialog() {
        val title = getString(PlatformR.string.common_tips)
        val message = getString(R.string.busi_msr01_wifi4g_clean_room_data_message)
        // On confirm, the database delete is launched asynchronously, while the in-memory list and
        // adapter are emptied immediately and the add-device empty view is shown.
        DialogUtil.showCommonDialog(this,title,message,-1,false,null,{_,dialog ->
            dialog.dismiss()
            cleanRoomGatewaysData()
            mGatewaysList.clear()
            gatewayDevicesAdapter.setList(null)
            gatewayDevicesAdapter.setEmptyView(getEmptyView())
        },null,{ it.dismiss() })
    }

    /**
     * Switches to the main thread so the dialog can be shown from a coroutine running on the
     * thread pool.
     */
    suspend fun showLoadingDialog() {
        withContext(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
        }
    }

    suspend fun dismissLoadingDialog() {
        withContext(Dispatchers.Main) {
            LoadingDialogUtil.dismissLoadingDialog()
        }
    }

    /**
     * type selects what runs after the grant: 0 opens network preparation, 1 runs checkWifiAndUdp,
     * 3 runs checkWifi, and 4 runs apDistributionNetWork. Any other value does nothing even when
     * granted.
     */
    private fun grantWiFiPermission(type: Int){
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                if (beforeRequest){
                    // beforeRequest true means the reason dialog comes before the system prompt.
                    // After a denial only a toast is shown.
                    val message = getString(R.string.busi_msr01_wifi4g_request_message_permission)
                    val okBtnStr = getString(PlatformR.string.common_ok)
                    val cancelBtnStr = getString(PlatformR.string.common_cancel)
                    scope.showRequestReasonDialog(deniedList,message,okBtnStr,cancelBtnStr)
                }else{
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_request_permission_reject))
                }
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(R.string.busi_msr01_wifi4g_request_permission_by_setting)
                val okBtnStr = getString(PlatformR.string.common_ok)
                val cancelBtnStr = getString(PlatformR.string.common_cancel)
                // Reached when the permission can no longer be asked in-app, so the dialog offers
                // a route to the system settings.
                scope.showForwardToSettingsDialog(deniedList, message, okBtnStr, cancelBtnStr)
            }
            .request { allGranted, _, _ ->
                if (allGranted){
                    when(type){
                        0->DRouter.build("/msr01_wifi4g/wifi_distribution_network_prepare").start(this)
                        1->checkWifiAndUdp()
                        3->checkWifi()
                        4->apDistributionNetWork()
                    }
                }else{
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_request_permission_reject))
                }
            }
    }

    private fun cleanRoomGatewaysData(){
        // The loading dialog covers only the database delete, and both helpers switch to the main
        // thread themselves.
        lifecycleScope.launch(Dispatchers.Main){
            showLoadingDialog()
          mGatewayViewModel.deleteAllGateWay()
            dismissLoadingDialog()
        }
    }

    private fun dealMulticastList(context: Context,multicastList:List<MultiCastBean>){
        // Starts empty and is filled by dealMulticastListCoroutine, which receives it along with
        // the multicast beans.
        val lists:MutableList<GatewayEntity> = mutableListOf()
        // Dispatchers.Main overrides the pool dispatcher of scope, so the body starts on the main
        // thread, but the job still belongs to scope and is cancelled with it in onDestroy.
        scope.launch(Dispatchers.Main) {
            dealMulticastListCoroutine(multicastList,this@ScanDevicesListActivity,context,lists)
        }
    }

    internal fun addData(list: MutableList<GatewayEntity>, item: GatewayEntity){
        // Every add on the same list instance locks that instance, so appends from coroutines on
        // different pool threads run one after another.
        synchronized(list) {
            list.add(item)
        }
    }

    internal fun dealWithOtherIPDataByScan(scanDeviceList: List<GatewayEntity>) {
        if (mGatewaysList.isNotEmpty()){
            // Entries are matched to scan results by exact MAC string, with no colon or case
            // normalization, unlike dealWithApDevice.
            val existsList = mGatewaysList.filter { item ->
                scanDeviceList.any { it.mac == item.mac }
            }
            for (item in existsList){
                mGatewaysList.remove(item)
            }
        }
        // Scan results are appended after the stale copies are removed, so each matching MAC
        // appears once, in its scanned form.
        mGatewaysList.addAll(scanDeviceList)
        mGatewaysList.sortWith(comparator)
        gatewayDevicesAdapter.setList(mGatewaysList)
        toolBarBinding.tvTitle.text = getString(PlatformR.string.common_device_list)+"("+gatewayDevicesAdapter.data.size+")"
       // The completion dialog appears only when the scan found at least one device.
       if (scanDeviceList.isNotEmpty()) showScanDeviceFinishedDialog(scanDeviceList)
    }

    private fun showScanDeviceFinishedDialog(scanDeviceList: List<GatewayEntity>) {
        var message = getString(R.string.busi_msr01_wifi4g_scan_ip_finished)
        // The count of found devices fills the format argument of the string resource, e.g. 3
        // devices gives the message with 3 in it.
        message = String.format(message,scanDeviceList.size)
        DialogUtil.showCommonSingleButtonDialog(this, null,message, Gravity.CENTER,false,null,{_,dialog ->
            dialog.dismiss()
        })
    }

    /**
     * Returns null both for an empty source list and when nothing matches, which the callers pass
     * straight to setList. With a blank keyword it returns the list unchanged.
     */
    private fun filterListByKeyword(list: List<GatewayEntity>, keyword: String?): List<GatewayEntity>? {
        if (list.isEmpty()) {
            return null
        }
        if (keyword.isNullOrEmpty()) {
            return list
        }
        // A match on MAC, name or IP is enough, ignoring case, and null fields never match. For
        // example, "4.1" matches IP 192.168.4.10.
        val filteredList = list.asSequence()
            .filter { item ->
                item.mac?.contains(keyword, ignoreCase = true) == true ||
                        item.deviceName?.contains(keyword, ignoreCase = true) == true ||
                        item.ip?.contains(keyword, ignoreCase = true) == true
            }
            .toList()
        return if (filteredList.isNotEmpty()) {
            filteredList
        } else {
            null
        }
    }

    private fun queryAllDevices(){
        LogUtils.d("queryAllDevices")
        // Each emission of the gateway flow probes every saved gateway concurrently with async on
        // the main dispatcher and waits for all of them before binding. The dialog is shown once
        // and dismissed after each emission.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mGatewayViewModel.queryGateways()
                .collect { gateways ->
                    val list = gateways.map { gateway ->
                        async { transEntity(gateway) }
                    }.awaitAll()
                    bindListData(list)
                    LoadingDialogUtil.dismissLoadingDialog()
                }
        }
    }

    /**
     * A 200 reply marks the gateway online (1); any other code or a null response marks it offline
     * (0). The stored model wins, and the reply's model is used only when the stored one is null.
     */
    suspend fun transEntity(configGateway: ConfigGateway): GatewayEntity {
        val response = mHttpViewModel.hello(configGateway.ip)
        Log.d("response","response="+response)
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

    internal fun bindListData(list:List<GatewayEntity>){
        Log.d("bindListData","bindListData")
        // A non-empty result replaces the whole master list, sorts it and shows it filtered by the
        // current search text. An empty result clears everything and shows the add-device view.
        if (list.isNotEmpty()){
            mGatewaysList.clear()
            mGatewaysList.addAll(list)
            mGatewaysList.sortWith(comparator)
            gatewayDevicesAdapter.setList(filterListByKeyword(mGatewaysList, searchBinding.searchEdit.text.toString()))
        }else {
            mGatewaysList.clear()
            gatewayDevicesAdapter.setList(null)
            gatewayDevicesAdapter.setEmptyView(getEmptyView())
        }
        toolBarBinding.tvTitle.text = getString(PlatformR.string.common_device_list)+"("+gatewayDevicesAdapter.data.size+")"
    }

    /**
     * Sorts by deviceStatus descending, so statuses [0, 1, 0] become [1, 0, 0]. If either element
     * is null it returns -1.
     */
    private val comparator = Comparator<GatewayEntity?> { a, b ->
        // Higher deviceStatus first
        if (a != null && b != null) b.deviceStatus.compareTo(a.deviceStatus) else -1
    }

    internal fun getEmptyView():View{
        // The RecyclerView is passed only for layout params and is not attached. Each call builds
        // a new view with its own click handler.
        val emptyView = layoutInflater.inflate(R.layout.busi_msr01_wifi4g_include_empty_view,binding.recyclerView,false)
        emptyView.findViewById<TextView>(R.id.tv_add_device).setOnClickListener(ClickProxy{
            // The add-device link goes through permission type 4, that is apDistributionNetWork.
            grantWiFiPermission(4)
        })
        return emptyView
    }

    /**
     * Check if it is ap mode
     */
    private fun apDistributionNetWork() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Same negative-msgCode test as checkWifi. Without usable Wi-Fi only a toast is shown.
            if (mGatewayViewModel.checkState(this@ScanDevicesListActivity).msgCode < 0) {
                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_request_message_connect_wifi))
            } else {
                LoadingDialogUtil.showLoadingDialog()
                val response = mHttpViewModel.hello("192.168.4.1")
                LoadingDialogUtil.dismissLoadingDialog()
                // A 200 reply from the fixed address adds and saves that gateway. Otherwise the
                // user is sent to network preparation rather than a UDP scan.
                if (response != null && response.code == 200) {
                    //that's mean it's ap device
                    val gateway = GatewayEntity(response.mac.replace(":","").lowercase(), response.ip, "", response.model, 1, 0, false)
                    dealWithApDevice(gateway)
                    saveGatewayToDatabase(gateway)
                } else {
                    DRouter.build("/msr01_wifi4g/wifi_distribution_network_prepare").start(this@ScanDevicesListActivity)
                }
            }
        }
    }

    private fun saveGatewayToDatabase(gatewayEntity: GatewayEntity){
        lifecycleScope.launch (Dispatchers.Main){
            // The MAC is stored without colons and in lower case, matching the form transEntity
            // produces on reload.
            mGatewayViewModel.addGateway(
                this@ScanDevicesListActivity,
                gatewayEntity.mac.replace(":","").lowercase(),
                gatewayEntity.ip,
                gatewayEntity.model
            )
        }
    }

    private fun gotoGatewayConfigParams(gatewayEntity: GatewayEntity){
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val response = mHttpViewModel.hello(gatewayEntity.ip)
            LoadingDialogUtil.dismissLoadingDialog()
            // A null or non-200 reply does nothing beyond closing the dialog: the item keeps its
            // status and no page opens.
            if (response != null && response.code == 200) {
                //the gateway is online
                gatewayEntity.deviceStatus = 1
                // The entity is changed in place, so the whole list is redrawn to show the new
                // status.
                gatewayDevicesAdapter.notifyDataSetChanged()
                // The extras come from the view model's helloResponse, not the local response; the
                // !! throws if that property is null.
                DRouter.build("/msr01_wifi4g/gateway_detail")
                    .putExtra("KEY_GATEWAY_IP", mHttpViewModel.helloResponse!!.ip)
                    .putExtra("KEY_GATEWAY_MAC", mHttpViewModel.helloResponse!!.mac)
                    .putExtra("KEY_GATEWAY_MODEL", mHttpViewModel.helloResponse!!.model)
                    .start(this@ScanDevicesListActivity)
            }
        }
    }

    private fun showConfirmDeleteGatewayDialog(data:GatewayEntity,position: Int) {
        val msg = StringBuilder()
        // The prompt text, a newline, then the gateway's MAC.
        msg.append(getString(R.string.busi_msr01_wifi4g_delete_current_gateway)).append("\n").append(data.mac)
        DialogUtil.showCommonDialog(this,null, msg.toString(),-1,false,null,{_,dialog ->
            dialog.dismiss()
            deleteGateway(data, position)
        },null,{ it.dismiss() })
    }

    private fun deleteGateway(data: GatewayEntity, position: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The database row is found by MAC and deleted only if found. The adapter item and the
            // master entry are removed even when no row exists.
            val gateway = mGatewayViewModel.queryGatewayByMac(data.mac)
            if (null != gateway) {
                mGatewayViewModel.deleteGateway(gateway)
            }
            // position was captured at the long press and indexes the adapter's (possibly
            // filtered) data, while the master list is updated by object equality.
            gatewayDevicesAdapter.removeAt(position)
            mGatewaysList.remove(data)
            toolBarBinding.tvTitle.text = getString(PlatformR.string.common_device_list)+"("+gatewayDevicesAdapter.data.size+")"
            // When the last visible row goes, the empty view is set so the add-device action
            // appears.
            if (gatewayDevicesAdapter.data.size == 0){
                gatewayDevicesAdapter.setList(null)
                gatewayDevicesAdapter.setEmptyView(getEmptyView())
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregisters and detaches mNetObserver so the next onStart does not stack a second
        // observer or receiver.
        releaseNetReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
        LoadingDialogUtil.dismissLoadingDialog()
        // The scope is cancelled before the pool is shut down, so coroutines on the pool stop
        // before its threads are released.
        scope.cancel()
        threadPool.shutdown()
    }
}
