/*
 * Holds the product ID that DeviceInformationFrame.dealWithData derives, as a hex string of two
 * bytes. It is null until set.
 */
package com.rennotia.cellularsdk.frames;

public class PeripheralSupportInfo {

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
