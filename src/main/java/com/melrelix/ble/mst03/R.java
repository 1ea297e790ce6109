package com.melrelix.ble.mst03;

public final class R {

    private R() {

    }
}
