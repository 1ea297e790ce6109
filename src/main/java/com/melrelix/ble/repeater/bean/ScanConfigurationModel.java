/*
 * Mutable holder for a repeater's scan settings: interval, window, timeout, scan options and
 * filter list. It is the input to the set-scan-parameters command and the result of the
 * scan-configuration query.
 */
package com.melrelix.ble.repeater.bean;

import com.melrelix.ble.v3.bean.FilterConfig;
import com.melrelix.ble.v3.bean.ScanOptionConfig;

import java.util.List;

public class ScanConfigurationModel {

  /**
   * 扫描时间间隔
   */
  private int scanInterval;

  /**
   * 扫描时间窗口
   */
  private int scanWindow;

  /**
   * 扫描超时时间
   */
  private int scanTimeOut;


  private ScanOptionConfig scanOptionConfig;


  /**
   * The list reference is stored as given, so later changes the caller makes to that list show
   * through this model.
   */
  private List<FilterConfig> filterList;

  public int getScanInterval() {
    return scanInterval;
  }

  /**
   * ConnRepeaterManager.setScanParameters accepts 1000 to 10000 here and rejects a value smaller
   * than the window.
   */
  public void setScanInterval(int scanInterval) {
    this.scanInterval = scanInterval;
  }

  public int getScanWindow() {
    return scanWindow;
  }

  /**
   * setScanParameters accepts 50 to 2000 here, and the window may not exceed scanInterval.
   */
  public void setScanWindow(int scanWindow) {
    this.scanWindow = scanWindow;
  }

  public int getScanTimeOut() {
    return scanTimeOut;
  }

  public void setScanTimeOut(int scanTimeOut) {
    this.scanTimeOut = scanTimeOut;
  }

  public ScanOptionConfig getScanOptionConfig() {
    return scanOptionConfig;
  }

  public void setScanOptionConfig(ScanOptionConfig scanOptionConfig) {
    this.scanOptionConfig = scanOptionConfig;
  }

  public List<FilterConfig> getFilterList() {
    return filterList;
  }

  public void setFilterList(List<FilterConfig> filterList) {
    this.filterList = filterList;
  }

  @Override
  public String toString() {
    return "ScanConfigurationModel{" + "scanInterval=" + scanInterval + ", scanWindow=" + scanWindow
        + ", scanTimeOut=" + scanTimeOut + ", scanOptionConfig=" + scanOptionConfig
        + ", filterList=" + filterList + '}';
  }
}
