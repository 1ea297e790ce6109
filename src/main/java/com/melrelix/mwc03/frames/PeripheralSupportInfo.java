package com.melrelix.mwc03.frames;

/**
 * Holds only the product ID, which DeviceInformationFrame fills in as a hex string.
 */
public class PeripheralSupportInfo {

    /**
     * This item is the product ID of the device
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
