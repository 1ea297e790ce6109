/*
 * Shows a connected device's APN settings, network type and ICCID, and writes edited APN settings
 * back through MWC03ScanViewModel. initActivity reads the device from the intent, wires the
 * inputs, then runs a chain of reads: APN info, then network type, then an AT command for the
 * ICCID, each started from the callback of the one before. AUTH_TYPE is shared by the auth-type
 * dialog, the auth checkbox, the APN read and the save path. A connection observer is added in
 * onStart and removed in onStop; a disconnect closes the screen with result code 1111.
 */
package com.melrelix.v3.busi.mwc03.view.activity

import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.text.Editable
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
import com.melrelix.ble.combine.base.utils.LogUtil
import com.melrelix.mwc03.bean.MWC03Model
import com.melrelix.mwc03.enums.NetworkType
import com.melrelix.mwc03.enums.PDAType
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.utils.ClipboardUtil
import com.melrelix.v3.base.platform.common.utils.DensityUtil
import com.melrelix.v3.base.platform.common.utils.ICCIDUtil
import com.melrelix.v3.base.platform.common.utils.LanguageUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mwc03.R
import com.melrelix.v3.busi.mwc03.adapter.ConditionsAdapter
import com.melrelix.v3.busi.mwc03.bean.ConditionsBean
import com.melrelix.v3.busi.mwc03.databinding.BusiMwc03ActivitySimAndNetworkBinding
import com.melrelix.v3.busi.mwc03.view.activity.base.MWC03BaseActivity
import com.melrelix.v3.busi.mwc03.viewmodel.MWC03ScanViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Saving does not close the screen; it only sets RESULT_OK with the APN name and MAC, which the
 * caller gets when the user leaves.
 */
class MWC03SimAndNetWorkActivity : MWC03BaseActivity<BusiMwc03ActivitySimAndNetworkBinding>() {

    /**
     * Holds the connection, the connected device and the suspend calls for APN, network type and
     * AT commands used throughout.
     */
    val mScanViewModel by viewModels<MWC03ScanViewModel>()

    /**
     * 1-based index into busi_mwc03_auth_type_list, with 0 meaning no authentication; for example
     * 2 selects the second entry through messageList[AUTH_TYPE - 1].
     */
    var AUTH_TYPE = 0
    /**
     * Set only when getNetworkType returns a non-null value.
     */
    private var currentNetWorkType: NetworkType? = null
    override fun getViewBinding(): BusiMwc03ActivitySimAndNetworkBinding {
        return BusiMwc03ActivitySimAndNetworkBinding.inflate(layoutInflater)
    }

    /**
     * initData must run before the read chain, because the chain ends by dereferencing
     * connectDevice with !!, which throws if no device was set by then. Each step's callback runs
     * once its view model call has returned, so the three device requests go out one after another
     * rather than at once.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initListener()
        getAPNInfo {
            getNetworkTypeInfo {
                val productID = mScanViewModel.connectDevice!!.deviceType.productID
                // The Int from getICCIDCmdTypeByProductID is both the key into
                // iccIdATCommandTypeMap and the multiplier for the delay before the command is
                // sent.
                sendATCommandForGetICCID(ICCIDUtil.getICCIDCmdTypeByProductID(productID))
            }
        }
    }

    /**
     * Product ID "0010" maps to MWC03, "0020" to MWC03_EUR and "0021" to MWC03_USA; a missing or
     * other ID leaves connectDevice as it was. The MAC is stored even when it is null.
     */
    private fun initData() {
        intent?.apply {
            val mac = getStringExtra("mac_key")
            val deviceName = getStringExtra("connected_device_type_device_name")
            val productId = getStringExtra("connected_device_type_productid")

            mScanViewModel.connectMacAddress = mac

            productId?.apply {
                when (productId) {
                    "0010" -> {
                        mScanViewModel.connectDevice = MWC03Model(mac, deviceName, DeviceType.MWC03)
                    }
                    "0020" -> {
                        mScanViewModel.connectDevice =
                            MWC03Model(mac, deviceName, DeviceType.MWC03_EUR)
                    }
                    "0021" -> {
                        mScanViewModel.connectDevice =
                            MWC03Model(mac, deviceName, DeviceType.MWC03_USA)
                    }
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Re-registers the connection listener and observer on each start, matching the removal in
        // onStop.
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart so a stopped screen does not react to
        // disconnects.
        removeLiveData()
    }

    private fun removeLiveData() {
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private fun initToolbar() {
        // The toolbar is an included layout, so it is bound from the activity's root view rather
        // than from a generated field.
        val head = IncludeCommonToolbarBinding.bind(binding.root)
        head.toolbar.apply {
            setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        }
        head.tvTitle.text = getString(R.string.busi_mwc03_sim_and_net)
        setToolbarReturnFun(head.toolbar, true) {
            finish()
        }
    }

    private fun initListener() {

        // Filters run in array order; the length filter caps the APN name at 32 characters and the
        // user name and password at 127 each.
        binding.apnNameEdit.filters =
            arrayOf(
                RegexUtil.getEmojiFilter(),
                RegexUtil.getSpecApnCharfilter(),
                RegexUtil.getSpecApnEnCharfilter(),
                RegexUtil.getSpecApnCnCharfilter(),
                RegexUtil.getCnCharFilter(),
                InputFilter.LengthFilter(32)
            )
        binding.apnUserNameEdit.filters =
            arrayOf(
                RegexUtil.getEmojiFilter(),
                RegexUtil.getSpecAuthCnCharfilter(),
                RegexUtil.getCnCharFilter(),
                InputFilter.LengthFilter(127)
            )
        binding.apnPasswordEdit.filters =
            arrayOf(
                RegexUtil.getEmojiFilter(),
                RegexUtil.getSpecAuthCnCharfilter(),
                RegexUtil.getCnCharFilter(),
                InputFilter.LengthFilter(127)
            )
        binding.apnNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the field has text; clearing with setText("")
                // fires this watcher again and hides it.
                binding.cleanIcon.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }

        })
        binding.cleanIcon.setOnClickListener {
            binding.apnNameEdit.setText("")
        }
        binding.pdnTypeNextIcon.visibility = View.GONE
        binding.apnUserNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.apnUserNameCleanIcon.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.apnUserNameCleanIcon.setOnClickListener {
            binding.apnUserNameEdit.setText("")
        }
        binding.apnPasswordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.apnPasswordCleanIcon.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.apnPasswordCleanIcon.setOnClickListener {
            binding.apnPasswordEdit.setText("")
        }

        //修改总长度，根据语言定义宽度
        if (LanguageUtil.isChineseEnvironment(this)) {
            // Label widths are 65 dp in a Chinese environment and 85 dp otherwise, converted to
            // pixels before being set.
            val leftW = 65f
            binding.apnNameLabel.width = DensityUtil.dip2px(this, leftW)//单位px
            binding.apnUserNameLabel.width = DensityUtil.dip2px(this, leftW)//单位px
            binding.apnPasswordLabel.width = DensityUtil.dip2px(this, leftW)//单位px
        } else {
            val leftW = 85f
            binding.apnNameLabel.width = DensityUtil.dip2px(this, leftW)//单位px
            binding.apnUserNameLabel.width = DensityUtil.dip2px(this, leftW)//单位px
            binding.apnPasswordLabel.width = DensityUtil.dip2px(this, leftW)//单位px
        }

        binding.authenticationTypeLayout.setOnClickListener {
            showSelectAuthTypeDialog()
        }

        binding.configuration.setOnClickListener {
            settingApnInfo()
        }

        val authenticationDataCl = binding.authenticationDataCl
        authenticationDataCl.visibility = View.GONE
        // This listener also fires when getAPNInfo sets isChecked in code, not only on taps.
        // Unchecking hides the fields but keeps AUTH_TYPE, so a later save simply sends no
        // authentication.
        binding.authenticationCheck.setOnCheckedChangeListener { _, isChecked ->
            authenticationDataCl.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.wBlock.visibility =
                if (!isChecked) View.GONE else View.VISIBLE
            if (isChecked) {
                // Checking with no type chosen defaults to 1, the first list entry; the size guard
                // skips the label when AUTH_TYPE came from the device and is beyond the list.
                if (AUTH_TYPE == 0) AUTH_TYPE = 1
                val messageList: Array<String> =
                    resources.getStringArray(R.array.busi_mwc03_auth_type_list)
                if (AUTH_TYPE <= messageList.size) binding.authenticationTypeTv.text = messageList[AUTH_TYPE - 1]
            }

        }

        binding.copyIccidIv.setOnClickListener {
            // Text that is empty after trimming shows a toast instead of copying.
            if (binding.iccidTv.text.toString().trim().isEmpty()) {
                ToastUtils.showShort(R.string.busi_mwc03_copy_iccid_null)
            } else {
                ClipboardUtil.copyTextToClipboard(this, binding.iccidTv.text.toString())
                ToastUtils.showShort(R.string.busi_mwc03_copy_success)
            }
        }
        binding.networkTypeNextIcon.visibility = View.GONE


    }

    /**
     * Passes when the box is unchecked or AUTH_TYPE is 0; otherwise both trimmed user name and
     * password must be non-empty, and only the first missing one is reported.
     */
    private fun checkAuthentication(): Boolean {
        if (binding.authenticationCheck.isChecked) {
            val apnUserName = binding.apnUserNameEdit.text.toString().trim()
            val apnPassword = binding.apnPasswordEdit.text.toString().trim()
            if (AUTH_TYPE == 0) {
                return true
            } else if (apnUserName.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mwc03_apn_user_name_null))
                return false
            } else if (apnPassword.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mwc03_apn_password_null))
                return false
            }
        }
        return true
    }

    private fun initLiveData() {
        // Hooks the view model's connectionListener into the manager before observing its
        // LiveData.
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        mScanViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /**
     * Only Disconnect is handled; result code 1111 lets the caller tell a lost connection apart
     * from RESULT_OK.
     */
    private val conStateObserver = Observer<BleConnectionState> { connectStatePair ->
        when (connectStatePair) {
            BleConnectionState.Disconnect -> {
                setResult(1111)
                finish()
            }
            else -> {}
        }

    }

    private fun getNetworkTypeInfo(action: () -> Unit) {
        // No dismiss happens here; the loading dialog stays up until the ICCID step dismisses it
        // after its AT command.
        LoadingDialogUtil.showLoadingDialogForChangedMessage(getString(R.string.busi_mwc03_get_network_type_info))
        lifecycleScope.launch(Dispatchers.Main) {
            // apply runs the callback as soon as getNetworkType returns, before the result is
            // shown and even when it is null, so the ICCID request starts right away.
            mScanViewModel.getNetworkType().apply {
                action.invoke()
            }?.let {
                currentNetWorkType = it
                when (it) {
                    // NONE and CAT_1 both show "CAT-1", while CAT1 shows "CAT1"; uppercasing turns
                    // "cat-nb" into "CAT-NB" and "cat-m" into "CAT-M".
                    NetworkType.NONE -> {
                        binding.networkTypeTv.text = "cat-1".uppercase(Locale.ROOT)
                    }
                    NetworkType.CAT1 -> {
                        binding.networkTypeTv.text = "CAT1".uppercase(Locale.ROOT)
                    }
                    NetworkType.CAT_1 -> {
                        binding.networkTypeTv.text = "cat-1".uppercase(Locale.ROOT)
                    }
                    NetworkType.NB_IoT -> {
                        binding.networkTypeTv.text = "NB_IoT".uppercase(Locale.ROOT)
                    }
                    NetworkType.CAT_NB -> {
                        binding.networkTypeTv.text = "cat-nb".uppercase(Locale.ROOT)
                    }
                    NetworkType.LTE_M -> {
                        binding.networkTypeTv.text = "LTE_M".uppercase(Locale.ROOT)
                    }
                    NetworkType.CAT_M -> {
                        binding.networkTypeTv.text = "cat-m".uppercase(Locale.ROOT)
                    }

                }
            }
        }
    }

    private fun getAPNInfo(action: () -> Unit) {
        // Both rows are hidden before the read, so they stay hidden if getApnInfo returns null.
        binding.wBlock.visibility = View.GONE
        binding.ipAddressLayout.visibility = View.GONE
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog(getString(R.string.busi_mwc03_get_apn_info))
            // The callback starts the network type read as soon as the APN response arrives,
            // before the fields below are filled.
            mScanViewModel.getApnInfo().apply {
                action.invoke()
            }?.let {
                // An empty IP address keeps the row hidden; a non-empty one shows it.
                if (TextUtils.isEmpty(it.ipAddress)) {
                    binding.ipAddressTv.text = it.ipAddress
                    //隐藏IP地址信息
                    binding.ipAddressLayout.visibility = View.GONE
                } else {
                    binding.ipAddressTv.text = it.ipAddress
                    binding.ipAddressLayout.visibility = View.VISIBLE
                }
                binding.apnNameEdit.setText(it.apnName.toString())
                // PDN type NONE keeps whatever the label already shows; any other value not listed
                // here falls back to "IPV4".
                if (it.pdnType != PDAType.NONE) binding.pdnTypeTv.text = when (it.pdnType) {
                    PDAType.IPV4 -> "IPV4"
                    PDAType.IPV6 -> "IPV6"
                    PDAType.IPV4V6 -> "IPV4V6"
                    else -> "IPV4"
                }
                // A non-empty type string replaces the enum label, uppercased, so "ipv4v6" becomes
                // "IPV4V6".
                if (!TextUtils.isEmpty(it.type)) binding.pdnTypeTv.text = it.type.uppercase(Locale.ROOT)
                // The value 255 leaves the auth UI untouched. Otherwise AUTH_TYPE takes the device
                // value. Example with a three-entry list: 2 shows the second entry, checks the box
                // and fills the credentials; 0 shows the first entry, unchecks the box and clears
                // them; 5 sets AUTH_TYPE and checks the box but changes no label.
                if (it.authentication != 255) {

                    AUTH_TYPE = it.authentication

                    val messageList: Array<String> = resources.getStringArray(R.array.busi_mwc03_auth_type_list)
                    if (it.authentication in 1..messageList.size) {
                        binding.authenticationTypeTv.text = messageList[it.authentication - 1]
                    } else if (it.authentication == 0) {
                        binding.authenticationTypeTv.text = messageList[0]
                    }
                    if (it.authentication != 0) {
                        // Setting the box fires its listener, which also sets the visibility of
                        // the auth fields and the type label.
                        binding.authenticationCheck.isChecked = true
                        binding.wBlock.visibility =
                            if (it.authentication == 0) View.GONE else View.VISIBLE
                        if (!TextUtils.isEmpty(it.userName)) {
                            binding.apnUserNameEdit.setText(it.userName)
                        }
                        if (!TextUtils.isEmpty(it.passWord)) {
                            binding.apnPasswordEdit.setText(it.passWord)
                        }
                    } else {
                        binding.authenticationCheck.isChecked = false
                        binding.wBlock.visibility =
                            View.GONE
                        binding.apnUserNameEdit.setText("")
                        binding.apnPasswordEdit.setText("")
                    }
                }
            }
        }
    }


    private fun showBottomMenuDialog() {

        val messageList: Array<String> = resources.getStringArray(R.array.busi_mwc03_ip_menu_list)
        val conditionsList = ArrayList<ConditionsBean>()
        messageList.forEachIndexed { index, s ->
            val conditions = ConditionsBean(index, s, false)
            conditionsList.add(conditions)
        }

        BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.busi_mwc03_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val menuList = v?.findViewById<RecyclerView>(R.id.menu_recyclerView)
                val cancelBtn = v?.findViewById<AppCompatTextView>(R.id.cancel_button)

                val mAdapter = ConditionsAdapter(null)
                menuList?.apply {
                    layoutManager = LinearLayoutManager(this@MWC03SimAndNetWorkActivity)
                    addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
                    adapter = mAdapter
                }
                mAdapter.setOnItemClickListener { _, _, position ->
                    dialog?.dismiss()
                    mAdapter.getItem(position).apply {
                        binding.pdnTypeTv.text = this.name
                    }
                }
                mAdapter.setList(conditionsList)
                cancelBtn?.setOnClickListener(ClickProxy {
                    dialog?.dismiss()
                })
            }
        }).show()

    }

    /**
     * The name check runs before checkAuthentication, so at most one toast is shown. pdnType is
     * read from the label text as shown, which getAPNInfo may have set from the device.
     */
    private fun settingApnInfo() {
        val apnName = binding.apnNameEdit.text.toString().trim()
        if (apnName.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mwc03_apn_name_null))
            return
        } else if (!checkAuthentication()) return
        val pdnType = binding.pdnTypeTv.text.toString()

        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog(getString(R.string.busi_mwc03_in_setting))
            // An unchecked box calls the two-argument overload, so no auth type or credentials are
            // sent even when AUTH_TYPE is non-zero.
            val isSuccess = if (!binding.authenticationCheck.isChecked) {
                mScanViewModel.setApnInfo(pdnType, apnName)
            } else {
                val apnUserName = binding.apnUserNameEdit.text.toString().trim()
                val apnPassword = binding.apnPasswordEdit.text.toString().trim()
                mScanViewModel.setApnInfo(
                    pdnType,
                    apnName,
                    AUTH_TYPE,
                    apnUserName,
                    apnPassword
                )
            }
            // The dialog is dismissed before either outcome is reported.
            LoadingDialogUtil.dismissLoadingDialog()
            if (!isSuccess) {
                ToastUtils.showShort(getString(R.string.busi_mwc03_config_fail))
                return@launch
            } else {
                //开启网络
                mScanViewModel.networkConfigOn()
                ToastUtils.showShort(getString(R.string.busi_mwc03_config_success))
                val intent = Intent()
                intent.putExtra("apn_name_key", apnName)
                intent.putExtra("mac_key", mScanViewModel.connectMacAddress)
                // Keys "apn_name_key" and "mac_key" carry the saved APN name and the device MAC
                // back to the caller.
                setResult(RESULT_OK, intent)
            }
        }

    }

    /**
     * Rows are built in string-array order with 0-based indexes.
     */
    private fun showSelectAuthTypeDialog() {
        val messageList: Array<String> =
            resources.getStringArray(R.array.busi_mwc03_auth_type_list)
        val conditionsList = ArrayList<ConditionsBean>()
        messageList.forEachIndexed { index, s ->
            val conditions = ConditionsBean(index, s, false)
            conditionsList.add(conditions)
        }

        BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.busi_mwc03_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val menuList = v?.findViewById<RecyclerView>(R.id.menu_recyclerView)
                val cancelBtn = v?.findViewById<AppCompatTextView>(R.id.cancel_button)

                val mAdapter = ConditionsAdapter(null)
                menuList?.apply {
                    layoutManager = LinearLayoutManager(this@MWC03SimAndNetWorkActivity)
                    addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
                    adapter = mAdapter
                }
                mAdapter.setOnItemClickListener { _, _, position ->
                    dialog?.dismiss()
                    mAdapter.getItem(position).apply {
                        binding.authenticationTypeTv.text = this.name
                        // Row positions are 0-based and AUTH_TYPE is 1-based, so tapping the third
                        // row (position 2) stores 3, which matches the messageList[AUTH_TYPE - 1]
                        // lookups elsewhere.
                        AUTH_TYPE = (position + 1)
                        Log.v("minewlog", "pos .. $AUTH_TYPE")
                    }
                }
                mAdapter.setList(conditionsList)
                cancelBtn?.setOnClickListener(ClickProxy {
                    dialog?.dismiss()
                })
            }
        }).show()

    }

    /**
     * ICCID + AT协议
     */
    fun sendATCommandForGetICCID(type: Int) {
        // Reuses the loading dialog left open by the network type step and dismisses it once the
        // command returns.
        LoadingDialogUtil.showLoadingDialogForChangedMessage(getString(R.string.busi_mwc03_get_iccid_info))
        val commands: MutableList<String> = ArrayList()
        // The command is the marker string followed by the map entry for type; if that entry is
        // absent, Kotlin adds the text "null" instead.
        commands.add("_._AT_CMD_FOR_GET_ICCID_PREFIX_._" + ICCIDUtil.iccIdATCommandTypeMap[type])
        Log.v("minewlog","list $commands")
        // The expected reply prefix is the map entry with "AT", "+" and "%" removed, plus ": ".
        // For example, an entry "AT+XYZ" gives "XYZ: ". The prefix is later used as a regular
        // expression.
        val prefix = ICCIDUtil.iccIdATCommandTypeMap[type].toString()
            .replace("AT", "")
            .replace("+", "")
            .replace("%", "") + ": "
        lifecycleScope.launch(Dispatchers.Main) {
            // The wait grows with type: type 2 waits 600 ms, and type 0 sends at once.
            delay(type * 300L)
            val result = mScanViewModel.setATCommand(commands)
            LoadingDialogUtil.dismissLoadingDialog()
            // A failed command shows the tip text; a successful one with an empty message leaves
            // the label unchanged.
            if (result.result) {
                if (!TextUtils.isEmpty(result.message)) {
                    val iccidTemp = Regex(prefix)
                    // Starts as the tip text and is replaced only when a usable ICCID is parsed.
                    var iccidStr = getString(R.string.busi_mwc03_iccid_number_tip)

                    try {
                        // A reply that starts with the marker is split on it, and the text after
                        // the first marker is used unless it is empty or "NaN". A reply that is
                        // only the marker splits into two empty strings and keeps the tip.
                        if (result.message!!.startsWith("_._AT_CMD_FOR_GET_ICCID_PREFIX_._")) {
                            val suffix =
                                result.message!!.split("_._AT_CMD_FOR_GET_ICCID_PREFIX_._")
                            if (!TextUtils.isEmpty(suffix[1]) && "NaN" != suffix[1]) {
                                iccidStr = suffix[1]
                            }
                        } else {
                            // Otherwise the first prefix match is found and everything after it is
                            // taken, so the reply "XYZ: abc" gives "abc".
                            val iccidRegexp = iccidTemp.find(result.message.toString())
                            if (iccidRegexp != null) {
                                // A match that ends the message leaves nothing to take, so the tip
                                // text remains.
                                if (iccidRegexp.range.last + 1 < result.message.toString().length) {
                                    iccidStr = result.message.toString().substring(iccidRegexp.range.last + 1)
                                }
                            }
                        }

                    } catch (e: Exception) {
                        // Any parse exception is logged, and the tip text or an already parsed
                        // value is still shown.
                        LogUtil.e(e.message)
                    }
                    binding.iccidTv.text = iccidStr
                }
            } else {
                binding.iccidTv.text = getString(R.string.busi_mwc03_iccid_number_tip)
            }
        }

    }


}
