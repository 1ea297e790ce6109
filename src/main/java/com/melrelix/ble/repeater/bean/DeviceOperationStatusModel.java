/*
 * Mutable holder for a device's running status, its battery level and its seconds since boot,
 * returned by the operation-status query of the connection callback; the accessors store and
 * return values unchanged.
 */
package com.melrelix.ble.repeater.bean;

public class DeviceOperationStatusModel {

  /**
   * 电池电量
   */
  private int battery;

  /**
   * 开机以来的运行时间（秒）
   */
  private long sinceBootInSeconds;

  public int getBattery() {
    return battery;
  }

  public void setBattery(int battery) {
    this.battery = battery;
  }

  public long getSinceBootInSeconds() {
    return sinceBootInSeconds;
  }

  public void setSinceBootInSeconds(long sinceBootInSeconds) {
    this.sinceBootInSeconds = sinceBootInSeconds;
  }

  @Override
  public String toString() {
    return "DeviceOperationStatusModel{" +
        "battery=" + battery +
        ", sinceBootInSeconds=" + sinceBootInSeconds +
        '}';
  }
}
