/*
 * A screen in a batch certificate flow: the user picks a certificate type from a bottom sheet,
 * then picks a file through the system document picker once storage or media permissions are
 * granted. The file's full text is stored under a fixed name in one of three slots of the shared
 * Constant.batchCertificateFilesConfig. selectCertificateType decides which slot is written. All
 * slots are cleared when the screen starts and when the user deletes, and other screens can read
 * them after the next-step route opens.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.adapter.MenusListAdapter
import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.bean.MenuBean
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityBatchConfigCertificateBinding
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbar2Binding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.permissionx.guolindev.PermissionX

/**
 * Only two kinds of state live here: selectCertificateType and the file name shown in
 * certificateFileNameTv; file contents go straight into the shared Constant config.
 */
class BatchUploadCertificateActivity : BaseV3PlatformActivity<BusiMg3ActivityBatchConfigCertificateBinding>() {

    private val TAG = "BatchCertificateUpload"

    /**
     * Starts as "ca.crt", which matches the else branch of the hint mapping. handleFileByQ
     * compares this value against exact literals, so an array entry that matches none of them
     * means a picked file is shown nowhere and stored nowhere.
     */
    private var selectCertificateType = "ca.crt"

    /**
     * Registered in a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. A cancelled picker, or a result without a data Uri, does
     * nothing.
     */
    private val launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            //在回调中接收返回数据
            if (it?.resultCode == RESULT_OK) {
                val fileUri = it.data?.data
                fileUri?.let { it1 -> handleFileByQ(it1) }
            }
        }

    override fun getViewBinding(): BusiMg3ActivityBatchConfigCertificateBinding {
        return BusiMg3ActivityBatchConfigCertificateBinding.inflate(layoutInflater)
    }

    /**
     * initData must run first so the shared slots are emptied before any listener can write to
     * them.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initChooseCertificateView()
        initBottomButtonView()
    }

    /**
     * Clears the shown name and all three shared slots, so selections from an earlier visit do not
     * carry into this run.
     */
    private fun initData() {
        binding.certificateFileNameTv.text = ""
        cleanCertificateData()
    }

    private fun initToolbar() {
        // This local binding shadows the activity's binding. The toolbar comes from an included
        // layout bound from the root view.
        val binding = IncludeCommonToolbar2Binding.bind(binding.root)
        binding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        binding.tvTitle.text = getString(R.string.busi_mg3_select_certificate)
        setToolbarReturnFun(binding.toolbar, true) { finish() }
    }

    private fun initChooseCertificateView() {
        binding.certificateTypeLabelLayout.setOnClickListener(ClickProxy {
            showConditionsDialog()
        })

        binding.certificateChooseBtn.setOnClickListener(ClickProxy {
            grantSDStoryPermissions()
        })

        // Delete empties all three slots, not just the one for the current type.
        binding.certificateDeleteBtn.setOnClickListener(ClickProxy {
            binding.certificateFileNameTv.text = ""
            cleanCertificateData()
        })
    }

    private fun initBottomButtonView() {
        binding.previousStepBtn.setOnClickListener(ClickProxy {
            finish()
        })

        // Moves on without checking whether any slot holds content.
        binding.nextStepBtn.setOnClickListener(ClickProxy {
            DRouter.build("/mg3/batch_device_list_activity").start(this)
        })
    }

    private fun grantSDStoryPermissions() {
        // The first matching branch wins. API 34+ adds the partial-access visual media permission,
        // API 33 uses the granular media permissions, and older versions use the legacy storage
        // pair.
        val permissions = when {
            // Android 14 CODE = 34
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }
            // Android13 CODE = 33
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
            }
            else -> {
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        // PermissionX shows an explanation dialog before the system prompt, and a settings dialog
        // for permissions that can no longer be requested. The picker opens only when every listed
        // permission is granted; otherwise the denied list is toasted.
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                val description = getString(com.melrelix.v3.base.platform.common.R.string.common_request_sd_message_permission)
                val confirm = getString(com.melrelix.v3.base.platform.common.R.string.common_ok)
                scope.showRequestReasonDialog(deniedList, description, confirm, getString(com.melrelix.v3.base.platform.common.R.string.common_cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(com.melrelix.v3.base.platform.common.R.string.common_allow_permission_in_settings), getString(com.melrelix.v3.base.platform.common.R.string.common_ok), getString(com.melrelix.v3.base.platform.common.R.string.common_cancel))
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // 授权成功走系统文件界面代码
                    gotoSystemFilePage()
                } else {
                    Toast.makeText(this, "These permissions are denied: $deniedList", Toast.LENGTH_LONG).show()
                }
            }
    }

    // 打开系统文件
    private fun gotoSystemFilePage() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        launcherActivityResult.launch(intent)
    }

    private fun handleFileByQ(fileUri: Uri) {
        LogUtils.e(TAG, "fileUri=$fileUri")
        var fileName = ""
        // Reads the Uri's metadata. DISPLAY_NAME from the first row becomes the shown name, and
        // fileName stays empty if the cursor is null or has no rows. use closes the cursor.
        val cursor = contentResolver.query(fileUri, null, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                fileName = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        }
        LogUtils.e(TAG, "fileName=$fileName")

        // FileUtil turns the content Uri into a filesystem path, and the whole file at that path
        // is then read as a single string.
        val excelFilePath = FileUtil.getFileAbsolutePath(this, fileUri)
        LogUtils.e(TAG, "excelFilePath=$excelFilePath")

        // 读取文件内容为字符串
        val fileContent = FileIOUtils.readFile2String(excelFilePath)

        // Only the slot for the selected type is written, and only if that slot object already
        // exists, since ?.run skips null. The path field receives the file's text, not a path.
        // Example: with "client.crt" selected, picking my.pem shows "my.pem" and sets
        // clientCrt.name to "client.crt" and clientCrt.path to the file's text, leaving caCrt and
        // clientKey untouched.
        when(selectCertificateType) {
            "client.key" -> {
                binding.certificateFileNameTv.text = fileName
                binding.certificateFileNameTv.hint = getString(R.string.busi_mg3_client_key)
                Constant.batchCertificateFilesConfig.clientKey?.run {
                    name = "client.key"
                    path = fileContent
                }
            }
            "client.crt" -> {
                binding.certificateFileNameTv.text = fileName
                binding.certificateFileNameTv.hint = getString(R.string.busi_mg3_client_crt)
                Constant.batchCertificateFilesConfig.clientCrt?.run {
                    name = "client.crt"
                    path = fileContent
                }
            }
            "ca.crt" -> {
                binding.certificateFileNameTv.text = fileName
                binding.certificateFileNameTv.hint = getString(R.string.busi_mg3_ca_crt)
                Constant.batchCertificateFilesConfig.caCrt?.run {
                    name = "ca.crt"
                    path = fileContent
                }
            }
        }
    }

    private fun showConditionsDialog() {
        // Each array entry becomes a MenuBean whose id is its index. The click position later
        // indexes this same array to recover the type string.
        val dataArray = resources.getStringArray(R.array.busi_mg3_certificate_list)
        val menuList = dataArray.mapIndexed { index, s ->
            MenuBean(index, s)
        }.toMutableList()

        // Not cancelable and bottom-aligned over a translucent mask, so only the cancel button or
        // choosing an item closes it.
        CustomDialog.build()
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.busi_mg3_dialog_bottom_menu_cancel){
                override fun onBind(dialog: CustomDialog, v: View) {
                    val recyclerView = v.findViewById<RecyclerView>(R.id.menu_recyclerView)
                    val cancelButton = v.findViewById<AppCompatTextView>(R.id.cancel_button)

                   val menuListAdapter = MenusListAdapter(null, true)

                    recyclerView?.run {
                        layoutManager = LinearLayoutManager(this@BatchUploadCertificateActivity, RecyclerView.VERTICAL, false)
                        adapter = menuListAdapter
                    }

                    // Relies on the dialog layout containing menu_recyclerView; the non-null
                    // assertion throws otherwise.
                    DividerDecoration.builder(this@BatchUploadCertificateActivity)
                        .color(ContextCompat.getColor(this@BatchUploadCertificateActivity, com.melrelix.v3.base.common.R.color.common_line))
                        .size(1, 1)
                        .build().addTo(recyclerView!!)

                    // Choosing a type closes the dialog, updates the label and hint, and clears
                    // the shown file name. Slots are not cleared, so a file stored earlier under
                    // another type stays in the shared config.
                    menuListAdapter.setOnItemClickListener { _, _, position ->
                        dialog.dismiss()
                        selectCertificateType = dataArray[position]
                        binding.certificateType.text = dataArray[position]
                        // Any entry other than the two client names falls through to the CA hint.
                        binding.certificateFileNameTv.hint = when(selectCertificateType) {
                            "client.key" -> {
                                getString(R.string.busi_mg3_client_key)
                            }
                            "client.crt" -> {
                                getString(R.string.busi_mg3_client_crt)
                            }
                            else -> {
                                getString(R.string.busi_mg3_ca_crt)
                            }
                        }
                        binding.certificateFileNameTv.text = ""
                    }

                    cancelButton.setOnClickListener(ClickProxy {
                        dialog.dismiss()
                    })

                    // Items are supplied after the click listener is attached, so every row is
                    // clickable as soon as it appears.
                    menuListAdapter.setList(menuList)


                }
            })
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#4D000000"))
            .show()
    }

    /**
     * Resets name and path in each slot that exists; null slots are skipped without being created.
     */
    private fun cleanCertificateData() {
        Constant.batchCertificateFilesConfig.caCrt?.run {
            name = null
            path = null
        }
        Constant.batchCertificateFilesConfig.clientCrt?.run {
            name = null
            path = null
        }
        Constant.batchCertificateFilesConfig.clientKey?.run {
            name = null
            path = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast shown through ToastUtils so it does not outlive this screen.
        ToastUtils.cancel()
    }
}
