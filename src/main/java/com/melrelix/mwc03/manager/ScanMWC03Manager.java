/*
 * Filters Bluetooth advertisements down to MWC03 devices, then builds and fills their MWC03Model
 * objects. isMWC03 checks the company id and frame type at fixed packet positions. For
 * device-information frames it also derives a product ID that selects MWC03, MWC03_USA or
 * MWC03_EUR, and stores that choice in mDevicesTypeMap by MAC address. createBleDeviceInstance
 * reads that map back, and handleScanRecord parses each accepted frame into the model. LTE frames
 * pass only for addresses already in mScanDeviceMap.
 */
package com.melrelix.mwc03.manager;

import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.combine.base.manager.BaseScanDevicesManager;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.mwc03.bean.MWC03Model;
import com.melrelix.mwc03.frames.DeviceInformationFrame;
import com.melrelix.mwc03.frames.LTEDeviceFrame;

class ScanMWC03Manager extends BaseScanDevicesManager<MWC03Model> {

    public ScanMWC03Manager() {
    }

    @Override
    public boolean filterDevices(String macAddress, byte[] advBytes) {
        //保证当前扫描到的设备是mwc03的设备才执行。
        if (isMWC03(macAddress, advBytes)) {
            return true;
        }

        return false;
    }

    private boolean isMWC03(String macAddress, byte[] advBytes) {
        if (advBytes == null) {
            return false;
        }
        // Packets shorter than 31 bytes are rejected before any substring or copy. The reads below
        // reach as far as byte 25, the last of the product-code bytes 18 to 25.
        if (advBytes.length < 31) {
            return false;
        }
        String scanRecordHexString = Tools.bytesToHexString(advBytes);
        // Each byte is two hex characters, so characters 10 to 13 are bytes 5 and 6, and
        // characters 14 to 17 are bytes 7 and 8.
        String companyIdHex = scanRecordHexString.substring(10, 14);
        String typeHex = scanRecordHexString.substring(14, 18);
        if (companyIdHex.equals("3906") && typeHex.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            byte[] bProductCode = new byte[8];
            System.arraycopy(advBytes, 18, bProductCode, 0, 8);
            String productCodeBit = Tools.byteArrayToBit(bProductCode);
            // Characters 20 to 35 of the product code's bit string, sixteen in all, are regrouped
            // eight at a time into two bytes. These are printed as four hex characters and
            // compared with each DeviceType product ID.
            String productBit = productCodeBit.substring(20, 36);

            byte[] bProduct = new byte[productBit.length() / 8];
            for (int i = 0; i < bProduct.length; i++) {
                bProduct[i] = Tools.bitToByte(productBit.substring(8 * i, 8 * (i + 1)));
            }
            String ProductID = Tools.bytesToHexString(bProduct);
            if (ProductID.equals(DeviceType.MWC03.getProductID())) {
                mDevicesTypeMap.put(macAddress, DeviceType.MWC03);
                return true;
            } else if (ProductID.equals(DeviceType.MWC03_USA.getProductID())) {
                mDevicesTypeMap.put(macAddress, DeviceType.MWC03_USA);
                return true;
            } else if (ProductID.equals(DeviceType.MWC03_EUR.getProductID())) {
                mDevicesTypeMap.put(macAddress, DeviceType.MWC03_EUR);
                return true;
            }
            return false;
        } else if (companyIdHex.equals("3906") && typeHex.equals(FrameType.LET_DEVICE_FRAME.getFrameTypeVersion()) && mScanDeviceMap.containsKey(macAddress.toUpperCase())) {
            return true;
        }
        return false;
    }

    @Override
    public void handleScanRecord(MWC03Model item, byte[] advBytes) {
        // Only the frame type is checked here; filterDevices has already confirmed the company id
        // and the length.
        String scanRecordHexString = Tools.bytesToHexString(advBytes);
        String typeHex = scanRecordHexString.substring(14, 18);
        if (typeHex.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            DeviceInformationFrame deviceInformationFrame = new DeviceInformationFrame();
            deviceInformationFrame.dealWithData(advBytes);
            item.addFrameType(FrameType.DEVICE_INFORMATION_FRAME, deviceInformationFrame);
        } else if (typeHex.equals(FrameType.LET_DEVICE_FRAME.getFrameTypeVersion())) {
            LTEDeviceFrame lteDeviceFrame = new LTEDeviceFrame();
            lteDeviceFrame.dealWithData(advBytes);
            item.addFrameType(FrameType.LET_DEVICE_FRAME, lteDeviceFrame);
        }
    }

    @Override
    public MWC03Model createBleDeviceInstance(BluetoothDevice device, byte[] advBytes) {
        DeviceType mcs01D = mDevicesTypeMap.get(device.getAddress());
        if (mcs01D != null) {
            return new MWC03Model(device.getAddress(), mcs01D.getDeviceName(), mcs01D);
        }
        // With no recorded type for this address, the model falls back to the plain MWC03 name and
        // type.
        return new MWC03Model(device.getAddress(), DeviceType.MWC03.getDeviceName(), DeviceType.MWC03);

    }

}
