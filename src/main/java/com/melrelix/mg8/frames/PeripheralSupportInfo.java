/*
 * Holds the product ID as the hex string that DeviceInformationFrame extracts from its flag bytes;
 * null until set.
 */
package com.melrelix.mg8.frames;

public class PeripheralSupportInfo {
    private String ProductID;

    public String getProductID() {
        return ProductID;
    }

    @SuppressWarnings("WeakerAccess")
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
