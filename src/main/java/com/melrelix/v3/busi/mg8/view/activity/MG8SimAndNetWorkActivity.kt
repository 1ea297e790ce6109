/*
 * Screen that reads and writes a connected MG8 device's cellular APN settings and shows its
 * network type and SIM ICCID. On creation it copies the launch intent into the activity-scoped
 * MG8ScanViewModel, then chains three device reads through callbacks: APN info, then network type,
 * then an AT command for the ICCID, each finishing before the next starts. The user edits the APN
 * name, PDN type and optional authentication, and the configure button validates these fields and
 * writes them back through the view model, returning the APN name and MAC to the caller on
 * success. AUTH_TYPE is the state shared by the APN read, the auth-type picker, the toggle and the
 * write. While the screen is started, a connection-state observer finishes it with result 1111 on
 * disconnect.
 */
package com.melrelix.v3.busi.mg8.view.activity

import android.content.Intent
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
import com.melrelix.mg8.bean.MG8Model
import com.melrelix.mg8.enums.NetworkType
import com.rennotia.cellularsdk.enums.PDAType
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.ClipboardUtil
import com.melrelix.v3.base.platform.common.utils.DensityUtil
import com.melrelix.v3.base.platform.common.utils.ICCIDUtil
import com.melrelix.v3.base.platform.common.utils.LanguageUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mg8.R
import com.melrelix.v3.busi.mg8.adapter.ConditionsAdapter
import com.melrelix.v3.busi.mg8.bean.ConditionsBean
import com.melrelix.v3.busi.mg8.databinding.BusiMg8ActivitySimAndNetworkBinding
import com.melrelix.v3.busi.mg8.viewmodel.MG8ScanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MG8SimAndNetWorkActivity : BaseV3PlatformActivity<BusiMg8ActivitySimAndNetworkBinding>() {

    /**
     * Set only from a non-null network-type reply; stays null if the read returns nothing.
     */
    private var currentNetWorkType : NetworkType? = null

    /**
     * Activity-scoped view model that holds the connected device and MAC and performs every device
     * read and write used on this screen.
     */
    internal val mScanViewModel: MG8ScanViewModel by viewModels()

    /**
     * 0 means no authentication type is chosen; 1 and up are a 1-based index into
     * busi_mg8_auth_type_list, so 2 shows the second entry. The same number is read from the
     * device's APN info and sent back through setApnInfo.
     */
    var AUTH_TYPE = 0

    override fun getViewBinding(): BusiMg8ActivitySimAndNetworkBinding {
        return BusiMg8ActivitySimAndNetworkBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        // Must run first: it sets connectDevice, which the ICCID step below dereferences with !!.
        initData()
        initToolbar()
        initListener()

        // The reads run in sequence, each callback starting the next, so only one device request
        // is in flight at a time; the loading dialog shown by the first two steps is dismissed
        // only after the ICCID reply.
        getAPNInfo {
            getNetworkTypeInfo {
                // Throws if the intent did not carry product ID "0016", because that is the only
                // case in which initData sets connectDevice.
                sendATCommandForGetICCID(ICCIDUtil.getICCIDCmdTypeByProductID(
                    mScanViewModel.connectDevice!!.deviceType.productID))
            }
        }
    }

    private fun initData() {
        // Extras are copied into the view model as they are; a missing extra yields null.
        intent?.let {
            val macAddress = it.getStringExtra("mac_key")
            val deviceName = it.getStringExtra("connected_device_type_device_name")
            val deviceType = it.getStringExtra("connected_device_type_productid")

            mScanViewModel.connectMacAddress = macAddress

            // Any other product ID leaves connectDevice unset.
            when (deviceType) {
                "0016" -> {
                    mScanViewModel.connectDevice = MG8Model(macAddress, deviceName, DeviceType.MG8)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The observer is attached here and detached in onStop, so disconnects are handled only
        // while the screen is started.
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    private fun removeLiveData() {
        // Removes the same observer instance that initLiveData adds, which keeps the add and
        // remove balanced across restarts.
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private fun initToolbar() {
        // Binds the included common toolbar from the root layout; the back action only finishes,
        // leaving any result that was already set.
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.busi_mg8_sim_and_net)

            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    private fun initListener() {
        // The filters run in order on each edit. The name is capped at 32 characters, while the
        // user name and password below allow 127.
        binding.apnNameEdit.filters = arrayOf(RegexUtil.emojiFilter, RegexUtil.specApnCharfilter, RegexUtil.specApnEnCharfilter, RegexUtil.specApnCnCharfilter, RegexUtil.cnCharFilter, InputFilter.LengthFilter(32))

        binding.apnNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible only while the field holds text; the same pattern is
                // repeated for the user name and password fields.
                binding.cleanIcon.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        binding.cleanIcon.setOnClickListener {
            binding.apnNameEdit.setText("")
        }

        // Hides the PDN type arrow; the PDN label is filled from the device reply and sent as-is
        // on configure.
        binding.pdnTypeNextIcon.visibility = View.GONE

        binding.apnUserNameEdit.filters = arrayOf(RegexUtil.emojiFilter, RegexUtil.specAuthCnCharfilter, RegexUtil.cnCharFilter, InputFilter.LengthFilter(127))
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

        binding.apnPasswordEdit.filters = arrayOf(RegexUtil.emojiFilter, RegexUtil.specAuthCnCharfilter, RegexUtil.cnCharFilter, InputFilter.LengthFilter(127))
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

        // Labels get a fixed width so the fields line up: 65dp in a Chinese locale and 85dp
        // otherwise, converted to pixels for the screen density.
        if (LanguageUtil.isChineseEnvironment(this)) {
            val width = DensityUtil.dip2px(this, 65F)
            binding.apnNameLabel.width = width
            binding.apnUserNameLabel.width = width
            binding.apnPasswordLabel.width = width
        } else {
            val width = DensityUtil.dip2px(this, 85F)
            binding.apnNameLabel.width = width
            binding.apnUserNameLabel.width = width
            binding.apnPasswordLabel.width = width
        }

        binding.authenticationTypeLayout.setOnClickListener {
            showSelectAuthTypeDialog()
        }

        // Configure runs validation before any device write.
        binding.configuration.setOnClickListener {
            settingApnInfo()
        }

        // The authentication fields start hidden until the toggle or the APN read turns them on.
        binding.authenticationDataCl.visibility = View.GONE

        // 添加Authentication开关切换监听
        binding.authenticationCheck.setOnCheckedChangeListener { _, isChecked ->
            // 当Authentication开关关闭时，隐藏整个部分
            binding.authenticationDataCl.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.wBlock.visibility = if (isChecked) View.VISIBLE else View.GONE
            // Turning the toggle on with no type chosen defaults to type 1, the first list entry.
            // Turning it off keeps AUTH_TYPE, so switching back on restores the last choice.
            if (isChecked) {
                if (AUTH_TYPE == 0) {
                    AUTH_TYPE = 1
                }
                val authTypeArr = resources.getStringArray(R.array.busi_mg8_auth_type_list)
                // Guards the 1-based lookup: AUTH_TYPE 3 with a three-item list reads index 2,
                // while a larger value leaves the label unchanged.
                if (AUTH_TYPE <= authTypeArr.size) {
                    binding.authenticationTypeTv.text = authTypeArr[AUTH_TYPE-1]
                }
            }
        }

        binding.copyIccidIv.setOnClickListener {
            // Copies the displayed text rather than a stored value; empty or whitespace-only text
            // only shows a toast.
            if (binding.iccidTv.text.toString().trim().isEmpty()) {
                ToastUtils.showShort(R.string.busi_mg8_copy_iccid_null)
            } else {
                ClipboardUtil.copyTextToClipboard(this@MG8SimAndNetWorkActivity, binding.iccidTv.text.toString())
                ToastUtils.showShort(R.string.busi_mg8_copy_success)
            }
        }

        // INVISIBLE hides the arrow but keeps its space in the layout.
        binding.networkTypeNextIcon.visibility = View.INVISIBLE
    }

    /**
     * Returns true when the toggle is off or no type is chosen. Otherwise the trimmed user name
     * and password must both be non-empty; the user name is checked first, so only one toast
     * appears.
     */
    private fun checkAuthentication() : Boolean {
        if (binding.authenticationCheck.isChecked) {
            val user = binding.apnUserNameEdit.text.toString().trim()
            val pass = binding.apnPasswordEdit.text.toString().trim()
            if (AUTH_TYPE == 0) {
                return true
            }
            if (user.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mg8_apn_user_name_null))
                return false
            }
            if (pass.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mg8_apn_password_null))
                return false
            }
        }
        return true
    }

    /**
     * Any state other than Disconnect is ignored; on disconnect the caller gets result code 1111
     * with no data.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.Disconnect -> {
                setResult(1111)
                finish()
            }
            else -> {

            }
        }
    }

    private fun initLiveData() {
        // Re-registers the view model's listener with the manager on every start, then observes
        // its LiveData with this activity as the lifecycle owner.
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        mScanViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /**
     * Shows a loading dialog and awaits the suspend read on the main thread, then calls action
     * whether or not a type came back.
     */
    private fun getNetworkTypeInfo(action: () -> Unit) {
        LoadingDialogUtil.showLoadingDialog(getString(R.string.busi_mg8_get_network_type_info))

        lifecycleScope.launch(Dispatchers.Main) {
            val type = mScanViewModel.getNetworkType()
            // A null reply leaves both the label and currentNetWorkType untouched.
            type?.let {
                currentNetWorkType = it
                binding.networkTypeTv.text =
                    when (it) {
                        NetworkType.NB_IoT -> {
                            "NB_IoT"
                        }
                        NetworkType.CAT1 -> {
                            "CAT1"
                        }
                        NetworkType.LTE_M -> {
                            "LTE_M"
                        }
                    }
            }
            action()
        }
    }

    /**
     * Fills the APN form from the device reply, then calls action even if the reply is null.
     */
    private fun getAPNInfo(action: () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog(getString(R.string.busi_mg8_get_apn_info))
            val apnInfoBean = mScanViewModel.getApnInfo()
            apnInfoBean?.let { info ->
                binding.ipAddressTv.text = info.ipAddress
                binding.apnNameEdit.setText("${info.apnName}")

                // Any PDN value other than IPV6 or IPV4V6 is shown as IPV4.
                binding.pdnTypeTv.text = when (info.pdnType) {
                    PDAType.IPV6 -> "IPV6"
                    PDAType.IPV4V6 -> "IPV4V6"
                    else -> "IPV4"
                }

                // A value of 0xFF skips every authentication update, leaving AUTH_TYPE and the
                // toggle as they were.
                if (info.authentication != 0xFF) {
                    AUTH_TYPE = info.authentication
                    val authTypeArr = resources.getStringArray(R.array.busi_mg8_auth_type_list)
                    // Example: authentication 2 shows the entry at index 1. Authentication 0 shows
                    // entry 0 as the label text, while the toggle is switched off below.
                    if (info.authentication in 1..authTypeArr.size) {
                        binding.authenticationTypeTv.text = authTypeArr[info.authentication - 1]
                    } else if (info.authentication == 0) {
                        binding.authenticationTypeTv.text = authTypeArr[0]
                    }

                    if (info.authentication != 0) {
                        // When the checkbox changes state this fires the toggle listener, which
                        // also reveals the credential fields.
                        binding.authenticationCheck.isChecked = true
                        binding.wBlock.visibility = View.VISIBLE

                        // Empty stored credentials leave the fields as they are.
                        if (!TextUtils.isEmpty(info.userName))
                            binding.apnUserNameEdit.setText(info.userName)

                        if (!TextUtils.isEmpty(info.passWord))
                            binding.apnPasswordEdit.setText(info.passWord)
                    } else {
                        // With no authentication, the toggle goes off and the credential fields
                        // are cleared.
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
        // Each menu row carries its array index; the chosen row's name becomes the PDN label text
        // that configure sends later.
        val ipMenuArr = resources.getStringArray(R.array.busi_mg8_ip_menu_list)
        val ipMenuList = ipMenuArr.mapIndexed { index, s ->
            ConditionsBean(index, s, false)
        }

        BottomDialog.show(object : OnBindView<BottomDialog?>(R.layout.busi_mg8_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val rv = v?.findViewById<RecyclerView>(R.id.menu_recyclerView)
                val cancleTV = v?.findViewById<AppCompatTextView>(R.id.cancel_button)

                // The adapter starts empty and is filled by setList after the click handler is
                // attached.
                val menuAdapter = ConditionsAdapter(
                    null
                )
                rv?.let {
                    it.layoutManager = LinearLayoutManager(this@MG8SimAndNetWorkActivity)
                    it.addItemDecoration(
                        DividerItemDecoration(
                            it.context,
                            DividerItemDecoration.VERTICAL
                        )
                    )
                    it.adapter = menuAdapter
                }

                // Dismisses the dialog first, then writes the row's name straight into the PDN
                // label.
                menuAdapter.setOnItemClickListener { _, _, position ->
                    dialog?.dismiss()
                    val item = menuAdapter.getItem(position)
                    binding.pdnTypeTv.text = item.name
                }

                menuAdapter.setList(ipMenuList)

                // ClickProxy wraps the cancel handler; cancelling changes nothing.
                cancleTV?.setOnClickListener(ClickProxy {
                    dialog?.dismiss()
                })

            }
        }).show()
    }

    /**
     * Validates the APN name first, then authentication, and returns early with a toast on the
     * first failure.
     */
    private fun settingApnInfo() {
        val apnName = binding.apnNameEdit.text.toString().trim()
        if (apnName.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg8_apn_name_null))
            return
        }
        if (!checkAuthentication()) {
            return
        }
        // The PDN type is taken from the label text, so whatever string the label shows is what
        // setApnInfo receives.
        val pdnType = binding.pdnTypeTv.text.toString()
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog(getString(R.string.busi_mg8_in_setting))

            // With the toggle off, the two-argument overload is used with no credentials. With the
            // toggle on, AUTH_TYPE and the trimmed user name and password are sent as well.
            val settingResult = if (!binding.authenticationCheck.isChecked) {
                mScanViewModel.setApnInfo(pdnType, apnName)
            } else {

                val userName = binding.apnUserNameEdit.text.toString().trim()
                val password = binding.apnPasswordEdit.text.toString().trim()
                mScanViewModel.setApnInfo(pdnType, apnName, AUTH_TYPE, userName, password)
            }

            LoadingDialogUtil.dismissLoadingDialog()
            // On success the result and extras are set but the screen stays open; the caller
            // receives them when the activity finishes.
            if (settingResult) {
                ToastUtils.showShort(getString(R.string.busi_mg8_config_success))
                val intent = Intent()
                intent.putExtra("apn_name_key", apnName)
                intent.putExtra("mac_key", mScanViewModel.connectMacAddress)
                setResult(RESULT_OK, intent)
            } else {
                ToastUtils.showShort(getString(R.string.busi_mg8_config_fail))
            }
        }
    }

    private fun showSelectAuthTypeDialog() {
        // Rows keep array order, so the tapped position plus one becomes the stored AUTH_TYPE.
        val ipMenuArr = resources.getStringArray(R.array.busi_mg8_auth_type_list)
        val ipMenuList = ipMenuArr.mapIndexed { index, s ->
            ConditionsBean(index, s, false)
        }

        BottomDialog.show(object : OnBindView<BottomDialog?>(R.layout.busi_mg8_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val rv = v?.findViewById<RecyclerView>(R.id.menu_recyclerView)
                val cancleTV = v?.findViewById<AppCompatTextView>(R.id.cancel_button)

                val menuAdapter = ConditionsAdapter(
                    null
                )
                rv?.let {
                    it.layoutManager = LinearLayoutManager(this@MG8SimAndNetWorkActivity)
                    it.addItemDecoration(
                        DividerItemDecoration(
                            it.context,
                            DividerItemDecoration.VERTICAL
                        )
                    )
                    it.adapter = menuAdapter
                }

                menuAdapter.setOnItemClickListener { _, _, position ->
                    dialog?.dismiss()
                    val item = menuAdapter.getItem(position)
                    binding.authenticationTypeTv.text = item.name
                    // Example: tapping the second row sets AUTH_TYPE to 2.
                    AUTH_TYPE = position+1
                    Log.v("minewlog" , "pos .. $AUTH_TYPE")
                }

                menuAdapter.setList(ipMenuList)

                cancleTV?.setOnClickListener(ClickProxy {
                    dialog?.dismiss()
                })

            }
        }).show()
    }

    /**
     * send at get iccid
     */
    fun sendATCommandForGetICCID(type: Int) {
        // Looks up the AT command for this type in ICCIDUtil's map and sends it as a one-item
        // list.
        LoadingDialogUtil.showLoadingDialog(getString(R.string.busi_mg8_get_iccid_info))
        val atCmdList = arrayListOf(ICCIDUtil.iccIdATCommandTypeMap[type].toString())
        Log.v("minewlog" , "list $atCmdList")
        // Strips "AT", "+" and "%" to get the prefix expected before the ICCID in the reply; for a
        // command AT+ABC the search text becomes "ABC: ".
        val simIccidCmd = ICCIDUtil.iccIdATCommandTypeMap[type].toString().replace("AT","").replace("+","").replace("%", "")
        val sendWord = "${simIccidCmd}: "

        lifecycleScope.launch(Dispatchers.Main) {
            // Waits type × 300 ms before sending, so type 2 waits 600 ms.
            delay((type * 300).toLong())
            val response = mScanViewModel.setATCommand(atCmdList)
            LoadingDialogUtil.dismissLoadingDialog()
            if (response.result) {
                // sendWord is used as a regex pattern, so any regex metacharacters left in it take
                // effect.
                val regex = Regex(sendWord)
                var finalResult = getString(R.string.busi_mg8_iccid_number_tip)

                // 提取ICCID信息
                val endOfSendWord = response.message.toString()
                    .let { message ->
                        regex.find(message)?.range?.last?.plus(1)
                    }
                // Takes everything after the first match. For a reply "+ABC: 123" the match ends
                // at index 5, so the text from index 6, "123", is shown. No match, or nothing
                // after it, keeps the tip string.
                if (endOfSendWord != null && endOfSendWord < response.message.toString().length) {
                    finalResult = response.message.toString().substring(endOfSendWord)
                }
                binding.iccidTv.text = finalResult
            } else {
                // A failed command shows the tip string instead of an ICCID.
                binding.iccidTv.text = getString(R.string.busi_mg8_iccid_number_tip)
            }
        }
    }

    /**
     * Only calls the base implementation; the observer was already removed in onStop.
     */
    override fun onDestroy() {
        super.onDestroy()

    }
}
