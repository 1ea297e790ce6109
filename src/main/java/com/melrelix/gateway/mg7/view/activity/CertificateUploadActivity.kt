/*
 * Lets the user pick three certificate files for a gateway (a CA certificate, a client certificate
 * and a client key), read each one as text and upload it to the gateway whose IP arrives in the
 * launching intent. A choose button records which slot it belongs to in selectCertificateType,
 * asks for storage or media permissions and opens the system document picker. The picker result
 * reads the file's display name and content into the matching entry of the view model's
 * certificateFilesConfig. An upload button later sends that entry through the view model inside a
 * lifecycle coroutine, and a delete button clears the label and the entry.
 */
package com.melrelix.gateway.mg7.view.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.databinding.BusiMg7ActivityCertificateUploadBinding
import com.melrelix.gateway.mg7.viewmodel.EasyHttpViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CertificateUploadActivity : BaseV3PlatformActivity<BusiMg7ActivityCertificateUploadBinding>() {

    private val TAG = "CertificateUploadActivity"
    /**
     * Set in initData from the "KEY_GATEWAY_IP" extra; when that extra is absent it becomes an
     * empty string, which is still passed to every upload.
     */
    private lateinit var gatewayIp: String

    /**
     * Remembers which row's choose button was pressed last, so the picker result knows which slot
     * to fill. While it is empty, a picked file is still read, but no label or entry changes.
     */
    private var selectCertificateType = ""
    /**
     * These three keys select the slot in every when block and are passed through to uploadFile.
     */
    private val ca_crt = "ca_crt"
    private val client_crt = "client_crt"
    private val client_key = "client_key"

    /**
     * Holds certificateFilesConfig, which keeps the chosen files for all three slots, and performs
     * the upload request.
     */
    private val mHttpViewModel: EasyHttpViewModel by viewModels()

    override fun getViewBinding(): BusiMg7ActivityCertificateUploadBinding {
        return BusiMg7ActivityCertificateUploadBinding.inflate(layoutInflater)
    }

    /**
     * initData runs first so that gatewayIp and the view model's lifecycle owner are set before
     * any click listener can fire.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initCertificateUploadView()
    }

    private fun initData() {
        intent?.apply {
            gatewayIp = getStringExtra("KEY_GATEWAY_IP") ?: ""
        }

        mHttpViewModel.lifecycleOwner = this@CertificateUploadActivity
    }

    private fun initToolbar() {
        // The toolbar comes from a layout included in this screen, so it is bound from the root
        // view rather than from a field of the main binding.
        val includeCommonToolbarBinding: IncludeCommonToolbarBinding =
            IncludeCommonToolbarBinding.bind(binding.root)
        includeCommonToolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        includeCommonToolbarBinding.tvTitle.text =
            getString(R.string.busi_mg7_config_certificate)
        setToolbarReturnFun(includeCommonToolbarBinding.toolbar, true) { finish() }
    }

    private fun initCertificateUploadView() {
        // Choosing a file goes through permissions and then the picker; the picked file ends up in
        // handleFileByQ under the slot recorded here.
        binding.caCrtChooseBtn.setOnClickListener(ClickProxy {
            selectCertificateType = ca_crt
            grantSDStoryPermissions()
        })

        binding.caCrtUploadBtn.setOnClickListener(ClickProxy { uploadCertificate(ca_crt) })
        // Nulling name and path makes a later upload click for this slot return without sending
        // anything until a new file is chosen.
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
        binding.clientCrtUploadBtn.setOnClickListener(ClickProxy { uploadCertificate(client_crt) })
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
        binding.clientKeyCrtUploadBtn.setOnClickListener(ClickProxy { uploadCertificate(client_key) })
        binding.clientKeyCrtDeleteBtn.setOnClickListener(ClickProxy {
            binding.clientKeyCrtTv.text = ""
            mHttpViewModel.certificateFilesConfig.clientKey?.apply {
                name = null
                path = null
            }
        })
    }

    /**
     * Resets all three slots in the same way the delete buttons reset one.
     */
    private fun cleanCertificateData() {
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
        // is added for partial media access; on 33 the list has the three media permissions; below
        // 33 it has the legacy read and write storage permissions.
        val permissionList = when {
            Build.VERSION.SDK_INT >= 34 ->
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                )

            Build.VERSION.SDK_INT >= 33 ->
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )

            else -> listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }
        // PermissionX shows the reason dialog before asking, offers a settings dialog for
        // permissions that can no longer be requested, and reports the outcome in request.
        PermissionX.init(this).permissions(permissionList).explainReasonBeforeRequest()
            .onExplainRequestReason { scope: ExplainScope?, deniedList: List<String>?, beforeRequest: Boolean ->
                scope!!.showRequestReasonDialog(
                    deniedList!!,
                    getString(com.melrelix.v3.base.platform.common.R.string.common_request_sd_message_permission),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                )
            }
            .onForwardToSettings { scope: ForwardScope?, deniedList: List<String>? ->
                scope!!.showForwardToSettingsDialog(
                    deniedList!!,
                    getString(com.melrelix.v3.base.platform.common.R.string.common_allow_permission_in_settings),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                )
            }
            .request { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String>? ->
                if (allGranted || grantedList?.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == true) {
                    // The picker opens when every requested permission is granted, or when partial
                    // media access is granted. Any other partial grant ends at the toast listing
                    // the denied ones.
                    gotoSystemFilePage()
                } else {
                    // The picker does not open here, so the chosen slot keeps its previous file.
                    Toast.makeText(
                        this, "These permissions are denied: " + deniedList.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
    }

    private fun gotoSystemFilePage() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.setType("*/*")
        launcherActivityResult.launch(intent)
    }

    /**
     * The launcher is created in a property initializer, so it is registered while the activity is
     * being constructed; the Activity Result API requires registration before the activity is
     * started.
     */
    private val launcherActivityResult: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled picker or a result without a URI leaves every slot unchanged.
        if (it.resultCode == RESULT_OK) {
            val intent = it.data
            val fileUri = intent?.data
            if (fileUri != null) {
                handleFileByQ(fileUri)
            }
        }
    }

    /**
     * The label shows the picked file's own display name, while the stored entry gets a fixed name
     * such as "ca.crt". For example, picking "root.pem" for the CA row shows "root.pem" on screen
     * and stores name "ca.crt" with the file's text.
     */
    private fun handleFileByQ(fileUri: Uri) {
        LogUtils.e(TAG, "fileUri=$fileUri")
        var fileName = ""
        val contentResolver = contentResolver
        // use closes the cursor after the name is read. When the query returns no row, the name
        // stays empty.
        contentResolver.query(fileUri, null, null, null, null, null)
            .use { it1 ->
                fileName = if (it1 != null && it1.moveToFirst()) {
                    val displayName = it1.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    it1.getString(displayName)
                } else {
                    ""
                }
            }
        LogUtils.e(TAG, "fileName=$fileName")

        // The URI is turned into a file path so that FileIOUtils can read the whole file as one
        // string.
        val excelFilePath = FileUtil.getFileAbsolutePath(this, fileUri)
        LogUtils.e(TAG, "excelFilePath=$excelFilePath")

        // The file content itself is kept in path and sent as the upload data
        val data = FileIOUtils.readFile2String(excelFilePath)
        when (selectCertificateType) {
            ca_crt -> {
                binding.caCrtTv.text = fileName
                mHttpViewModel.certificateFilesConfig.caCrt?.apply {
                    name = "ca.crt"
                    path = data
                }
            }

            client_crt -> {
                binding.clientCrtTv.text = fileName
                mHttpViewModel.certificateFilesConfig.clientCrt?.apply {
                    name = "client.crt"
                    path = data
                }
            }

            client_key -> {
                binding.clientKeyCrtTv.text = fileName
                mHttpViewModel.certificateFilesConfig.clientKey?.apply {
                    name = "client.key"
                    path = data
                }
            }
        }
    }

    /**
     * The return inside apply leaves uploadCertificate itself, because apply is inline. An empty
     * or null name or path therefore sends nothing, and so does a slot object that is null.
     */
    private fun uploadCertificate(certificateType: String) {
        when (certificateType) {
            ca_crt -> {
                mHttpViewModel.certificateFilesConfig.caCrt?.apply {
                    if (name.isNullOrEmpty() || path.isNullOrEmpty()) return
                    uploadFile(gatewayIp, name!!, path!!, ca_crt)
                }
            }

            client_crt -> {
                mHttpViewModel.certificateFilesConfig.clientCrt?.apply {
                    if (name.isNullOrEmpty() || path.isNullOrEmpty()) return
                    uploadFile(gatewayIp, name!!, path!!, client_crt)
                }
            }

            client_key -> {
                mHttpViewModel.certificateFilesConfig.clientKey?.apply {
                    if (name.isNullOrEmpty() || path.isNullOrEmpty()) return
                    uploadFile(gatewayIp, name!!, path!!, client_key)
                }
            }
        }
    }

    private fun uploadFile(
        ip: String,
        name: String,
        data: String,
        certificateType: String,
    ) {
        // The coroutine runs in the activity's lifecycleScope on the main thread, so the loading
        // dialog is shown before the suspending request and dismissed after it returns. A msgCode
        // of 200 opens the success dialog, and any other code shows the failure toast.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val bean = mHttpViewModel.uploadCertificate(
                this@CertificateUploadActivity,
                ip,
                name,
                data,
            )
            LoadingDialogUtil.dismissLoadingDialog()
            if (bean.msgCode == 200) {
                showUploadSuccessDialog()
            } else {
                ToastUtils.showShort(getString(R.string.busi_mg7_upload_certificate_fail))
            }
        }
    }

    /**
     * Single-button notice whose button only closes the dialog.
     */
    private fun showUploadSuccessDialog() {
        DialogUtil.showCommonSingleButtonDialog(
            this@CertificateUploadActivity,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_mg7_upload_certificate_success),
        ) { _, dialog ->
            dialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast shown through ToastUtils so that it does not stay on screen after this
        // screen is gone.
        ToastUtils.cancel()
    }
}
