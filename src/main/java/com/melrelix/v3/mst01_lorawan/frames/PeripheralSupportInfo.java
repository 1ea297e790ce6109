/*
 * Holds the product ID that DeviceStaticInfoFrame takes from its support field, as a hex string.
 * It travels through a Parcel as that one string.
 */
package com.melrelix.v3.mst01_lorawan.frames;

import android.os.Parcel;
import android.os.Parcelable;

public class PeripheralSupportInfo implements Parcelable {
    public PeripheralSupportInfo() {

    }

    public PeripheralSupportInfo(Parcel in) {
        // Reads the single string writeToParcel writes; a null product ID round-trips as null.
        ProductID = in.readString();
    }

    /**
     * Parcelable needs this so that DeviceStaticInfoFrame can read the object back with
     * readParcelable.
     */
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProductID);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
