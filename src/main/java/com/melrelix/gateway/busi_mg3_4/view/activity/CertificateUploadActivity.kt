/*
 * Lets the user pick a CA certificate, a client certificate and a client key from the system
 * document picker, then upload each one to a gateway whose IP arrives in the launching intent. A
 * choose button records its slot in selectCertificateType, asks for storage or media permissions,
 * and opens the picker. The picker's result copies the file's display name into the slot's label
 * and the file's full text into the matching entry of the view model's certificateFilesConfig. An
 * upload button sends that entry through the view model inside a coroutine with a loading dialog,
 * and a delete button clears both the label and the entry.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityCertificateUploadBinding
import com.melrelix.gateway.busi_mg3_4.viewmodel.EasyHttpViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 证书上传页面
 */
class CertificateUploadActivity : BaseV3PlatformActivity<BusiMg3ActivityCertificateUploadBinding>() {

    private val TAG = "CertificateUploadActivity"

    /**
     * Slot chosen by the last choose button. handleFileByQ reads it when the picker returns, so it
     * must be set before the picker opens. If it matches no slot key, the picked file is ignored.
     */
    private var selectCertificateType: String = ""

    /**
     * Set in initData from the KEY_GATEWAY_IP extra, or an empty string when the extra is absent.
     * Every upload is addressed to this value.
     */
    private lateinit var gatewayIp: String

    /**
     * The three slot keys are compared with selectCertificateType and with the upload argument, so
     * each must stay distinct.
     */
    private val ca_crt = "ca_crt"

    private val client_crt = "client_crt"

    private val client_key = "client_key"

    /**
     * Holds certificateFilesConfig, whose three entries are the only store of picked names and
     * contents shared by choose, upload and delete.
     */
    private val mHttpViewModel: EasyHttpViewModel by viewModels()

    override fun getViewBinding(): BusiMg3ActivityCertificateUploadBinding {
        return BusiMg3ActivityCertificateUploadBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        // initData runs first so gatewayIp and the view model's lifecycleOwner are set before any
        // click listener can start an upload.
        initData()
        initToolbar()
        initCertificateUploadView()
    }

    private fun initData() {
        intent?.apply {
            gatewayIp = getStringExtra("KEY_GATEWAY_IP") ?: ""
        }

        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        val toolbar =
            IncludeCommonToolbarBinding.bind(binding.root)
        toolbar.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbar.tvTitle.text = getString(R.string.busi_mg3_config_certificate)
        setToolbarReturnFun(toolbar.toolbar,true) {
            finish()
        }
    }

    private fun initCertificateUploadView() {
        // All three rows use the same choose, upload and delete wiring, and differ only in the
        // slot key, label and config entry.
        binding.caCrtChooseBtn.setOnClickListener(ClickProxy {
            selectCertificateType = ca_crt
            grantSDStoryPermissions()
        })
        binding.caCrtUploadBtn.setOnClickListener(ClickProxy {
            uploadCertificate(ca_crt)
        })
        // Nulling both name and path makes uploadCertificate skip this slot until a new file is
        // picked. Nothing happens if the entry itself is null.
        binding.caCrtDeleteBtn.setOnClickListener(ClickProxy {
            binding.caCrtTv.text = ""
            mHttpViewModel.certificateFilesConfig.caCrt?.apply {
                name = null
                path = null
            }
        })

        binding.clientCrtChooseBtn.setOnClickListener(ClickProxy {
            selectCertificateType = client_crt
            grantSDStoryPermissions()
        })
        binding.clientCrtUploadBtn.setOnClickListener(ClickProxy {
            uploadCertificate(client_crt)
        })
        binding.clientCrtDeleteBtn.setOnClickListener(ClickProxy {
            binding.clientCrtTv.text = ""
            mHttpViewModel.certificateFilesConfig.clientCrt?.apply {
                name = null
                path = null
            }
        })

        binding.clientKeyCrtChooseBtn.setOnClickListener(ClickProxy {
            selectCertificateType = client_key
            grantSDStoryPermissions()
        })
        binding.clientKeyCrtUploadBtn.setOnClickListener(ClickProxy {
            uploadCertificate(client_key)
        })
        binding.clientKeyCrtDeleteBtn.setOnClickListener(ClickProxy {
            binding.clientKeyCrtTv.text = ""
            mHttpViewModel.certificateFilesConfig.clientKey?.apply {
                name = null
                path = null
            }
        })
    }

    /**
     * Clears all three config entries the same way the delete buttons do, but leaves the on-screen
     * labels unchanged.
     */
    private fun cleanCertificateData(){
        mHttpViewModel.certificateFilesConfig.caCrt?.apply {
            name = null
            path = null
        }
        mHttpViewModel.certificateFilesConfig.clientCrt?.apply {
            name = null
            path = null
        }
        mHttpViewModel.certificateFilesConfig.clientKey?.apply {
            name = null
            path = null
        }
    }

    private fun grantSDStoryPermissions() {
        // The permission set depends on the API level. From 34 on, READ_MEDIA_VISUAL_USER_SELECTED
        // is added for partial media access. From 33 on, the granular media permissions replace
        // READ/WRITE_EXTERNAL_STORAGE. The picker opens when every requested permission is
        // granted, or when partial media access is granted.
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                listOf<String>(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                listOf<String>(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
            }
            else -> {
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            }
        }

        // Before the system prompt, a reason dialog is shown for the requested permissions. If a
        // permission can no longer be requested, a dialog points the user to the app settings
        // instead.
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                val message = getString(com.melrelix.v3.base.platform.common.R.string.common_request_sd_message_permission)
                val ok = getString(com.melrelix.v3.base.platform.common.R.string.common_ok)
                val cancel = getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                scope.showRequestReasonDialog(deniedList, message, ok, cancel)
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(com.melrelix.v3.base.platform.common.R.string.common_allow_permission_in_settings)
                val ok = getString(com.melrelix.v3.base.platform.common.R.string.common_ok)
                val cancel = getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                scope.showForwardToSettingsDialog(deniedList, message, ok, cancel)
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted || grantedList.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                    gotoSystemFilePage()
                } else {
                    // The toast lists the denied permissions. For example, on API 33 with only
                    // images granted, it lists the audio and video permissions.
                    Toast.makeText(
                        this,
                        "These permissions are denied: $deniedList",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
    }

    private fun gotoSystemFilePage() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        launcherActivityResult.launch(intent)
    }

    /**
     * The launcher is registered as a property initializer, so registration happens while the
     * activity is constructed, before it starts, as the Activity Result API requires. A cancelled
     * pick or a result without a URI changes nothing.
     */
    private val launcherActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val fileUri = result.data?.data
                if (fileUri != null) {
                    handleFileByQ(fileUri)
                }
            }
        }

    private fun handleFileByQ(fileUri: Uri) {

        LogUtils.e(TAG, "fileUri=$fileUri")

        // The first row's DISPLAY_NAME gives the name shown in the label. A null cursor or an
        // empty result gives an empty string.
        val fileName =
            contentResolver.query(fileUri, null, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    cursor.getString(nameIndex)
                } else {
                    ""
                }
            } ?: ""

        LogUtils.e(TAG, "fileName=$fileName")

        // The content URI is turned into a filesystem path so the whole file can be read as text.
        val excelFilePath = FileUtil.getFileAbsolutePath(this, fileUri)

        LogUtils.e(TAG, "excelFilePath=$excelFilePath")

        val fileContent = FileIOUtils.readFile2String(excelFilePath)

        // The field named path receives the file's text, not its location. The stored name is
        // fixed per slot, for example "ca.crt", whatever name the user picked; only the label
        // shows the picked name. If the read yields null or empty text, uploadCertificate later
        // skips the slot.
        if (selectCertificateType == ca_crt) {
            binding.caCrtTv.text = fileName
            mHttpViewModel.certificateFilesConfig.caCrt?.apply {
                name = "ca.crt"
                path = fileContent
            }
        } else if (selectCertificateType == client_crt) {
            binding.clientCrtTv.text = fileName
            mHttpViewModel.certificateFilesConfig.clientCrt?.apply {
                name = "client.crt"
                path = fileContent
            }
        } else if (selectCertificateType == client_key) {
            binding.clientKeyCrtTv.text = fileName
            mHttpViewModel.certificateFilesConfig.clientKey?.apply {
                name = "client.key"
                path = fileContent
            }
        }
    }

    /**
     * An upload is sent only when the slot's entry exists and has both a non-empty name and
     * non-empty content. Otherwise the click does nothing and shows no message. The non-null
     * assertions rely on those checks.
     */
    private fun uploadCertificate(certificateType: String) {
        if (certificateType == ca_crt) {
            mHttpViewModel.certificateFilesConfig.caCrt?.let {
                if (!it.name.isNullOrEmpty() && !it.path.isNullOrEmpty()) {
                    uploadFile(gatewayIp, it.name!!, it.path!!, ca_crt)
                }
            }
        } else if (certificateType == client_crt) {
            mHttpViewModel.certificateFilesConfig.clientCrt?.let {
                if (!it.name.isNullOrEmpty() && !it.path.isNullOrEmpty()) {
                    uploadFile(gatewayIp, it.name!!, it.path!!, client_crt)
                }
            }
        } else if (certificateType == client_key) {
            mHttpViewModel.certificateFilesConfig.clientKey?.let {
                if (!it.name.isNullOrEmpty() && !it.path.isNullOrEmpty()) {
                    uploadFile(gatewayIp, it.name!!, it.path!!, client_key)
                }
            }
        }
    }

    private fun uploadFile(ip: String, name: String, data: String, certificateType: String) {
        // The loading dialog appears before the request and is dismissed once the view model call
        // returns. A msgCode of exactly 200 counts as success; any other code shows a failure
        // toast.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val uploadFileResponse = mHttpViewModel.uploadCertificate(this@CertificateUploadActivity,ip, name, data)
            LoadingDialogUtil.dismissLoadingDialog()

            if (200 == uploadFileResponse.msgCode) {
                showUploadSuccessDialog()
            } else {
                ToastUtils.showShort(getString(R.string.busi_mg3_upload_certificate_fail))
            }
        }
    }

    private fun showUploadSuccessDialog() {
        // The only button dismisses the dialog and leaves the screen open so other slots can still
        // be uploaded.
        DialogUtil.showCommonSingleButtonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_mg3_upload_certificate_success)
        ) { _: String?, dialog: CustomDialog ->
            dialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any queued or visible toast is cancelled so it does not keep showing after this screen
        // is destroyed.
        ToastUtils.cancel()
    }
}
