/*
 * Recognises one tag type among BLE scan records and turns the matching records into entity
 * objects. filterDevices accepts a record only when a company-id field, a frame-type field and a
 * 16-bit product id taken from inside the record all equal fixed values. It rejects null and short
 * records. createBleDeviceInstance builds the entity, keyed by the device address, with a fixed
 * name and type. handleScanRecord parses a device-information frame from the raw record and stores
 * it on that entity under its frame type.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager;

import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.manager.BaseScanDevicesManager;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.MBT02ConnectableAssetTagEntity;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.frames.DeviceStaticInfoFrame;

class ScanMBT02ConnectableAssetTagManager extends BaseScanDevicesManager<MBT02ConnectableAssetTagEntity> {
    public ScanMBT02ConnectableAssetTagManager() {
    }

    @Override
    public boolean filterDevices(String mac, byte[] bytes) {
        if (bytes==null||bytes.length<25){
            return false;
        }else {
            String hexStr = Tools.bytesToHexString(bytes);
            // Hex characters 10–13 are record bytes 5–6, and characters 14–17 are bytes 7–8,
            // because each byte becomes two hex characters.
            String companyId = hexStr.substring(10, 14);
            String frameVersion = hexStr.substring(14, 18);
            boolean isMinewProduct = companyId.equals("3906");
            boolean validFrameType = frameVersion.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion());
            if (isMinewProduct && validFrameType) {
                // The product-id window below reads bytes 18 to 25, so it needs 26 bytes. A
                // 25-byte record that passes the earlier checks is rejected here.
                if (bytes.length < 26) {
                    return false;
                }
                byte[] productIdBytes = new byte[8];
                System.arraycopy(bytes, 18, productIdBytes, 0, productIdBytes.length);
                String total64 = Tools.byteArrayToBit(productIdBytes);
                // Positions 20–35 of the 64-character bit string form a 16-bit field that does not
                // start on a byte boundary. The loop repacks it into two bytes so it can be
                // compared as four hex digits.
                String productIdBit = total64.substring(20, 36);
                byte[] bytes1 = new byte[productIdBit.length() / 8];
                for (int i = 0; i < bytes1.length; i++) {
                    bytes1[i] = Tools.bitToByte(productIdBit.substring(i * 8, (i + 1) * 8));
                }
                String productId = Tools.bytesToHexString(bytes1);
                if (productId.equals(DeviceType.MBT02_CONNECTABLE_ASSET_TAG.getProductID())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void handleScanRecord(MBT02ConnectableAssetTagEntity device, byte[] bytes) {
        String hexStr = Tools.bytesToHexString(bytes);
        String frameVersion = hexStr.substring(16, 18);
        // The whole raw record is handed to the frame parser, not only the bytes after the
        // frame-type field.
        if (hexStr.substring(14, 18).equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            DeviceStaticInfoFrame staticInfoFrame = new DeviceStaticInfoFrame();
            staticInfoFrame.dealWithData(bytes);
            device.addFrameType(FrameType.DEVICE_INFORMATION_FRAME, staticInfoFrame);
        }

    }

    @Override
    public MBT02ConnectableAssetTagEntity createBleDeviceInstance(BluetoothDevice bluetoothDevice, byte[] bytes) {
        MBT02ConnectableAssetTagEntity device = new MBT02ConnectableAssetTagEntity(bluetoothDevice.getAddress(), DeviceType.MBT02_CONNECTABLE_ASSET_TAG.getDeviceName(), DeviceType.MBT02_CONNECTABLE_ASSET_TAG);
        return device;
    }
}
