/*
 * Decodes a people-flow broadcast frame into per-frame entry and exit counts, a sequence number
 * and a person total, and keeps running sums across calls on the same instance. dealWithData
 * parses inside one try block; an exception is printed and the fields keep whatever was set before
 * it. The sums grow only for frames whose sequence number passes the check below, and isSameFrame
 * returns false for every frame.
 */
package com.melrelix.radar.frames;

import com.melrelix.radar.utils.LogUtil;
import com.melrelix.radar.utils.RadarSensorUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.valnora.sensor.ble.MinewFrame;

import java.util.Arrays;

/**
 * 区域人员流量监测帧
 */
public class PeopleFlowMonitoringFrame extends MinewFrame {
    protected int frameVersion;
    private int serialNumber;
    private int numberOfEntries;
    private int numberOfExits;
    private String digitalSignature;


    /**
     * Running totals live as long as the instance and are not reset anywhere in this class.
     */
    private long serialNumberSum;
    private long numberOfEntriesSum;
    private long numberOfExitsSum;

    private int totalNumberOfPerson;


    public PeopleFlowMonitoringFrame(){
        super(RadarAdvertisingFrameType.PEOPLE_FLOW_MONITORING_FRAME);
    }

    /**
     * @param data 帧数据
     */
    @Override
    public void dealWithData(byte[] data) {
        LogUtil.e("PeopleFlowMonitoringFrame","byte="+Arrays.toString(data));
        LogUtil.e("PeopleFlowMonitoringFrame","byte hex="+RadarSensorUtil.bytesToHexString(data));
        try {
            //帧版本 8-8
            frameVersion = data[8];

            //input data
            byte[] numberOfEntriesBytes = new byte[2];
            System.arraycopy(data,11,numberOfEntriesBytes,0,2);
            // Two-byte counts are little-endian: bytes 0x05 0x01 reverse to 01 05, read as hex
            // 0x0105, which is 261.
            RadarSensorUtil.reverse(numberOfEntriesBytes);
            numberOfEntries = Integer.parseInt(RadarSensorUtil.bytesToHexString(numberOfEntriesBytes),16);

            //output data
            byte[] numberOfExitsBytes = new byte[2];
            System.arraycopy(data,13,numberOfExitsBytes,0,2);
            RadarSensorUtil.reverse(numberOfExitsBytes);
            numberOfExits = Integer.parseInt(RadarSensorUtil.bytesToHexString(numberOfExitsBytes),16);

            // Byte 10 read as unsigned, 0-255.
            int serialNum = Integer.parseInt(RadarSensorUtil.byteToBit(data[10]),2);
            // A frame adds to the sums only if its number is 0 or above the last one; after number
            // 7, another 7 or a 3 is skipped, 8 is counted, and 0 always counts. The field starts
            // at 0, so the first frame numbered above 0 counts.
            if (serialNum == 0 || serialNum > serialNumber){
                serialNumberSum++;
                numberOfEntriesSum += numberOfEntries;
                numberOfExitsSum+= numberOfExits;
            }
            // Updated even when the frame was skipped, so the next comparison is against this
            // number.
            serialNumber = serialNum;

            //雷达检测到的行人总数
            byte[] totalNumberOfPersonByte = new byte[1];
            System.arraycopy(data,15,totalNumberOfPersonByte,0,1);
            // Reversing a single byte leaves it unchanged; the hex parse gives 0-255.
            RadarSensorUtil.reverse(totalNumberOfPersonByte);
            totalNumberOfPerson = Integer.parseInt(RadarSensorUtil.bytesToHexString(totalNumberOfPersonByte),16);

            //数字签名
            byte[] digitalSignatureBytes = new byte[2];
            System.arraycopy(data,29,digitalSignatureBytes,0,2);
            String signature = Tools.bytesToHexString(digitalSignatureBytes);
            digitalSignature = signature;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sits after the catch, so it also logs when parsing failed.
        LogUtil.e("peopleFlowMonitoringFrame:serialNumber="+serialNumber+",serialNumberSum="+serialNumberSum+",numberOfEntries="+numberOfEntries+",numberOfExits="+numberOfExits+",totalNumberOfPerson="+totalNumberOfPerson);

    }

    public int getFrameVersion() {
        return frameVersion;
    }

    public int getNumberOfEntries() {
        return numberOfEntries;
    }

    public long getNumberOfEntriesSum() {
        return numberOfEntriesSum;
    }

    public int getNumberOfExits() {
        return numberOfExits;
    }

    public long getNumberOfExitsSum() {
        return numberOfExitsSum;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public long getSerialNumberSum() {
        return serialNumberSum;
    }

    public int getTotalNumberOfPerson() {
        return totalNumberOfPerson;
    }

    @Override
    public boolean isSameFrame(MinewFrame other) {
        return false;
    }

    @Override
    public String toString() {
        return "PeopleFlowMonitoringFrame{" +
                "frameVersion=" + frameVersion +
                ", serialNumber=" + serialNumber +
                ", numberOfEntries=" + numberOfEntries +
                ", numberOfExits=" + numberOfExits +
                ", digitalSignature='" + digitalSignature + '\'' +
                ", serialNumberSum=" + serialNumberSum +
                ", numberOfEntriesSum=" + numberOfEntriesSum +
                ", numberOfExitsSum=" + numberOfExitsSum +
                ", totalNumberOfPerson=" + totalNumberOfPerson +
                '}';
    }
}
