/*
 * Parses a combination frame into a MAC address, product id, battery level and tamper-proof state.
 * dealWithData cuts a payload out of the raw bytes and has Tools.decodeAdvBlockData split it into
 * blocks keyed by tag. It then stores each known tag's value in its field and ignores unknown
 * tags. Fields keep earlier values when a later frame lacks their block, except the tamper state,
 * which is reset on each parse.
 */
package com.melrelix.mbt02_repeater.frames;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.Tools;

import java.util.Map;

public class CombinationFrame extends BaseFrame {
    private String macAddress;
    private String productId;
    private int battery;
    private int tamperProofStates;

    public CombinationFrame() {
        super(FrameType.COMBINATION_FRAME);
    }

    @Override
    public void dealWithData(byte[] rowData) {
        // The time is stamped before the length check, so a null or too-short frame still updates
        // it.
        recordTimes = System.currentTimeMillis();
        if (rowData == null || rowData.length < 13) {
            return;
        }
        // Skips the first 9 bytes and drops the last 4, so a 20-byte frame yields bytes 9 to 15; a
        // 13-byte frame yields an empty payload.
        byte[] payload = new byte[rowData.length - 13];
        System.arraycopy(rowData, 9, payload, 0, payload.length);
        Map<Integer, byte[]> hashMap = Tools.decodeAdvBlockData(payload);
        // -1 when the frame carries no tamper-proof block
        tamperProofStates = -1;
        for (Map.Entry<Integer, byte[]> entry : hashMap.entrySet()) {
            int block = entry.getKey();

            byte[] value = entry.getValue();
            if (value == null) {
                continue;
            }
            switch (block) {
                case 0x24:
                    // Reverses the block in place, so the last received byte comes first in the
                    // colon-separated text.
                    Tools.reverse(value);
                    macAddress = Tools.bytesToHexString(value, ":");
                    break;
                case 0x21:
                    if (value.length > 0) {
                        // Reads only the first byte, unsigned, so 0xC8 gives 200 rather than -56.
                        battery = (value[0] & 0xff);
                    }
                    break;
                case 0x22:
                    if (value.length > 0) {
                        tamperProofStates = (value[0] & 0xff);
                    }
                    break;
                case 0x25:
                    productId = Tools.bytesToHexString(value);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean isSameFrame(BaseFrame frame) {
        // Any CombinationFrame matches, whatever its content.
        return frame instanceof CombinationFrame;
    }

    @Override
    public String toString() {
        return "CombinationFrame{" +
                "macAddress='" + macAddress + '\'' +
                ", productId='" + productId + '\'' +
                ", battery=" + battery +
                ", tamperProofStates=" + tamperProofStates +
                '}';
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getProductId() {
        return productId;
    }

    public int getBattery() {
        return battery;
    }

    public int getTamperProofStates() {
        return tamperProofStates;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setTamperProofStates(int tamperProofStates) {
        this.tamperProofStates = tamperProofStates;
    }
}
