/*
 * Activity screen that reads and writes a cellular gateway's APN settings over an existing
 * Bluetooth connection, and shows its network mode and SIM ICCID. On start it chains three device
 * queries: APN info, then network type, then ICCID. Each next query is launched only from the
 * previous one's completion callback, so no two requests overlap. The form state is shared between
 * the views and the mutable AUTH_TYPE field, which the dialogs, checkbox listener and save path
 * all read or write. A connection-state observer is attached in onStart and removed in onStop, and
 * it closes the screen when the device disconnects.
 */
package com.melrelix.v3.busi.gateway.mwc03.view.activity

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
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.gateway.mwc03.bean.CellularGatewayModel
import com.melrelix.gateway.mwc03.enums.NetworkType
import com.melrelix.gateway.mwc03.enums.PDAType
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
import com.melrelix.v3.busi.gateway.mwc03.R
import com.melrelix.v3.busi.gateway.mwc03.adapter.ConditionsAdapter
import com.melrelix.v3.busi.gateway.mwc03.bean.ConditionsBean
import com.melrelix.v3.busi.gateway.mwc03.databinding.BusiGatewayMwc03ActivitySimAndNetworkBinding
import com.melrelix.v3.busi.gateway.mwc03.viewmodel.GateWayMWC03ScanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * MWC03 注意事项：
 * 获取ICCID:
 * 1：先获取 ICCID 的AT 命令类型 ，然后根据类型发送ICCID 对应的值
 * 2：如果AT类型和蓝牙的产品ID 对应上，如产品ID是0015 ，可以用ICCIDUtil.getICCIDCmdTypeByProductID(productID)
 * 获取 当前ICCID型对应的AT 命令类型
 *
 */
class GateWayMWC03SimAndNetWorkActivity : BaseV3PlatformActivity<BusiGatewayMwc03ActivitySimAndNetworkBinding>() {

    /**
     * Holds the selected authentication type. Values 1..n map to entry n-1 of the auth type string
     * array, and 0 means none selected. The device's own value may also land here from getAPNInfo.
     */
    var AUTH_TYPE = 0 // apn 认证类型
    /**
     * Set only when the device reports a network type. Stays null if that query returns nothing.
     */
    private var currentNetWorkType: NetworkType? = null
    private val mScanViewModel: GateWayMWC03ScanViewModel by viewModels()

    override fun getViewBinding(): BusiGatewayMwc03ActivitySimAndNetworkBinding {
        return BusiGatewayMwc03ActivitySimAndNetworkBinding.inflate(layoutInflater)
    }

    /**
     * The nested callbacks set the query order. getNetworkTypeInfo starts only after getAPNInfo's
     * suspend call returns, and the ICCID command is sent only after the network type arrives.
     * initData must run first because the ICCID step dereferences connectDevice with !!.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initListener()
        getAPNInfo {
            getNetworkTypeInfo {
                // 当前设备产品ID
                val productID = mScanViewModel.connectDevice!!.getDeviceType().getProductID()
                val iccIdATCommandType = ICCIDUtil.getICCIDCmdTypeByProductID(productID)
                sendATCommandForGetICCID(iccIdATCommandType)
            }
        }
    }

    private fun initData() {
        val intent = intent
        val macAddress = intent.getStringExtra("mac_key")
        val deviceName = intent.getStringExtra("connected_device_type_device_name")
        val productID = intent.getStringExtra("connected_device_type_productid")

        mScanViewModel.connectMacAddress = macAddress
        // The null check keeps a missing extra from matching. A missing MAC or name is still
        // passed through to the model unchanged.
        if (productID != null && productID == "0015") {
            val connectDevice = CellularGatewayModel(macAddress, deviceName, DeviceType.MWC03_GATEWAY)
            mScanViewModel.connectDevice = connectDevice
        }
    }

    private fun initToolbar() {
        val includeCommonToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        includeCommonToolbarBinding.toolbar.setBackgroundResource(com.melrelix.v3.base.common.R.color.common_white)
        includeCommonToolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        includeCommonToolbarBinding.tvTitle.setText(R.string.busi_gateway_mwc03_sim_and_net)
        setToolbarReturnFun(includeCommonToolbarBinding.toolbar,true){
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    private fun initListener() {
        // Filters run in array order on each edit. The APN name is capped at 32 characters, while
        // user name and password below are capped at 127.
        binding.apnNameEdit.filters = arrayOf<InputFilter>(
            RegexUtil.emojiFilter, RegexUtil.specApnCharfilter, RegexUtil.specApnEnCharfilter,
            RegexUtil.specApnCnCharfilter, RegexUtil.cnCharFilter,
            InputFilter.LengthFilter(32)
        )
        binding.apnUserNameEdit.filters = arrayOf<InputFilter>(
            RegexUtil.emojiFilter,
            RegexUtil.specAuthCnCharfilter,
            RegexUtil.cnCharFilter,
            InputFilter.LengthFilter(127)
        )
        binding.apnPasswordEdit.filters = arrayOf<InputFilter>(
            RegexUtil.emojiFilter,
            RegexUtil.specAuthCnCharfilter,
            RegexUtil.cnCharFilter,
            InputFilter.LengthFilter(127)
        )

        binding.apnNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Shows the clear icon only while the field has text. The same pattern repeats for
            // user name and password.
            override fun afterTextChanged(s: Editable?) {
                binding.cleanIcon.setVisibility(if (s.toString().length > 0) View.VISIBLE else View.GONE)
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
                binding.apnUserNameCleanIcon.visibility = if (s.toString().length > 0) View.VISIBLE else View.GONE
            }
        })
        binding.apnUserNameCleanIcon.setOnClickListener {
            binding.apnUserNameEdit.setText("")
        }

        binding.apnPasswordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.apnPasswordCleanIcon.setVisibility(if (s.toString().length > 0) View.VISIBLE else View.GONE)
            }
        })
        binding.apnPasswordCleanIcon.setOnClickListener {
            binding.apnPasswordEdit.setText("")
        }

        // Gives all three labels one width so the fields line up: 65dp in a Chinese locale and
        // 85dp otherwise, converted to pixels for the current density.
        if (LanguageUtil.isChineseEnvironment(this)) {
            val width = DensityUtil.dip2px(this, 65f)
            binding.apnNameLabel.setWidth(width)
            binding.apnUserNameLabel.setWidth(width)
            binding.apnPasswordLabel.setWidth(width)
        } else {
            val width = DensityUtil.dip2px(this, 85f)
            binding.apnNameLabel.setWidth(width)
            binding.apnUserNameLabel.setWidth(width)
            binding.apnPasswordLabel.setWidth(width)
        }

        binding.authenticationTypeLayout.setOnClickListener {
            showSelectAuthTypeDialog()
        }

        binding.configuration.setOnClickListener {
            settingApnInfo()
        }

        binding.authenticationDataCl.visibility = View.GONE
        // This also fires when getAPNInfo sets isChecked in code and the state changes. In that
        // case AUTH_TYPE already holds the device value and is kept. Only a value of 0 is bumped
        // to 1, so checking the box by hand shows the first auth type label.
        binding.authenticationCheck.setOnCheckedChangeListener { _, isChecked ->
            binding.authenticationDataCl.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.wBlock.visibility = if (isChecked) View.VISIBLE else View.GONE

            if (isChecked) {
                if (AUTH_TYPE == 0) {
                    AUTH_TYPE = 1
                }
                val authTypeArr = resources.getStringArray(R.array.busi_gateway_mwc03_auth_type_list)
                // Guards the upper bound only. For example, with three labels and AUTH_TYPE 3 the
                // label at index 2 is shown, while AUTH_TYPE 4 leaves the label unchanged.
                if (AUTH_TYPE <= authTypeArr.size) {
                    binding.authenticationTypeTv.text = authTypeArr[AUTH_TYPE - 1]
                }
            }
        }

        binding.copyIccidIv.setOnClickListener {
            // An empty or whitespace-only ICCID text shows a toast instead of copying. A non-empty
            // value is copied untrimmed.
            if (binding.iccidTv.text.toString().trim().length == 0) {
                ToastUtils.showShort(R.string.busi_gateway_mwc03_copy_iccid_null)
            } else {
                ClipboardUtil.copyTextToClipboard(this, binding.iccidTv.text.toString())
                ToastUtils.showShort(R.string.busi_gateway_mwc03_copy_success)
            }
        }

        // The network type is shown read-only on this screen, and no click handler is attached to
        // its row.
        binding.networkTypeNextIcon.setVisibility(View.INVISIBLE)
    }

    /**
     * Returns true straight away when authentication is off. When it is on and AUTH_TYPE is
     * nonzero, both the trimmed user name and the password must be non-empty. The first empty one
     * shows a toast and returns false.
     */
    private fun checkAuthentication(): Boolean {
        if (binding.authenticationCheck.isChecked) {
            val usrName = binding.apnUserNameEdit.text.toString().trim()
            val password = binding.apnPasswordEdit.text.toString().trim()
            if (AUTH_TYPE == 0) {
                return true
            }
            if (usrName.length == 0) {
                ToastUtils.showShort(getString(R.string.busi_gateway_mwc03_apn_user_name_null))
                return false
            }
            if (password.length == 0) {
                ToastUtils.showShort(getString(R.string.busi_gateway_mwc03_apn_password_null))
                return false
            }
        }
        return true
    }

    /**
     * A disconnect sets result code 1111 for the caller and closes the screen. Every other state
     * is ignored.
     */
    private val conStateObserver = Observer { state: BleConnectionState ->
        when(state){
            BleConnectionState.Disconnect -> {
                setResult(1111)
                finish()
            }

            else -> {}
        }
    }

    private fun initLiveData() {
        // Re-registers the view model's listener on the manager each time the screen starts, so
        // connection events feed connStateListenerLiveData.
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        mScanViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveData() {
        // Detaching in onStop means a disconnect while the screen is stopped is not observed until
        // the next onStart.
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * 获取网络模式
     */
    private fun getNetworkTypeInfo(action: () -> Unit) {
        // The loading dialog is not dismissed here. The next step, sendATCommandForGetICCID, opens
        // its own dialog and dismisses it.
        LoadingDialogUtil.showLoadingDialog(getString(R.string.busi_gateway_mwc03_get_network_type_info))
        lifecycleScope.launch(Dispatchers.Main) {
            val networkTypeOption = mScanViewModel.getNetworkType()
            // On a null result the label and currentNetWorkType keep their old values, but action
            // still runs so the ICCID step is not skipped.
            networkTypeOption?.let {
                currentNetWorkType = networkTypeOption
                binding.networkTypeTv.text = when (it) {
                    NetworkType.CAT1 -> "CAT1"
                    NetworkType.NB_IoT -> "NB_IoT"
                    NetworkType.LTE_M -> "LTE_M"
                }
            }
            action()
        }
    }

    private fun getAPNInfo(action: () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog(getString(R.string.busi_gateway_mwc03_get_apn_info))
            val apnModel = mScanViewModel.getApnInfo()
            apnModel?.let {
                binding.ipAddressTv.text = it.ipAddress
                // The string concatenation turns a null APN name into the text "null" rather than
                // failing.
                binding.apnNameEdit.setText("" + (it.apnName))
                // Any PDN type outside the three listed, including null, is shown as IPV4. Because
                // settingApnInfo sends this label text back, the default also becomes the value
                // written on the next save.
                binding.pdnTypeTv.text = when (it.pdnType) {
                    PDAType.IPV4 -> "IPV4"
                    PDAType.IPV6 -> "IPV6"
                    PDAType.IPV4V6 -> "IPV4V6"
                    else -> "IPV4"
                }
                // The value 255 skips the whole block, leaving the auth label, checkbox and
                // credentials untouched. Any other value is copied into AUTH_TYPE.
                if (it.authentication != 255) {
                    AUTH_TYPE = it.authentication
                    val authTypeArr = resources.getStringArray(R.array.busi_gateway_mwc03_auth_type_list)
                    // For example, an authentication value of 2 shows the label at index 1. A
                    // value of 0 shows the first label, and a value above the array size leaves
                    // the label text unchanged.
                    if (it.authentication > 0 && it.authentication <= authTypeArr.size) {
                        binding.authenticationTypeTv.text = authTypeArr[it.authentication - 1]
                    } else if (it.authentication == 0) {
                        binding.authenticationTypeTv.text = authTypeArr[0]
                    }

                    // A nonzero type checks the box and fills the credentials the device returned.
                    // A value of 0 unchecks the box and clears both fields.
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
            action()
        }
    }

    private fun showBottomMenuDialog() {
        val tmpList: MutableList<ConditionsBean> = mutableListOf<ConditionsBean>()

        // Item ids are list indexes. The chosen label text itself is written to pdnTypeTv, and
        // settingApnInfo later sends that text as the IP type.
        val stringArray = resources.getStringArray(R.array.busi_gateway_mwc03_ip_menu_list)
        stringArray.forEachIndexed { index, s ->
            tmpList.add(ConditionsBean(index, s, false))
        }
        val list = tmpList.toList()

        val bottomDialog: BottomDialog = BottomDialog.show(object :
            OnBindView<BottomDialog?>(R.layout.busi_gateway_mwc03_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val recyclerView = v?.findViewById<RecyclerView>(R.id.menu_recyclerView)
                val cancelButton = v?.findViewById<AppCompatTextView>(R.id.cancel_button)
                val adapter = ConditionsAdapter(null)
                if (recyclerView != null) {
                    recyclerView.layoutManager = LinearLayoutManager(this@GateWayMWC03SimAndNetWorkActivity)
                    val dividerItemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
                    recyclerView.addItemDecoration(dividerItemDecoration)
                    recyclerView.adapter = adapter
                }
                // Selecting an item closes the sheet and changes only the displayed PDN type.
                // Nothing is sent to the device until the configuration button is pressed.
                adapter.setOnItemClickListener { _, _, position ->
                    dialog?.dismiss()
                    val item = adapter.getItem(position)
                    binding.pdnTypeTv.text = item.name
                }
                adapter.setList(list)
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(ClickProxy {
                        dialog?.dismiss()
                    })
                }
            }
        })

        // 显示对话框
        bottomDialog.show()
    }

    /**
     * Validates first: a trimmed APN name must be present, and checkAuthentication must pass. Only
     * then does it read the PDN label and launch the write.
     */
    private fun settingApnInfo() {
        val apn = binding.apnNameEdit.text.toString().trim()
        if (apn.length == 0) {
            ToastUtils.showShort(getString(R.string.busi_gateway_mwc03_apn_name_null))
            return
        }

        if (!checkAuthentication()) {
            return
        }

        val ipType: String = binding.pdnTypeTv.text.toString()
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog(
                getString(R.string.busi_gateway_mwc03_in_setting))

            var b: Boolean
            // Without authentication the shorter overload is used, so the device receives no auth
            // type or credentials. With authentication, the current AUTH_TYPE and trimmed fields
            // are sent.
            if (!binding.authenticationCheck.isChecked) { // 不启用认证
                b = mScanViewModel.setApnInfo(ipType, apn)
            } else { // 启用认证
                val usrName = binding.apnUserNameEdit.text.toString().trim()
                val password = binding.apnPasswordEdit.text.toString().trim()
                b = mScanViewModel.setApnInfo(ipType, apn, AUTH_TYPE, usrName, password)
            }
            LoadingDialogUtil.dismissLoadingDialog()

            // The suspend call's boolean chooses the success or failure message in a single-button
            // dialog.
            DialogUtil.showCommonSingleButtonDialog(
                this@GateWayMWC03SimAndNetWorkActivity,
                null,
                if (b) getString(R.string.busi_gateway_mwc03_config_success) else getString(R.string.busi_gateway_mwc03_config_fail)
            ) { _, dialog ->
                dialog.dismiss()
            }
        }
    }

    private fun showSelectAuthTypeDialog() {
        val tmpList: MutableList<ConditionsBean> = mutableListOf<ConditionsBean>()
        // Uses the same auth type string array that getAPNInfo and the checkbox listener index
        // into, so list positions and AUTH_TYPE stay aligned.
        val stringArray = resources.getStringArray(R.array.busi_gateway_mwc03_auth_type_list)
        stringArray.forEachIndexed { index, s ->
            tmpList.add(ConditionsBean(index, s, false))
        }
        val list = tmpList.toList()

        BottomDialog.show(object : OnBindView<BottomDialog?>(R.layout.busi_gateway_mwc03_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val recyclerView = v?.findViewById<RecyclerView>(R.id.menu_recyclerView)
                val cancelButton = v?.findViewById<AppCompatTextView>(R.id.cancel_button)
                val adapter = ConditionsAdapter(null)
                if (recyclerView != null) {
                    recyclerView.layoutManager = LinearLayoutManager(this@GateWayMWC03SimAndNetWorkActivity)
                    val dividerItemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
                    recyclerView.addItemDecoration(dividerItemDecoration)
                    recyclerView.adapter = adapter
                }
                adapter.setOnItemClickListener { _, _, position ->
                    dialog?.dismiss()
                    val item = adapter.getItem(position)
                    binding.authenticationTypeTv.text = item.name
                    // Converts the 0-based row position to the 1-based auth type. For example,
                    // picking the first row stores 1, which later indexes label 0.
                    AUTH_TYPE = position + 1
                    Log.v("minewlog", "pos .. " + AUTH_TYPE)
                }
                adapter.setList(list)
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(ClickProxy {
                        dialog?.dismiss()
                    })
                }
            }
        }).show()
    }

    /**
     * 获取ICCID
     *
     */
    fun sendATCommandForGetICCID(type: Int) {
        LoadingDialogUtil.showLoadingDialog(getString(R.string.busi_gateway_mwc03_get_iccid_info))
        // Looks up the AT command text for the given type. The same string is used to build the
        // key that is searched for in the reply.
        val atCommandList = arrayListOf<String>(ICCIDUtil.iccIdATCommandTypeMap[type].toString())
        Log.v("minewlog", "list $atCommandList")
        // Strips "AT", "+" and "%" and appends ": ". For example, a command AT+ABC yields the key
        // "ABC: ". The key is later used as a regex pattern.
        val responseKey = ICCIDUtil.iccIdATCommandTypeMap[type].toString()
            .replace("AT", "")
            .replace("+", "")
            .replace("%", "") + ": "
        lifecycleScope.launch(Dispatchers.Main) {
            // Waits longer for larger type values before sending. For example, type 2 waits 600 ms
            // and type 0 sends at once.
            delay((type * 300).toLong())
            val atCommandResponseEntity = mScanViewModel.setATCommand(atCommandList)
            LoadingDialogUtil.dismissLoadingDialog()
            if (atCommandResponseEntity.result == true) {
                val regex = responseKey.toRegex()
                val matchResult = regex.find(atCommandResponseEntity.message.toString())
                // 定义ICCID
                var iccid = this@GateWayMWC03SimAndNetWorkActivity.getString(R.string.busi_gateway_mwc03_iccid_number_tip)
                if (matchResult != null) {
                    // Takes everything after the matched key as the ICCID. For example, the reply
                    // "ABC: 123" gives "123". If the key is missing or ends the message, the
                    // placeholder tip text is kept.
                    if (matchResult.range.last + 1 < atCommandResponseEntity.message.toString().length) {
                        iccid = atCommandResponseEntity.message.toString().substring(matchResult.range.last + 1)
                    }
                }
                binding.iccidTv.text = iccid
            }else{
                // A failed command shows the same placeholder text that is used when the reply
                // cannot be parsed.
                binding.iccidTv.text = this@GateWayMWC03SimAndNetWorkActivity.getString(R.string.busi_gateway_mwc03_iccid_number_tip)
            }
        }
    }

}
