/*
 * Downloads a photo from a connected BLE device in chunks, shows it, and on request saves its
 * encoded bytes to public storage. Setup reads the device address from the intent and starts the
 * download at once, while onStart and onStop attach and detach a connection-state observer whose
 * Disconnect case ends the screen. The download coroutine asks the view model for one chunk per
 * offset, appends payloads to a shared ByteArrayOutputStream while updating a progress dialog,
 * then decodes the result into a Bitmap. A Handler closes the screen after a 30-second wait for
 * any chunk, or five minutes after a successful display. The save button first requests storage
 * permissions chosen by Android version, then writes mBytes.
 */
package com.melrelix.busi.msp02.view.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.utils.BytesOptUtil
import com.melrelix.ble.combine.base.utils.LogUtil
import com.melrelix.busi.msp02.R
import com.melrelix.busi.msp02.databinding.BusiMsp02ActivityImageAcquisitionBinding
import com.melrelix.busi.msp02.utils.MSP02DialogUtil
import com.melrelix.busi.msp02.utils.MSP02ProgressDialogUtil
import com.melrelix.busi.msp02.view.activity.base.MSP02BaseActivity
import com.melrelix.busi.msp02.viewmodel.MSP02ScanViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.base.platform.common.utils.DataUtil
import com.melrelix.v3.base.platform.common.utils.FileSaveToLocalUtil
import com.permissionx.guolindev.PermissionX
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MSP02ImageAcquisitionActivity : MSP02BaseActivity<BusiMsp02ActivityImageAcquisitionBinding>() {
    private val TAG = "MSP02ImageAcquisitionActivity"
    /**
     * Holds the device address, the BLE manager and its connection listener, and performs chunk
     * downloads and the final disconnect; every device call in this class goes through it.
     */
    private val mScanViewModel by viewModels<MSP02ScanViewModel>()
    private var mTipDialog: CustomDialog? = null

    override fun getViewBinding(): BusiMsp02ActivityImageAcquisitionBinding {
        return BusiMsp02ActivityImageAcquisitionBinding.inflate(layoutInflater)
    }

    /**
     * initData runs first so the address is stored in the view model before downLoadPhoto sends
     * its first chunk request.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
    }

    /**
     * The observer is added on each start and removed on each stop, so it is never registered
     * twice across stop and start cycles.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    private fun initData() {
        //获取从主页看传过来的mac地址,并保存到viewModel中
        val intent = intent
        if (intent != null) {
            val address = intent.getStringExtra("mac_key")
            mScanViewModel.connectMacAddress = address
        }
        downLoadPhoto()
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text =
            getString(CommonR.string.common_image_acquisition)
        setToolbarReturnFun(
            toolbarBinding.toolbar, true
        ) { finish() }
    }

    /**
     * Routes the manager's connection callbacks into connStateListenerLiveData, which
     * connectStateObserver reads.
     */
    private fun initLiveData() {
        mScanViewModel.initBleManagerListener()
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)

        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)


    }

    private fun removeLiveData() {
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)

    }

    /**
     * Only Disconnect changes anything; all other states are just logged.
     */
    private val connectStateObserver = Observer<BleConnectionState> { state ->


        when (state) {
            BleConnectionState.Connecting -> {

                Log.d("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.Connected -> {

                Log.d("connectionListener", "ConnectionState.Connected")
            }

            BleConnectionState.ConnectComplete -> {


                Log.d("connectionListener", "ConnectionState.ConnectComplete")
            }

            BleConnectionState.Disconnect -> {

                Log.d("connectionListener", "ConnectionState.Disconnect")
                // The result code 1111 lets the caller tell that this screen closed because the
                // device disconnected.
                setResult(1111)
                finish()
            }

            BleConnectionState.AuthenticateFail -> {


                Log.d("connectionListener", "ConnectionState.Connecting")
            }

            else -> {}
        }
    }

    private fun initView() {
        binding.busiMsp02Save.setOnClickListener {
            grantSDStoryPermissions()
        }
    }

    /**
     * Android 14 and above asks for the three media read permissions plus
     * READ_MEDIA_VISUAL_USER_SELECTED, Android 13 for the three alone, and older versions for the
     * legacy read and write storage pair. PermissionX shows a rationale dialog or a settings
     * dialog for denials; saveImage runs only when every requested permission is granted,
     * otherwise nothing happens.
     */
    private fun grantSDStoryPermissions() {

        // 需要动态申请权限
        val permissionList: MutableList<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissionList = listOf(
                READ_MEDIA_AUDIO, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO,
                READ_MEDIA_VISUAL_USER_SELECTED
            ).toMutableList()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList =
                listOf(READ_MEDIA_AUDIO, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO).toMutableList()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionList =
                listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE).toMutableList()
        } else {
            permissionList =
                listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE).toMutableList()
        }
        PermissionX.init(this)
            .permissions(permissionList)
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(CommonR.string.common_request_bluetooth_message_permission),
                    getString(CommonR.string.common_ok),
                    getString(CommonR.string.common_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->

                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(CommonR.string.common_allow_permission_in_settings),
                    getString(CommonR.string.common_ok),
                    getString(CommonR.string.common_cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // 获取写外部存储权限成功
                    saveImage()
                }

            }

    }

    /**
     * Created lazily in downLoadPhoto and cleared in onDestroy after its pending messages are
     * removed.
     */
    private var handler: Handler? = null
    /**
     * Collects image payloads; it is reset at each download start, then closed and set to null
     * once the bytes are copied out.
     */
    internal var byteArrayOutputStream: ByteArrayOutputStream? = null


    /**
     * Set by the TIME_OUT_CODE message and read by the download loop condition; both run on the
     * main thread, so the flag is seen between chunk requests.
     */
    private var isTimeOut = false
    private var mBytes: ByteArray? = null
    /**
     * Total length reported by the chunk at offset 0.
     */
    private var imageLength = 0
    /**
     * Counts raw bytes received, including the first chunk's 64-byte header, and is the offset
     * sent with the next request.
     */
    private var imageOffset = 0

    private val END_CODE = 100
    private val TIME_OUT_CODE = 200


    /**
     * 下载图片，完成后内部会处理图片显示
     */
    private fun downLoadPhoto() {
        if (handler == null) {
            // The no-argument Handler binds to the looper of the creating thread, here the main
            // thread; both messages close the screen.
            handler = object : Handler() {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        END_CODE -> {
                            finish()
                        }

                        TIME_OUT_CODE -> {
                            isTimeOut = true
                            finish()
                        }
                    }
                }
            }
        }
        // Runs on Main so view and buffer changes stay on the UI thread; waiting happens inside
        // the view model's suspending download call.
        lifecycleScope.launch(Dispatchers.Main) {
            imageOffset = 0
            imageLength = 0
            var isImageDataOver = false
            var isPhotoDataNull = false

            if (byteArrayOutputStream == null) {
                byteArrayOutputStream = ByteArrayOutputStream()
            } else {
                byteArrayOutputStream!!.reset()
            }
            binding.busiMsp02Img.visibility = View.INVISIBLE
            binding.busiMsp02Save.visibility = View.INVISIBLE
            binding.busiMsp02ImageCardview.visibility = View.INVISIBLE

            // Clears the previous result so a save pressed during a new download is refused.
            canSaveImage = false
            mSaveBitmap = null
            isTimeOut = false
            mBytes = null
            try {
                showLoadImageDialog()

                // Ends when a chunk is null or empty, when the received count reaches imageLength,
                // or when the timeout flag is set.
                while (!isImageDataOver && byteArrayOutputStream != null && !isTimeOut) {
                    // Rearming before every request makes the 30-second limit apply per chunk, not
                    // to the whole download.
                    handler?.removeMessages(TIME_OUT_CODE)
                    handler?.sendEmptyMessageDelayed(TIME_OUT_CODE, 30000)
                    val photoImageData = mScanViewModel.downLoadPhoto(imageOffset)
                    // A null reply counts as failure: the loop stops and the screen closes after
                    // 500 ms.
                    if (photoImageData == null) {
                        isImageDataOver = true
                        isPhotoDataNull = true
                        break
                    }
                    // Only the first chunk carries the total length, so later chunks leave
                    // imageLength unchanged.
                    if (photoImageData.off == 0) {
                        imageLength = photoImageData.len
                    }
                    val data = photoImageData.data
                    if (data == null || data.isEmpty()) {
                        isImageDataOver = true
                        break
                    }
                    // Advances by the raw chunk size, so progress and the end check count device
                    // bytes including the header.
                    imageOffset += data.size
                    if (imageLength > 0) {
                        val byteImage: ByteArray
                        // Trims the final chunk when the offset overshoots: with imageLength 1000,
                        // 900 bytes already counted and a 200-byte chunk, imageOffset becomes
                        // 1100, overshoot is 100 and endIndex is 200 - 100 + 64 = 164; with an
                        // overshoot of 10 the value 254 is capped to 199.
                        if (imageOffset > imageLength) {
                            var endIndex = data.size - (imageOffset - imageLength) + 64
                            if (endIndex >= data.size) {
                                endIndex = data.size - 1
                            }
                            byteImage = BytesOptUtil.splitBytes(
                                photoImageData.data,
                                0,
                                endIndex
                            )
                        } else {
                            // Chunks that do not overshoot are written whole, except the first
                            // one.
                            if (photoImageData.off == 0) {
                                // 偏移为0的首包跳过前64字节
                                byteImage = BytesOptUtil.splitBytes(
                                    data,
                                    64,
                                    data.size - 64
                                )
                            } else {
                                byteImage = data
                            }
                        }
                        byteArrayOutputStream!!.write(byteImage)
                        // For example, 250 of 1000 bytes counted shows 25 percent.
                        updateProgress((imageOffset.toFloat() / imageLength.toFloat() * 100).toInt())
                    }
                    // A zero or negative length from the first chunk ends the loop after that
                    // chunk with nothing written, so decoding gets an empty array and the screen
                    // closes after 500 ms.
                    if (imageLength <= 0 || imageOffset >= imageLength) {
                        isImageDataOver = true
                    }
                }
                if (isPhotoDataNull) {
                    LogUtil.e("download photoImageData is null.")
                    delay(500)
                    finish()
                } else {
                    // Cancels the pending timeout once the loop ends. After a timeout
                    // isImageDataOver stays false, so nothing is decoded and the handler has
                    // already closed the screen.
                    handler!!.removeMessages(TIME_OUT_CODE)
                    if (isImageDataOver && byteArrayOutputStream != null) {
                        val bytes = byteArrayOutputStream!!.toByteArray()
                        // The bytes were already copied by toByteArray, so closing the stream does
                        // not affect them.
                        withContext(Dispatchers.IO) {
                            byteArrayOutputStream!!.close()
                            byteArrayOutputStream = null
                        }
                        // saveImage writes these encoded bytes, not the decoded bitmap.
                        mBytes = bytes

                        val bitmap = convertByteToBitmap(bytes)
                        if (bitmap != null) {
                            canSaveImage = true
                            mSaveBitmap = bitmap
                            binding.busiMsp02Img.visibility = View.VISIBLE
                            binding.busiMsp02Save.visibility = View.VISIBLE
                            binding.busiMsp02ImageCardview.visibility = View.VISIBLE
                            binding.busiMsp02Img.setImageBitmap(bitmap)

                            // Closes the screen automatically five minutes after the image is
                            // shown.
                            handler?.sendEmptyMessageDelayed(END_CODE, 5 * 60 * 1000)
                        } else {
                            delay(500)
                            finish()
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.e(e.message)
            } finally {
                dismissLoadImageDialog()
            }
        }
    }

    private var canSaveImage: Boolean = false
    private var mSaveBitmap: Bitmap? = null
    /**
     * Returns null for null or empty input, otherwise the result of BitmapFactory, which is also
     * null for bytes it cannot decode.
     */
    private fun convertByteToBitmap(data: ByteArray?): Bitmap? {
        if (data != null && data.isNotEmpty()) {
            val bitmap =
                BitmapFactory.decodeByteArray(
                    data,
                    0,
                    data.size
                )
            return bitmap
        }
        return null
    }

    private fun showLoadImageView() {}

    private fun dismissLoadImageView() {}




    private var progressDialog: CustomDialog? = null

    /**
     * Stores the dialog so updateProgress can reach its views and dismissLoadImageDialog can close
     * it.
     */
    private fun showLoadImageDialog() {
        val dialog: CustomDialog? = MSP02ProgressDialogUtil.showCommonDialog(
            this@MSP02ImageAcquisitionActivity,
            getString(R.string.busi_msp02_loading),
            getString(R.string.busi_msp02_loading_img),
            Gravity.CENTER,
            false,
            null,
            { _, _ -> },
            null,
            { },
            { }
        )
        progressDialog = dialog
    }

    /**
     * Writes the percentage to the bar and text view found in the dialog's custom view, for
     * example 25 becomes "25%"; does nothing once the dialog is dismissed or if either view is not
     * found.
     */
    private fun updateProgress(i: Int) {
        var dialog = progressDialog
        if (dialog != null) {
            val bar: RoundCornerProgressBar? = dialog.customView
                .findViewById(R.id.progressBarSimpleCustom)
            if (bar != null) {
                bar.progress = i.toFloat()
            }
            val textView: AppCompatTextView? =
                dialog.customView.findViewById(R.id.parent)
            if (textView != null) {
                textView.text = i.toString() + "%"
            }
        }
    }

    /**
     * Clears the field even when no dialog is stored, so later progress updates become no-ops.
     */
    private fun dismissLoadImageDialog() {
        var dialog = progressDialog
        if (dialog != null) {
            dialog.dismiss()
        }
        progressDialog = null
    }

    /**
     * Builds the file name from the address with ASCII and full-width colons removed plus the
     * formatted current time, so "AA:BB" becomes "AABB". An empty path from fileSaveToPublic shows
     * a failure toast; otherwise a tip dialog shows where the file went.
     */
    private fun saveImage() {
        if (!canSaveImage || mSaveBitmap == null) {
            ToastUtils.showShort(R.string.busi_msp02_can_not_save_image)
        }
        var macAddress = ""
        if (mScanViewModel != null && !TextUtils.isEmpty(mScanViewModel.connectMacAddress)) {
            macAddress =
                mScanViewModel.connectMacAddress!!.replace(":", "").replace("：", "")
        }
        val fileName =
            "MINEW_MSP02_" + macAddress + "_" + DataUtil.formatDate3(
                System.currentTimeMillis()
            )
        val filePath = FileSaveToLocalUtil.fileSaveToPublic(this, fileName, mBytes)
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showShort(R.string.busi_msp02_save_image_fail)
        } else {

            MSP02DialogUtil.showTipDialog(this, filePath)
        }
    }

    /**
     * Removing both messages keeps a pending timeout or auto-close from calling finish on a
     * destroyed screen; the bitmap is recycled because the ImageView no longer needs it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            handler!!.removeMessages(TIME_OUT_CODE)
            handler!!.removeMessages(END_CODE)
            handler = null
        }
        if (mSaveBitmap != null) {
            mSaveBitmap!!.recycle()
            mSaveBitmap = null
        }
        if (mBytes != null) {
            mBytes = null
        }
        // Leaving this screen, other than for a configuration change, disconnects from the device
        // whose MAC was passed in.
        if (!isChangingConfigurations) {
            mScanViewModel.disconnect(mScanViewModel.connectMacAddress)
        }
        // Dismisses the shared wait dialog and the tip dialog if it is showing, so neither
        // outlives the screen.
        WaitDialog.dismiss()
        if (mTipDialog != null && mTipDialog!!.isShow) {
            mTipDialog!!.dismiss()
        }
    }
}
