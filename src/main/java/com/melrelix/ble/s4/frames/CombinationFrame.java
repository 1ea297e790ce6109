/*
 * Decodes a combined advertising frame that carries door-sensor, tamper-proof and trigger alarm
 * states plus open, close and tamper counts, and carries those values across Android processes as
 * a Parcelable. dealWithData cuts a block area out of the raw advertisement and hands it to
 * Tools.decodeAdvBlockData, which splits it into blocks keyed by type. The six int fields are then
 * filled from the 0x1f block. The Parcel constructor must read the fields in the same order
 * writeToParcel writes them: the frame type name first, then the six ints.
 */
package com.melrelix.ble.s4.frames;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 复合帧,目前包含门磁广播帧、防拆广播帧、触发报警广播帧
 */
public class CombinationFrame extends BaseFrame implements Parcelable {

    public CombinationFrame() {
        super(FrameType.COMBINATION_FRAME);
    }

    protected CombinationFrame(Parcel in) {
        // The frame type is rebuilt from its enum name, so a name that is not in FrameType makes
        // valueOf throw IllegalArgumentException.
        super(FrameType.valueOf(in.readString()));
        this.doorSensorAlarmStatus = in.readInt();
        this.tamperProofAlarmStatus = in.readInt();
        this.triggerAlarmStatus = in.readInt();
        this.openCount = in.readInt();
        this.closeCount = in.readInt();
        this.tamperProofCount = in.readInt();
    }

    public static final Creator<CombinationFrame> CREATOR = new Creator<CombinationFrame>() {
        @Override
        public CombinationFrame createFromParcel(Parcel in) {
            return new CombinationFrame(in);
        }

        @Override
        public CombinationFrame[] newArray(int size) {
            return new CombinationFrame[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFrameType().name());
        dest.writeInt(doorSensorAlarmStatus);
        dest.writeInt(tamperProofAlarmStatus);
        dest.writeInt(triggerAlarmStatus);
        dest.writeInt(openCount);
        dest.writeInt(closeCount);
        dest.writeInt(tamperProofCount);
    }

    private int doorSensorAlarmStatus;
    private int tamperProofAlarmStatus;
    private int triggerAlarmStatus;
    private int openCount;
    private int closeCount;
    private int tamperProofCount;

    @Override
    public void dealWithData(byte[] advByte) {
        // With fewer than 13 bytes the copy length would be negative. On such input, or on null,
        // every field keeps its previous value.
        if (advByte == null || advByte.length < 13) {
            return;
        }
        // Skips the first 9 bytes and drops the last 4. For example, a 30-byte advertisement gives
        // a 17-byte slice covering indexes 9 through 25.
        byte[] advaByte = new byte[advByte.length - 13];
        System.arraycopy(advByte, 9, advaByte, 0, advaByte.length);
        HashMap<Integer, byte[]> hashMap = Tools.decodeAdvBlockData(advaByte);
        // Blocks of any type other than 0x1f are ignored. A HashMap holds only one block per type.
        for (Map.Entry<Integer, byte[]> entry : hashMap.entrySet()) {
            int type = entry.getKey();
            byte[] data = entry.getValue();
            switch (type) {
                // 状态位 + 开门、关门、防拆计数
                case 0x1f:
                    // A block shorter than 4 bytes is skipped, so the fields keep their earlier
                    // values.
                    if (data == null || data.length < 4) {
                        break;
                    }
                    int byte0 = data[0];
                    // The three alarm flags are the top three bits of the first byte. For 0xA0
                    // (1010 0000) this gives door 1, tamper 0 and trigger 1. Masking with 0x01
                    // after shifting the sign-extended int still yields only 0 or 1.
                    doorSensorAlarmStatus = (byte0 >> 7) & 0x01;
                    tamperProofAlarmStatus = (byte0 >> 6) & 0x01;
                    triggerAlarmStatus = (byte0 >> 5) & 0x01;
                    // Masking with 0xFF reads each count as unsigned, from 0 to 255, so the byte
                    // 0xC8 gives 200 rather than -56.
                    openCount = data[1] & 0xFF;
                    closeCount = data[2] & 0xFF;
                    tamperProofCount = data[3] & 0xFF;
                    break;
            }
        }
    }

    @Override
    public boolean isSameFrame(BaseFrame baseFrame) {
        // Any CombinationFrame counts as the same frame, whatever its field values.
        return baseFrame instanceof CombinationFrame;
    }

    public int getDoorSensorAlarmStatus() {
        return doorSensorAlarmStatus;
    }

    public void setDoorSensorAlarmStatus(int doorSensorAlarmStatus) {
        this.doorSensorAlarmStatus = doorSensorAlarmStatus;
    }

    public int getTamperProofAlarmStatus() {
        return tamperProofAlarmStatus;
    }

    public void setTamperProofAlarmStatus(int tamperProofAlarmStatus) {
        this.tamperProofAlarmStatus = tamperProofAlarmStatus;
    }

    public int getTriggerAlarmStatus() {
        return triggerAlarmStatus;
    }

    public void setTriggerAlarmStatus(int triggerAlarmStatus) {
        this.triggerAlarmStatus = triggerAlarmStatus;
    }

    public int getOpenCount() {
        return openCount;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }

    public int getCloseCount() {
        return closeCount;
    }

    public void setCloseCount(int closeCount) {
        this.closeCount = closeCount;
    }

    public int getTamperProofCount() {
        return tamperProofCount;
    }

    public void setTamperProofCount(int tamperProofCount) {
        this.tamperProofCount = tamperProofCount;
    }
}
