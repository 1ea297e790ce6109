/*
 * Describes one sensor: a MAC address and a type code fixed at construction, a name and a signal
 * strength that can change, and a map that keeps the latest MinewFrame for each FrameType. Frames
 * are stored or replaced through either addFrameType overload, read with getMinewFrame and dropped
 * with removeFrame.
 */
package com.valnora.sensor.ble.bean;

import com.valnora.sensor.ble.FrameType;
import com.valnora.sensor.ble.MinewFrame;

import java.util.HashMap;

/**
 * 描述一个传感器模块
 */
public class SensorModule {
    protected final String macAddress;                      //模块的MAC地址
    protected String name;                          //模块名称
    protected int rssi;                             //蓝牙信号强度
    /**
     * Holds at most one frame per key; lookups rely on the equals and hashCode of the FrameType
     * used as the key.
     */
    protected HashMap<FrameType, MinewFrame> mMinewFrameMap;
    /**
     * 模块构造方法
     * macaddress和type都只可以修改一次，不能重复给与
     *
     * @param macAddress 模块的mac地址
     * @param name       模块名称
     */
    public SensorModule(String macAddress, String name, int type) {
        this.macAddress = macAddress;
        this.name = name;
        this.type = type;
        mMinewFrameMap = new HashMap<>(5);
    }

    /**
     * 取得模块的MAC地址
     *
     * @return 返回值
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * 取得模块的名称
     *
     * @return 返回值
     */
    public String getName() {
        return name;
    }

    /**
     * 设置设备的名称
     *
     * @param name 名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 取得蓝牙信号强度
     *
     * @return 返回值
     */
    public int getRssi() {
        return rssi;
    }

    /**
     * 设置蓝牙信号强度
     *
     * @param rssi 蓝牙信号强度
     */
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Set once in the constructor; the codes are listed in SensorType.
     */
    private final int type;

    /**
     * 取得模块的类型
     *
     * @return 返回值
     */
    public int getType() {
        return type;
    }

    public MinewFrame getMinewFrame(FrameType type) {
        // Returns null when no frame is stored under this type.
        return mMinewFrameMap.get(type);
    }

    public void addFrameType(FrameType type, MinewFrame frame) {
        // Replaces any frame already stored under this type; the key does not have to match
        // frame.getFrameType().
        mMinewFrameMap.put(type, frame);
    }

    public void addFrameType(MinewFrame frame) {
        // Uses the frame's own FrameType as the key, replacing an earlier frame of that type.
        mMinewFrameMap.put(frame.getFrameType(), frame);
    }

    public void removeFrame(FrameType type) {
        mMinewFrameMap.remove(type);
    }
}
