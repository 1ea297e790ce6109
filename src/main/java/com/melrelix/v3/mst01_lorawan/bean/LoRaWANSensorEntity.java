/*
 * Device entity that adds nothing to BaseBleDeviceEntity except its own Parcelable type, so
 * parcels rebuild it as this class. Writing and reading both go to the base class, so the field
 * order is whatever the base defines.
 */
package com.melrelix.v3.mst01_lorawan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;

public class LoRaWANSensorEntity extends BaseBleDeviceEntity implements Parcelable {

    public LoRaWANSensorEntity(String mac, String name, DeviceType deviceType) {
        super(mac, name, deviceType);
    }

    public LoRaWANSensorEntity(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this; createFromParcel goes through the Parcel constructor, which reads in
     * the order the base writes.
     */
    public static final Creator<LoRaWANSensorEntity> CREATOR = new Creator<LoRaWANSensorEntity>() {
        @Override
        public LoRaWANSensorEntity createFromParcel(Parcel in) {
            return new LoRaWANSensorEntity(in);
        }

        @Override
        public LoRaWANSensorEntity[] newArray(int size) {
            return new LoRaWANSensorEntity[size];
        }
    };
}
