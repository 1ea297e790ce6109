/*
 * A Parcelable sensor entity that adds no fields of its own. Writing and reading both go through
 * BaseBleDeviceEntity, so the data read back is exactly what the base class wrote. CREATOR is the
 * factory Android uses to rebuild instances and arrays of them from a Parcel.
 */
package com.melrelix.ble.mst01.pt100.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;

public class PT100SensorEntity extends BaseBleDeviceEntity implements Parcelable {
    public PT100SensorEntity(String name, String mac, DeviceType deviceType) {
        super(name, mac, deviceType);
    }

    public PT100SensorEntity(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to this class must be written here and read back in the same order in
        // the Parcel constructor.
        super.writeToParcel(dest, flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this static field; without it, unparcelling this type
     * fails.
     */
    public static final Creator<PT100SensorEntity> CREATOR =
            new Creator<PT100SensorEntity>() {
                @Override
                public PT100SensorEntity createFromParcel(Parcel source) {
                    return new PT100SensorEntity(source);
                }

                @Override
                public PT100SensorEntity[] newArray(int size) {
                    return new PT100SensorEntity[size];
                }
            };
}
