/*
 * Builds repeater command payloads and hands them to the base class's addRequestHeaderVersion2 for
 * framing and sending. Short commands go out as one request. Scan-parameter and trigger writes can
 * exceed 160 bytes, so they are split into 160-byte packets on the disk I/O executor. Each packet
 * is tagged with its index, the packet count and the bytes still left. The split reads and updates
 * the instance fields startIndex, temps and sendFileDataLength, so running only one split write at
 * a time per instance keeps the offsets correct.
 */
package com.melrelix.ble.repeater.manager;

import com.melrelix.ble.repeater.bean.ScanConfigurationModel;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.v3.manager.BaseCmdOperate;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.MinewExecutors;
import com.melrelix.ble.v3.utils.Tools;

import java.util.List;

public class RepeaterOperate extends BaseCmdOperate {

    /**
     * Buffer reused for each full-size packet; it is reallocated only when the requested packet
     * size changes.
     */
    private byte[] temps;
    private int sendFileDataLength = 0;
    /**
     * Offset in the payload of the next packet to copy; it must be 0 when a split write starts.
     */
    private int startIndex = 0;


    public void getFirmwareVersion(String macAddress){
        byte[] configBytes= StandardCmdHelper.firmwareVersion74CMDBytes();
        addRequestHeaderVersion2(macAddress,configBytes, configBytes.length);
    }

    public void getDeviceOperationStatus(String macAddress){
        addRequestHeaderVersion2(macAddress,new byte[]{}, 7);
    }

    public void setScanParameters(String macAddress, ScanConfigurationModel scanConfig) {
        final byte[] emd=StandardCmdHelper.scanConfiguration57CMDBytes(scanConfig.getScanOptionConfig(), scanConfig.getScanInterval(),scanConfig.getScanWindow(),
                scanConfig.getScanTimeOut(), scanConfig.getFilterList());
        // Packet count, rounded up: a 350-byte payload gives 350/160 = 2 with remainder 30, so 3
        // packets, while exactly 160 bytes gives 1.
        final int emdLength=emd.length%160==0?(emd.length/160):(emd.length/160)+1;
        // Reset on the calling thread before the task is queued, because sendSubcontractBytes
        // starts copying from this offset.
        startIndex=0;
        // Runs the split send on the executor, so this method can return before any packet has
        // been handed to the base class.
        MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                final int maxBytesSize=160;
                sendSubcontractBytes(maxBytesSize,macAddress,emd, 0, emdLength, emd.length);
            }
        });

    }

    public void getScanConfiguration(String macAddress) {
        byte[] configBytes= StandardCmdHelper.scanConfiguration57CMDBytes();
        addRequestHeaderVersion2(macAddress,configBytes, configBytes.length);
    }

    public void setBleScanSwitch(String macAddress,boolean enable){
        final byte[] emd=new byte[]{0x43,0x00,0x03,0x00,0x00,0x00,0x02,0x01,(byte) (enable? Tools.bitToByte(""):Tools.bitToByte(""))};
        addRequestHeaderVersion2(macAddress,emd, 9);
    }

    public void queryBleScanSwitch(String macAddress){
        addRequestHeaderVersion2(macAddress,new byte[]{}, 7);
    }

    public void queryAdvParametersConfiguration(String macAddress, int configType) {
        byte[] configBytes= StandardCmdHelper.advertisingParamsConfig36CMDBytes(configType);
        addRequestHeaderVersion2(macAddress,configBytes, configBytes.length);
    }

    public void setAdvertisingParamsConfig(String macAddress, String alias, int adInterval,
                                           int txPower,int continueRf,String encryptPassword) {
        byte[] configBytes= StandardCmdHelper.advertisingParamsConfig36CMDBytes(alias,adInterval,
                txPower,continueRf,encryptPassword);
        addRequestHeaderVersion2(macAddress,configBytes, configBytes.length);
    }

    public void queryTriggerConfiguration(String macAddress) {
        byte[] configBytes= StandardCmdHelper.triggerConfiguration52CMDBytes();
        addRequestHeaderVersion2(macAddress,configBytes, configBytes.length);
    }

    public void setTriggerConfiguration(String macAddress, List<TriggerConfigBean> configBeans) {
        // Logs each trigger entry before encoding; a null list fails here with a
        // NullPointerException.
        for (TriggerConfigBean bean:configBeans){
            LogUtil.d("setTriggerConfiguration",bean.toString());
        }
        final byte[] emd=StandardCmdHelper.setTriggerConfiguration52CMDBytes(configBeans);
        final int emdLength=emd.length%160==0?(emd.length/160):(emd.length/160)+1;
        startIndex=0;
        MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                final int maxBytesSize=160;
                sendSubcontractBytes(maxBytesSize,macAddress,emd, 0, emdLength, emd.length);
            }
        });
    }



    /**
     * Recursively sends data in packets of mudLegth bytes starting at startIndex. index is the
     * packet number, lenth is the packet count and emdLenth is the number of bytes still unsent.
     * Tracing 350 bytes at 160: packet 0 copies bytes 0-159 with 350 left, and packet 1 copies
     * bytes 160-319 with 190 left. The else branch then sends the final 30 bytes as packet 2. A
     * payload of exactly mudLegth bytes takes the else branch and goes out as one packet.
     */
    protected void sendSubcontractBytes(int mudLegth, String mac, byte[] data, int index, int lenth, int emdLenth) {
        sendFileDataLength = emdLenth;
        if (sendFileDataLength > mudLegth) {
            if (temps == null || temps.length != mudLegth)
                temps = new byte[mudLegth];
            // temps is filled completely here because more than mudLegth bytes remain.
            System.arraycopy(data, startIndex, temps, 0, temps.length);
            // The last argument counts the bytes remaining from this packet on, the same figure
            // the final branch passes for the tail.
            addRequestHeaderVersion2(mac,temps, index, lenth, data.length - startIndex);
            startIndex += temps.length;
            sendFileDataLength -= temps.length;
            sendSubcontractBytes(mudLegth, mac, data, index + 1, lenth, sendFileDataLength);
        } else {
            // A fresh array sized to the tail, so the last packet carries no stale bytes from
            // temps.
            final byte[] temp = new byte[sendFileDataLength];
            System.arraycopy(data, startIndex, temp, 0, sendFileDataLength);
            addRequestHeaderVersion2(mac, temp, index, lenth, sendFileDataLength);
            startIndex += sendFileDataLength;
            sendFileDataLength -= sendFileDataLength;
        }
    }

}
