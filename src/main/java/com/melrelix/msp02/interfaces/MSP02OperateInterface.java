/*
 * Per-device command set that ConnMSP02Manager looks up with getOperateInterface. The manager
 * calls these methods only after it has stored the state code and listener in ConnContext. Every
 * method except verifyOtaFile returns nothing, and the device argument arrives already upper-cased
 * by the manager.
 */
package com.melrelix.msp02.interfaces;

import com.melrelix.msp02.bean.AdvertisingParameters;
import com.melrelix.msp02.bean.CameraMode;
import com.melrelix.msp02.bean.PassiveInfrared;

import java.util.List;

public interface MSP02OperateInterface {
    void getFirmwareVersion(String device);

    boolean verifyOtaFile(String path, List<String> productModel);

    void downLoadPhoto(String device, int index);

    void getAdvertisingParameters(String device);

    void setAdvertisingParameters(String device, AdvertisingParameters parameters);

    void getPassiveInfrared(String device);

    void setPassiveInfrared(String device, PassiveInfrared passiveInfrared);

    void getCameraMode(String device);

    void setCameraMode(String device, CameraMode cameraMode);
}
