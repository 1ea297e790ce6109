/*
 * Decides which advertisement frames belong to MST03 sensors and parses accepted ones into the
 * device entity. filterDevices admits a device through a device-information frame whose embedded
 * product ID matches MST03. It also accepts combination frames, but only from addresses already in
 * mScanDeviceMap. handleScanRecord stores the parsed frame on the entity under its frame type.
 */
package com.melrelix.ble.mst03.manager;

import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.mst03.bean.MST03Entity;
import com.melrelix.ble.mst03.frames.CombinationFrame;
import com.melrelix.ble.mst03.frames.DeviceStaticInfoFrame;
import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.manager.BaseScanDevicesManager;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

public class MST03ScanDeviceManager extends BaseScanDevicesManager<MST03Entity> {

    @Override
    public boolean filterDevices(String macAddress, byte[] mFrameData) {
        if (mFrameData == null) {
            return false;
        }
        if (mFrameData.length < 20) {
            return false;
        }
        String mFrameDataStr = Tools.bytesToHexString(mFrameData);
        // Each byte is two hex characters, so characters 10 to 13 are bytes 5 and 6, and
        // characters 14 to 17 are bytes 7 and 8.
        String companyId = mFrameDataStr.substring(10, 14);
        String frameTypeVersion = mFrameDataStr.substring(14, 18);
        if (companyId.equals("3906") &&
                frameTypeVersion.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            // The product ID is read from bytes 18 to 25, so this frame type needs 26 bytes.
            if (mFrameData.length < 26) {
                return false;
            }
            byte[] productByte1 = new byte[8];
            System.arraycopy(mFrameData, 18, productByte1, 0, 8);
            String ppp = Tools.byteArrayToBit(productByte1);
            // This is a 16-character bit slice, so len below is 2 and productID has four hex
            // digits.
            String productBit = ppp.substring(20, 36);
            int len = productBit.length() / 8;
            byte[] productByte = new byte[len];
            for (int i = 0; i < len; i++) {
                productByte[i] = Tools.bitToByte(productBit.substring(i * 8, (i + 1) * 8));
            }
            String productID = Tools.bytesToHexString(productByte);
            return productID.equals(DeviceType.MST03.getProductID());

        } else if (companyId.equals("3906") &&
                frameTypeVersion.equals(FrameType.COMBINATION_FRAME.getFrameTypeVersion())) {
            // Combination frames are not checked for a product ID; the address must already be in
            // mScanDeviceMap.
            return mScanDeviceMap.containsKey(macAddress);
        }
        return false;
    }

    @Override
    public void handleScanRecord(MST03Entity entity, byte[] mFrameData) {
        String mFrameDataStr = Tools.bytesToHexString(mFrameData);
        String sensorCmd = mFrameDataStr.substring(16, 18);
        String frameTypeVersion = mFrameDataStr.substring(14, 18);
        LogUtil.d("frameTypeVersion=" + frameTypeVersion);
        // Only the frame type in characters 14 to 17 picks the parser; a frame of any other type
        // leaves the entity unchanged.
        if (frameTypeVersion.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            DeviceStaticInfoFrame frame = new DeviceStaticInfoFrame();
            frame.dealWithData(mFrameData);
            entity.addFrameType(FrameType.DEVICE_INFORMATION_FRAME, frame);
        } else if (frameTypeVersion.equals(FrameType.COMBINATION_FRAME.getFrameTypeVersion())) {
            CombinationFrame frame = new CombinationFrame();
            frame.dealWithData(mFrameData);
            entity.addFrameType(FrameType.COMBINATION_FRAME, frame);
        }
    }

    @Override
    public MST03Entity createBleDeviceInstance(BluetoothDevice device, byte[] mFrameData) {
        // Built from the Bluetooth address alone; the frame data is not used here.
        return new MST03Entity(device.getAddress(), DeviceType.MST03.getDeviceName(), DeviceType.MST03);
    }

}
