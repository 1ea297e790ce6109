/*
 * Holds the product ID string that DeviceStaticInfoFrame derives from its sensor-support bits, and
 * parcels it as a single string so it can travel inside that frame's Parcel. The Parcel
 * constructor reads exactly the one string that writeToParcel writes, so both must change together
 * if a field is added.
 */
package com.melrelix.ble.s4.frames;

import android.os.Parcel;
import android.os.Parcelable;

public class PeripheralSupportInfo implements Parcelable {

    protected PeripheralSupportInfo(Parcel in) {
        this.ProductID = in.readString();
    }

    public PeripheralSupportInfo() {
    }

    public static final Creator<PeripheralSupportInfo> CREATOR = new Creator<PeripheralSupportInfo>() {
        @Override
        public PeripheralSupportInfo createFromParcel(Parcel in) {
            return new PeripheralSupportInfo(in);
        }

        @Override
        public PeripheralSupportInfo[] newArray(int size) {
            return new PeripheralSupportInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProductID);
    }

    /**
     * Null until set. Parcel's writeString and readString carry a null value through unchanged.
     */
    private String ProductID;

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    @Override
    public String toString() {
        return "PeripheralSupportInfo{" +
                "ProductID='" + ProductID + '\'' +
                '}';
    }
}
