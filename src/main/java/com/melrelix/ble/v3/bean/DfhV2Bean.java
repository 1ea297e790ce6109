/*
 * Decodes a version-2 frame header of at least eight bytes into its version, encryption flag,
 * start flag, dehLength and remaining payload length. parseDfhValueWithData reads the version and
 * encryption flag from byte 0 for any version, but the other three fields only when the version is
 * 2. Null or short input leaves all fields unchanged, and with only getters exposed, parsing is
 * the sole way to set them.
 */
package com.melrelix.ble.v3.bean;

import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.Tools;

public class DfhV2Bean {
    private int dfhVersion;
    private int encryptionFlag;
    private int startFlag;
    private int dehLength;
    private int remainingPayloadLength;

    public int getDfhVersion() {
        return dfhVersion;
    }

    public int getEncryptionFlag() {
        return encryptionFlag;
    }

    public int getStartFlag() {
        return startFlag;
    }

    public int getDehLength() {
        return dehLength;
    }

    public int getRemainingPayloadLength() {
        return remainingPayloadLength;
    }

    public void parseDfhValueWithData(byte[] data) {
        if (data != null && data.length >= 8) {
            String b1 = ByteUtil.byteToBit(data[0]);
            dfhVersion = Integer.parseInt(b1.substring(0, 4), 2);
            encryptionFlag = (data[0] >> 3) & 0x01;
            if(dfhVersion == 2){
                startFlag = (data[0] >> 2) & 0x01;
                String b2 = ByteUtil.byteToBit(data[3]);
                String substring = b2.substring(0, 6);
                // dehLength is the first six characters of the bit string of byte 3, read in
                // binary.
                dehLength = Integer.parseInt(substring, 2);
                byte[] pLengthBytes = new byte[4];
                System.arraycopy(data, 4, pLengthBytes, 0, 4);
                // Bytes 4..7 are reversed before parsing, so this length is least significant byte
                // first, unlike the big-endian total in DfhV1Bean.
                ByteUtil.reverse(pLengthBytes);
                String pLengthHex = Tools.bytesToHexString(pLengthBytes);
                remainingPayloadLength = Integer.parseInt(pLengthHex, 16);
            }
        }
    }

    @Override
    public String toString() {
        return "DfhV2Bean{" +
                "dfhVersion=" + dfhVersion +
                ", encryptionFlag=" + encryptionFlag +
                ", startFlag=" + startFlag +
                ", dehLength=" + dehLength +
                ", remainingPayloadLength=" + remainingPayloadLength +
                '}';
    }
}
