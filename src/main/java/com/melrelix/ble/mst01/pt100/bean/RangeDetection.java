/*
 * Holds a type code and a map of raw byte values for range detection; toInt turns two bytes into a
 * signed number.
 */
package com.melrelix.ble.mst01.pt100.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 范围检测
 */
public class RangeDetection {

    /**
     * 设置的类型，不同的数据不一样
     */
    private int type = -1;

    /**
     * 不同类型数据对应不同的值
     */
    private Map<Integer, byte[]> valueMap = new HashMap<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Map<Integer, byte[]> getValueMap() {
        return valueMap;
    }

    public void setValueMap(Map<Integer, byte[]> valueMap) {
        this.valueMap = valueMap;
    }

    /**
     * The current map size becomes the key, so successive calls on an empty map store values under
     * 0, 1, 2 and so on.
     */
    public void setByteValue(byte[] value) {
        if (this.valueMap == null) {
            this.valueMap = new HashMap<>();
        }
        int key = this.valueMap.size();
        this.valueMap.put(key, value);
    }

    /**
     * byte[] 2 int
     */
    public static int toInt(byte[] bytes) {
        // The first byte is signed and becomes the high byte, so 0xFF 0x38 gives -200; the array
        // needs at least two bytes.
        int addr = bytes[0] << 8;

        addr |= (bytes[1] & 0xFF);

        return addr;
    }
}
