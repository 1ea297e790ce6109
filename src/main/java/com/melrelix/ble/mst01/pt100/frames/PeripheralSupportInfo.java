/*
 * Holds one product ID string and carries it through a Parcel. DeviceStaticInfoFrame fills it with
 * the hex product ID it decodes and nests it inside its own Parcel data.
 */
package com.melrelix.ble.mst01.pt100.frames;

import android.os.Parcel;
import android.os.Parcelable;

public class PeripheralSupportInfo implements Parcelable {
    /**
     * Null until setProductID is called; when DeviceStaticInfoFrame sets it, it holds two bytes
     * formatted as hex.
     */
    private String ProductID;

    public PeripheralSupportInfo() {
    }

    /**
     * Reads the single string written by writeToParcel; a null ID survives the round trip because
     * Parcel string reads and writes allow null.
     */
    public PeripheralSupportInfo(Parcel in) {
        this.ProductID = in.readString();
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

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "PeripheralSupportInfo{" +
                "ProductID='" + ProductID + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ProductID);
    }
}
