/*
 * Decides which BLE advertisements come from PT100 sensors and turns accepted ones into frames on
 * a PT100SensorEntity. filterDevices reads the record as a hex string. It accepts a device
 * information frame when the product id packed into its bits matches MST01_PT100. It accepts a
 * temperature and humidity status frame only from an address already in mScanDeviceMap.
 * handleScanRecord then parses whichever of the two frame types the record carries and attaches it
 * to the entity.
 */
package com.melrelix.ble.mst01.pt100.manager;

import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.mst01.pt100.bean.PT100SensorEntity;
import com.melrelix.ble.mst01.pt100.frames.DeviceStaticInfoFrame;
import com.melrelix.ble.mst01.pt100.frames.IndustrialHtFrame;
import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.manager.BaseScanDevicesManager;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.nio.charset.Charset;

public class PT100ScanDeviceManager extends BaseScanDevicesManager<PT100SensorEntity> {
    @Override
    public boolean filterDevices(String macAddress, byte[] scanRecord) {
        if (scanRecord == null) return false;
        // Hex string offsets are twice the byte offsets: chars 10-14 are bytes 5-6 (company id)
        // and chars 14-18 are bytes 7-8 (frame type).
        if (scanRecord.length < 18) return false;
        String scanRecordHexStr = Tools.bytesToHexString(scanRecord);
        String companyIdHex = scanRecordHexStr.substring(10, 14);
        String typeHex = scanRecordHexStr.substring(14, 18);
        if (companyIdHex.equals("3906") && typeHex.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            // The header copy below reads bytes 18 to 25, so a shorter record is rejected before
            // the copy can overflow.
            if (scanRecord.length < 26) return false;
            byte[] header = new byte[8];
            System.arraycopy(scanRecord, 18, header, 0, 8);
            // Bits 20 to 35 of the 64-bit header hold the product id. That is 16 bits, so tips is
            // 2 and keyArray holds two bytes, giving a four-character hex string.
            String key = Tools.byteArrayToBit(header).substring(20, 36);
            int tips = key.length() / 8;
            byte[] keyArray = new byte[tips];
            for (int i = 0; i < tips; i++) {
                keyArray[i] = Tools.bitToByte(key.substring(i * 8, (i + 1) * 8));
            }
            String productId = Tools.bytesToHexString(keyArray);
            if (productId.equals(DeviceType.MST01_PT100.getProductID())) {
                return true;
            } else return false;
        } else if (companyIdHex.equals("3906")
                && typeHex.equals(FrameType.INDUSTRIAL_TEMPERATURE_HUMIDITY_TAG_STATUS_V2_FRAME.getFrameTypeVersion())
                && mScanDeviceMap.containsKey(macAddress)) {
            // Status frames carry no product id, so they are accepted only for addresses already
            // recorded in the scan map.
            return true;
        }
        return false;
    }

    @Override
    public void handleScanRecord(PT100SensorEntity entity, byte[] scanRecord) {
        // Needs at least 25 bytes: the substrings need 9 and the name copy reads bytes 17 to 24,
        // so a shorter record throws.
        String scanRecordHexStr = Tools.bytesToHexString(scanRecord);
        // Only typeHex is used to pick the frame; version is unused.
        String version = scanRecordHexStr.substring(16, 18);
        String typeHex = scanRecordHexStr.substring(14, 18);
        if (typeHex.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            DeviceStaticInfoFrame deviceInfoFrame = new DeviceStaticInfoFrame();
            deviceInfoFrame.dealWithData(scanRecord);
            entity.addFrameType(FrameType.DEVICE_INFORMATION_FRAME, deviceInfoFrame);
        } else if (typeHex.equals(FrameType.INDUSTRIAL_TEMPERATURE_HUMIDITY_TAG_STATUS_V2_FRAME.getFrameTypeVersion())) {
            IndustrialHtFrame industrialHtDeviceFrameV2 = new IndustrialHtFrame();
            industrialHtDeviceFrameV2.dealWithData(scanRecord);
            byte[] nameByte = new byte[8];
            System.arraycopy(scanRecord, 17, nameByte, 0, 8);
            // An invalid name block leaves the entity's current name as it is.
            if (!ByteUtil.isInvalidArray(nameByte)) {
                // The name is decoded with the platform default charset, so the same bytes may
                // read differently on another system.
                entity.setName(new String(nameByte, Charset.defaultCharset()));
            }
            entity.addFrameType(FrameType.INDUSTRIAL_TEMPERATURE_HUMIDITY_TAG_STATUS_V2_FRAME,
                    industrialHtDeviceFrameV2);
        }
    }

    @Override
    public PT100SensorEntity createBleDeviceInstance(BluetoothDevice device, byte[] scanRecord) {
        // scanRecord is not read here; the entity starts with the device address and the default
        // name and type of MST01_PT100.
        return new PT100SensorEntity(device.getAddress(),
                DeviceType.MST01_PT100.getDeviceName(),
                DeviceType.MST01_PT100);
    }
}
