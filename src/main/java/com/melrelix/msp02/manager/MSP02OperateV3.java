/*
 * Implements the MSP02 operations for the V3 protocol. Only the firmware-version request is sent:
 * it builds a fixed command from StandardCmdHelper and queues it with a version-2 request header.
 * OTA verification is the same local zip check used by the nanolink variant. The photo,
 * advertising, PIR and camera-mode methods have empty bodies, so on this protocol they send
 * nothing.
 */
package com.melrelix.msp02.manager;

import android.text.TextUtils;

import com.melrelix.ble.combine.base.utils.ZipUtil;
import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.combine.v3.manager.BaseCmdOperateV3;
import com.melrelix.msp02.bean.AdvertisingParameters;
import com.melrelix.msp02.bean.CameraMode;
import com.melrelix.msp02.bean.PassiveInfrared;
import com.melrelix.msp02.interfaces.MSP02OperateInterface;

import java.util.List;

public class MSP02OperateV3 extends BaseCmdOperateV3 implements MSP02OperateInterface {
    private static final String TAG = "CellularOperate";

    @Override
    public void getFirmwareVersion(String macAddress) {
        byte[] timeEventBytes = StandardCmdHelper.firmwareVersion74CMDBytes();
        // The length passed is the full array length, so the whole command is framed under the
        // header.
        addRequestHeaderVersion2(macAddress, timeEventBytes, timeEventBytes.length);
    }

    @Override
    public boolean verifyOtaFile(String macAddress, List<String> files) {
        // Returns false for a null or empty list. Otherwise blank paths are skipped and the first
        // verified zip returns true.
        if (files == null || files.isEmpty()) return false;
        for (String filePath : files) {
            if (TextUtils.isEmpty(filePath)) continue;
            if (ZipUtil.verifyZipByDfuType(macAddress, filePath)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void downLoadPhoto(String macAddress, int off) {

    }

    @Override
    public void getAdvertisingParameters(String macAddress) {

    }

    @Override
    public void setAdvertisingParameters(String macAddress, AdvertisingParameters advertisingParameters) {

    }

    @Override
    public void getPassiveInfrared(String macAddress) {

    }

    @Override
    public void setPassiveInfrared(String macAddress, PassiveInfrared passiveInfrared) {

    }

    @Override
    public void getCameraMode(String macAddress) {

    }

    @Override
    public void setCameraMode(String macAddress, CameraMode cameraMode) {

    }

}
