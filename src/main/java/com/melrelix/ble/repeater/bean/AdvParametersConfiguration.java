/*
 * Mutable holder for one advertising slot's settings: slot count, interval, transmit power,
 * always-advertising flag, content and frame type. It is the result type of the repeater's
 * advertising-parameter query, and its accessors store and return values unchanged.
 */
package com.melrelix.ble.repeater.bean;

public class AdvParametersConfiguration {

  /**
   *广播间隔槽计数
   */
  private int slotNumber;

  /**
   *广播间隔
   */
  private int advertisingInterval;

  /**
   * 发射功率(dBm)
   */
  private int txPower;

  /**
   * 是否一直广播(1:表示一直广播；0：表示非一直广播)
   */
  private int alwaysAdvertising;

  /**
   * 广播内容
   */
  private String advertisingContent;

  /**
   * 数据帧类型
   */
  private String frameType;


  public int getSlotNumber() {
    return slotNumber;
  }

  public void setSlotNumber(int slotNumber) {
    this.slotNumber = slotNumber;
  }

  public int getAdvertisingInterval() {
    return advertisingInterval;
  }

  public void setAdvertisingInterval(int advInterval) {
    this.advertisingInterval = advInterval;
  }

  public int getTxPower() {
    return txPower;
  }

  public void setTxPower(int txPower) {
    this.txPower = txPower;
  }

  public int getAlwaysAdvertising() {
    return alwaysAdvertising;
  }

  /**
   * Any int is stored as given; nothing here limits it to the 1 and 0 values described on the
   * field.
   */
  public void setAlwaysAdvertising(int alwaysAdvertising) {
    this.alwaysAdvertising = alwaysAdvertising;
  }

  public String getAdvertisingContent() {
    return advertisingContent;
  }

  public void setAdvertisingContent(String advertisingContent) {
    this.advertisingContent = advertisingContent;
  }

  public String getFrameType() {
    return frameType;
  }

  public void setFrameType(String frameType) {
    this.frameType = frameType;
  }



  /**
   * Builds a one-line debug string of every field; a null content or frame type prints as the text
   * null.
   */
  @Override
  public String toString() {
    return "AdvParametersConfiguration{" +
        "slotNumber=" + slotNumber + "frameType=" + frameType +
        ", advertisingInterval=" + advertisingInterval +
        ", txPower=" + txPower +
        ", alwaysAdvertising=" + alwaysAdvertising +
        ", advertisingContent='" + advertisingContent + '\'' +
        '}';
  }
}
