/*
 * Decides which scanned advertisements belong to repeaters and parses the accepted ones into
 * frames on a RepeaterEntity. filterDevices reads the record as hex: bytes 5-6 must read 3906 and
 * bytes 7-8 choose the frame format. A combination frame is accepted when its product ID block
 * matches MWC01. A repeater frame is accepted only for an address already in mScanDeviceMap, so
 * that frame alone never admits a new address. handleScanRecord uses bytes 7-8 again to choose the
 * parser and stores the parsed frame on the entity under its frame type.
 */
package com.melrelix.ble.repeater.manager;

import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.repeater.bean.RepeaterEntity;
import com.melrelix.ble.repeater.frames.CombinationFrame;
import com.melrelix.ble.repeater.frames.RepeaterFrame;
import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.manager.BaseScanDevicesManager;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.util.Map;

class ScanRepeaterManager extends BaseScanDevicesManager<RepeaterEntity> {

    public ScanRepeaterManager() {
    }

    @Override
    public boolean filterDevices(String address, byte[] bytes) {
        if (bytes==null){
            return false;
        }
        // The 27-byte minimum keeps the hex substrings below in range and leaves at least 14 bytes
        // for the block.
        if (bytes.length<27){
            return false;
        }
        String data=Tools.bytesToHexString(bytes);
        String cid=data.substring(10,14);
        String frameFormatVersion=data.substring(14,18);
        if (cid.equals("3906")&&frameFormatVersion.equals(FrameType.COMBINATION_FRAME.getFrameTypeVersion())){
            // The block skips the first 9 bytes and the last 4, so a 31-byte record yields 18
            // block bytes starting at offset 9.
            int mubLength=bytes.length-13;
            byte[] block=new byte[mubLength];
            System.arraycopy(bytes,9,block,0,mubLength);
            Map<Integer,byte[]> map=Tools.decodeAdvBlockData(block);
            for (Map.Entry<Integer,byte[]> entry:map.entrySet()){
                int adType=entry.getKey();
                byte[] adData=entry.getValue();
                // Only AD type 37 decides: the first such entry returns, other types are skipped,
                // and a record with no type-37 entry falls through to false.
                switch (adType){
                    case 37: // product id block
                        String producerData = Tools.bytesToHexString(adData);
                         if (producerData.equals(DeviceType.MWC01.getProductID())) {
                            return true;
                        }else{
                             return false;
                        }

                }
            }
        }else if (cid.equals("3906")&&frameFormatVersion.equals(FrameType.BLUETOOTH_REPEATER_FRAME.getFrameTypeVersion())){
             if (mScanDeviceMap.containsKey(address)) {
                 return true;
             }
        }else{
            return false;
        }
        return false;
    }
    @Override
    public void handleScanRecord(RepeaterEntity entity, byte[] bytes) {
        String data=Tools.bytesToHexString(bytes);
        String frameType=data.substring(16,18);
        String frameTypeVersion = data.substring(14,18);
        LogUtil.d("frameTypeVersion="+frameTypeVersion);
        if (frameTypeVersion.equals(FrameType.BLUETOOTH_REPEATER_FRAME.getFrameTypeVersion())){//广播预置数据解析
            RepeaterFrame frame =  new RepeaterFrame();
            frame.dealWithData(bytes);
            entity.addFrameType(FrameType.BLUETOOTH_REPEATER_FRAME, frame);
        }else if (frameTypeVersion.equals(FrameType.COMBINATION_FRAME.getFrameTypeVersion())){//广播预置数据解析
            CombinationFrame frame =  new CombinationFrame();
            frame.dealWithData(bytes);
            entity.addFrameType(FrameType.COMBINATION_FRAME, frame);
        }
    }

    @Override
    public RepeaterEntity createBleDeviceInstance(BluetoothDevice bluetoothDevice, byte[] bytes) {
        RepeaterEntity entity=new RepeaterEntity(bluetoothDevice.getAddress(), DeviceType.MWC01.getDeviceName(), DeviceType.MWC01);
        return entity;
    }
}
