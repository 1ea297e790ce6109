/*
 * Uploads a local file to a device path over an McuMgr BLE transport. init copies the settings
 * from a FileUploadConfig, reads the whole local file into memory and builds the transport for the
 * matching Bluetooth device. start then checks the connection status and the required fields
 * before it begins one asynchronous FsManager upload. The class is also the upload callback: it
 * turns progress into a percentage for the listener registered in BaseConnContext, and it releases
 * the transport when the upload completes, fails or is cancelled.
 */
package com.melrelix.ble.combine.nanolink.manager;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrelix.ble.combine.base.config.FileUploadConfig;
import com.melrelix.ble.combine.base.interfaces.OnFileUploadListener;
import com.melrelix.ble.combine.base.manager.BaseBleManager;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.utils.BytesOptUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;

import io.runtime.mcumgr.McuMgrTransport;
import io.runtime.mcumgr.ble.McuMgrBleTransport;
import io.runtime.mcumgr.exception.McuMgrException;
import io.runtime.mcumgr.managers.FsManager;
import io.runtime.mcumgr.transfer.FileUploader;
import io.runtime.mcumgr.transfer.TransferController;
import io.runtime.mcumgr.transfer.UploadCallback;

import java.io.FileInputStream;

public class BaseNanoLinkFileUploadManager implements UploadCallback {

    private String macAddress = null;
    private String devicePath = null;
    private String deviceFileName = null;
    private String localFilePath = null;

    private byte[] fileContent = null;

    private OnFileUploadListener onFileUploadListener = null;

    private McuMgrTransport transport = null;

    private TransferController controller;

    /**
     * The defaults of 3 and 4 apply only if init returns before the config values are copied,
     * either because config is null or because the MAC address is empty.
     */
    private int windowCapacity = 3;

    private int memoryAlignment = 4;

    private FsManager manager;


    /**
     * A null config or an empty MAC address returns this unchanged and only logs. A Bluetooth
     * device that cannot be found throws instead, so callers chaining start() must be ready for an
     * exception.
     */
    public BaseNanoLinkFileUploadManager init(FileUploadConfig config) {
        if (config != null) {
            //获取mac
            macAddress = config.getMacAddress();
            //判断mac是否为空
            if (TextUtils.isEmpty(macAddress)) {
                LogUtil.e("when start upload file , macAddress is empty.");
                return this;
            }

            //赋值 devicePath
            this.devicePath = config.getDevicePath();

            //赋值 deviceFileName
            this.deviceFileName = config.getDeviceFileName();

            //赋值 localFilePath
            this.localFilePath = config.getLocalFilePath();

            this.windowCapacity = config.getWindowCapacity();

            this.memoryAlignment = config.getMemoryAlignment();

            // The file is read before the transport is built, so fileContent is already loaded
            // even when the device lookup below throws.
            loadFileContent();

            // 初始化 Transport
            if (config.getContext() != null) {
                BluetoothDevice bluetoothDevice = BaseBleManager.getInstance().getBluetoothDevice(config.getMacAddress());
                // The transport is created only when the config supplies a context. Its callbacks
                // run through a Handler on the main looper.
                if(bluetoothDevice != null){
                    transport = new McuMgrBleTransport(config.getContext(),bluetoothDevice,  new Handler(Looper.getMainLooper()));
                } else {
                    throw new IllegalArgumentException("when init BaseFileUploadManager , bluetoothDevice is empty.");
                }
            }

        }
        return this;
    }


    /**
     * Reads the whole file into a new array and stores it only after the read call returns. On any
     * exception the error is logged and fileContent keeps its earlier value, null on a fresh
     * instance.
     */
    private void loadFileContent() {
        if (TextUtils.isEmpty(localFilePath)) {
            return;
        }

        LogUtil.e("upload file : " + localFilePath);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(localFilePath);
            byte[] fileContent = new byte[fis.available()];
            fis.read(fileContent);
            this.fileContent = fileContent;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }
    }


    public void start() {

        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("when start upload file , macAddress is empty.");
            return;
        }

        int status = BaseConnContext.getDeviceConnectionStatus(macAddress);

        // The listener is looked up again on every start, before the status check, so the progress
        // and result callbacks use whichever listener is registered at that moment.
        onFileUploadListener = BaseConnContext.getOnFileUploadListener(macAddress);

        // The upload continues only when the status equals 13. Any other status returns without a
        // log message.
        if (status == 13) {

            if (TextUtils.isEmpty(devicePath)) {
                LogUtil.e("when start upload file , devicePath is empty.");
                return;
            }

            if (TextUtils.isEmpty(deviceFileName)) {
                LogUtil.e("when start upload file , deviceFileName is empty.");
                return;
            }

            if (TextUtils.isEmpty(localFilePath)) {
                LogUtil.e("when start upload file , localFilePath is empty.");
                return;
            }

            // This also catches a failed or skipped file read, because fileContent stays null in
            // those cases.
            if (BytesOptUtil.isBytesEmpty(fileContent)) {
                LogUtil.e("when start upload file , file content is empty.");
                return;
            }

            doForUpload();

        }
    }



    private void doForUpload() {

        // A non-null controller means an upload has already begun. The controller is never
        // cleared, so every later start on this instance stops here, even after the upload has
        // ended.
        if(controller != null){
            return ;
        }

        manager = new FsManager(transport);
        // The two parts are joined with no separator added, so devicePath "/lfs/" and
        // deviceFileName "a.bin" give "/lfs/a.bin". A devicePath without a trailing slash joins
        // straight onto the file name.
        String fName =  devicePath + deviceFileName;
        LogUtil.e("upload file to device : " + fName);
        FileUploader fup = new FileUploader(manager, fName, fileContent, windowCapacity, memoryAlignment);
        // uploadAsync returns at once. The progress and the final result arrive later through the
        // callback methods of this object.
        controller = fup.uploadAsync(this);

    }



    @Override
    public void onUploadProgressChanged(int bytesSent, int imageSize, long timestamp) {
        LogUtil.e("Custom ++ sdk onUploadProgressChanged bytesSent " + bytesSent + " imageSize " + imageSize);
        if(onFileUploadListener !=null ){
            // Multiplying by 1.0d forces floating-point division. For example, 512 of 2048 bytes
            // gives 0.25 × 100 = 25, where integer division would give 0 until the upload ends.
            int rate = (int)((bytesSent/(imageSize * 1.0d)) * 100);
            onFileUploadListener.onProgress(rate);
        }
    }

    @Override
    public void onUploadFailed(McuMgrException e) {
        LogUtil.e("Custom ++ sdk onUploadFailed " );
        if(onFileUploadListener != null){
            // Failure and cancellation both report onFailed, so the listener cannot tell the two
            // apart.
            onFileUploadListener.onFailed();
        }
        if(transport != null){
            transport.release();
        }
    }

    @Override
    public void onUploadCanceled() {
        LogUtil.e("Custom ++ sdk onUploadCanceled " );
        if(onFileUploadListener != null){
            onFileUploadListener.onFailed();
        }
        if(transport != null){
            transport.release();
        }
    }

    @Override
    public void onUploadCompleted() {
        LogUtil.e("Custom ++ sdk onUploadCompleted " );
        if(onFileUploadListener != null){
            onFileUploadListener.onSuccess();
        }
        if(transport != null){
            // The transport is released in each of the three terminal callbacks, so this instance
            // needs a new init before it can reach the device again.
            transport.release();
        }
    }

}
