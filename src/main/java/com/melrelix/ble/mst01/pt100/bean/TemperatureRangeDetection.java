/*
 * Reads the low and high temperature limits from keys 0 and 1 of the inherited value map. The
 * value is stored low byte first, so a reversed copy is given to toInt: 0x38 0xFF becomes 0xFF
 * 0x38, which gives -200. Integer.MIN_VALUE is returned when a value is missing or empty.
 */
package com.melrelix.ble.mst01.pt100.bean;

import com.melrelix.ble.v3.utils.ByteUtil;

public class TemperatureRangeDetection extends RangeDetection {

    public int getLowTemperature() {
        if (getValueMap() != null
                && !getValueMap().isEmpty()) {
            byte[] value = getValueMap().get(0);
            if (value != null && value.length > 0) {
                // reverse a copy so the stored bytes keep their order
                value = value.clone();
                ByteUtil.reverse(value);
                return RangeDetection.toInt(value);
            }
        }
        return Integer.MIN_VALUE;
    }
    public int getHighTemperature() {
        // The high limit needs a second entry, so a map with only the low value returns the
        // missing-value result.
        if (getValueMap() != null && getValueMap().size() > 1) {
            byte[] value = getValueMap().get(1);
            if (value != null && value.length > 0) {
                value = value.clone();
                ByteUtil.reverse(value);
                return RangeDetection.toInt(value);
            }
        }
        return Integer.MIN_VALUE;
    }
}
