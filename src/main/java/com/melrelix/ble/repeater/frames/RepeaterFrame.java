/*
 * Parses a Bluetooth repeater advertising frame. Bytes 8 to 11 hold the version, usage, serial
 * number, group number and packet count. Bytes 12 to 25 hold up to two relay entries, each a
 * 6-byte MAC followed by an RSSI byte. Bytes 28 and 29 hold a 2-byte signature. Relay entries
 * build up across calls on the same instance.
 */
package com.melrelix.ble.repeater.frames;

import com.melrelix.ble.repeater.bean.RelayInformation;
import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 中继帧
 */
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
   * 序列号
   */
  private int serialNumber;

  /**
   * 编排数
   */
  private int totalNumberOfPacket;

  /**
   * 有效载荷 包含14个数据域，最多两组数据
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
  public void dealWithData(byte[] advData) {
    try {
      // 帧版本字段
      frameVersion = advData[8] & 0xff;

      // 广播用途字段
      usage = advData[9] & 0xff;

      // 广播序列号字段
      String data1 = ByteUtil.byteToBit(advData[10]);
      serialNumber = Integer.parseInt(data1, 2);

      // 分组编号及编排数字段
      String data2 = ByteUtil.byteToBit(advData[11]);
      // The first four bit characters are the group number and the last four are the packet count,
      // so 00100011 gives group 2 and total 3.
      int groupNumber = Integer.parseInt(data2.substring(0, 4), 2);
      totalNumberOfPacket = Integer.parseInt(data2.substring(4), 2);

      // 中继信息，两组，每组7字节
      byte[] relayInformation = new byte[14];
      System.arraycopy(advData, 12, relayInformation, 0, 14);

      // Group 0 empties the list and starts a fresh set. A later group with a non-zero packet
      // count is dropped before its relays and signature are read unless at least two entries are
      // already held. For example, group 1 after a group 0 that carried one relay is skipped.
      if (groupNumber == 0) {
        relayInformationLists.clear();
      } else {
        if (totalNumberOfPacket > 0) {
          if (relayInformationLists.size() < 2) {
            return;
          }
        }
      }

      for (int i = 0; i < 2; i++) {
        // 中继信息
        byte[] relayError = new byte[7];
        System.arraycopy(relayInformation, (7 * i), relayError, 0, 7);
        String msg = ByteUtil.bytesToHexString(relayError);
        // A 7-byte slot whose hex text equals FFFFFFFFFFFFFF counts as empty and is skipped, so
        // one packet adds zero, one or two relays.
        if (!msg.equals("FFFFFFFFFFFFFF")) {
          byte[] macData = new byte[6];
          System.arraycopy(relayError, 0, macData, 0, 6);
          ByteUtil.reverse(macData);
          String relayMac = ByteUtil.bytesToHexString(macData, ":");
          // The RSSI stays a signed byte, so 0xC4 is kept as -60.
          byte relayRssi = relayError[6];
          RelayInformation relayInformation1 = new RelayInformation(relayMac, relayRssi);
          relayInformationLists.add(relayInformation1);
        }
      }

      // 有效数据（数字签名）
      byte[] relayError = new byte[2];
      // Bytes 26 and 27 are not read. The signature is taken from bytes 28 and 29.
      System.arraycopy(advData, 28, relayError, 0, 2);

      digitalSignature = ByteUtil.bytesToHexString(relayError);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public int getTotalNumberOfPacket() {
    return totalNumberOfPacket;
  }

  public void setTotalNumberOfPacket(int totalNumberOfPacket) {
    this.totalNumberOfPacket = totalNumberOfPacket;
  }

  /**
   * Returns the live list, so callers see later appends and clears.
   */
  public List<RelayInformation> getRelayInformationLists() {
    return relayInformationLists;
  }

  public void setRelayInformationLists(List<RelayInformation> relayInformationLists) {
    this.relayInformationLists = relayInformationLists;
  }


  @Override
  public boolean isSameFrame(BaseFrame srcFrame) {
    return srcFrame instanceof RepeaterFrame;
  }
}
