/*
 * Decodes a repeater frame that lists relays, possibly across several packets, into header fields
 * and a relay list. dealWithData reads header bytes 8 to 11, two 7-byte relay slots at bytes 12 to
 * 25, and a signature at bytes 28 and 29. The list persists between calls: packet 0 clears it and
 * later packets append to it. Any exception, such as one from a frame too short for these offsets,
 * is caught and printed, and fields already set stay in place.
 */
package com.melrelix.mbt02_repeater.frames;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.mbt02_repeater.bean.RelayInformation;

import java.util.ArrayList;
import java.util.List;

public class RepeaterFrame extends BaseFrame {

    /**
     * 帧版本
     */
    private int frameVersion;
    /**
     * 用途
     */
    private int usage;
    /**
     * 帧序列号
     */
    private int serialNumber;
    /**
     * 总包数
     */
    private int totalNumberOfPacket;
    /**
     * 中继信息列表
     */
    private List<RelayInformation> relayInformationLists = new ArrayList<>();
    /**
     * 数字签名
     */
    private String digitalSignature;

    public RepeaterFrame() {
        super(FrameType.BLUETOOTH_REPEATER_FRAME);
    }

    @Override
    public void dealWithData(byte[] rowData) {
        recordTimes = System.currentTimeMillis();
        try {
            frameVersion = rowData[8] & 0xFF;
            usage = rowData[9] & 0xFF;
            // Reads the byte back from its bit string in base 2, giving its unsigned value.
            serialNumber = Integer.parseInt(ByteUtil.byteToBit(rowData[10]), 2);
            byte eleven = rowData[11];
            // The first four characters of this bit string give the packet number and the rest
            // give the total count, so bits 00010010 mean packet 1 of 2.
            String binaryStr = ByteUtil.byteToBit(eleven);
            //packet number
            int packetNumber = Integer.parseInt(binaryStr.substring(0, 4), 2);
            //Total Number Of Packets
            totalNumberOfPacket = Integer.parseInt(binaryStr.substring(4), 2);

            byte[] temp = new byte[14];
            System.arraycopy(rowData, 12, temp, 0, 14);

            // A later packet is dropped before its relays or signature are read when a total is
            // given and fewer than two relays are held, for example when packet 0 was missed.
            if (packetNumber == 0) {
                relayInformationLists.clear();
            } else {
                if (totalNumberOfPacket > 0) {
                    if (relayInformationLists.size() < 2) {
                        return;
                    }
                }
            }

            for (int i = 0; i < 2; i++) {
                byte[] data = new byte[7];
                System.arraycopy(temp, i * 7, data, 0, 7);
                // A slot of seven 0xFF bytes marks an empty entry and adds nothing.
                if (ByteUtil.bytesToHexString(data).equals("FFFFFFFFFFFFFF")) {
                    continue;
                }
                byte[] macBytes = new byte[6];
                System.arraycopy(data, 0, macBytes, 0, macBytes.length);
                // The six MAC bytes are reversed before formatting, and the seventh byte is passed
                // unchanged as the relay type.
                Tools.reverse(macBytes);
                String macAddress = Tools.bytesToHexString(macBytes, ":");
                byte relayTypeByte = data[6];
                RelayInformation relayInformation = new RelayInformation(macAddress, relayTypeByte);
                relayInformationLists.add(relayInformation);
            }
            byte[] signatureData = new byte[2];
            System.arraycopy(rowData, 28, signatureData, 0, signatureData.length);
            digitalSignature = Tools.bytesToHexString(signatureData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSameFrame(BaseFrame frame) {
        return frame instanceof RepeaterFrame;
    }

    public List<RelayInformation> getRelayInformationLists() {
        return relayInformationLists;
    }

    public int getTotalNumberOfPacket() {
        return totalNumberOfPacket;
    }

    public void setRelayInformationLists(List<RelayInformation> relayInformationLists) {
        this.relayInformationLists = relayInformationLists;
    }

    public void setTotalNumberOfPacket(int totalNumberOfPacket) {
        this.totalNumberOfPacket = totalNumberOfPacket;
    }
}
