/*
 * Decodes a people-coordinate broadcast frame into a sequence number, a person count and up to
 * five (x, y, z) positions. dealWithData appends positions to a list held by the instance, so the
 * list carries over between calls and is emptied only when the change field reads 0. Decoding runs
 * in one try block; an exception is printed and leaves the fields as far as they were updated.
 */
package com.melrelix.radar.frames;

import com.melrelix.radar.utils.LogUtil;
import com.melrelix.radar.utils.RadarSensorUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.valnora.sensor.ble.MinewFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 人员坐标信息帧
 */
public class PeopleCoordinateInformationFrame extends MinewFrame {
    private String digitalSignature;
    protected int frameVersion;
    /**
     * Shared across dealWithData calls; the getter hands out this same list and the setter
     * replaces it, so a list passed in must accept add.
     */
    private List<CoordinateInformation> coordinateInformationLists = new ArrayList<>();
    private int serialNumber;
    private int totalNumberOfPerson;

    public PeopleCoordinateInformationFrame() {
        super(RadarAdvertisingFrameType.PEOPLE_COORDINATE_INFOMATION_FRAME);
    }

    /**
     * Maps an unsigned byte to a coordinate in tenths around 127: raw 165 gives 3.8, raw 127 gives
     * 0.0, raw 0 gives -12.7, so results range from -12.7 to 12.8.
     */
    private float calculateDistance(int distance){
        int cm = distance;
        float that = (cm-127)/10f;
        return that;
    }

    @Override
    public void dealWithData(byte[] data) {
        LogUtil.e("PeopleCoordinateInformationFrame","byte="+Arrays.toString(data));
        LogUtil.e("PeopleCoordinateInformationFrame","byte hex="+RadarSensorUtil.bytesToHexString(data));
        try {
            //帧版本 8-8
            frameVersion = data[8];


            //帧序号 10-10
            serialNumber = Integer.parseInt(RadarSensorUtil.byteToBit(data[10]),2);

            //检测到行人数量有变化 0不变,1改变
            String monitoringNumberChangesStr = RadarSensorUtil.byteToBit(data[11]);
            // Bits 2-3 of byte 11 are the change field (0-3) and bits 4-7 the person count (0-15);
            // for 0x13, bits 00010011, the field is 1 and the count 3.
            int monitoringNumberChanges = Integer.parseInt(monitoringNumberChangesStr.substring(2,4),2);
            //雷达监测到的行人总数量(最大支持15人)
            totalNumberOfPerson = Integer.parseInt(monitoringNumberChangesStr.substring(4),2);


            //各个位置

            byte[] rightBytes = new byte[15];
            System.arraycopy(data,12,rightBytes,0,15);
            //当前帧是否是重新开始,是则清楚之前数据否不清空
            if (monitoringNumberChanges == 0){
                coordinateInformationLists.clear();
            }else {
                if (totalNumberOfPerson > 0) {
                    if (coordinateInformationLists.size() < 5) {
                        return;
                    }
                }
            }
            // Bytes 12-26 hold five three-byte slots; the first all-FF slot ends the loop, so
            // later slots are not read.
            for (int index = 0; index < 5; index++) {
                byte[] distingtBytes = new byte[3];
                System.arraycopy(rightBytes, index * 3, distingtBytes, 0, 3);
                if (RadarSensorUtil.bytesToHexString(distingtBytes).equals("FFFFFF")){
                    break;
                }
                // Masking with 0xFF keeps bytes above 0x7F positive before the offset is applied.
                float x = calculateDistance(distingtBytes[0] & 0xFF);
                float y = calculateDistance(distingtBytes[1] & 0xFF);
                float z = calculateDistance(distingtBytes[2] & 0xFF);
                CoordinateInformation coordinateInformation = new CoordinateInformation(x,y,z);
                coordinateInformationLists.add(coordinateInformation);
            }
            byte[] digitalSignatureBytes = new byte[2];
            System.arraycopy(data,29,digitalSignatureBytes,0,2);
            String signature = Tools.bytesToHexString(digitalSignatureBytes);
            digitalSignature = signature;

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public List<CoordinateInformation> getCoordinateInformationLists() {
        return coordinateInformationLists;
    }

    public String getDigitalSignature() {
        return digitalSignature;
    }

    public int getFrameVersion() {
        return frameVersion;
    }


    public int getSerialNumber() {
        return serialNumber;
    }

    public int getTotalNumberOfPerson() {
        return totalNumberOfPerson;
    }

    /**
     * Returns false for every frame, so no two instances count as the same frame.
     */
    @Override
    public boolean isSameFrame(MinewFrame other) {
        return false;
    }

    public void setCoordinateInformationLists(List<CoordinateInformation> coordinateInformationLists) {
        this.coordinateInformationLists = coordinateInformationLists;
    }

    public void setDigitalSignature(String digitalSignature) {
        this.digitalSignature = digitalSignature;
    }

    public void setFrameVersion(int frameVersion) {
        this.frameVersion = frameVersion;
    }



    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTotalNumberOfPerson(int totalNumberOfPerson) {
        this.totalNumberOfPerson = totalNumberOfPerson;
    }

}
