/*
 * Filters BLE advertisements for MG8 devices and turns accepted ones into MG8Model objects
 * carrying parsed frames. The base scan manager calls filterDevices, and isMG8 records each
 * accepted device's type in mDevicesTypeMap, which createBleDeviceInstance reads later.
 * handleScanRecord then attaches a decoded frame for whichever of the two frame types the record
 * holds.
 */
package com.melrelix.mg8.manager;

import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.manager.BaseScanDevicesManager;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.mg8.bean.MG8Model;
import com.melrelix.mg8.frames.DeviceInformationFrame;
import com.melrelix.mg8.frames.LTEDeviceFrame;

class ScanMG8Manager extends BaseScanDevicesManager<MG8Model> {
    public ScanMG8Manager() {
        super();
    }

    @Override
    public boolean filterDevices(String mac, byte[] scanRecord) {
        return isMG8(mac, scanRecord);
    }

    private boolean isMG8(String mac, byte[] bytes) {
        if (bytes == null) {
            return false;
        }

        // Records shorter than 31 bytes are rejected before any substring, since the checks below
        // read hex characters up to index 18 and raw bytes 18..25.
        if (bytes.length < 31) {
            return false;
        }

        String scanRecord = Tools.bytesToHexString(bytes);
        // Each byte becomes two hex characters, so characters 10..13 are bytes 5..6 of the record
        // and characters 14..17 are bytes 7..8.
        String companyIdHex = scanRecord.substring(10, 14);
        String typeHex = scanRecord.substring(14, 18);
        if (companyIdHex.equals("3906") && typeHex.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            byte[] peripheralSupportBytes = new byte[8];
            System.arraycopy(bytes, 18, peripheralSupportBytes, 0, 8);
            // The 8 bytes become a bit string. Its characters 20..35 form a 16-character window,
            // which the loop cuts into 16 / 8 = 2 bytes and compares as hex with the MG8 product
            // ID.
            String productIdBits = Tools.byteArrayToBit(peripheralSupportBytes);
            productIdBits = productIdBits.substring(20, 36);
            byte[] productIdBytes = new byte[productIdBits.length() / 8];
            for (int i = 0; i < productIdBytes.length; i++) {
                String tempBit = productIdBits.substring(i * 8, (i + 1) * 8);
                productIdBytes[i] = Tools.bitToByte(tempBit);
            }

            String productID = Tools.bytesToHexString(productIdBytes);
            if (productID.equals(DeviceType.MG8.getProductID())) {
                mDevicesTypeMap.put(mac, DeviceType.MG8);
                return true;
            }

            return false;
        } else if (companyIdHex.equals("3906") && (typeHex.equals(FrameType.LET_DEVICE_FRAME.getFrameTypeVersion()))) {
            // An LTE frame carries no product ID, so it passes only when the base class's scan map
            // already holds the upper-cased MAC.
            boolean isContains = mScanDeviceMap.containsKey(mac.toUpperCase());
            return isContains;
        }
        return false;
    }

    @Override
    public void handleScanRecord(MG8Model device, byte[] scanRecord) {
        String scanRecordStr = Tools.bytesToHexString(scanRecord);
        String typeHex = scanRecordStr.substring(14, 18);
        if (typeHex.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            DeviceInformationFrame frame = new DeviceInformationFrame();
            frame.dealWithData(scanRecord);
            device.addFrameType(FrameType.DEVICE_INFORMATION_FRAME, frame);
        } else if (typeHex.equals(FrameType.LET_DEVICE_FRAME.getFrameTypeVersion())) {
            LTEDeviceFrame frame = new LTEDeviceFrame();
            frame.dealWithData(scanRecord);
            device.addFrameType(FrameType.LET_DEVICE_FRAME, frame);
        }
    }

    @Override
    public MG8Model createBleDeviceInstance(BluetoothDevice device, byte[] scanRecord) {
        DeviceType type = mDevicesTypeMap.get(device.getAddress());
        if (type != null) {
            return new MG8Model(device.getAddress(), type.getDeviceName(), type);
        }
         // A device with no recorded type still becomes an MG8 model.
         return new MG8Model(device.getAddress(), DeviceType.MG8.getDeviceName(), DeviceType.MG8);
    }
}
