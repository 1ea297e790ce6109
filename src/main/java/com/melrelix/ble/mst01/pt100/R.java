package com.melrelix.ble.mst01.pt100;

public final class R {

    private R() {
    }
}
