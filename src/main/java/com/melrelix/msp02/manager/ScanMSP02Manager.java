/*
 * Scan filter and parser for MSP02 advertisements. filterDevices accepts a record only when its
 * company id, frame type and product id all match. handleScanRecord parses a device-information or
 * PIR frame and stores it on the model under its frame type. createBleDeviceInstance builds the
 * model, using the type recorded for that address or MSP02 by default.
 */
package com.melrelix.msp02.manager;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.combine.base.manager.BaseScanDevicesManager;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.msp02.bean.MSP02Model;
import com.melrelix.msp02.frames.DeviceInformationFrame;
import com.melrelix.msp02.frames.PIRFrame;

class ScanMSP02Manager extends BaseScanDevicesManager<MSP02Model> {
    public ScanMSP02Manager() {
    }

    /**
     * 根据mac，和scanRecord判断是否为 MSP02 设备
     *
     * @param macAddress mac地址
     * @param scanRecord 广播包数据
     * @return true 是 MSP02 设备，false 不是
     */
    @Override
    public boolean filterDevices(String macAddress, byte[] scanRecord) {

        return isMSP02(macAddress, scanRecord);
    }

    private boolean isMSP02(String macAddress, byte[] scanRecord) {
        // Records that are null or shorter than 31 bytes are rejected. 31 bytes gives 62 hex
        // characters, so the substrings below up to index 28 cannot overflow, and the length > 60
        // check always holds after this point.
        if (scanRecord == null) return false;
        if (scanRecord.length < 31) return false;
        String recordStr = Tools.bytesToHexString(scanRecord);
        // Hex characters 10 to 13 are bytes 5 and 6. They are compared as text against "3906"
        // below.
        String companyIdHex = recordStr.substring(10, 14);
        String frameTyp = recordStr.substring(14, 18); // 帧类型
        boolean isMatchProductId = false;
        if (!TextUtils.isEmpty(recordStr) && recordStr.length() > 60) {
            // Bytes 12 and 13 are read in swapped order. For example, bytes 0x02 then 0x01 give
            // "0102".
            String productID = recordStr.substring(26, 28) + recordStr.substring(24, 26);
            // A device-information frame holds the product id in bits 20..35 of bytes 18..25.
            if (frameTyp.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
                DeviceInformationFrame informationFrame = new DeviceInformationFrame();
                informationFrame.dealWithData(scanRecord);
                productID = informationFrame.getPeripheralSupportInfo().getProductID();
            }

            // An empty or non-MSP02 product id leaves isMatchProductId false.
            if (!TextUtils.isEmpty(productID) && productID.equals(DeviceType.MSP02.getProductID())) {
                isMatchProductId = true;
            }
        }

        boolean isMatchCompanyId = companyIdHex.equals("3906");
        boolean isMatchFrameType = frameTyp.equals(FrameType.PIR_FRAME.getFrameTypeVersion())
                || frameTyp.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion());

        // All three must match; both frame types that handleScanRecord can parse are accepted.
        return isMatchProductId && isMatchCompanyId && isMatchFrameType;
    }

    /**
     * 封装数据
     *
     * @param device     设备
     * @param scanRecord 广播包数据
     */
    @Override
    public void handleScanRecord(MSP02Model device, byte[] scanRecord) {
        String recordStr = Tools.bytesToHexString(scanRecord);
        // There is no length check here. The substring needs at least 18 hex characters, which is
        // 9 bytes, or it throws.
        String frameType = recordStr.substring(14, 18);
        // Any other frame type is ignored, and the model is left unchanged.
        if (frameType.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {

            DeviceInformationFrame deviceInformationFrame = new DeviceInformationFrame();
            deviceInformationFrame.dealWithData(scanRecord);
            device.addFrameType(FrameType.DEVICE_INFORMATION_FRAME, deviceInformationFrame);

        } else if (frameType.equals(FrameType.PIR_FRAME.getFrameTypeVersion())) {

            PIRFrame personFrame = new PIRFrame();
            personFrame.dealWithData(scanRecord);
            device.addFrameType(FrameType.PIR_FRAME, personFrame);

        }
    }

    /**
     * 根据父类设置的类型创建对应设备
     */
    @Override
    public MSP02Model createBleDeviceInstance(BluetoothDevice device, byte[] scanRecord) {

        // A type recorded for this address in the base class's map takes precedence. Otherwise the
        // model defaults to MSP02.
        DeviceType deviceType = mDevicesTypeMap.get(device.getAddress());

        if (deviceType != null) {
            return new MSP02Model(device.getAddress(), deviceType.getDeviceName(), deviceType);
        }

        return new MSP02Model(device.getAddress(), DeviceType.MSP02.getDeviceName(), DeviceType.MSP02);
    }

}
