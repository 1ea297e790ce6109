package com.melrelix.ble.v3.bean;

import com.melrelix.ble.combine.base.enums.FilterType;

/**
 * One scan filter of the scan configuration (command 0x39): its type and its content as text
 * (MAC, RSSI, advertising data, name, iBeacon UUID/major/minor).
 */
public class FilterConfig {

    /**
     * Decides how filterContent is read.
     */
    private FilterType type;

    /**
     * Text in every case, e.g. a MAC, an RSSI value or a name; its meaning depends on type.
     */
    private String filterContent;

    public FilterType getType() {
        return type;
    }

    public void setType(FilterType type) {
        this.type = type;
    }

    public String getFilterContent() {
        return filterContent;
    }

    public void setFilterContent(String filterContent) {
        this.filterContent = filterContent;
    }

    @Override
    public String toString() {
        return "FilterConfig{" +
                "type=" + type +
                ", filterContent='" + filterContent + '\'' +
                '}';
    }
}
