/*
 * Decodes a 12-byte packet header into version, factor, compression flag, instance number, entry
 * count, entry size, data length, a CRC-8 value and a base time. parseHeadOfPacketWithData logs
 * the input, then fills every field at once when the array holds at least 12 bytes. Null or
 * shorter input leaves the fields unchanged, and the setters let them be overwritten afterwards.
 */
package com.melrelix.ble.v3.bean;

import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;

import java.util.Arrays;

public class HeadOfPacket {
    private int versionOfPacket;
    private int factor;
    private int compressionFlag;
    private int instanceNo;
    private int entriesNumber;
    private int entrySize;
    private int dataLen;
    private int crc8;
    private long baseTime;

    public void parseHeadOfPacketWithData(byte[] data) {
        // Logging runs before the null and length check, so it records the raw input even when
        // nothing is parsed.
        LogUtil.i("MinewLog", "headOfPackage,byte=" + Arrays.toString(data));
        LogUtil.i("MinewLog", "headOfPackage,hex=" + ByteUtil.bytesToHexString(data));
        if (data != null && data.length >= 12) {
            String b1 = ByteUtil.byteToBit(data[0]);
            // Byte 0 is split by position in its bit string: characters 0-1 give the version, 2-3
            // the factor, 4 the compression flag and 6-7 the instance number, while character 5 is
            // not read; e.g. "01100101" gives version 1, factor 2, compression 0, instance 1.
            versionOfPacket = Integer.parseInt(b1.substring(0, 2), 2);
            factor = Integer.parseInt(b1.substring(2, 4), 2);
            compressionFlag = Integer.parseInt(b1.substring(4, 5), 2);
            instanceNo = Integer.parseInt(b1.substring(6, 8), 2);
            // Bytes 1 and 2 are read unsigned, so 0xC8 counts as 200; bytes 3 and 4 are not read.
            entriesNumber = (int) (data[1] & 0xFF);
            entrySize = (int) (data[2] & 0xFF);
            byte[] dLenBytes = new byte[2];
            System.arraycopy(data, 5, dLenBytes, 0, 2);
            // Bytes 5..6 are least significant first: 10 01 reverses to "0110", giving 272.
            ByteUtil.reverse(dLenBytes);
            String hexString = ByteUtil.bytesToHexString(dLenBytes);
            dataLen = Integer.parseInt(hexString, 16);
            crc8 = (int) (data[7] & 0xFF);
            byte[] bTimeBytes = new byte[4];
            System.arraycopy(data, 8, bTimeBytes, 0, 4);
            // Bytes 8..11 are also least significant first, and parsing into a long keeps values
            // with the top bit set positive.
            ByteUtil.reverse(bTimeBytes);
            String baseTiHex = ByteUtil.bytesToHexString(bTimeBytes);
            baseTime = Long.parseLong(baseTiHex, 16);
        }
    }

    public int getVersionOfPacket() {
        return versionOfPacket;
    }

    public void setVersionOfPacket(int versionOfPacket) {
        this.versionOfPacket = versionOfPacket;
    }

    public int getFactor() {
        return factor;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public int getCompressionFlag() {
        return compressionFlag;
    }

    public void setCompressionFlag(int compressionFlag) {
        this.compressionFlag = compressionFlag;
    }

    public int getEntriesNumber() {
        return entriesNumber;
    }

    public void setEntriesNumber(int entriesNumber) {
        this.entriesNumber = entriesNumber;
    }

    public int getEntrySize() {
        return entrySize;
    }

    public void setEntrySize(int entrySize) {
        this.entrySize = entrySize;
    }

    public int getDataLen() {
        return dataLen;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public int getCrc8() {
        return crc8;
    }

    public void setCrc8(int crc8) {
        this.crc8 = crc8;
    }

    public int getInstanceNo() {
        return instanceNo;
    }

    @Override
    public String toString() {
        return "HeadOfPacket{" +
                "versionOfPacket=" + versionOfPacket +
                ", factor=" + factor +
                ", compressionFlag=" + compressionFlag +
                ", instanceNo=" + instanceNo +
                ", entriesNumber=" + entriesNumber +
                ", entrySize=" + entrySize +
                ", dataLen=" + dataLen +
                ", crc8=" + crc8 +
                ", baseTime=" + baseTime +
                '}';
    }

    public void setInstanceNo(int instanceNo) {
        this.instanceNo = instanceNo;
    }
}
