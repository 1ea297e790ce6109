/*
 * Makes the BaseBleDeviceEntity fields (name, address and device type) available as an Android
 * Parcelable for this package, and adds no fields of its own.
 */
package com.melrelix.ble.s4.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;

public class S4SensorEntity extends BaseBleDeviceEntity implements Parcelable {

    public S4SensorEntity(String deviceName, String address, DeviceType deviceType) {
        super(deviceName, address, deviceType);
    }

    protected S4SensorEntity(Parcel in) {
        super(in);
    }

    public static final Creator<S4SensorEntity> CREATOR = new Creator<S4SensorEntity>() {
        @Override
        public S4SensorEntity createFromParcel(Parcel in) {
            return new S4SensorEntity(in);
        }

        @Override
        public S4SensorEntity[] newArray(int size) {
            return new S4SensorEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the base class writes to the parcel, matching the Parcel constructor, which only
        // calls super(in); a field added here must be written and read in the same order in both
        // places.
        super.writeToParcel(dest, flags);
    }
}
