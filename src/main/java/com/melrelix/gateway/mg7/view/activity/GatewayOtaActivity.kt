/*
 * Screen for upgrading a gateway's firmware, either from a cloud version list ("OTA Update") or
 * from a URL the user types ("LAN Update"). initActivity reads the intent extras, builds the
 * toolbar and spinners, then calls getCurrentVersion, which asks the gateway for its model and
 * loads the available versions into the firmware spinner. Choosing a version fetches its feature
 * notes. The update button validates the input, asks for confirmation, then updateForOTA sends the
 * request. One shared upgrade object carries the request, and its param is overwritten at each
 * stage.
 */
package com.melrelix.gateway.mg7.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.databinding.BusiMg7ActivityGatewayOtaBinding
import com.melrelix.gateway.mg7.viewmodel.EasyHttpViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.valnora.lib.common.http.entity.RequestUpgrade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GatewayOtaActivity : BaseV3PlatformActivity<BusiMg7ActivityGatewayOtaBinding>() {
    /**
     * Read from the intent extra and set to empty if the extra is missing; compared with a fixed
     * address to pick the option list and to skip the cloud lookups.
     */
    private lateinit var gatewayIp: String
    /**
     * Chosen from one of two string arrays; spinner positions index straight into it.
     */
    private lateinit var otaList: Array<String>
    /**
     * Compared with the literal labels "OTA Update" and "LAN Update", so the array entries must
     * match them exactly or no branch runs.
     */
    private var otaUpgradeWay: String? = null //升级方式
    private lateinit var gatewayFirmwareCurrentVersion: String
    private val mHttpViewModel by viewModels<EasyHttpViewModel>()
    /**
     * Reused for every request. getCurrentVersion sets param to the model path for the version
     * lookup, and updateForOTA replaces it with the package or URL before sending.
     */
    private val upgrade = RequestUpgrade("Upgrade", "abc", "")
    /**
     * Filled in the same order as the firmware spinner's adapter list, so a spinner position gives
     * the matching version string.
     */
    private val otaVersionList = arrayListOf<String>()
    /**
     * Null until a firmware entry is selected; the update button rejects an OTA update while this
     * is null or empty.
     */
    private var otaUpgradeVersion: String? = null //升级版本


    override fun getViewBinding(): BusiMg7ActivityGatewayOtaBinding {
        return BusiMg7ActivityGatewayOtaBinding.inflate(layoutInflater)
    }

    /**
     * initData must run before initVersionInfoView, which reads the lateinit fields it sets.
     * getCurrentVersion runs last and fills the spinner whose listener is already attached.
     */
    override fun initActivity() {
        initData()
        // 设置Toolbar
        initToolbar()
        // 初始化升级版本信息视图
        initVersionInfoView()
        getCurrentVersion()
    }

    private fun initData() {
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayFirmwareCurrentVersion =
                it.getStringExtra("KEY_GATEWAY_FIRMWARE_VERSION") ?: ""
        }
        // Set here, before getCurrentVersion makes its first request through the view model.
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_mg7_firmware_update)
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initVersionInfoView() {
        binding.versionTv.text = gatewayFirmwareCurrentVersion
        // The fixed address selects the alternate array; every other address gets the default
        // list.
        otaList = if (gatewayIp == "192.168.4.1") {
            resources.getStringArray(R.array.busi_mg7_ota_list_ap)
        } else {
            resources.getStringArray(R.array.busi_mg7_ota_list)
        }
        val adapter = ArrayAdapter(this, R.layout.busi_mg7_item_exposed_dropdown_popup, otaList)
        binding.otaModelSpinner.adapter = adapter
        binding.otaModelSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    Log.e("otaModelSpinner", "onItemSelected=$position")
                    // A Spinner normally reports its initial selection, so this is set to the
                    // first entry without any user action.
                    otaUpgradeWay = otaList[position]
                    // Any label other than the two below leaves both layouts unchanged.
                    when (otaUpgradeWay) {
                        "OTA Update" -> {
                            binding.otaFirmwarePackageLayout.visibility = View.VISIBLE
                            binding.lanUpgradeLayout.visibility = View.GONE
                        }

                        "LAN Update" -> {
                            binding.otaFirmwarePackageLayout.visibility = View.GONE
                            binding.lanUpgradeLayout.visibility = View.VISIBLE
                        }
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
        binding.firmwarePackageSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    Log.e("firmwarePackageSpinner", "onItemSelected=$position")

                    // The version is always stored; its notes are fetched only when the address is
                    // not the fixed one.
                    otaUpgradeVersion = otaVersionList[position]
                    // Same address check as in getCurrentVersion, which never loads versions for
                    // this address.
                    if (gatewayIp == "192.168.4.1") return
                    getOTAVersionLog()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

        //输入内容变化时切换清除按钮的显示
        binding.lanUpgradeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the clear icon only while the field holds text; clearing it with the icon
                // hides the icon again through this watcher.
                binding.cleanIcon.visibility =
                    if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }

        })

        //点击"X"来清空当前输入的内容
        binding.cleanIcon.setOnClickListener(ClickProxy {
            binding.lanUpgradeEdit.setText("")
        })
        binding.btnUpdate.setOnClickListener(ClickProxy {

            // Only the selected way is validated. The OTA way needs a version and the LAN way
            // needs a non-empty URL.
            when (otaUpgradeWay) {
                "OTA Update" -> {
                    if (otaUpgradeVersion.isNullOrEmpty()) {
                        ToastUtils.showShort(R.string.busi_mg7_no_version_to_update)
                        return@ClickProxy
                    }
                }

                "LAN Update" -> {
                    val url = binding.lanUpgradeEdit.text.toString()
                    if (url.isEmpty()) {
                        ToastUtils.showShort(R.string.busi_mg7_no_url_to_update)
                        return@ClickProxy
                    }
                }
            }
            showCommitDialog()
        })

    }

    /**
     * Only the positive button starts updateForOTA; the negative button just closes the dialog.
     */
    private fun showCommitDialog() {
        DialogUtil.showCommonDialog(this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_mg7_is_upgrade_firmware_version),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                updateForOTA()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            })

    }

    private fun getCurrentVersion() {
        // Runs on the main thread. The loading dialog covers only the hello call, not the version
        // lookup that follows.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val hello = mHttpViewModel.hello(gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            // If hello returns null, nothing else happens and the firmware spinner keeps no
            // adapter.
            hello?.let {
                // Stores the model path in the shared request so getOTAVersion sends it as the
                // query.
                upgrade.param = mHttpViewModel.getOTAModelPath(hello.model)
                if (gatewayIp == "192.168.4.1") return@launch
                val ota = mHttpViewModel.getOTAVersion("ota.cloud.example", upgrade)
                val versionList = ota.versions
                // Versions are appended rather than replaced; getCurrentVersion is called only
                // from initActivity, so the list starts empty.
                versionList?.forEach {
                    otaVersionList.add(it)
                }
                val adapter =
                    versionList?.let { list ->
                        ArrayAdapter(
                            this@GatewayOtaActivity,
                            R.layout.busi_mg7_item_exposed_dropdown_popup,
                            list.toArray()
                        )
                    }
                // A null version list yields a null adapter, which leaves the spinner empty.
                binding.firmwarePackageSpinner.adapter = adapter
            }
        }

    }

    private fun getOTAVersionLog() {
        lifecycleScope.launch(Dispatchers.Main) {
            WaitDialog.show(com.melrelix.v3.base.platform.common.R.string.common_loading)
            // Takes the model from the view model's helloResponse instead of the local hello
            // result and recomputes the same model path.
            val path = mHttpViewModel.getOTAModelPath(mHttpViewModel.helloResponse!!.model)
            val ota =
                mHttpViewModel.getOTAVersionLogInfo("ota.cloud.example", path, otaUpgradeVersion!!)
            WaitDialog.dismiss()
            binding.deviceModelTv.text = "" + ota.model
            val data = StringBuilder()

            // A language code containing "zh" selects the Chinese notes. Each feature becomes a
            // numbered line, e.g. two features give "1、a\n2、b\n".
            if (LanguageUtils.getAppContextLanguage().language.contains("zh")) {
                ota.Chinese?.features?.forEachIndexed { index, s ->
                    data.append("${index + 1}、${s}\n")
                }
            } else {
                ota.English?.features?.forEachIndexed { index, s ->
                    data.append("${index + 1}、${s}\n")
                }
            }
            binding.firmwarePackageDetailTv.text = data.toString()

        }
    }

    private fun updateForOTA() {
        // The OTA way builds the package from the model and the selected version. The LAN way uses
        // the typed text. Any other label keeps the model path set in getCurrentVersion.
        if (otaUpgradeWay == "OTA Update") {
            upgrade.param = (
                mHttpViewModel.getOTAFirmwarePackage(
                    mHttpViewModel.helloResponse!!.model,
                    otaUpgradeVersion!!
                )
            )
        } else if (otaUpgradeWay == "LAN Update") {
            upgrade.param = binding.lanUpgradeEdit.text.toString()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog(com.melrelix.v3.base.platform.common.R.string.common_configing)
            // The response message is shown as a toast before the loading dialog closes.
            val waitRequest = mHttpViewModel.upgrade(this@GatewayOtaActivity, gatewayIp, upgrade)
            ToastUtils.showShort(waitRequest.msg)
            LoadingDialogUtil.dismissLoadingDialog()

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast still showing, such as the upgrade result, once the screen is
        // destroyed.
        ToastUtils.cancel()

    }

}
