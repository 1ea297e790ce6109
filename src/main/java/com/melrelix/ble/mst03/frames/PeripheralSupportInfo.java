/*
 * Carries the product ID hex string that DeviceStaticInfoFrame extracts from its frame. It is
 * written into and read from a Parcel as a nested Parcelable of that frame.
 */
package com.melrelix.ble.mst03.frames;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Peripheral support information fields
 *
 */
public class PeripheralSupportInfo implements Parcelable {
    /**
     * Peripheral Product ID
     */
    private String ProductID;

    public String getProductID() {
        return ProductID;
    }

    /**
     * Any string is accepted, including null. DeviceStaticInfoFrame passes the hex form of two
     * bytes.
     */
    public void setProductID(String productID) {
        ProductID = productID;
    }

    public PeripheralSupportInfo() {

    }

    /**
     * Reads back the single string that writeToParcel wrote; a null ProductID comes back as null.
     */
    protected PeripheralSupportInfo(Parcel in) {
        ProductID = in.readString();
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

    @Override
    public String toString() {
        // Prints only the product ID, and shows null when none was set.
        return "PeripheralSupportInfo{" +
                "ProductID='" + ProductID + '\'' +
                '}';
    }
}
