/*
 * Abstract Parcelable base for a scanned BLE device. It keeps the MAC, name, RSSI, device type,
 * the time the entity was created and a map holding at most one frame per FrameType. Parcelling
 * carries only the five scalar fields; the frame map is not written, so an entity rebuilt from a
 * Parcel has a null mFrameMap.
 */
package com.melrelix.ble.v3.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;

import java.util.HashMap;

public abstract class BaseBleDeviceEntity implements Parcelable {
    //mac Address
    protected String macAddress;
    //device name
    protected String name;
    //rssi
    protected int rssi;
    //device type
    protected DeviceType deviceType;
    //frames of this device by frameType
    protected HashMap<FrameType, BaseFrame> mFrameMap;

    /**
     * Creation time in milliseconds since the epoch, set by the public constructor and carried
     * across parcelling.
     */
    private long addTime;

    public BaseBleDeviceEntity(String macAddress, String name, DeviceType deviceType) {
        this.macAddress = macAddress;
        this.name = name;
        this.deviceType = deviceType;
        // A put under an existing FrameType replaces the earlier frame, so the map never holds two
        // frames of one type.
        mFrameMap = new HashMap<>(5);
        addTime = System.currentTimeMillis();
    }


    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other misreads every later field.
     */
    protected BaseBleDeviceEntity(Parcel in) {
        macAddress = in.readString();
        name = in.readString();
        rssi = in.readInt();
        deviceType = (DeviceType) in.readSerializable();
        addTime = in.readLong();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(macAddress);
        dest.writeString(name);
        dest.writeInt(rssi);
        dest.writeSerializable(deviceType);
        dest.writeLong(addTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseBleDeviceEntity> CREATOR = new Creator<BaseBleDeviceEntity>() {
        @Override
        public BaseBleDeviceEntity createFromParcel(Parcel in) {
            // The class is abstract, so an empty anonymous subclass is created; the result is a
            // plain BaseBleDeviceEntity, not the subclass that was written.
            return new BaseBleDeviceEntity(in) {
            };
        }

        @Override
        public BaseBleDeviceEntity[] newArray(int size) {
            return new BaseBleDeviceEntity[size];
        }
    };

    /*******setter and getter***********/

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * remove the frame of the given FrameType from this device
     */
    public void removeFrame(FrameType frameType) {
        mFrameMap.remove(frameType);
    }

    /**
     * add a frame under the given frameType to this device
     */
    public void addFrameType(FrameType frameType,BaseFrame frame) {
        mFrameMap.put(frameType,frame);
    }

    /**
     * add a frame under its own frameType to this device
     */
    public void addFrameType(BaseFrame frame) {
        // The key comes from the frame itself, so frame must be non-null.
        FrameType frameType = frame.getFrameType();
        mFrameMap.put(frameType,frame);
    }

    /**
     * get frame by FrameType
     */
    public BaseFrame getMinewFrame(FrameType frameType){
        return mFrameMap.get(frameType);
    }

}
