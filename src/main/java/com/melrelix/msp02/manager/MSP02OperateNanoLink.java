/*
 * Sends MSP02 commands over the nanolink protocol. Each operation builds a sender entity, copies
 * any settings from the caller's bean into it, and hands it to BaseCmdEntitySender with the target
 * MAC address. The methods return nothing, so any reply from the device arrives separately. OTA
 * file verification runs locally and sends nothing.
 */
package com.melrelix.msp02.manager;

import android.text.TextUtils;

import com.melrelix.ble.combine.base.utils.ZipUtil;
import com.melrelix.ble.combine.nanolink.manager.BaseCmdOperateNanoLink;
import com.melrelix.ble.combine.nanolink.send.sender.base.BaseCmdEntitySender;
import com.melrelix.msp02.bean.AdvertisingParameters;
import com.melrelix.msp02.bean.CameraMode;
import com.melrelix.msp02.bean.PassiveInfrared;
import com.melrelix.msp02.interfaces.MSP02OperateInterface;
import com.melrelix.msp02.sender.entity.DownLoadPhotoSenderEntity;
import com.melrelix.msp02.sender.entity.FirmwareInformationSenderEntity;
import com.melrelix.msp02.sender.entity.GetAdvertisingParametersSenderEntity;
import com.melrelix.msp02.sender.entity.GetCameraModeSenderEntity;
import com.melrelix.msp02.sender.entity.GetPassiveInfraredSenderEntity;
import com.melrelix.msp02.sender.entity.SetAdvertisingParametersSenderEntity;
import com.melrelix.msp02.sender.entity.SetCameraModeSenderEntity;
import com.melrelix.msp02.sender.entity.SetPassiveInfraredSenderEntity;

import java.util.List;

public class MSP02OperateNanoLink extends BaseCmdOperateNanoLink implements MSP02OperateInterface {
    @Override
    public void getFirmwareVersion(String macAddress) {
        BaseCmdEntitySender.send(macAddress, new FirmwareInformationSenderEntity());
    }

    @Override
    public boolean verifyOtaFile(String macAddress, List<String> files) {
        // A null or empty list returns false without calling ZipUtil.
        if (files == null || files.isEmpty()) return false;
        // Blank paths are skipped, and the first path that passes verification returns true, so
        // one valid file is enough. For example, ["", "a.zip", "b.zip"] checks only a.zip if it
        // passes.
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
        DownLoadPhotoSenderEntity entity = new DownLoadPhotoSenderEntity();
        // The offset is passed to the entity unchanged. The caller chooses where the download
        // starts.
        entity.setOff(off);
        BaseCmdEntitySender.send(macAddress, entity);
    }

    @Override
    public void getAdvertisingParameters(String macAddress) {
        BaseCmdEntitySender.send(macAddress, new GetAdvertisingParametersSenderEntity());
    }

    @Override
    public void setAdvertisingParameters(String macAddress, AdvertisingParameters advertisingParameters) {
        SetAdvertisingParametersSenderEntity entity = new SetAdvertisingParametersSenderEntity();
        // The three fields are copied one at a time, so advertisingParameters must not be null or
        // this throws a NullPointerException before anything is sent.
        entity.setDur(advertisingParameters.getDur());
        entity.setIntvl(advertisingParameters.getIntvl());
        entity.setTx_pwr(advertisingParameters.getTx_pwr());

        BaseCmdEntitySender.send(macAddress, entity);
    }

    @Override
    public void getPassiveInfrared(String macAddress) {
        BaseCmdEntitySender.send(macAddress, new GetPassiveInfraredSenderEntity());
    }

    @Override
    public void setPassiveInfrared(String macAddress, PassiveInfrared passiveInfrared) {
        SetPassiveInfraredSenderEntity entity = new SetPassiveInfraredSenderEntity();
        // passiveInfrared must not be null. rt is a boolean, read through isRt().
        entity.setTs(passiveInfrared.getTs());
        entity.setTl(passiveInfrared.getTl());
        entity.setRt(passiveInfrared.isRt());

        BaseCmdEntitySender.send(macAddress, entity);
    }

    @Override
    public void getCameraMode(String macAddress) {
        BaseCmdEntitySender.send(macAddress, new GetCameraModeSenderEntity());
    }

    @Override
    public void setCameraMode(String macAddress, CameraMode cameraMode) {
        SetCameraModeSenderEntity entity = new SetCameraModeSenderEntity();
        // mode is a boolean flag, read through isMode(), and is sent together with the interval.
        entity.setMode(cameraMode.isMode());
        entity.setIntvl(cameraMode.getIntvl());
        BaseCmdEntitySender.send(macAddress, entity);
    }

}
