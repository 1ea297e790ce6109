/*
 * Decodes a version-1 frame header from raw bytes into int fields. parseDfhValueWithData first
 * reads the version and the encryption and compression flags from byte 0. Only when the version is
 * 1 does it go on to read the packet count and index, the current packet length, dehLength and,
 * when a thirteenth byte exists, the total payload length. A null or shorter-than-12-byte array
 * leaves every field as it was.
 */
package com.melrelix.ble.v3.bean;

import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.Tools;

public class DfhV1Bean {
    private int dfhVersion;
    private int encryptionFlag;
    private int compressionFlag;
    private int totalPacketsNumber;
    private int currentPacketIndex;
    private int currentPacketLength;
    private int dehLength;
    private int totalPayloadLength;

    public int getDfhVersion() {
        return dfhVersion;
    }

    public int getEncryptionFlag() {
        return encryptionFlag;
    }

    public void setDfhVersion(int dfhVersion) {
        this.dfhVersion = dfhVersion;
    }

    public void setEncryptionFlag(int encryptionFlag) {
        this.encryptionFlag = encryptionFlag;
    }

    public int getCompressionFlag() {
        return compressionFlag;
    }

    public void setCompressionFlag(int compressionFlag) {
        this.compressionFlag = compressionFlag;
    }

    public int getTotalPacketsNumber() {
        return totalPacketsNumber;
    }

    public void setTotalPacketsNumber(int totalPacketsNumber) {
        this.totalPacketsNumber = totalPacketsNumber;
    }

    public int getCurrentPacketIndex() {
        return currentPacketIndex;
    }

    public void setCurrentPacketIndex(int currentPacketIndex) {
        this.currentPacketIndex = currentPacketIndex;
    }

    public int getCurrentPacketLength() {
        return currentPacketLength;
    }

    public void setCurrentPacketLength(int currentPacketLength) {
        this.currentPacketLength = currentPacketLength;
    }

    public int getTotalPayloadLength() {
        return totalPayloadLength;
    }

    public void setTotalPayloadLength(int totalPayloadLength) {
        this.totalPayloadLength = totalPayloadLength;
    }

    public int getDehLength() {
        return dehLength;
    }

    public void setDehLength(int dehLength) {
        this.dehLength = dehLength;
    }

    public void parseDfhValueWithData(byte[] data) {
        if (data != null && data.length >= 12) {
            String b1 = ByteUtil.byteToBit(data[0]);
            // The first four characters of the bit string of byte 0 are read in binary, so a
            // string starting "0001" gives version 1.
            dfhVersion = Integer.parseInt(b1.substring(0, 4), 2);
            int dfhV = dfhVersion;
            // Shifting and masking picks single bits of byte 0: 0x08 gives encryptionFlag 1 and
            // 0x04 gives compressionFlag 1; the & 0x01 keeps the result 0 or 1 even for a negative
            // byte.
            encryptionFlag = (data[0] >> 3) & 0x01;
            compressionFlag = (data[0] >> 2) & 0x01;
            // Other versions stop after the three values above, and the remaining fields keep
            // their earlier values.
            if (dfhV == 1) {
                byte[] tbNumber = new byte[2];
                System.arraycopy(data, 1, tbNumber, 0, 2);
                // Bytes 1..2 are least significant first, e.g. 03 00 reverses to "0003", giving 3
                // total packets.
                ByteUtil.reverse(tbNumber);
                String hexString = ByteUtil.bytesToHexString(tbNumber);
                totalPacketsNumber = Integer.parseInt(hexString, 16);

                byte[] csNumber = new byte[2];
                System.arraycopy(data, 3, csNumber, 0, 2);
                ByteUtil.reverse(csNumber);
                hexString = ByteUtil.bytesToHexString(csNumber);
                currentPacketIndex = Integer.parseInt(hexString, 16);

                // Masking with 0xFF reads byte 5 unsigned, so 0xC8 gives 200 rather than -56.
                int cpLength = (int) (data[5] & 0xFF);
                currentPacketLength = cpLength;

                // Takes the upper six bits of byte 8; the 0x3f mask keeps the result in 0..63 even
                // for a negative byte, e.g. 0x14 gives 5 and 0xFC gives 63.
                int deH = (data[8] >> 2) & 0x3f;
                dehLength = deH;

                // Bytes 9..12 are read only when present, so a 12-byte array keeps the fields above.
                if (data.length >= 13) {
                    byte[] tPayLoadLength = new byte[4];
                    // Unlike the other fields they are not reversed, so this is big-endian.
                    System.arraycopy(data, 9, tPayLoadLength, 0, 4);
                    String pLHexString = Tools.bytesToHexString(tPayLoadLength);
                    totalPayloadLength = Integer.parseInt(pLHexString, 16);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "DfhV1Bean{" +
                "dfhVersion=" + dfhVersion +
                ", encryptionFlag=" + encryptionFlag +
                ", compressionFlag=" + compressionFlag +
                ", totalPacketsNumber=" + totalPacketsNumber +
                ", currentPacketIndex=" + currentPacketIndex +
                ", currentPacketLength=" + currentPacketLength +
                ", dehLength=" + dehLength +
                ", totalPayloadLength=" + totalPayloadLength +
                '}';
    }
}
