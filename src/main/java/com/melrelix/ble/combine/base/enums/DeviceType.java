/*
 * Pairs each supported device model with a four-digit hex product ID string and a display name.
 * Several constants share one display name; for example, four variants all report MST01.
 */
package com.melrelix.ble.combine.base.enums;

/**
 * enum of device type
 */
public enum DeviceType {

    /**
     * PT100 only 000B
     */
    MST01   ("0004","MST01"),
    MST01_PT100 ("000B","MST01"),
    MST01_LoRaWAN_915 ("000A","MST01"),
    MST01_LoRaWAN_868 ("001A","MST01"),
    MSR01        ("0005","MSR01"),
    MSR01_WiFi4G ("001C","MSR01"),
    MWC01        ("0006","MWC01"),
    MTB02("0007","MTB02"),
    MBT02 ("0008","MBT02"),
    MBT02_CONNECTABLE_ASSET_TAG("0003","MBT02"),
    MG5         ("0001","MG5"),
    MG5_4G     ("000E","MG5_4G"),
    MG5_LET_M("0017","MG5"),
    MST03       ("000C","MST03"),
    DG3("000D","DG3"),

    MWC03_GATEWAY("0015","MWC03_GATEWAY"),
    YL_TL100("1013","YL-TL100"),
    YL_TT100("1014","YL-TL100"),
    YL_TS04201("1015","YL-TL100"),
    YL_TS03501("1016","YL-TL100"),
    //new version => "Bat Level"
    YL_TS03501_2("101A","YL-TL100_2"),

    S4          ("0012","S4"),
    MWC03       ("0010","MWC03"),
    MWC03_USA       ("0021","MWC03"),
    MWC03_EUR       ("0020","MWC03"),
    MG8         ("0016","MG8"),
    MG7         ("001D","MG7"),
    MTB06       ("001B","MTB06"),
    MSP02       ("0022","MSP02");

    /**
     * No two constants share a product ID, so it identifies a single model.
     */
    private String productID;
    /**
     * Not unique across constants: YL_TL100, YL_TT100, YL_TS04201 and YL_TS03501 all report
     * YL-TL100, while YL_TS03501_2 reports YL-TL100_2. The name alone cannot select a constant.
     */
    private String deviceName;
    DeviceType(String productID, String deviceName) {
        this.productID = productID;
        this.deviceName = deviceName;
    }

    public String getProductID() {
        return productID;
    }

    public String getDeviceName() {
        return deviceName;
    }

}
