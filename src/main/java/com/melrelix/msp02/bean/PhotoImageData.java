package com.melrelix.msp02.bean;

/**
 * One chunk of the photo download (NanoLink group 4099, command 4): off is where the chunk starts,
 * len the length of the whole photo file, data the chunk's bytes.
 */
public class PhotoImageData {
    /**
     * Byte offset of this chunk in the photo; the last chunk ends where off + data.length reaches
     * len.
     */
    private int off;
    /**
     * Length of the whole photo file, not of this chunk.
     */
    private int len;
    private byte[] data;

    public int getOff() {
        return off;
    }

    public void setOff(int off) {
        this.off = off;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
