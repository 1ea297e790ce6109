package com.melrelix.ble.combine.nanolink;

public final class R {

  private R() {

  }
}
