/*
 * Holds the product ID that DeviceInformationFrame takes from bits 20 to 35 of bytes 18 to 25 and
 * formats as hex.
 */
package com.melrelix.gateway.mwc03.frames;

public class PeripheralSupportInfo {

    private String ProductID;

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        this.ProductID = productID;
    }

    @Override
    public String toString() {
        return "PeripheralSupportInfo{" +
                "ProductID='" + ProductID + '\'' +
                '}';
    }
}
