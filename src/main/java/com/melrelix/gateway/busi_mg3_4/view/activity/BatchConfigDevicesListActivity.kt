/*
 * Lists the gateways found on the local network and runs one batch operation, chosen by
 * Constant.chooseBatchType, on the gateways the user checks. A network-state change or the refresh
 * action leads through a fine-location permission request and a Wi-Fi check to a UDP start on the
 * phone's Wi-Fi IP. A scan list handed to dealListData then replaces mGatewaysList. Search, status
 * filter, select-all and row toggles all derive the visible rows from mGatewaysList through
 * filterListByKeyword, and the checked flag lives on the shared GatewayEntity objects. Confirming
 * a batch resets the counters, shows a loading dialog and launches the job on a private coroutine
 * scope; posting 0 to batchConfigResultLiveData closes the dialog and shows the success and
 * failure counts.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.adapter.BatchGateWayListAdapter
import com.melrelix.gateway.busi_mg3_4.adapter.SingleMenusCheckedListAdapter
import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity
import com.melrelix.gateway.busi_mg3_4.bean.MenuBean
import com.melrelix.gateway.busi_mg3_4.bean.MultiCastBean
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityBatchDevicesListBinding
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3IncludeBatchFilterBinding
import com.melrelix.gateway.busi_mg3_4.util.ConditionUtil
import com.melrelix.gateway.busi_mg3_4.viewmodel.EasyHttpViewModel
import com.melrelix.gateway.busi_mg3_4.viewmodel.GatewayViewModel
import com.melrelix.gateway.busi_mg3_4.viewmodel.HomeNetViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbar2Binding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.databinding.IncludeCommonSearchBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.permissionx.guolindev.PermissionX
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.melrelix.gateway.busi_mg3_4.view.activity.initUdp as runUdpInit

//批量配置设备
class BatchConfigDevicesListActivity: BaseV3PlatformActivity<BusiMg3ActivityBatchDevicesListBinding>() {

    /**
     * Bound in initSearchView; its text is the keyword for every re-filter, so it must be bound
     * before any scan result or filter change is handled.
     */
    private lateinit var searchBinding: IncludeCommonSearchBinding
    /**
     * Bound in initFilterConditionsView; holds the status label, the select-all button and the
     * selected-count text that every selection change rewrites.
     */
    private lateinit var batchFilterBinding: BusiMg3IncludeBatchFilterBinding
    /**
     * Activity-scoped view models; mHttpViewModel receives this activity as lifecycleOwner in
     * initData.
     */
    internal val mHttpViewModel by viewModels<EasyHttpViewModel>()
    internal val mGatewayViewModel by viewModels<GatewayViewModel>()
    /**
     * Supplies the network-state LiveData and the receiver registration used in onStart and
     * onStop.
     */
    private val mHomeNetViewModel by viewModels<HomeNetViewModel>()

    private val gatewayEntityLiveData:MutableLiveData<List<GatewayEntity>>  = MutableLiveData()
    internal val batchConfigResultLiveData:MutableLiveData<Int>  = MutableLiveData()

    /**
     * Full result of the last scan, before search or status filtering. Filtered lists hold the
     * same GatewayEntity objects, so a checked flag set through the adapter also shows up here.
     */
    internal val mGatewaysList: MutableList<GatewayEntity> = mutableListOf()
    internal val multiCastList: MutableList<MultiCastBean> = mutableListOf()

    // 创建一个 ExecutorService
    private val threadPool = Executors.newFixedThreadPool(10) // 10个线程池
    /**
     * Backs scope. CoroutineScope adds its own Job, so scope.cancel in onDestroy works. Launches
     * that name Dispatchers.Main run on the main thread instead of this pool.
     */
    private val threadPoolDispatcher = threadPool.asCoroutineDispatcher()

    // 使用这个线程池创建协程上下文
    private val scope = CoroutineScope(threadPoolDispatcher)

    /**
     * Created on first use. Row taps pass the adapter position, which indexes the filtered rows,
     * not mGatewaysList.
     */
    internal val batchGatewayAdapter:BatchGateWayListAdapter by lazy {
        BatchGateWayListAdapter(null).apply {
            setOnItemClickListener { adapter, view, position ->
                selectedGateway(position)
            }
        }
    }
    /**
     * Flipped by the select-all button; selectedAllGateways copies it onto every gateway in
     * mGatewaysList.
     */
    private var isSelectedAll = false

    private var configStatus = ""
    /**
     * Chooses the branch in filterListByKeyword. It is set from the menu item's index, which is
     * its position in busi_mg3_config_status_list, and reset to 0 on refresh.
     */
    private var configStatusIndex = 0   //0-所有网关  1-在线网关  2-已选网关

    @Volatile
    private var scanSuccessCount = AtomicInteger(0)

    /**
     * Set to the number of checked gateways at the start of each batch run; the volatile mark
     * covers the reference and the AtomicInteger covers the count.
     */
    @Volatile
    internal var batchConfigCount = AtomicInteger(0)
    /**
     * Success and failure tallies, zeroed before each run and read by showConfigResultDialog.
     */
    internal var batchConfigSuccessCount = AtomicInteger(0)
    internal var batchConfigFailCount= AtomicInteger(0)

    /**
     * Any new network state restarts the permission, Wi-Fi and UDP chain, so the list rescans when
     * the connection changes.
     */
    private val mNetObserver = Observer<String> {
        grantWiFiPermission()
    }

    /**
     * Only a posted 0 ends a batch run: it closes the loading dialog, redraws the rows so changed
     * entries show, and opens the result dialog. Other values are ignored.
     */
    private val batchConfigResultCountObserve = Observer<Int> {
        if (it == 0) {
            Log.d("batchConfigResult", "observe==============")
            LoadingDialogUtil.dismissLoadingDialog()
            batchGatewayAdapter.notifyDataSetChanged()
            showConfigResultDialog()
        }
    }

    override fun getViewBinding(): BusiMg3ActivityBatchDevicesListBinding = BusiMg3ActivityBatchDevicesListBinding.inflate(layoutInflater)

    /**
     * The two lateinit bindings are assigned by initSearchView and initFilterConditionsView. The
     * refresh, search and scan handlers read them, so these steps must finish before any of those
     * fire.
     */
    override fun initActivity() {
        initData()
        initLiveData()

        initToolbar()
        initSearchView()
        initFilterConditionsView()
        initRecyclerView()
        initBottomButtonView()
    }

    /**
     * The network receiver is attached in onStart and removed in onStop; the result observer is
     * attached once in initActivity, so results posted while the screen is stopped are delivered
     * on the next start, because LiveData keeps the last value.
     */
    override fun onStart() {
        super.onStart()
        // The observer is registered again on every start, so a value that stateLiveData already
        // holds is delivered again and triggers a rescan when the screen returns.
        initNetReceiver()
    }

    override fun onStop() {
        super.onStop()
        releaseNetReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeLiveData()
        ToastUtils.cancel()
        // The scope's Job is cancelled first so its coroutines stop. The pool is then shut down,
        // so its threads end once queued tasks are done.
        scope.cancel()
        threadPool.shutdown()
    }

    private fun initData(){
        // Runs first in initActivity, so the view model has its owner before any request can be
        // made.
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        IncludeCommonToolbar2Binding.bind(getBinding().root).apply {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            // Types 1 to 6 each get their own title string; any other value falls back to the
            // generic config title.
            tvTitle.text = when(Constant.chooseBatchType) {
                1 ->  getString(R.string.busi_mg3_config_params)
                2 -> getString(R.string.busi_mg3_config_certificate)
                3 -> getString(R.string.busi_mg3_config_clean_wifi)
                4 -> getString(R.string.busi_mg3_config_upgrade)
                5 -> getString(R.string.busi_mg3_config_resetting)
                6 -> getString(R.string.busi_mg3_config_reboot)
                else -> {
                    getString(R.string.busi_mg3_config)
                }
            }

            tvTitleRight.isVisible = true
            tvTitleRight.text = getString(R.string.busi_mg3_refresh)
            tvTitleRight.setOnClickListener(ClickProxy {
                //刷新后：筛选状态和搜索框重置，重新扫描网关
                configStatus = resources.getStringArray(R.array.busi_mg3_config_status_list)[0]
                configStatusIndex = 0
                batchFilterBinding.configStatusTv.text = configStatus
                // configStatusIndex is already 0 here, so the TextWatcher this triggers re-filters
                // with every status and an empty keyword before grantWiFiPermission starts a new
                // scan.
                searchBinding.searchEdit.setText("")
                grantWiFiPermission()
            })
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }
    private fun initSearchView() {
        this.searchBinding = IncludeCommonSearchBinding.bind(getBinding().root).apply {
            searchEdit.hint = getString(R.string.busi_mg3_gateway_search_hint)
            searchEdit.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_bg_search_gray)
            // Caps the keyword at 16 characters and strips emoji and the special-character sets
            // before it is matched against each gateway's mac.
            searchEdit.filters = arrayOf(
                RegexUtil.getEmojiFilter(),
                RegexUtil.getSpecApnCharfilter(),
                RegexUtil.getSpecAuthCnCharfilter(),
                InputFilter.LengthFilter(16) // 最大长度
            )

            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    searchCleanBtn.isVisible = !s?.toString().isNullOrEmpty()

                    // Each edit rebuilds the visible rows from mGatewaysList, and a null result
                    // clears them. The count covers only checked gateways among the visible rows:
                    // with 5 gateways, 2 matching "a1" and 1 of those checked, it shows 1.
                    val list = filterListByKeyword(mGatewaysList, searchEdit.text.toString())
                    batchGatewayAdapter.setList(list)
                    val selectedGatewayList = list?.filter {
                        it.isChecked
                    }
                    batchFilterBinding.selectCountTv.text = String.format(getString(R.string.busi_mg3_has_selected), selectedGatewayList?.size?:0)
                }
            })

            searchCleanBtn.setOnClickListener(ClickProxy {
                searchEdit.setText("")
            })
            // An Enter key event is consumed so it triggers no default action; other editor
            // actions return false and fall through.
            searchEdit.setOnEditorActionListener { v, actionId, event ->
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // 处理回车事件
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }
    private fun initFilterConditionsView() {
        this.batchFilterBinding = BusiMg3IncludeBatchFilterBinding.bind(getBinding().root).apply {
            // Starts on the first status (index 0) with a selected count of 0, the same state that
            // refresh restores.
            configStatus = resources.getStringArray(R.array.busi_mg3_config_status_list)[0]
            configStatusIndex = 0
            configStatusTv.text = configStatus
            configStatusBtn.setOnClickListener(ClickProxy {
                showFilterConditionsDialog()
            })
            selectCountTv.text = String.format(getString(R.string.busi_mg3_has_selected), 0)
            selectAllBtn.setOnClickListener(ClickProxy {
                // The flag flips first; the button then shows the cancel label while everything is
                // selected and the select-all label otherwise.
                isSelectedAll = !isSelectedAll
                batchFilterBinding.selectAllBtn.text = if (isSelectedAll) getString(com.melrelix.v3.base.platform.common.R.string.common_cancel) else getString(R.string.busi_mg3_select_all)
                selectedAllGateways()
            })
        }
    }
    private fun initRecyclerView() {
        getBinding().recyclerView.apply {
            layoutManager = LinearLayoutManager(this@BatchConfigDevicesListActivity)
            DividerDecoration.builder(this@BatchConfigDevicesListActivity)
                .color(ContextCompat.getColor(this@BatchConfigDevicesListActivity, com.melrelix.v3.base.common.R.color.common_line))
                .size(1, 1)
                .build()
                .addTo(this)
            adapter = batchGatewayAdapter
        }
    }
    private fun initBottomButtonView() {
        getBinding().previousStepBtn.setOnClickListener(ClickProxy {
            finish()
        })
        getBinding().nextStepBtn.setOnClickListener(ClickProxy {
            // Next step only asks for confirmation; the batch itself starts from the dialog's
            // positive action.
            showConfirmTipDialog()
        })
    }

    private fun initLiveData() {
        // Observed once for the activity's lifetime, unlike the network observer, which is added
        // on start and removed on stop.
        batchConfigResultLiveData.observe(this, batchConfigResultCountObserve)
    }
    private fun removeLiveData() {
        batchConfigResultLiveData.removeObserver(batchConfigResultCountObserve)
    }

    private fun showConfigResultDialog(){
        val msg = when(Constant.chooseBatchType) {
            // 部分成功，部分失败
            1 -> String.format(getString(R.string.busi_mg3_batch_config_result), batchConfigSuccessCount.get(), batchConfigFailCount.get())
            2 -> String.format(getString(R.string.busi_mg3_batch_config_result2), batchConfigSuccessCount.get(), batchConfigFailCount.get())
            3 -> String.format(getString(R.string.busi_mg3_batch_config_result2), batchConfigSuccessCount.get(), batchConfigFailCount.get())
            4 -> String.format(getString(R.string.busi_mg3_batch_config_result), batchConfigSuccessCount.get(), batchConfigFailCount.get())
            5 -> String.format(getString(R.string.busi_mg3_batch_config_result), batchConfigSuccessCount.get(), batchConfigFailCount.get())
            6 -> String.format(getString(R.string.busi_mg3_batch_config_result), batchConfigSuccessCount.get(), batchConfigFailCount.get())
            else -> String.format(getString(R.string.busi_mg3_batch_config_result), batchConfigSuccessCount.get(), batchConfigFailCount.get())
        }
        DialogUtil.showCommonSingleButtonDialog(this, null, msg) { _, dialog ->
            dialog.dismiss()
        }
    }

    private fun initNetReceiver() {
        // Attach and register here; releaseNetReceiver undoes both in reverse order.
        mHomeNetViewModel.stateLiveData.observe(this, mNetObserver)
        mHomeNetViewModel.registerNetReceiver(this)
    }

    private fun releaseNetReceiver() {
        mHomeNetViewModel.unregisterNetReceiver(this)
        mHomeNetViewModel.stateLiveData.removeObserver(mNetObserver)
    }

    private fun grantWiFiPermission() {
        val fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION
        // The scan needs fine location. The reason dialog appears before the request, a denial
        // afterwards only shows a toast, and a permanent denial offers the settings page. Only
        // when every requested permission is granted does checkWifiAndUdp run.
        PermissionX.init(this)
            .permissions(fineLocationPermission)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                if (beforeRequest) {
                    scope.showRequestReasonDialog(deniedList, getString(R.string.busi_mg3_request_message_permission), getString(com.melrelix.v3.base.platform.common.R.string.common_ok), getString(
                        com.melrelix.v3.base.platform.common.R.string.common_cancel))
                } else {
                    ToastUtils.showShort(getString(R.string.busi_mg3_request_permission_reject))
                }
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.busi_mg3_request_permission_by_setting), getString(com.melrelix.v3.base.platform.common.R.string.common_ok), getString(com.melrelix.v3.base.platform.common.R.string.common_cancel))
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    checkWifiAndUdp()
                } else {
                    ToastUtils.showShort(getString(R.string.busi_mg3_request_permission_reject))
                }
            }
    }

    private fun checkWifiAndUdp() {
        // A negative msgCode from checkState stops with a toast; zero or above continues with the
        // phone's Wi-Fi IP.
        val mState = mGatewayViewModel.checkState(this)
        if (mState.msgCode < 0) {
            ToastUtils.showShort(getString(R.string.busi_mg3_request_message_connect_wifi))
        } else {
            val wifiIP = ConditionUtil.getWifiIp(this)
            // 获取 WiFi IP 后开启 UDP 连接
            initUdp(wifiIP)
        }
    }

    private fun initUdp(wifiIP: String) {
        // Runs on IO inside lifecycleScope, so it is cancelled with the activity. runUdpInit is
        // the imported initUdp, aliased so it does not clash with this private method of the same
        // name.
        lifecycleScope.launch(Dispatchers.IO) {
            runUdpInit(wifiIP)
        }
    }

    internal fun dealMulticastList(context: Context, multicastList: MutableList<MultiCastBean>) {
       // Each call creates a new empty list and hands it to the three-argument dealMulticastList
       // on the main thread through scope, so the work stops when scope is cancelled.
       var list:MutableList<GatewayEntity> = mutableListOf()

        scope.launch(Dispatchers.Main) {
            dealMulticastList(
                multicastList,
                context,
                list
            )
        }
    }

    internal fun addData(list: MutableList<GatewayEntity>, model: GatewayEntity) {
        // Locks on the list itself, so adds from several threads do not interleave; readers of the
        // same list must lock on it too to see a consistent state.
        synchronized(list) {
            list.add(model)
        }
    }

    //对扫描列表做操作
    internal fun dealListData(scanList: List<GatewayEntity>) {
        // A non-empty scan replaces mGatewaysList and is shown through the current search and
        // status filter; if nothing passes the filter, the empty view appears.
        if (scanList.isNotEmpty()) {
            // 如果之前扫描过列表，先删除列表的数据，再更新配置列表
            mGatewaysList.clear()
            mGatewaysList.addAll(scanList)
            val list = filterListByKeyword(mGatewaysList, searchBinding.searchEdit.text.toString())
            if (!list.isNullOrEmpty()) {
                batchGatewayAdapter.setList(list)
            } else {
                batchGatewayAdapter.setList(null)
                batchGatewayAdapter.setEmptyView(getEmptyView())
            }
            // After a scan the button shows the cancel label, and the count is the adapter's item
            // count rather than a count of checked gateways.
            batchFilterBinding.selectAllBtn.text = getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
            batchFilterBinding.selectCountTv.text = String.format(getString(R.string.busi_mg3_has_selected), batchGatewayAdapter.itemCount)
        } else {
            //此处列表为空时，要清空列表的显示数据 勿删
            mGatewaysList.clear()
            batchGatewayAdapter.setList(null)
            batchGatewayAdapter.setEmptyView(getEmptyView())
            batchFilterBinding.selectCountTv.text = String.format(getString(R.string.busi_mg3_has_selected), 0)
        }
    }

    internal suspend fun showLoadingDialog() {
        // Lets callers on pool threads switch to the main thread before touching the dialog; it
        // suspends until the action has run.
        withContext(Dispatchers.Main) {
            ShowLoadingAction().run()
        }
    }

    internal suspend fun dismissLoadingDialog() {
        withContext(Dispatchers.Main) {
            dismissLoadingDialogBody()
        }
    }

    private fun showConfirmTipDialog() {
        // Each batch type gets its own prompt. An unknown type gets an empty message, and its
        // positive action does nothing.
        val msg = when(Constant.chooseBatchType) {
            1 -> getString(R.string.busi_mg3_whether_change_configuration)
            2 -> getString(R.string.busi_mg3_whether_upload_certificate)
            3 -> getString(R.string.busi_mg3_whether_clean_wifi)
            4 -> getString(R.string.busi_mg3_whether_update_gateway)
            5 -> getString(R.string.busi_mg3_whether_factory_set_gateway)
            6 -> getString(R.string.busi_mg3_whether_reboot_gateway)
            else -> ""
        }
        DialogUtil.showCommonDialog(this, this.getString(R.string.busi_mg3_config_gateway), msg, positiveAction = { _, dialog ->
            dialog.dismiss()
            when(Constant.chooseBatchType) {
                1 -> batchConfigParams()
                2 -> batchConfigCertificate()
                3 -> batchConfigCleanWifi()
                4 -> batchConfigFirmwareUpgrade()
                5 -> batchConfigFactorySetting()
                6 -> batchConfigReboot()
                else -> {}
            }
        }, negativeAction = { dialog ->
            dialog.dismiss()
        })
    }


    private fun selectedAllGateways() {
        // Sets every gateway in mGatewaysList to isSelectedAll, including those hidden by search
        // or status, but the count shows only checked gateways among the visible rows. The rows
        // are redrawn, not re-filtered.
        if (mGatewaysList.isNullOrEmpty()) return
        mGatewaysList.forEach {
            it.isChecked = isSelectedAll
        }
        val list = filterListByKeyword(mGatewaysList, searchBinding.searchEdit.text.toString())
        val selectedGatewayList = list?.filter {
            it.isChecked
        }
        batchFilterBinding.selectCountTv.text = String.format(getString(R.string.busi_mg3_has_selected), selectedGatewayList?.size?:0)
        batchGatewayAdapter.notifyDataSetChanged()
    }

    private fun selectedGateway(position: Int) {
        if (mGatewaysList.isNullOrEmpty()) return
        // position 是适配器（筛选后列表）中的位置
        val gateway = batchGatewayAdapter.getItem(position)
        // The adapter item is the same object as the entry in mGatewaysList because filter keeps
        // element references, so toggling it here also affects later filters and batch selection.
        gateway.isChecked = !gateway.isChecked
        val list = filterListByKeyword(mGatewaysList, searchBinding.searchEdit.text.toString())
        val selectedGatewayList = list?.filter {
            it.isChecked
        }
        batchFilterBinding.selectCountTv.text = String.format(getString(R.string.busi_mg3_has_selected), selectedGatewayList?.size?:0)
        batchGatewayAdapter.notifyDataSetChanged()
    }

    private fun showFilterConditionsDialog() {
        // Each menu item takes its array position as its index, and that index is the value
        // filterListByKeyword switches on.
        val menuList = resources.getStringArray(R.array.busi_mg3_config_status_list).mapIndexed { index, it ->
            MenuBean(index, it)
        }.toMutableList()

        // With setCancelable(false), the sheet closes only through an item tap or the cancel
        // button.
        CustomDialog.build()
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.busi_mg3_dialog_bottom_menu_cancel) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val recyclerView = v?.findViewById<RecyclerView>(R.id.menu_recyclerView)
                    val cancelButton = v?.findViewById<View>(R.id.cancel_button) as AppCompatTextView?
                    val mAdapter = SingleMenusCheckedListAdapter(null)
                    recyclerView?.apply {
                        layoutManager = LinearLayoutManager(this@BatchConfigDevicesListActivity, LinearLayoutManager.VERTICAL, false)
                        adapter = mAdapter
                    }
                    DividerDecoration.builder(this@BatchConfigDevicesListActivity)
                        .color(ContextCompat.getColor(this@BatchConfigDevicesListActivity, com.melrelix.v3.base.common.R.color.common_line))
                        .size(1, 1)
                        .build()
                        .addTo(recyclerView!!)

                    mAdapter.setOnItemClickListener { adapter, view, position ->
                        dialog?.dismiss()
                        // The chosen item's index becomes the filter branch. The rows are then
                        // re-filtered with the current keyword, and the count is recomputed from
                        // what is visible.
                        configStatus = mAdapter.getItem(position).name
                        configStatusIndex = mAdapter.getItem(position).index
                        batchFilterBinding.configStatusTv.text = configStatus

                        val list = filterListByKeyword(mGatewaysList, searchBinding.searchEdit.text.toString())
                        if (!list.isNullOrEmpty()) {
                            batchGatewayAdapter.setList(list)
                            val selectedGatewayList = list.filter {
                                it.isChecked
                            }
                            batchFilterBinding.selectCountTv.text = String.format(getString(R.string.busi_mg3_has_selected), selectedGatewayList.size)
                        } else {
                            //此处列表为空时，要清空列表的显示数据 勿删
                            batchGatewayAdapter.setList(null)
                            batchGatewayAdapter.setEmptyView(getEmptyView())
                            batchFilterBinding.selectCountTv.text = String.format(getString(R.string.busi_mg3_has_selected), 0)
                        }
                    }

                    cancelButton?.setOnClickListener(ClickProxy{
                        dialog?.dismiss()
                    })

                    mAdapter.setList(menuList)
                    mAdapter.checkedPosition = configStatusIndex
                }
            })
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#4D000000"))
            .show()
    }

    /**
     * Returns null, never an empty list, when the input or the result is empty, and callers treat
     * null as no rows. Index 1 keeps deviceStatus == 1 and index 2 keeps checked gateways before
     * the keyword step; index 0 and any other index skip the status step. A non-blank keyword is a
     * case-insensitive substring match on mac. Example: with index 1 and keyword "ab", a gateway
     * with mac "00AB12" and status 1 stays, and one with status 0 is dropped.
     */
    private fun filterListByKeyword(list: List<GatewayEntity>, keyword: String?): List<GatewayEntity>? {
        return if (list.isNotEmpty()) {
            var result:List<GatewayEntity> = list
            when(configStatusIndex) {
                0 -> {
                    if (!keyword.isNullOrBlank()) {
                        result = list.filter {
                            it.mac.contains(keyword, ignoreCase = true)
                        }.toList()
                    }
                }
                1 -> {
                    result = list.filter{ it.deviceStatus == 1 }
                    if (!keyword.isNullOrBlank()) {
                        result = result.filter {
                            it.mac.contains(keyword, ignoreCase = true)
                        }.toList()
                    }
                }
                2 -> {
                    result = list.filter{ it.isChecked }
                    if (!keyword.isNullOrBlank()) {
                        result = result.filter {
                            it.mac.contains(keyword, ignoreCase = true)
                        }.toList()
                    }
                }
                else -> {
                    if (!keyword.isNullOrBlank()) {
                        result = list.filter {
                            it.mac.contains(keyword, ignoreCase = true)
                        }.toList()
                    }
                }
            }

            if (result.isNotEmpty()) {
                result
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * A fresh view is inflated on each call, with the RecyclerView as parent only for layout
     * params; the add-device button in that layout is hidden.
     */
    private fun getEmptyView():View {
        return layoutInflater.inflate(
            R.layout.busi_mg3_include_empty_view,
            getBinding().recyclerView,
            false
        ).apply {
            findViewById<TextView>(R.id.tv_add_device).visibility = View.GONE
        }
    }

    //======================批量配置操作=============================

    //批量配置参数
    private fun batchConfigParams() {
        // Works on batchGatewayAdapter.data, the currently visible rows, so checked gateways
        // hidden by search or status are not included.
        val dataList = batchGatewayAdapter.data
        if (dataList.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg3_please_select_config_gateway))
            return
        }
        val list = dataList.filter {
            it.isChecked
        }
        if (list.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg3_please_select_config_gateway))
            return
        }
        // The count, the loading dialog and the zeroed tallies are all in place before the job
        // starts, so the result dialog reflects only this run.
        batchConfigCount.set(list.size)
        LoadingDialogUtil.showLoadingDialog(getString(com.melrelix.v3.base.platform.common.R.string.common_configing))
        batchConfigSuccessCount.set(0)
        batchConfigFailCount.set(0)
        // Starts on the main thread through scope and is cancelled with it in onDestroy.
        scope.launch (Dispatchers.Main){
            runBatchConfigParams(list.toMutableList())
        }
    }

    /**
     * Same selection checks and counter setup as batchConfigParams; batchConfigCertificateJob
     * receives the launched coroutine's own scope and the checked list.
     */
    private fun batchConfigCertificate() {
        val dataList = batchGatewayAdapter.data
        if (dataList.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg3_please_select_config_gateway))
            return
        }
        val list = dataList.filter {
            it.isChecked
        }
        if (list.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg3_please_select_config_gateway))
            return
        }
        batchConfigCount.set(list.size)
        LoadingDialogUtil.showLoadingDialog(getString(com.melrelix.v3.base.platform.common.R.string.common_configing))
        batchConfigSuccessCount.set(0)
        batchConfigFailCount.set(0)
        scope.launch (Dispatchers.Main){
            batchConfigCertificateJob(this, list)
        }
    }

    /**
     * Same selection checks and counter setup as batchConfigParams, then batchConfigCleanWifiJob
     * runs with the coroutine's scope.
     */
    private fun batchConfigCleanWifi() {
        val dataList = batchGatewayAdapter.data
        if (dataList.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg3_please_select_config_gateway))
            return
        }
        val list = dataList.filter {
            it.isChecked
        }
        if (list.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg3_please_select_config_gateway))
            return
        }
        batchConfigCount.set(list.size)
        LoadingDialogUtil.showLoadingDialog(getString(com.melrelix.v3.base.platform.common.R.string.common_configing))
        batchConfigSuccessCount.set(0)
        batchConfigFailCount.set(0)
        scope.launch (Dispatchers.Main){
            batchConfigCleanWifiJob(this, list)
        }
    }

    /**
     * Same selection checks and counter setup as batchConfigParams, then
     * batchConfigFactorySettingJob runs with the coroutine's scope.
     */
    private fun batchConfigFactorySetting() {
        val dataList = batchGatewayAdapter.data
        if (dataList.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg3_please_select_config_gateway))
            return
        }
        val list = dataList.filter {
            it.isChecked
        }
        if (list.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg3_please_select_config_gateway))
            return
        }
        batchConfigCount.set(list.size)
        LoadingDialogUtil.showLoadingDialog(getString(com.melrelix.v3.base.platform.common.R.string.common_configing))
        batchConfigSuccessCount.set(0)
        batchConfigFailCount.set(0)
        scope.launch (Dispatchers.Main){
            batchConfigFactorySettingJob(this, list)
        }
    }

    /**
     * Same selection checks and counter setup as batchConfigParams; runBatchConfigReboot receives
     * a mutable copy of the checked list.
     */
    private fun batchConfigReboot() {
        val dataList = batchGatewayAdapter.data
        if (dataList.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg3_please_select_config_gateway))
            return
        }
        val list = dataList.filter {
            it.isChecked
        }
        if (list.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg3_please_select_config_gateway))
            return
        }
        batchConfigCount.set(list.size)
        LoadingDialogUtil.showLoadingDialog(getString(com.melrelix.v3.base.platform.common.R.string.common_configing))
        batchConfigSuccessCount.set(0)
        batchConfigFailCount.set(0)
        scope.launch (Dispatchers.Main){
            runBatchConfigReboot(list.toMutableList())
        }
    }

    /**
     * Same selection checks and counter setup as batchConfigParams; runBatchConfigFirmwareUpgrade
     * receives a mutable copy of the checked list.
     */
    private fun batchConfigFirmwareUpgrade() {
        val dataList = batchGatewayAdapter.data
        if (dataList.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg3_please_select_config_gateway))
            return
        }
        val list = dataList.filter {
            it.isChecked
        }
        if (list.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg3_please_select_config_gateway))
            return
        }
        batchConfigCount.set(list.size)
        LoadingDialogUtil.showLoadingDialog(getString(com.melrelix.v3.base.platform.common.R.string.common_configing))
        batchConfigSuccessCount.set(0)
        batchConfigFailCount.set(0)
        scope.launch (Dispatchers.Main){
            runBatchConfigFirmwareUpgrade(list.toMutableList())
        }
    }

}
