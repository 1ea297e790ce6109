/*
 * Filters BLE advertisements down to the cellular gateway and builds models from the accepted
 * ones. filterDevices accepts a device-information frame only when the company ID and the product
 * ID match, and records its device type in mDevicesTypeMap. It accepts an LTE frame only for an
 * address already in mScanDeviceMap, so LTE data attaches only to a gateway seen earlier.
 * handleScanRecord reads the frame type from the payload, parses the matching frame and attaches
 * it to the model.
 */
package com.melrelix.gateway.mwc03.manager;

import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.manager.BaseScanDevicesManager;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.gateway.mwc03.bean.CellularGatewayModel;
import com.melrelix.gateway.mwc03.frames.DeviceInformationFrame;
import com.melrelix.gateway.mwc03.frames.LTEDeviceFrame;

class ScanCellularGatewayManager extends BaseScanDevicesManager<CellularGatewayModel> {
    @Override
    public CellularGatewayModel createBleDeviceInstance(BluetoothDevice device,byte[] payloadData) {
        // Uses the type recorded by checkDeviceFrame for this address; with no entry the model
        // falls back to MWC03_GATEWAY.
        DeviceType deviceType = mDevicesTypeMap.get(device.getAddress());
        if (deviceType != null) {
            return new CellularGatewayModel(device.getAddress(),deviceType.getDeviceName(),deviceType);
        } else {
            return new CellularGatewayModel(device.getAddress(), DeviceType.MWC03_GATEWAY.getDeviceName(), DeviceType.MWC03_GATEWAY);
        }
    }

    @Override
    public void handleScanRecord(CellularGatewayModel device,byte[] payloadData) {
        String payloadStr = Tools.bytesToHexString(payloadData);
        // Hex characters 14 to 18 are payload bytes 7 and 8; a frame type other than the two known
        // ones leaves the model unchanged.
        String headerFrameType = payloadStr.substring(14, 18);
        BaseFrame deviceFrame = null;
        FrameType frameType = null;
        if(headerFrameType.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())){
            DeviceInformationFrame informationFrame = new DeviceInformationFrame();
            deviceFrame = informationFrame;
            informationFrame.dealWithData(payloadData);
            frameType = FrameType.DEVICE_INFORMATION_FRAME;
        }
        else if(headerFrameType.equals(FrameType.LET_DEVICE_FRAME.getFrameTypeVersion())){
            LTEDeviceFrame lteFrame = new LTEDeviceFrame();
            deviceFrame = lteFrame;
            lteFrame.dealWithData(payloadData);
            frameType = FrameType.LET_DEVICE_FRAME;
        }
        if(deviceFrame != null){
            device.addFrameType(frameType,deviceFrame);
        }
    }

    /**
     * check the device frame
     *
     * @param macAddress macAddress
     * @param broadcast  broadcast
     */
    private boolean checkDeviceFrame(String macAddress, byte[] broadcast) {
        boolean  isAddCahe= false;
        if(broadcast==null){
            return  false;
        }
        // At least 31 bytes guarantees that bytes 5 to 25, read below, exist.
        if (broadcast.length < 31) {
            return false;
        }
        String headerStr = Tools.bytesToHexString(broadcast);
        // Hex characters 10 to 14 are bytes 5 and 6 and characters 14 to 18 are bytes 7 and 8.
        String headerCompanyID = headerStr.substring(10, 14);
        String headerFrameType = headerStr.substring(14, 18);
        if (headerCompanyID.equals("3906") && headerFrameType.equals(FrameType.DEVICE_INFORMATION_FRAME.getFrameTypeVersion())) {
            // Bytes 18 to 25 form a 64-bit string.
            byte[] bleByte1 = new byte[8];
            System.arraycopy(broadcast, 18, bleByte1, 0, 8);
            // Bits 20 to 36 give 16 bits, starting 4 bits into byte 20, so productIDBytes has 16/8
            // = 2 bytes.
            String bleDeviceTypeDesc = Tools.byteArrayToBit(bleByte1).substring(20,36);

            byte[] productIDBytes = new byte[bleDeviceTypeDesc.length()/8];
            for (int i = 0; i < productIDBytes .length; i++)
                productIDBytes [i] = Tools.bitToByte(bleDeviceTypeDesc.substring(8 * i, 8 * (i + 1)));
            bleDeviceTypeDesc = Tools.bytesToHexString(productIDBytes);

            if(bleDeviceTypeDesc.equals(DeviceType.MWC03_GATEWAY.getProductID())){
                mDevicesTypeMap.put(macAddress,DeviceType.MWC03_GATEWAY);
                isAddCahe = true;
            }
        }
        else if(headerCompanyID.equals("3906")&&headerFrameType.equals(FrameType.LET_DEVICE_FRAME.getFrameTypeVersion())){
            // The lookup uppercases the address, so an LTE frame passes only once the gateway is
            // already in the scan results.
            if(mScanDeviceMap.containsKey(macAddress.toUpperCase())){
                isAddCahe = true;
            }
        }
        return isAddCahe;
    }

    @Override
    public boolean filterDevices(String macAddress, byte[] payloadData) {
        return checkDeviceFrame(macAddress, payloadData);
    }


}
