package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityCertificateUploadBinding
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.EasyHttpViewModel
import com.permissionx.guolindev.PermissionX
import com.valnora.lib.common.http.entity.FileRequestEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.melrelix.v3.base.platform.common.R as CommonR

/**
 * Uploads the CA certificate, the client certificate and the client key, each picked from the phone's
 * files, to the gateway at KEY_GATEWAY_IP. The gateway takes each file under its fixed name (ca.crt,
 * client.crt, client.key); the name of the picked file is only shown.
 */
class CertificateUploadActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityCertificateUploadBinding>() {

    private lateinit var gatewayIp: String
    private val mHttpViewModel: EasyHttpViewModel by viewModels()

    /** The slot whose choose button opened the file picker. */
    private var selectedSlot: Slot? = null

    private inner class Slot(val fileName: String, val nameView: TextView, val file: () -> FileRequestEntity?)

    private val launcherActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val uri = it.data?.data
        if (it.resultCode == RESULT_OK && uri != null) selectedSlot?.let { slot -> takeFile(slot, uri) }
    }

    override fun getViewBinding(): BusiMsr01Wifi4gActivityCertificateUploadBinding =
        BusiMsr01Wifi4gActivityCertificateUploadBinding.inflate(layoutInflater)

    override fun initActivity() {
        gatewayIp = intent?.getStringExtra("KEY_GATEWAY_IP") ?: ""
        mHttpViewModel.lifecycleOwner = this
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_msr01_wifi4g_config_certificate)
        setToolbarReturnFun(toolbarBinding.toolbar, true) { finish() }

        val config = mHttpViewModel.certificateFilesConfig
        binding.apply {
            initSlot(Slot("ca.crt", caCrtTv) { config.caCrt }, caCrtChooseBtn, caCrtUploadBtn, caCrtDeleteBtn)
            initSlot(Slot("client.crt", clientCrtTv) { config.clientCrt }, clientCrtChooseBtn, clientCrtUploadBtn, clientCrtDeleteBtn)
            initSlot(Slot("client.key", clientKeyCrtTv) { config.clientKey }, clientKeyCrtChooseBtn, clientKeyCrtUploadBtn, clientKeyCrtDeleteBtn)
        }
    }

    private fun initSlot(slot: Slot, choose: android.view.View, upload: android.view.View, delete: android.view.View) {
        choose.setOnClickListener(ClickProxy {
            selectedSlot = slot
            grantStoragePermissions()
        })
        upload.setOnClickListener(ClickProxy {
            // A slot with no file picked (or one deleted) sends nothing.
            val file = slot.file() ?: return@ClickProxy
            if (!file.name.isNullOrEmpty() && !file.path.isNullOrEmpty()) uploadFile(file.name!!, file.path!!)
        })
        delete.setOnClickListener(ClickProxy {
            slot.nameView.text = ""
            slot.file()?.apply { name = null; path = null }
        })
    }

    private fun grantStoragePermissions() {
        val permissions = when {
            Build.VERSION.SDK_INT >= 34 -> listOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            Build.VERSION.SDK_INT >= 33 -> listOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO)
            else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        PermissionX.init(this).permissions(permissions).explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, getString(CommonR.string.common_request_sd_message_permission),
                    getString(CommonR.string.common_ok), getString(CommonR.string.common_cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(CommonR.string.common_allow_permission_in_settings),
                    getString(CommonR.string.common_ok), getString(CommonR.string.common_cancel))
            }
            .request { allGranted, grantedList, _ ->
                if (allGranted || grantedList.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) launcherActivityResult.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*"))
            }
    }

    /** Shows the picked file's name and keeps its content for the upload. */
    private fun takeFile(slot: Slot, uri: Uri) {
        val shownName = contentResolver.query(uri, null, null, null, null)?.use {
            if (it.moveToFirst()) it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)) else ""
        } ?: ""
        val content = FileIOUtils.readFile2String(FileUtil.getFileAbsolutePath(this, uri))
        slot.nameView.text = shownName
        slot.file()?.apply {
            name = slot.fileName
            path = content
        }
    }

    private fun uploadFile(name: String, data: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val bean = mHttpViewModel.uploadCertificate(this@CertificateUploadActivity, gatewayIp, name, data)
            LoadingDialogUtil.dismissLoadingDialog()
            if (bean.msgCode == 200) {
                DialogUtil.showCommonSingleButtonDialog(this@CertificateUploadActivity, getString(CommonR.string.common_tips),
                    getString(R.string.busi_msr01_wifi4g_send_certificate_success)) { _, dialog -> dialog.dismiss() }
            } else {
                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_upload_certificate_fail))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
    }
}
