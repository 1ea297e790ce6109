/*
 * Public MSP02 connection API, parameterised on MSP02Model subtypes and extending
 * OnBaseConnCallback. Each device call mirrors MSP02OperateInterface but adds a listener. Reads
 * take an OnQueryResultListener typed with the result bean, and writes take an
 * OnModifyConfigurationListener.
 */
package com.melrelix.msp02.interfaces;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.msp02.bean.AdvertisingParameters;
import com.melrelix.msp02.bean.CameraMode;
import com.melrelix.msp02.bean.MSP02Model;
import com.melrelix.msp02.bean.PassiveInfrared;
import com.melrelix.msp02.bean.PhotoImageData;

import java.util.List;

public interface OnConnCallback<T extends MSP02Model> extends OnBaseConnCallback<T> {
    void getFirmwareVersion(String device, OnQueryResultListener<FirmwareVersionModel> listener);

    /**
     * This is the only synchronous call here: the answer is returned directly rather than through
     * a listener. ConnMSP02Manager returns false when the device has no operate interface.
     */
    boolean verifyOtaFile(String device, String path, List<String> productModel);

    void downLoadPhoto(String device, int index, OnQueryResultListener<PhotoImageData> listener);

    void getAdvertisingParameters(String device, OnQueryResultListener<AdvertisingParameters> listener);

    void setAdvertisingParameters(String device, AdvertisingParameters parameters, OnModifyConfigurationListener listener);

    void getPassiveInfrared(String device, OnQueryResultListener<PassiveInfrared> listener);

    void setPassiveInfrared(String device, PassiveInfrared passiveInfrared, OnModifyConfigurationListener listener);

    void getCameraMode(String device, OnQueryResultListener<CameraMode> listener);

    void setCameraMode(String device, CameraMode cameraMode, OnModifyConfigurationListener listener);
}
