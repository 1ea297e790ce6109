/*
 * Filters BLE scan results for the two MST01 LoRaWAN models, builds a sensor entity for each
 * accepted MAC and parses each accepted advertisement into a frame object stored on that entity.
 * filterDevices records the model in mDevicesTypeMap when it sees a device-information frame;
 * createBleDeviceInstance reads that map, and handleScanRecord chooses the frame parser from the
 * same type field that filterDevices checked.
 */
package com.melrelix.v3.mst01_lorawan.manager;

import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.manager.BaseScanDevicesManager;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.v3.mst01_lorawan.bean.LoRaWANSensorEntity;
import com.melrelix.v3.mst01_lorawan.frames.CombinationFrame;
import com.melrelix.v3.mst01_lorawan.frames.DeviceStaticInfoFrame;
import com.melrelix.v3.mst01_lorawan.frames.StringFrame;

/**
 * Accepts advertisements only when the hex company id is "3906". Device-info frames identify the
 * model; combination and string frames are accepted only from MACs already in mScanDeviceMap.
 */
public class LoRaWANScanDeviceManager extends BaseScanDevicesManager<LoRaWANSensorEntity> {

    @Override
    public boolean filterDevices(String mac, byte[] scanRecord) {
        if (scanRecord == null) return false;
        // 13 bytes cover the hex characters read next, which end at character 18, the end of byte
        // 8.
        if (scanRecord.length < 13) return false;
        String record = Tools.bytesToHexString(scanRecord);
        // Hex characters 10 to 13 are scanRecord bytes 5 and 6; characters 14 to 17, bytes 7 and
        // 8, give the frame type compared with FrameType values.
        String companyIdHex = record.substring(10, 14);
        String typeHex = record.substring(14, 18);
        if (companyIdHex.equals("3906")) {
            if (typeHex.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
                // Device-information frames need at least 26 bytes so that bytes 18 to 25 can be
                // copied.
                if (scanRecord.length < 26) return false;
                byte[] bytes = new byte[8];
                System.arraycopy(scanRecord, 18, bytes, 0, bytes.length);
                String binaryString = Tools.byteArrayToBit(bytes);
                // Bits 20 to 35 of those 64 bits form the 16-bit product ID, which spans
                // scanRecord bytes 20 to 22 instead of lining up with whole bytes.
                binaryString = binaryString.substring(20, 36);
                // length is always 2; the two eight-bit slices are packed back into bytes and
                // hex-encoded for comparison with each model's product ID.
                int length = binaryString.length() / 8;
                byte[] binaryBytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    String subString = binaryString.substring(i * 8, (i + 1) * 8);
                    binaryBytes[i] = Tools.bitToByte(subString);
                }
                String binaryHexString = Tools.bytesToHexString(binaryBytes);
                // A device-information frame from any other product is rejected, and nothing is
                // stored for its MAC.
                if (!binaryHexString.equals(DeviceType.MST01_LoRaWAN_915.getProductID()) &&
                        !binaryHexString.equals(DeviceType.MST01_LoRaWAN_868.getProductID()))
                    return false;
                if (binaryHexString.equals(DeviceType.MST01_LoRaWAN_915.getProductID())) {
                    mDevicesTypeMap.put(mac, DeviceType.MST01_LoRaWAN_915);
                } else {
                    mDevicesTypeMap.put(mac, DeviceType.MST01_LoRaWAN_868);
                }
                return true;
            } else if (typeHex.equals(FrameType.COMBINATION_FRAME.getFrameTypeVersion()) || typeHex.equals(FrameType.STRING_FRAME.getFrameTypeVersion())) {
                // These frames are not checked for a product ID here; they pass only if the MAC
                // already has an entry in mScanDeviceMap.
                return mScanDeviceMap.containsKey(mac);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    @Override
    public LoRaWANSensorEntity createBleDeviceInstance(BluetoothDevice bluetoothDevice, byte[] bytes) {
        // The model comes from the type recorded by filterDevices; a MAC with no recorded type
        // falls back to the 915 model and its name.
        DeviceType deviceType = mDevicesTypeMap.get(bluetoothDevice.getAddress());
        if (deviceType != null)
            return new LoRaWANSensorEntity(bluetoothDevice.getAddress(), deviceType.getDeviceName(), deviceType);
        return new LoRaWANSensorEntity(bluetoothDevice.getAddress(), DeviceType.MST01_LoRaWAN_915.getDeviceName(), DeviceType.MST01_LoRaWAN_915);
    }


    @Override
    public void handleScanRecord(LoRaWANSensorEntity bleDeviceEntity, byte[] scanRecord) {
        String scanRecordHex = Tools.bytesToHexString(scanRecord);
        // frames_ver is computed but never read; dispatch uses the 4-hex-char typeHex.
        String frames_ver = scanRecordHex.substring(16, 18);

        String typeHex = scanRecordHex.substring(14, 18);

        // The same four hex characters filterDevices compared select the parser; other frame types
        // leave the entity unchanged.
        if (typeHex.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            DeviceStaticInfoFrame deviceStaticInfoFrame = new DeviceStaticInfoFrame();
            deviceStaticInfoFrame.dealWithData(scanRecord);
            bleDeviceEntity.addFrameType(FrameType.DEVICE_INFORMATION_FRAME, deviceStaticInfoFrame);
        } else if (typeHex.equals(FrameType.COMBINATION_FRAME.getFrameTypeVersion())) {
            CombinationFrame combinationFrame = new CombinationFrame();
            combinationFrame.dealWithData(scanRecord);
            bleDeviceEntity.addFrameType(FrameType.COMBINATION_FRAME, combinationFrame);
        } else if (typeHex.equals(FrameType.STRING_FRAME.getFrameTypeVersion())) {
            StringFrame stringFrame = new StringFrame();
            stringFrame.dealWithData(scanRecord);
            // A string frame also replaces the entity's name with the name parsed from it.
            bleDeviceEntity.setName(stringFrame.getDeviceName());
            bleDeviceEntity.addFrameType(FrameType.STRING_FRAME, stringFrame);
        }

    }


}
