/*
 * Holds the product ID hex string that DeviceStaticInfoFrame extracts from its peripheral-support
 * bytes, with toString for logging.
 */
package com.melrelix.radar.frames;

public class PeripheralSupportInfo {
    //产品ID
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
