/*
 * Decides which scanned advertisements belong to the repeater and turns accepted ones into entity
 * objects carrying parsed frames. filterDevices reads the company ID and frame-type bytes from the
 * raw advertisement. A combination frame is accepted only when its embedded product ID matches. A
 * repeater frame is accepted only for a MAC already in the inherited mScanDeviceMap.
 * createBleDeviceInstance and handleScanRecord then build the entity and attach a parsed frame of
 * the matching type.
 */
package com.melrelix.mbt02_repeater.manager;

import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.manager.BaseScanDevicesManager;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.mbt02_repeater.bean.MBTRepeaterEntity;
import com.melrelix.mbt02_repeater.frames.CombinationFrame;
import com.melrelix.mbt02_repeater.frames.RepeaterFrame;

import java.util.Map;

/**
 * 扫描设备管理类
 */
class ScanRepeaterManager extends BaseScanDevicesManager<MBTRepeaterEntity> {

    public ScanRepeaterManager() {
    }

    /**
     * 根据广播值过滤设备
     *
     * @param macAddress
     * @param advData
     */
    @Override
    public boolean filterDevices(String macAddress, byte[] advData) {
        if (advData == null) return false;
        // Anything shorter than 25 bytes is rejected before the fixed-offset substrings, which
        // read up to hex character 18 (byte 8).
        if (advData.length < 25) return false;
        String advDataHex = Tools.bytesToHexString(advData);
        // Hex characters 10-14 are bytes 5-6, the company id, and characters 14-18 are bytes 7-8,
        // the frame type.
        String companyIdHex = advDataHex.substring(10, 14);
        String frameType = advDataHex.substring(14, 18);

        if (companyIdHex.equals("3906") && frameType.equals(FrameType.COMBINATION_FRAME.getFrameTypeVersion())) {
            // 重新封装一层数据，对于新的数据类型
            int comDataLen = advData.length - 13;
            byte[] combinationFrameBytes = new byte[comDataLen];
            System.arraycopy(advData, 9, combinationFrameBytes, 0, comDataLen);


            // Blocks are keyed by flag and only flag 0x25 affects the outcome. The first 0x25
            // block seen returns at once, true only if its hex equals DeviceType's product ID.
            Map<Integer, byte[]> advBlockList = Tools.decodeAdvBlockData(combinationFrameBytes);
            for (Map.Entry<Integer, byte[]> entry : advBlockList.entrySet()) {
                int combinationDataAdvFlag = entry.getKey();
                byte[] combinationDataBytes = entry.getValue();
                switch (combinationDataAdvFlag) {
                    case 0x25:
                        String advProductID = Tools.bytesToHexString(combinationDataBytes);
                        if (advProductID.equals(DeviceType.MBT02.getProductID())) {
                            return true;
                        }
                        return false;
                    default:
                        break;
                }
            }
        } else {
            if (companyIdHex.equals("3906") && frameType.equals(FrameType.BLUETOOTH_REPEATER_FRAME.getFrameTypeVersion())) {
                // A repeater frame gets no product check here, so it passes only for an address
                // already held in the inherited device map.
                return mScanDeviceMap.containsKey(macAddress);
            }
        }

        return false;
    }

    @Override
    public MBTRepeaterEntity createBleDeviceInstance(BluetoothDevice device, byte[] advData) {
        // advData is not used: the entity gets the device's address plus a fixed name and type.
        return new MBTRepeaterEntity(device.getAddress(), DeviceType.MBT02.getDeviceName(), DeviceType.MBT02);
    }

    @Override
    public void handleScanRecord(MBTRepeaterEntity bleDeviceInstance, byte[] data) {
        String advFrameHex = Tools.bytesToHexString(data);
        String productId = advFrameHex.substring(16, 18);
        // This is the same byte 7-8 frame-type field that filterDevices tests.
        String frameVersion = advFrameHex.substring(14, 18);

        BaseFrame frame = null;
        FrameType frameType = null;

        if (frameVersion.equals(FrameType.BLUETOOTH_REPEATER_FRAME.getFrameTypeVersion())) {
            // 标准帧
            frame = new RepeaterFrame();
            frame.dealWithData(data);
            frameType = FrameType.BLUETOOTH_REPEATER_FRAME;

        } else if (frameVersion.equals(FrameType.COMBINATION_FRAME.getFrameTypeVersion())) {
            // 组合帧
            frame = new CombinationFrame();
            frame.dealWithData(data);
            frameType = FrameType.COMBINATION_FRAME;
        }
        // Frames of any other version leave frameType null and are dropped without touching the
        // entity.
        if (frameType != null) {
            bleDeviceInstance.addFrameType(frameType, frame);
        }

    }

}
