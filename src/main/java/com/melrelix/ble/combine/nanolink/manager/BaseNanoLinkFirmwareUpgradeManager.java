/*
 * Runs an mcumgr firmware update over BLE for one device as four chained asynchronous steps:
 * upload the image unless a slot already holds its hash, learn the bootloader type, confirm the
 * pending image, then reset. init must run before start; it builds the BLE transport and keeps the
 * file bytes, and start checks the device's connection state before the first step. Each step
 * continues from the previous step's callback, sharing the ImageManager, the hashes table and the
 * cached bootloader type. The listener taken from BaseConnContext hears progress, failure, or
 * success once the device disconnects after the reset.
 */
package com.melrelix.ble.combine.nanolink.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melrelix.ble.combine.base.config.FirmwareUpgradeConfig;
import com.melrelix.ble.combine.base.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.manager.BaseBleManager;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.utils.BytesOptUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;

import io.runtime.mcumgr.McuMgrCallback;
import io.runtime.mcumgr.McuMgrTransport;
import io.runtime.mcumgr.ble.McuMgrBleTransport;
import io.runtime.mcumgr.dfu.mcuboot.FirmwareUpgradeManager;
import io.runtime.mcumgr.exception.McuMgrErrorException;
import io.runtime.mcumgr.exception.McuMgrException;
import io.runtime.mcumgr.image.McuMgrImage;
import io.runtime.mcumgr.image.SUITImage;
import io.runtime.mcumgr.managers.DefaultManager;
import io.runtime.mcumgr.managers.ImageManager;
import io.runtime.mcumgr.managers.SUITManager;
import io.runtime.mcumgr.response.dflt.McuMgrBootloaderInfoResponse;
import io.runtime.mcumgr.response.dflt.McuMgrOsResponse;
import io.runtime.mcumgr.response.img.McuMgrImageStateResponse;
import io.runtime.mcumgr.response.suit.McuMgrManifestListResponse;
import io.runtime.mcumgr.response.suit.McuMgrManifestStateResponse;
import io.runtime.mcumgr.transfer.TransferController;
import io.runtime.mcumgr.transfer.UploadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own UploadCallback, so the upload started in doFirstUpgrade reports progress and
 * outcome straight into this instance, and a completed upload moves on to the confirm stage.
 */
public class BaseNanoLinkFirmwareUpgradeManager implements UploadCallback {

    /**
     * Taken from BaseConnContext in start, not in init, so it is the listener registered for the
     * device when the update begins; each use null-checks it.
     */
    private OnFirmwareUpgradeListener onFirmwareUpgradeListener = null;
    private byte[] fileContent = null;
    private String macAddress = null;
    /**
     * Built in init and shared by the image, OS and SUIT managers; failure paths and the final
     * disconnect release it.
     */
    private McuMgrTransport transport = null;
    /**
     * Image number 0, used as the upload target and as the image confirmed when two images are
     * pending.
     */
    private int image = 0;
    /**
     * Set once an upload starts and never cleared, so while it is non-null doFirstUpgrade returns
     * at once and a second start cannot begin another upload.
     */
    private TransferController controller;
    /**
     * Created in doFirstUpgrade and reused by readMcuboot and confirm, so those steps depend on
     * doFirstUpgrade having run.
     */
    private ImageManager manager;
    /**
     * Created in withBootloader only when the bootloader type is not yet cached; doFourUpgrade
     * sends the reset through it.
     */
    private DefaultManager osManager;
    private SUITManager suitManager;
    /**
     * Indexed by image number: after a read, entry i holds the hash of unconfirmed image i, or
     * null when that image is confirmed or absent.
     */
    private byte[][] hashes;
    /**
     * Cached after the first bootloader query so later withBootloader calls skip the request.
     */
    private BootloaderType bootloaderType = null;

    /**
     * Throws IllegalArgumentException when the config, its mac address or its context is missing,
     * or BaseBleManager knows no device for that address; no field is set before those checks
     * pass.
     */
    public BaseNanoLinkFirmwareUpgradeManager init(FirmwareUpgradeConfig firmwareUpgradeConfig) throws IllegalArgumentException {
        if (firmwareUpgradeConfig == null ||
                TextUtils.isEmpty(firmwareUpgradeConfig.getMacAddress()) ||
                firmwareUpgradeConfig.getContext() == null
        ) {
            throw new IllegalArgumentException("when init BaseFirmwareUpgradeManager , firmwareUpgradeConfig have empty parameter.");
        }

        BluetoothDevice bluetoothDevice = BaseBleManager.getInstance().getBluetoothDevice(firmwareUpgradeConfig.getMacAddress());
        if (bluetoothDevice == null) {
            throw new IllegalArgumentException("when init BaseFirmwareUpgradeManager , bluetoothDevice is empty.");
        }
        macAddress = firmwareUpgradeConfig.getMacAddress();

        FirmwareUpgradeManager.Mode mode;
        switch (firmwareUpgradeConfig.getUpGradeModeType()) {
            case 1:
                mode = FirmwareUpgradeManager.Mode.TEST_AND_CONFIRM;
                break;
            case 2:
                mode = FirmwareUpgradeManager.Mode.TEST_ONLY;
                break;
            case 3:
                mode = FirmwareUpgradeManager.Mode.CONFIRM_ONLY;
                break;
            case 4:
                mode = FirmwareUpgradeManager.Mode.NONE;
                break;
            default:
                break;
        }

        // Every manager created later wraps this same transport object.
        transport = new McuMgrBleTransport(firmwareUpgradeConfig.getContext(), bluetoothDevice, new Handler(Looper.getMainLooper()));

        // An empty array is not rejected here; start checks it.
        fileContent = firmwareUpgradeConfig.getFileContent();
        return this;
    }


    /**
     * With no mac address it only logs and returns, without calling the listener. State 12 is
     * written to connectionStateMap before the state check, so it is set even when the device is
     * not in state 5 and the listener hears upgradeFailed.
     */
    public void start() {
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("when start OTA , macAddress is empty.");
            return;
        }
        int connectionState = BaseConnContext.getDeviceConnectionStatus(macAddress);
        onFirmwareUpgradeListener = BaseConnContext.getFirmwareUpgradeListener(macAddress);
        BaseConnContext.connectionStateMap.put(macAddress, 12);
        if (connectionState == 5) {

            // An empty file or a missing transport only logs and returns; the listener is not
            // told.
            if (BytesOptUtil.isBytesEmpty(fileContent)) {
                LogUtil.e("when start OTA , file content is empty.");
                return;
            }

            if (transport == null) {
                LogUtil.e("when start OTA , OTA transport is empty.");
                return;
            }

            // Only exceptions thrown synchronously are caught here; later failures arrive through
            // the callbacks.
            try {
                doFirstUpgrade();
            } catch (Exception e) {
                LogUtil.e("MiNew Upgrade Error " + e.getMessage());
            }
        } else {
            if (onFirmwareUpgradeListener != null) {
                onFirmwareUpgradeListener.upgradeFailed();
            }
        }
    }

    /**
     * Compares the file's hash with each slot hash from an image list; a match jumps straight to
     * doSecondUpgrade without uploading.
     */
    private void doFirstUpgrade() {
        //update application firmware.
        LogUtil.e("do First Upgrade **************************");

        if (controller != null) {
            return;
        }

        byte[] hash;
        // The hash is read as an MCUboot image first and, if that parse throws, as a SUIT image;
        // if both throw, the listener gets upgradeFailed and no request is sent.
        try {
            hash = McuMgrImage.getHash(fileContent);
        } catch (McuMgrException e) {
            try {
                hash = SUITImage.getHash(fileContent);
            } catch (McuMgrException e1) {
                if (onFirmwareUpgradeListener != null) {
                    onFirmwareUpgradeListener.upgradeFailed();
                }
                return;
            }
        }
        final byte[] fileHash = hash;

        manager = new ImageManager(transport);
        manager.list(new McuMgrCallback<McuMgrImageStateResponse>() {
            @Override
            public void onResponse(@NonNull McuMgrImageStateResponse response) {
                // Look through the list of images, is there one that has the same hash as the
                // selected file.
                McuMgrImageStateResponse.ImageSlot match = null;
                for (McuMgrImageStateResponse.ImageSlot slot : response.images) {
                    if (Arrays.equals(fileHash, slot.hash)) {
                        match = slot;
                        break;
                    }
                }

                if (match != null) {
                    doSecondUpgrade();
                } else {
                    // Requested only when an upload follows; a matched image skips it.
                    requestHighConnectionPriority();
                    // Uploads to image 0 with this object as callback; the returned controller
                    // also marks the upload as started.
                    controller = manager.imageUpload(fileContent, image, BaseNanoLinkFirmwareUpgradeManager.this);
                }
            }

            @Override
            public void onError(@NonNull McuMgrException e) {
                LogUtil.e(e.getMessage());
                if (onFirmwareUpgradeListener != null) {
                    onFirmwareUpgradeListener.upgradeFailed();
                }
                if (transport != null) {
                    transport.release();
                }
            }
        });
    }

    private void requestHighConnectionPriority() {
        McuMgrTransport transporter = manager.getTransporter();
        if (transporter instanceof McuMgrBleTransport) {
            ((McuMgrBleTransport) transporter).requestConnPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        }
    }

    @Override
    public void onUploadProgressChanged(int bytesSent, int imageSize, long timestamp) {
        LogUtil.e("Custom ++ sdk onUploadProgressChanged bytesSent " + bytesSent + " imageSize " + imageSize);
        if (onFirmwareUpgradeListener != null) {
            onFirmwareUpgradeListener.updateProgress((int) ((((double) bytesSent / (double) imageSize) * 100)));
        }
    }

    /**
     * The listener hears upgradeFailed and the transport is released, which ends the flow.
     */
    @Override
    public void onUploadFailed(@NonNull McuMgrException e) {
        LogUtil.e("Custom ++ sdk onUploadFailed ");
        if (onFirmwareUpgradeListener != null) {
            onFirmwareUpgradeListener.upgradeFailed();
        }
        if (transport != null) {
            transport.release();
        }
    }

    /**
     * A cancel is reported to the listener as a failure, the same as onUploadFailed.
     */
    @Override
    public void onUploadCanceled() {
        LogUtil.e("Custom ++ sdk onUploadCanceled ");

        if (onFirmwareUpgradeListener != null) {
            onFirmwareUpgradeListener.upgradeFailed();
        }
        if (transport != null) {
            transport.release();
        }
    }

    /**
     * Leads to the same confirm stage as a hash match in doFirstUpgrade.
     */
    @Override
    public void onUploadCompleted() {
        LogUtil.e("Custom ++ sdk onUploadCompleted ");
        doSecondUpgrade();
    }

    private void doSecondUpgrade() {
        //confirm application firmware
        LogUtil.e("do Second Upgrade **************************");
        withBootloader(type -> {
            // A fresh two-entry table is made on each run, then filled by readSuit or readMcuboot
            // according to the bootloader type.
            hashes = new byte[2][];
            if (type == BootloaderType.SUIT) {
                readSuit();
            } else {
                readMcuboot();
            }
        });

    }

    private enum BootloaderType {
        MCUBOOT, SUIT
    }

    private interface OnBootloaderReceived {
        void run(BootloaderType type);
    }

    /**
     * Runs the callback with the bootloader type, asking the device at most once per instance; a
     * reply naming exactly "SUIT" selects SUIT, and any other or missing name selects MCUBOOT.
     */
    private void withBootloader(OnBootloaderReceived callback) {
        if (bootloaderType != null) {
            callback.run(bootloaderType);
            return;
        }

        osManager = new DefaultManager(transport);
        osManager.bootloaderInfo(DefaultManager.BOOTLOADER_INFO_QUERY_BOOTLOADER, new McuMgrCallback<McuMgrBootloaderInfoResponse>() {
            @Override
            public void onResponse(@NonNull McuMgrBootloaderInfoResponse response) {
                boolean isSuit = response.bootloader != null && response.bootloader.equals("SUIT");
                if (isSuit) {
                    bootloaderType = BootloaderType.SUIT;
                } else {
                    bootloaderType = BootloaderType.MCUBOOT;
                }

                callback.run(bootloaderType);
            }

            @Override
            public void onError(@NonNull McuMgrException e) {
                // An error reply from the device, a McuMgrErrorException, is taken as MCUboot and
                // the flow goes on; any other exception ends it with upgradeFailed.
                if (e instanceof McuMgrErrorException) {
                    bootloaderType = BootloaderType.MCUBOOT;
                    callback.run(bootloaderType);
                } else {
                    LogUtil.e("Custom ++ sdk onUploadFailed loaderInfo");
                    if (onFirmwareUpgradeListener != null) {
                        onFirmwareUpgradeListener.upgradeFailed();
                    }
                }
                if (transport != null) {
                    transport.release();
                }
            }
        });
    }

    /**
     * Lists the slots again and stores each unconfirmed slot's hash under its image number; for
     * example, a pending image 0 sets hashes[0] and leaves hashes[1] null, while the running
     * confirmed image stays null.
     */
    private void readMcuboot() {
        manager.list(new McuMgrCallback<McuMgrImageStateResponse>() {
            @Override
            public void onResponse(@NonNull McuMgrImageStateResponse response) {
                hashes[1] = null;
                hashes[0] = null;

                if (response.images != null) {
                    for (McuMgrImageStateResponse.ImageSlot image : response.images) {
                        if (!image.confirmed) {
                            hashes[image.image] = image.hash;
                        }
                    }
                }

                // No manifests are read on MCUboot, so an empty list is passed on.
                List<McuMgrManifestStateResponse> manifestResponses = new ArrayList<>();
                doThirdUpgrade(response, manifestResponses);
            }

            @Override
            public void onError(@NonNull McuMgrException e) {
                LogUtil.e("Custom ++ sdk onUploadFailed readMcuboot");
                if (onFirmwareUpgradeListener != null) {
                    onFirmwareUpgradeListener.upgradeFailed();
                }
                if (transport != null) {
                    transport.release();
                }
            }
        });
    }

    /**
     * Both hashes stay null here, so the later confirm has nothing to confirm and goes straight to
     * the reset; manifest states are only gathered before that.
     */
    private void readSuit() {
        hashes[1] = null;
        hashes[0] = null;

        McuMgrImageStateResponse imageState = new McuMgrImageStateResponse();

        suitManager = new SUITManager(transport);
        suitManager.listManifests(new McuMgrCallback<McuMgrManifestListResponse>() {
            @Override
            public void onResponse(@NonNull McuMgrManifestListResponse response) {
                List<McuMgrManifestStateResponse> manifests = new ArrayList<>();
                if (response.manifests != null && !response.manifests.isEmpty()) {
                    Object lock = new Object();
                    // A worker thread requests manifest states one at a time and waits on the lock
                    // up to 1000 ms for each reply before sending the next request. An interrupt
                    // ends the run with upgradeFailed and no further step.
                    new Thread(() -> {
                        for (McuMgrManifestListResponse.Manifest m : response.manifests) {
                            suitManager.getManifestState(m.role, new McuMgrCallback<McuMgrManifestStateResponse>() {
                                @Override
                                public void onResponse(@NonNull McuMgrManifestStateResponse response) {
                                    manifests.add(response);
                                    synchronized (lock) {
                                        lock.notifyAll();
                                    }
                                }

                                @Override
                                public void onError(@NonNull McuMgrException e) {
                                    LogUtil.e("Custom ++ sdk onUploadFailed manifest.role "+m.role);
                                    synchronized (lock) {
                                        lock.notifyAll();
                                    }
                                }
                            });
                            synchronized (lock) {
                                try {
                                    lock.wait(1000); // Wait for response with a timeout of 1 second
                                } catch (InterruptedException e) {
                                    LogUtil.e("Custom ++ sdk onUploadFailed Response not received within 10 seconds");
                                    if (onFirmwareUpgradeListener != null) {
                                        onFirmwareUpgradeListener.upgradeFailed();
                                    }
                                    return;
                                }
                            }
                        }

                        // The next step then runs on this worker thread, not on a transport
                        // callback.
                        doThirdUpgrade(imageState, manifests);
                    }).start();
                } else {
                    // With no manifests, the flow continues at once on the callback.
                    doThirdUpgrade(imageState, manifests);
                }
            }

            @Override
            public void onError(@NonNull McuMgrException e) {
                LogUtil.e("Custom ++ sdk onUploadFailed listing SUIT manifests");
                if (onFirmwareUpgradeListener != null) {
                    onFirmwareUpgradeListener.upgradeFailed();
                }
                if (transport != null) {
                    transport.release();
                }
            }
        });
    }

    /**
     * Slot 1 is returned when both hashes are null. confirm then skips to the reset, because it
     * checks for a null hash.
     */
    public int[] getValidImages() {
        // For example, hashes {h0, null} give {0}, {h0, h1} give {0, 1}, and {null, h1} give {1}.
        int[] images;
        //noinspection ConstantConditions
        if (hashes[0] != null && hashes[1] != null) {
            images = new int[]{0, 1};
        } else if (hashes[0] != null) {
            images = new int[]{0};
        } else {
            images = new int[]{1};
        }
        return images;
    }

    private void doThirdUpgrade(McuMgrImageStateResponse response, List<McuMgrManifestStateResponse> manifests) {
        LogUtil.e("do Third Upgrade **************************");
        int[] images = getValidImages();
        // When two images are pending, the one this upload wrote is confirmed.
        if (images.length > 1) {
            // More than one image to confirm.
            LogUtil.e("do Third Upgrade ************************** images.length > 1");
            confirm(image);
            return;
        }
        // A single valid image is confirmed by its index; in the fallback case that index is 1
        // even when hashes[1] is null.
        confirm(images[0]);
    }

    public void confirm(int image) {
        // An out-of-range index or no ImageManager makes this return silently. A null hash leaves
        // nothing to confirm (the image already runs confirmed, or SUIT, whose hashes readSuit
        // never fills), so the flow goes on to the reset.
        if (image < 0 || hashes.length <= image || manager == null) {
            return;
        }
        if (hashes[image] == null) {
            doFourUpgrade();
            return;
        }
        // Only a successful confirm reply moves on to the reset; an error ends the flow.
        manager.confirm(hashes[image], new McuMgrCallback<McuMgrImageStateResponse>() {
            @Override
            public void onResponse(@NonNull McuMgrImageStateResponse response) {
                doFourUpgrade();
            }

            @Override
            public void onError(@NonNull McuMgrException e) {
                LogUtil.e("Custom ++ sdk onUploadFailed confirm");
                if (onFirmwareUpgradeListener != null) {
                    onFirmwareUpgradeListener.upgradeFailed();
                }
                if (transport != null) {
                    transport.release();
                }
            }
        });
    }

    /**
     * Sends a reset through osManager and reports success only when the transport then
     * disconnects, not when the reset is acknowledged; the observer removes itself so only the
     * first disconnect after the reset reports success.
     */
    private void doFourUpgrade() {
        LogUtil.e("do Four Upgrade **************************");
        //reset
        if (osManager != null) {
            osManager.reset(new McuMgrCallback<McuMgrOsResponse>() {
                @Override
                public void onResponse(@NonNull McuMgrOsResponse response) {
                    osManager.getTransporter().addObserver( new McuMgrTransport.ConnectionObserver() {
                        @Override
                        public void onConnected() {
                        }

                        @Override
                        public void onDisconnected() {
                            manager.getTransporter().removeObserver(this);
                            if (onFirmwareUpgradeListener != null) {
                                onFirmwareUpgradeListener.upgradeSuccess();
                            }
                            if (transport != null) {
                                transport.release();
                            }
                        }
                    });
                }

                @Override
                public void onError(@NonNull McuMgrException e) {
                    LogUtil.e("Custom ++ sdk onUploadFailed reset");
                    if (onFirmwareUpgradeListener != null) {
                        onFirmwareUpgradeListener.upgradeFailed();
                    }
                    if (transport != null) {
                        transport.release();
                    }
                }
            });
        }

    }

}
