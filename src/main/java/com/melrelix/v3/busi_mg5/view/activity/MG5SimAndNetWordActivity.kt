/*
 * Shows and edits a cellular gateway's SIM and network settings: the APN name, PDN type,
 * authentication, network standard, IP address and ICCID. initData builds the device model in the
 * view model from intent extras, and the rest of the screen reads that model. initActivity then
 * loads from the device in a fixed order: APN info, then network type, then ICCID through an AT
 * command. Each step starts the next one from its callback, so only one request runs at a time.
 * AUTH_TYPE and currentNetWorkType hold the selection state that the dialogs, checkbox and submit
 * path share. A connection observer is attached in onStart and removed in onStop, and it closes
 * the screen when the device disconnects.
 */
package com.melrelix.v3.busi_mg5.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.ClipboardUtil
import com.melrelix.v3.base.platform.common.utils.DensityUtil
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.ICCIDUtil
import com.melrelix.v3.base.platform.common.utils.LanguageUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_mg5.R
import com.melrelix.v3.busi_mg5.adapter.ConditionsAdapter
import com.melrelix.v3.busi_mg5.adapter.NetworkTypeAdapter
import com.melrelix.v3.busi_mg5.bean.ConditionsBean
import com.melrelix.v3.busi_mg5.bean.NetworkBean
import com.melrelix.v3.busi_mg5.databinding.BusiMg5ActivitySimNetworkBinding
import com.melrelix.v3.busi_mg5.viewmodel.MG5ScanViewModel
import com.rennotia.cellularsdk.bean.CellularGatewayModel
import com.rennotia.cellularsdk.enums.NetworkType
import com.rennotia.cellularsdk.enums.PDAType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MG5SimAndNetWordActivity : BaseV3PlatformActivity<BusiMg5ActivitySimNetworkBinding>() {
    /**
     * 1-based index into busi_mg5_auth_type_list, and 0 means no type is chosen yet. It is set
     * from the device's APN info, from the auth dialog (position + 1) and by the checkbox, which
     * raises 0 to 1. Everywhere else the label is read as array[AUTH_TYPE - 1], so choosing the
     * second row gives 2 and the label array[1].
     */
    @JvmField
    var AUTH_TYPE = 0

    // 当前网络制式
    private var currentNetWorkType: NetworkType? = null
    /**
     * Activity-scoped view model that holds the connected device, the BLE manager and the suspend
     * calls used to read and write the device.
     */
    private val mScanViewModel: MG5ScanViewModel by viewModels()
    /**
     * Only Disconnect is handled: the activity returns result code 1111 to its caller and closes.
     * Every other state is ignored.
     */
    private val conStateObserver = Observer<BleConnectionState> { state ->
        when (state) {
            BleConnectionState.Disconnect -> {
                setResult(1111)
                finish()
            }

            else -> {}
        }
    }

    override fun getViewBinding(): BusiMg5ActivitySimNetworkBinding {
        return BusiMg5ActivitySimNetworkBinding.inflate(layoutInflater)
    }

    /**
     * initData must run before initListener, because initListener reads connectDevice.deviceType
     * to decide whether the network-type arrow is shown. The three device reads are nested
     * callbacks so that each command is sent only after the previous one finishes.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initListener()
        getAPNInfo {
            getNetworkTypeInfo {
                val result = mScanViewModel.connectDevice?.deviceType?.productID?.let {
                    ICCIDUtil.getICCIDCmdTypeByProductID(
                        it
                    )
                }
                // Requires connectDevice to have been built by initData with a product ID that
                // ICCIDUtil maps. Otherwise the non-null assertion throws before the ICCID is
                // requested.
                sendATCommandForGetICCID(result!!)
            }
        }
    }

    /**
     * Reads the MAC address, device name and product ID passed by the caller and stores them on
     * the shared view model.
     */
    private fun initData() {
        intent.apply {
            val macAddress = getStringExtra("mac_key")
            val deviceName = getStringExtra("connected_device_type_device_name")
            val productID = getStringExtra("connected_device_type_productid")
            mScanViewModel.connectMacAddress = macAddress
            // 设置设备对象
            productID?.let {
                // Maps the product ID string to a DeviceType, so "000E" creates an MG5_4G model.
                // An ID outside these four, or a missing ID, leaves connectDevice as it was.
                when (it) {
                    "0001" -> {
                        mScanViewModel.connectDevice =
                            CellularGatewayModel(macAddress, deviceName, DeviceType.MG5)
                    }

                    "000D" -> {
                        mScanViewModel.connectDevice =
                            CellularGatewayModel(macAddress, deviceName, DeviceType.DG3)
                    }

                    "000E" -> {
                        mScanViewModel.connectDevice =
                            CellularGatewayModel(macAddress, deviceName, DeviceType.MG5_4G)
                    }

                    "0017" -> {
                        mScanViewModel.connectDevice =
                            CellularGatewayModel(macAddress, deviceName, DeviceType.MG5_LET_M)
                    }
                }
            }
        }
    }

    private fun initToolbar() {
        // Binds the shared toolbar include from this screen's root view. The back arrow only
        // finishes the activity and sets no result.
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.setTextColor(Color.WHITE)
            tvTitle.text = getString(R.string.busi_mg5_sim_and_net)
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    /**
     * The connection listener is registered on every start, so it stays bound to this screen after
     * returning from another activity.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    /**
     * Removing the observer here means a disconnect while the screen is stopped does not finish
     * it. The LiveData's latest state is delivered when observation resumes in onStart.
     */
    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // APN name input goes through the emoji, special-character and Chinese-character filters
        // and is capped at 32 characters. The user name and password below are capped at 127.
        binding.apnNameEdit.filters = arrayOf(
            RegexUtil.getEmojiFilter(),
            RegexUtil.getSpecApnCharfilter(),
            RegexUtil.getSpecApnEnCharfilter(),
            RegexUtil.getSpecApnCnCharfilter(),
            RegexUtil.getCnCharFilter(),
            InputFilter.LengthFilter(32)
        )
        binding.apnUserNameEdit.filters = arrayOf(
            RegexUtil.getEmojiFilter(),
            RegexUtil.getSpecAuthCnCharfilter(),
            RegexUtil.getCnCharFilter(),
            InputFilter.LengthFilter(127)
        )
        binding.apnPasswordEdit.filters = arrayOf(
            RegexUtil.getEmojiFilter(),
            RegexUtil.getSpecAuthCnCharfilter(),
            RegexUtil.getCnCharFilter(),
            InputFilter.LengthFilter(127)
        )

        // Each text field shows its clear icon only while it holds text, and the matching icon
        // empties that field.
        binding.apnNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.cleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.cleanIcon.setOnClickListener {
            binding.apnNameEdit.setText("")
        }
        binding.pdnTypeLayout.setOnClickListener {
            showBottomMenuDialog()
        }
        binding.apnUserNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.apnUserNameCleanIcon.visibility =
                    if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.apnUserNameCleanIcon.setOnClickListener {
            binding.apnUserNameEdit.setText("")
        }
        binding.apnPasswordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.apnPasswordCleanIcon.visibility =
                    if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.apnPasswordCleanIcon.setOnClickListener {
            binding.apnPasswordEdit.setText("")
        }
        // APN name.User name.password，根据语言宽度设置不同值
        if (LanguageUtil.isChineseEnvironment(this)) {
            val width = DensityUtil.dip2px(this, 65f)
            binding.apnNameLabel.width = width
            binding.apnUserNameLabel.width = width
            binding.apnPasswordLabel.width = width
        } else {
            val width = DensityUtil.dip2px(this, 85f)
            binding.apnNameLabel.width = width
            binding.apnUserNameLabel.width = width
            binding.apnPasswordLabel.width = width
        }
        binding.authenticationTypeLayout.setOnClickListener {
            showSelectAuthTypeDialog()
        }
        binding.configuration.setOnClickListener {
            settingApnInfo()
        }
        // The credential block starts hidden, and only the authentication checkbox or the loaded
        // APN info reveals it.
        binding.authenticationDataCl.visibility = View.GONE
        binding.authenticationCheck.setOnCheckedChangeListener { _, isChecked ->
            binding.authenticationDataCl.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.wBlock.visibility = if (isChecked) View.VISIBLE else View.GONE
            // When authentication is first turned on with no type chosen, AUTH_TYPE defaults to 1,
            // so the label shows the first entry. The size check skips the label update if
            // AUTH_TYPE is past the end of the list, for example 4 with a three-entry array.
            if (isChecked) {
                if (AUTH_TYPE == 0) {
                    AUTH_TYPE = 1
                }
                val authType = resources.getStringArray(R.array.busi_mg5_auth_type_list)
                if (AUTH_TYPE <= authType.size) {
                    binding.authenticationTypeTv.text = authType[AUTH_TYPE - 1]
                }
            }
        }
        // Copies the shown ICCID text, or warns when the field is blank after trimming.
        binding.copyIccidIv.setOnClickListener {
            if (binding.iccidTv.text.toString().trim().isEmpty()) {
                ToastUtils.showShort(R.string.busi_mg5_copy_iccid_null)
            } else {
                ClipboardUtil.copyTextToClipboard(this, binding.iccidTv.text.toString())
                ToastUtils.showShort(R.string.busi_mg5_copy_success)
            }
        }
        // Decided once at setup from the model that initData built. INVISIBLE, unlike GONE, keeps
        // the arrow's space in the row for the other models.
        binding.networkTypeNextIcon.visibility = when (mScanViewModel.connectDevice?.deviceType) {
            DeviceType.MG5,
            DeviceType.DG3,
            DeviceType.MG5_LET_M -> View.VISIBLE

            else -> View.INVISIBLE
        }
        binding.networkTypeLayout.setOnClickListener {
            // 仅 MG5/DG3/MG5_LET_M 可设置网络制式，其他机型滤掉
            when (mScanViewModel.connectDevice?.deviceType) {
                DeviceType.MG5,
                DeviceType.DG3,
                DeviceType.MG5_LET_M -> {
                    showSelectNetworkTypeDialog()
                }

                else -> {
                }
            }
        }
    }

    /**
     * 配置网络制式
     */
    private fun showSelectNetworkTypeDialog() {
        // 网络制式列表
        val networkTypeArray = resources.getStringArray(R.array.busi_mg5_network_list)
        // 当前选择的网络制式 index
        val currentIndex = if (currentNetWorkType == NetworkType.NB_IoT) 0 else 1
        // 网络制式 数据集合
        val networkList = networkTypeArray.mapIndexed { index, name ->
            NetworkBean(index, name, index == currentIndex)
        }
        // The row marked as current is index 0 only when the stored type is NB_IoT. CAT1, LTE_M
        // and an unread (null) type all mark index 1. The dialog works on its own list of
        // NetworkBean rows, and the device is changed only on confirm.
        CustomDialog.build()
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.busi_mg5_dialog_network_type) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    // 列表
                    val mRecyclerView: RecyclerView? =
                        v.findViewById(R.id.network_type_recyclerview)
                    // 取消按钮
                    val mCancelBtn: AppCompatTextView = v.findViewById(R.id.cancel_btn)
                    // 确定按钮
                    val mConfirmBtn: AppCompatTextView = v.findViewById(R.id.confirm_btn)
                    val adapter = NetworkTypeAdapter(null)
                    // 列表
                    mRecyclerView?.apply {
                        layoutManager = LinearLayoutManager(this@MG5SimAndNetWordActivity)
                        setAdapter(adapter)
                    }
                    // Keeps the list single-select by setting isChecked on every row from the
                    // tapped position, then redrawing the whole list.
                    adapter.setOnItemClickListener { _, _, position ->
                        networkList.forEach {
                            it.isChecked = it.index == position
                        }
                        adapter.notifyDataSetChanged()
                    }
                    adapter.setList(networkList)
                    mCancelBtn.setOnClickListener(ClickProxy {
                        dialog.dismiss()
                    })
                    mConfirmBtn.setOnClickListener(ClickProxy {
                        dialog.dismiss()
                        // Takes the row the click handler left checked and maps its display name
                        // to a NetworkType. Any name other than "NB-IoT" or "CAT1" is sent as
                        // LTE_M.
                        val currentBean = networkList.first { it.isChecked }
                        val type = when (currentBean.name) {
                            "NB-IoT" -> {
                                NetworkType.NB_IoT
                            }
                            "CAT1" -> {
                                NetworkType.CAT1
                            }
                            else -> NetworkType.LTE_M
                        }
                        setNetworkType(type)
                    })
                }
            })
            .setMaskColor(Color.parseColor("#4D000000"))
            .show()
    }

    /**
     * 设置网络制式
     */
    @SuppressLint("SetTextI18n")
    private fun setNetworkType(type: NetworkType) {
        // Runs on the main dispatcher, and the view model call suspends while the loading dialog
        // is shown. currentNetWorkType and the label change only on success, so a reopened dialog
        // still marks the type the device last accepted.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val isSettingSuccess = mScanViewModel.setNetworkType(type)
            LoadingDialogUtil.dismissLoadingDialog()
            if (isSettingSuccess) {
                currentNetWorkType = type
                when (type) {
                    NetworkType.CAT1 -> {
                        binding.networkTypeTv.text = NetworkType.CAT1.name
                    }
                    NetworkType.NB_IoT -> {
                        binding.networkTypeTv.text = NetworkType.NB_IoT.name
                    }
                    NetworkType.LTE_M -> {
                        binding.networkTypeTv.text = NetworkType.LTE_M.name
                    }
                    else -> {
                    }
                }
                ToastUtils.showShort(getString(R.string.busi_mg5_config_success))
            } else {
                ToastUtils.showShort(getString(R.string.busi_mg5_config_fail))
            }
        }
    }

    /**
     * Passes when authentication is off or AUTH_TYPE is 0. Otherwise the trimmed user name and
     * then the password must be non-empty, and the first empty one shows its own toast and returns
     * false.
     */
    private fun checkAuthentication(): Boolean {
        if (binding.authenticationCheck.isChecked) {
            val userName = binding.apnUserNameEdit.text.toString().trim()
            val password = binding.apnPasswordEdit.text.toString().trim()
            if (AUTH_TYPE == 0) {
                return true
            }
            if (userName.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mg5_apn_user_name_null))
                return false
            }
            if (password.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mg5_apn_password_null))
                return false
            }
        }
        return true
    }

    /**
     * Attaches the view model's connection listener to the BLE manager and observes the resulting
     * LiveData for this activity's lifecycle.
     */
    private fun initLiveData() {
        // 设置连接状态监听
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        // 观察连接状态
        mScanViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveData() {
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * A null result leaves currentNetWorkType and the label unchanged. The when expression has no
     * else branch, so these three values are all of NetworkType.
     */
    @SuppressLint("SetTextI18n")
    private fun getNetworkTypeInfo(action: () -> Unit) {
        val msg = getString(R.string.busi_mg5_get_network_type_info)
        LoadingDialogUtil.showLoadingDialog(msg)
        lifecycleScope.launch(Dispatchers.Main) {
            val networkType = mScanViewModel.getNetworkType()
            networkType?.let {
                currentNetWorkType = networkType
                binding.networkTypeTv.text = when (networkType) {
                    NetworkType.CAT1 -> {
                        NetworkType.CAT1.name
                    }
                    NetworkType.NB_IoT -> {
                        NetworkType.NB_IoT.name
                    }
                    NetworkType.LTE_M -> {
                        NetworkType.LTE_M.name
                    }
                }
            }
            // Called whether or not the read succeeded, so the ICCID request in initActivity
            // always follows.
            action()
        }
    }

    /**
     * Fills the APN form from the device: IP address, APN name and PDN type. A PDN type outside
     * the three listed is shown as IPV4.
     */
    private fun getAPNInfo(action: () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            val msg = getString(R.string.busi_mg5_get_apn_info)
            LoadingDialogUtil.showLoadingDialog(msg)
            val apnInfo = mScanViewModel.getApnInfo()
            apnInfo?.let {
                binding.ipAddressTv.text = it.ipAddress
                binding.apnNameEdit.setText(it.apnName.toString())
                // PDN 类型
                binding.pdnTypeTv.text = when (it.pdnType) {
                    PDAType.IPV4 -> {
                        "IPV4"
                    }
                    PDAType.IPV6 -> {
                        "IPV6"
                    }
                    PDAType.IPV4V6 -> {
                        "IPV4V6"
                    }
                    else -> {
                        "IPV4"
                    }
                }
                // An authentication value of 0xFF leaves AUTH_TYPE and every auth control
                // untouched. Any other value is stored in AUTH_TYPE as is, even when it has no
                // label.
                if (it.authentication != 0xFF) {
                    AUTH_TYPE = it.authentication
                    val array: Array<String> =
                        resources.getStringArray(R.array.busi_mg5_auth_type_list)
                    // Values 1 through size pick array[value - 1], so 2 shows array[1], and 0
                    // shows array[0]. A larger value keeps the previous label.
                    if (it.authentication > 0 && it.authentication <= array.size) {
                        binding.authenticationTypeTv.text = array[it.authentication - 1]
                    } else if (it.authentication == 0) {
                        binding.authenticationTypeTv.text = array[0]
                    }
                    // Setting isChecked runs the checkbox listener, which also toggles the
                    // credential block. Stored credentials are filled in only when non-empty, and
                    // value 0 clears both fields.
                    if (it.authentication != 0) {
                        binding.authenticationCheck.isChecked = true
                        binding.wBlock.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(it.userName)) {
                            binding.apnUserNameEdit.setText(it.userName)
                        }
                        if (!TextUtils.isEmpty(it.passWord)) {
                            binding.apnPasswordEdit.setText(it.passWord)
                        }
                    } else {
                        binding.authenticationCheck.isChecked = false
                        binding.wBlock.visibility = View.GONE
                        binding.apnUserNameEdit.setText("")
                        binding.apnPasswordEdit.setText("")
                    }
                }
            }
            // Runs even when no APN info came back, so the network-type read still starts.
            action()
        }
    }

    /**
     * The chosen PDN type is kept only as the text of pdnTypeTv, and settingApnInfo later sends
     * that text.
     */
    private fun showBottomMenuDialog() {
        val menuArray = resources.getStringArray(R.array.busi_mg5_ip_menu_list)
        val menuList = menuArray.mapIndexed { index, name ->
            ConditionsBean(index, name, false)
        }
        BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.busi_mg5_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                // recycler view
                val menuRecyclerView: RecyclerView? = v?.findViewById(R.id.menu_recyclerView)
                // cancel button
                val cancelButton: AppCompatTextView? = v?.findViewById(R.id.cancel_button)
                val adapter = ConditionsAdapter(null)
                menuRecyclerView?.apply {
                    layoutManager = LinearLayoutManager(this@MG5SimAndNetWordActivity)
                    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                    setAdapter(adapter)
                }
                adapter.setOnItemClickListener { _, _, position ->
                    dialog?.dismiss()
                    val item = adapter.getItem(position)
                    binding.pdnTypeTv.text = item.name
                }
                adapter.setList(menuList)
                cancelButton?.setOnClickListener(ClickProxy {
                    dialog?.dismiss()
                })
            }
        }).show()
    }

    /**
     * Checks come first: a non-empty APN name, then checkAuthentication. Only after both pass does
     * the coroutine send the write.
     */
    private fun settingApnInfo() {
        val apn = binding.apnNameEdit.text.toString().trim()
        if(apn.isEmpty()){
            ToastUtils.showShort(getString(R.string.busi_mg5_apn_name_null))
            return
        }
        if (!checkAuthentication()) {
            return
        }
        // Read before the coroutine starts, so the PDN text sent is the one shown when the button
        // was tapped.
        val pdnType = binding.pdnTypeTv.text.toString()
        lifecycleScope.launch(Dispatchers.Main) {
            val msg = getString(R.string.busi_mg5_in_setting)
            LoadingDialogUtil.showLoadingDialog(msg)
            var isSettingSuccess = false
            // With authentication off, the two-argument overload is used and no credentials are
            // sent. With it on, AUTH_TYPE and the trimmed credentials go with the APN.
            if (!binding.authenticationCheck.isChecked) {
                isSettingSuccess = mScanViewModel.setApnInfo(pdnType, apn)
            } else {
                val userName = binding.apnUserNameEdit.text.toString().trim()
                val password = binding.apnPasswordEdit.text.toString().trim()
                isSettingSuccess = mScanViewModel.setApnInfo(pdnType, apn, AUTH_TYPE, userName, password)
            }
            LoadingDialogUtil.dismissLoadingDialog()
            // Success and failure both go into a one-button dialog, which the button closes.
            DialogUtil.showCommonSingleButtonDialog(this@MG5SimAndNetWordActivity, null,
                if (isSettingSuccess) getString(R.string.busi_mg5_config_success)
                else getString(R.string.busi_mg5_config_fail)) { _, dialog ->
                dialog.dismiss()
            }
        }
    }

    /**
     * Chosen rows are stored 1-based in AUTH_TYPE (position + 1), matching the array[AUTH_TYPE -
     * 1] reads in the checkbox listener and getAPNInfo.
     */
    private fun showSelectAuthTypeDialog() {
        val authArray = resources.getStringArray(R.array.busi_mg5_auth_type_list)
        val authList = authArray.mapIndexed { index, name ->
            ConditionsBean(index, name, false)
        }
        BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.busi_mg5_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                // recycler view
                val menuRecyclerView: RecyclerView? = v?.findViewById(R.id.menu_recyclerView)
                // cancel button
                val cancelButton: AppCompatTextView? = v?.findViewById(R.id.cancel_button)
                val adapter = ConditionsAdapter(null)
                // 列表
                menuRecyclerView?.apply {
                    layoutManager = LinearLayoutManager(this@MG5SimAndNetWordActivity)
                    addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
                    setAdapter(adapter)
                }
                adapter.setOnItemClickListener { _, _, position ->
                    dialog?.dismiss()
                    val item = adapter.getItem(position)
                    binding.authenticationTypeTv.text = item.name
                    AUTH_TYPE = position + 1
                    Log.v("minewlog", "pos .. $AUTH_TYPE")
                }
                adapter.setList(authList)
                cancelButton?.setOnClickListener(ClickProxy {
                    dialog?.dismiss()
                })
            }
        }).show()
    }

    /**
     * 发送 AT 指令获取 iccid
     */
    @SuppressLint("SetTextI18n")
    internal fun sendATCommandForGetICCID(type: Int) {
        val msg = getString(R.string.busi_mg5_get_iccid_info)
        LoadingDialogUtil.showLoadingDialog(msg)
        // The AT command string for this type is sent as a one-item list.
        val atList = arrayListOf<String>()
        atList.add(ICCIDUtil.iccIdATCommandTypeMap[type].toString())
        Log.v("minewlog", "list " + atList.toString())
        // The reply prefix is built by removing "AT", "+" and "%" from the command and adding ":
        // ". For example, a command "AT+ABC" gives "ABC: ".
        val replace = ICCIDUtil.iccIdATCommandTypeMap[type].toString()
            .replace("AT", "")
            .replace("+", "")
            .replace("%", "")
        val iccid = replace + ": "
        lifecycleScope.launch(Dispatchers.Main) {
            // Waits 300 ms per unit of type before sending, so type 2 waits 600 ms.
            delay((300 * type).toLong())
            val result = mScanViewModel.setATCommand(atList)
            LoadingDialogUtil.dismissLoadingDialog()
            if (result.result) {
                // The prefix is used as a regex, so any regex metacharacters left in it keep their
                // regex meaning.
                val pattern = Regex(iccid)
                var iccidStr = getString(R.string.busi_mg5_iccid_number_tip)
                val match = pattern.find(result.message.toString())
                val startIndex = match?.range?.last?.plus(1)
                // The ICCID is the text after the first prefix match, so "ABC: 123" gives "123".
                // If there is no match, or nothing follows the prefix, the tip string is shown
                // instead.
                if (startIndex != null && startIndex < result.message.toString().length) {
                    iccidStr = result.message.toString().substring(startIndex)
                }
                binding.iccidTv.text = iccidStr.toString()
            } else {
                binding.iccidTv.text = getString(R.string.busi_mg5_iccid_number_tip)
            }
        }
    }
}
