/*
 * Decides which BLE advertisements belong to S4 sensors, creates one sensor entity per MAC, and
 * turns each accepted record into a parsed frame stored on that entity. filterDevices accepts a
 * device-information frame only when its packed product ID matches S4. It accepts a combination
 * frame only for a MAC already in the inherited mScanDeviceMap, so combination frames add data to
 * known devices rather than admitting new ones. handleScanRecord picks the frame parser from the
 * same type/version field.
 */
package com.melrelix.ble.s4.manager;

import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.s4.bean.S4SensorEntity;
import com.melrelix.ble.s4.frames.CombinationFrame;
import com.melrelix.ble.s4.frames.DeviceStaticInfoFrame;
import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.manager.BaseScanDevicesManager;
import com.melrelix.ble.v3.utils.Tools;

public class S4ScanDeviceManager extends BaseScanDevicesManager<S4SensorEntity> {


    @Override
    public boolean filterDevices(String mac, byte[] rawData) {

        if (rawData == null)
            return false;
        // Each byte is two hex characters, so substring(10, 14) is bytes 5–6 and substring(14, 18)
        // is bytes 7–8; both slices exist once this length check passes.
        if (rawData.length < 18)
            return false;
        String company = Tools.bytesToHexString(rawData).substring(10, 14);
        String frameTypeVersion = Tools.bytesToHexString(rawData).substring(14, 18);
        if (company.equals("3906") && frameTypeVersion.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            // Bytes 18..25 must exist for the 8-byte static-info copy below.
            if (rawData.length < 26)
                return false;
            byte[] data1 = new byte[8];
            System.arraycopy(rawData, 18, data1, 0, 8);
            String binaryString = Tools.byteArrayToBit(data1);
            // bits 20..35 of the static info hold the product ID
            binaryString = binaryString.substring(20, 36);
            // The 16 selected bits give a 2-byte array, each byte filled from one 8-character
            // slice, which is then compared as hex with the S4 product ID.
            byte[] data2 = new byte[binaryString.length() / 8];
            for (int i = 0; i < data2.length; i++) {
                int bit = i * 8;
                data2[i] = Tools.bitToByte(binaryString.substring(bit, bit + 8));
            }
            if (Tools.bytesToHexString(data2).equals(DeviceType.S4.getProductID()))
                return true;
            else return false;
        } else if (company.equals("3906") && frameTypeVersion.equals(FrameType.COMBINATION_FRAME.getFrameTypeVersion())) {
            return mScanDeviceMap.containsKey(mac);
        }
        return false;
    }

    @Override
    public void handleScanRecord(S4SensorEntity sensorEntity, byte[] rawDatas) {
        String scanData = Tools.bytesToHexString(rawDatas);
        String frameTypeData = scanData.substring(16, 18);
        String typeVersion = scanData.substring(14, 18);
        // Record types other than these two frames are ignored and leave the entity unchanged.
        if (typeVersion.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            DeviceStaticInfoFrame deviceStaticInfoFrame = new DeviceStaticInfoFrame();
            deviceStaticInfoFrame.dealWithData(rawDatas);
            sensorEntity.addFrameType(FrameType.DEVICE_INFORMATION_FRAME, deviceStaticInfoFrame);
        } else if (typeVersion.equals(FrameType.COMBINATION_FRAME.getFrameTypeVersion())) {
            CombinationFrame combinationFrame = new CombinationFrame();
            combinationFrame.dealWithData(rawDatas);
            sensorEntity.addFrameType(FrameType.COMBINATION_FRAME, combinationFrame);
        }
    }


    @Override
    public S4SensorEntity createBleDeviceInstance(BluetoothDevice bleDevice, byte[] rawData) {
        // rawData is not used; the entity carries only the MAC plus the fixed S4 name and type.
        String macAddress = bleDevice.getAddress();
        return new S4SensorEntity(macAddress, DeviceType.S4.getDeviceName(), DeviceType.S4);
    }
}
