/*
 * Base for parsed frames: each subclass holds its FrameType, decides whether another frame is the
 * same, and decodes raw bytes in dealWithData, while SensorModule stores one frame per FrameType.
 */
package com.valnora.sensor.ble;

public abstract class MinewFrame {
    protected FrameType frameType;

    public MinewFrame(FrameType frameType) {
        this.frameType = frameType;
    }

    public FrameType getFrameType() {
        return frameType;
    }

    /**
     * 判断是否为同一个MinewFrame
     *
     * @return 返回值
     */
    public abstract boolean isSameFrame(MinewFrame frame);


    /**
     * 每一帧数据都有不同的解析方式，在这里处理
     *
     * @param data 数据
     */
    public abstract void dealWithData(byte[] data);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MinewFrame that = (MinewFrame) o;

        // Frames of one class are equal when they hold the same FrameType instance; their decoded
        // contents are not compared.
        return frameType == that.frameType;
    }

}
