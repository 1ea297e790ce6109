/*
 * Decides which BLE scan results are supported cellular gateways, builds a model for each, and
 * parses its advertisement frames into it. filterDevices runs four product checks in order and
 * stops at the first match. Each check requires at least 31 bytes, then reads a company ID and a
 * frame type from the hex form of the record. For a device-information frame it pulls a two-byte
 * product ID out of a bit window and, on a match, records the DeviceType in mDevicesTypeMap. An
 * LTE frame is accepted only for an address already present in mScanDeviceMap.
 * createBleDeviceInstance reads the recorded type back, and handleScanRecord parses the matching
 * frame class into the model.
 */
package com.rennotia.cellularsdk.manager;

import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.manager.BaseScanDevicesManager;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.rennotia.cellularsdk.bean.CellularGatewayModel;
import com.rennotia.cellularsdk.frames.DeviceInformationFrame;
import com.rennotia.cellularsdk.frames.LTEDeviceFrame;

class ScanCellularGatewayManager extends BaseScanDevicesManager<CellularGatewayModel> {

    public ScanCellularGatewayManager() {
        super();
    }

    /**
     * The four checkers differ only in the DeviceType they compare against and record.
     */
    private boolean isMg5Device(String macAddress, byte[] scanRecord) {
        if (scanRecord == null) {
            return false;
        }
        // The 31-byte minimum keeps the reads in range: hex characters 10 to 17 and the eight
        // bytes copied from index 18 reach at most byte 25.
        if (scanRecord.length < 31) {
            return false;
        }
        String scanRecordHex = Tools.bytesToHexString(scanRecord);
        // Hex characters 10–14 must equal the fixed company ID, and characters 14–18 give the
        // frame-type version.
        String companyIdHex = scanRecordHex.substring(10, 14);
        String typeHex = scanRecordHex.substring(14, 18);
        if (companyIdHex.equals("3906") && typeHex.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            byte[] serviceDataBytes = new byte[8];
            System.arraycopy(scanRecord, 18, serviceDataBytes, 0, 8);
            // The 16-character window 20..36 is re-packed eight characters at a time, so byteSize
            // is 16 / 8 = 2 and the product ID is compared as two bytes in hex.
            String bitString = Tools.byteArrayToBit(serviceDataBytes).substring(20, 36);
            int byteSize = bitString.length() / 8;
            byte[] produceIdBytes = new byte[byteSize];
            for (int index = 0; index < byteSize; index++) {
                produceIdBytes[index] = Tools.bitToByte(bitString.substring(index * 8, (index + 1) * 8));
            }
            String produceIdHex = Tools.bytesToHexString(produceIdBytes);
            if (produceIdHex.equals(DeviceType.MG5.getProductID())) {
                // The type is keyed by the address exactly as passed in, and
                // createBleDeviceInstance later reads it back by device.getAddress().
                mDevicesTypeMap.put(macAddress, DeviceType.MG5);
                return true;
            } else {
                return false;
            }
        } else {
            if (companyIdHex.equals("3906") && typeHex.equals(FrameType.LET_DEVICE_FRAME.getFrameTypeVersion())) {
                // An LTE frame cannot show the product ID, so it is accepted only for a device
                // already in mScanDeviceMap, looked up by its upper-cased address.
                return mScanDeviceMap.containsKey(macAddress.toUpperCase());
            } else {
                return false;
            }
        }
    }

    private boolean isMg54gDevice(String macAddress, byte[] scanRecord) {
        if (scanRecord == null) {
            return false;
        }
        if (scanRecord.length < 31) {
            return false;
        }
        String scanRecordHex = Tools.bytesToHexString(scanRecord);
        String companyIdHex = scanRecordHex.substring(10, 14);
        String typeHex = scanRecordHex.substring(14, 18);
        if (companyIdHex.equals("3906") && typeHex.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            byte[] serviceDataBytes = new byte[8];
            System.arraycopy(scanRecord, 18, serviceDataBytes, 0, 8);
            String bitString = Tools.byteArrayToBit(serviceDataBytes).substring(20, 36);
            int byteSize = bitString.length() / 8;
            byte[] produceIdBytes = new byte[byteSize];
            for (int index = 0; index < byteSize; index++) {
                produceIdBytes[index] = Tools.bitToByte(bitString.substring(index * 8, (index + 1) * 8));
            }
            String produceIdHex = Tools.bytesToHexString(produceIdBytes);
            if (produceIdHex.equals(DeviceType.MG5_4G.getProductID())) {
                mDevicesTypeMap.put(macAddress, DeviceType.MG5_4G);
                return true;
            } else {
                return false;
            }
        } else {
            if (companyIdHex.equals("3906") && typeHex.equals(FrameType.LET_DEVICE_FRAME.getFrameTypeVersion())) {
                return mScanDeviceMap.containsKey(macAddress.toUpperCase());
            } else {
                return false;
            }
        }
    }

    private boolean isMg5LetMDevice(String macAddress, byte[] scanRecord) {
        if (scanRecord == null) {
            return false;
        }
        if (scanRecord.length < 31) {
            return false;
        }
        String scanRecordHex = Tools.bytesToHexString(scanRecord);
        String companyIdHex = scanRecordHex.substring(10, 14);
        String typeHex = scanRecordHex.substring(14, 18);
        if (companyIdHex.equals("3906") && typeHex.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            byte[] serviceDataBytes = new byte[8];
            System.arraycopy(scanRecord, 18, serviceDataBytes, 0, 8);
            String bitString = Tools.byteArrayToBit(serviceDataBytes).substring(20, 36);
            int byteSize = bitString.length() / 8;
            byte[] produceIdBytes = new byte[byteSize];
            for (int index = 0; index < byteSize; index++) {
                produceIdBytes[index] = Tools.bitToByte(bitString.substring(index * 8, (index + 1) * 8));
            }
            String produceIdHex = Tools.bytesToHexString(produceIdBytes);
            // This checker runs last in filterDevices, so this log line appears only for
            // device-information frames that none of the earlier checks claimed.
            LogUtil.e("produceIdHex",macAddress+"-produceIdHex="+produceIdHex);
            if (produceIdHex.equals(DeviceType.MG5_LET_M.getProductID())) {
                mDevicesTypeMap.put(macAddress, DeviceType.MG5_LET_M);
                return true;
            } else {
                return false;
            }
        } else {
            if (companyIdHex.equals("3906") && typeHex.equals(FrameType.LET_DEVICE_FRAME.getFrameTypeVersion())) {
                return mScanDeviceMap.containsKey(macAddress.toUpperCase());
            } else {
                return false;
            }
        }
    }

    private boolean isDg3Device(String macAddress, byte[] scanRecord) {
        if (scanRecord == null) {
            return false;
        }
        if (scanRecord.length < 31) {
            return false;
        }
        String scanRecordHex = Tools.bytesToHexString(scanRecord);
        String companyIdHex = scanRecordHex.substring(10, 14);
        String typeHex = scanRecordHex.substring(14, 18);
        if (companyIdHex.equals("3906") && typeHex.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            byte[] serviceDataBytes = new byte[8];
            System.arraycopy(scanRecord, 18, serviceDataBytes, 0, 8);
            String bitString = Tools.byteArrayToBit(serviceDataBytes).substring(20, 36);
            int byteSize = bitString.length() / 8;
            byte[] produceIdBytes = new byte[byteSize];
            for (int index = 0; index < byteSize; index++) {
                produceIdBytes[index] = Tools.bitToByte(bitString.substring(index * 8, (index + 1) * 8));
            }
            String produceIdHex = Tools.bytesToHexString(produceIdBytes);
            if (produceIdHex.equals(DeviceType.DG3.getProductID())) {
                mDevicesTypeMap.put(macAddress, DeviceType.DG3);
                return true;
            } else {
                return false;
            }
        } else {
            if (companyIdHex.equals("3906") && typeHex.equals(FrameType.LET_DEVICE_FRAME.getFrameTypeVersion())) {
                return mScanDeviceMap.containsKey(macAddress.toUpperCase());
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean filterDevices(String macAddress, byte[] scanRecord) {
        // Short-circuit order matters: the first checker that matches is the only one to write
        // mDevicesTypeMap. For an LTE frame the same lookup is repeated, so either the first call
        // returns true or all four return false.
        return isMg5Device(macAddress, scanRecord) || isMg54gDevice(macAddress, scanRecord) || isDg3Device(macAddress, scanRecord)|| isMg5LetMDevice(macAddress, scanRecord);
    }


    @Override
    public CellularGatewayModel createBleDeviceInstance(BluetoothDevice device, byte[] scanRecord) {
        // If no type was recorded under this address, the model falls back to MG5, for example for
        // a device accepted only through an LTE frame.
        DeviceType deviceType = mDevicesTypeMap.get(device.getAddress());
        if (deviceType != null) {
            return new CellularGatewayModel(device.getAddress(), deviceType.getDeviceName(), deviceType);
        } else {
            return new CellularGatewayModel(device.getAddress(), DeviceType.MG5.getDeviceName(), DeviceType.MG5);
        }
    }

    @Override
    public void handleScanRecord(CellularGatewayModel cellularGatewayModel, byte[] scanRecord) {
        // frame type version sits at hex characters 14..18 of the scan record
        String frameTypeVersion = Tools.bytesToHexString(scanRecord).substring(14, 18);
        BaseFrame baseFrame = null;
        FrameType frameType = null;
        // Only the two known frame versions are parsed; any other version returns early and leaves
        // the model unchanged.
        if (frameTypeVersion.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            baseFrame = new DeviceInformationFrame();
            frameType = FrameType.DEVICE_INFORMATION_FRAME;
            baseFrame.dealWithData(scanRecord);
        } else if (frameTypeVersion.equals(FrameType.LET_DEVICE_FRAME.getFrameTypeVersion())) {
            baseFrame = new LTEDeviceFrame();
            frameType = FrameType.LET_DEVICE_FRAME;
            baseFrame.dealWithData(scanRecord);
        } else {
            return;
        }
        // The parsed frame is attached under its FrameType, so later records of the same type go
        // through addFrameType again.
        cellularGatewayModel.addFrameType(frameType, baseFrame);
    }
}
