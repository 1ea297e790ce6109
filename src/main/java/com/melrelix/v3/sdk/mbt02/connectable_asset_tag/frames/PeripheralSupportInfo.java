/*
 * Holds the product ID string that DeviceStaticInfoFrame decodes and carries it through Android
 * Parcels, where it is the only field written and read.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.frames;

import android.os.Parcel;
import android.os.Parcelable;

public class PeripheralSupportInfo implements Parcelable {
    private String ProductID;

    public String getProductID() {
        return ProductID;
    }

    /**
     * Stores whatever it is given, including null; DeviceStaticInfoFrame passes the hex string of
     * two bytes.
     */
    public void setProductID(String productID) {
        this.ProductID = productID;
    }

    public PeripheralSupportInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ProductID);
    }

    /**
     * Mirrors writeToParcel with a single string, so adding a field means changing both methods in
     * the same order.
     */
    protected PeripheralSupportInfo(Parcel in) {
        this.ProductID = in.readString();
    }

    public static final Creator<PeripheralSupportInfo> CREATOR = new Creator<PeripheralSupportInfo>() {
        @Override
        public PeripheralSupportInfo createFromParcel(Parcel source) {
            return new PeripheralSupportInfo(source);
        }

        @Override
        public PeripheralSupportInfo[] newArray(int size) {
            return new PeripheralSupportInfo[size];
        }
    };

    @Override
    public String toString() {
        return "PeripheralSupportInfo{" +
                "ProductID='" + ProductID + '\'' +
                '}';
    }
}
