/*
 * Mutable holder for a product ID string, filled by the static info frame parser and shown in its
 * toString.
 */
package com.rennotia.industry.frames;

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
