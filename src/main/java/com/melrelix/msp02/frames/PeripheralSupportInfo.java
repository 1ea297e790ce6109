/*
 * Carries the product ID string that DeviceInformationFrame builds from its bit slice; toString
 * lets the value appear inside that frame's own toString.
 */
package com.melrelix.msp02.frames;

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
