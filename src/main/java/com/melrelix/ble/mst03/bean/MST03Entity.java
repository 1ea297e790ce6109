/*
 * Device entity for the MST03 that adds nothing to BaseBleDeviceEntity beyond Parcelable plumbing.
 * Both constructors and writeToParcel pass straight to the base class, so the base class alone
 * decides the parcel layout.
 */
package com.melrelix.ble.mst03.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;

/**
 * the MST03 entity.
 */
public class MST03Entity extends BaseBleDeviceEntity implements Parcelable {
    public MST03Entity(String name, String MACAddress, DeviceType deviceType) {
        super(name, MACAddress, deviceType);
    }

    protected MST03Entity(Parcel in) {
        super(in);
    }

    /**
     * CREATOR rebuilds entities through the Parcel constructor, which hands the whole parcel to
     * the base constructor.
     */
    public static final Creator<MST03Entity> CREATOR = new Creator<MST03Entity>() {
        @Override
        public MST03Entity createFromParcel(Parcel in) {
            return new MST03Entity(in);
        }

        @Override
        public MST03Entity[] newArray(int size) {
            return new MST03Entity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
