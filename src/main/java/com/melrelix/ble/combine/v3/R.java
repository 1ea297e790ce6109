package com.melrelix.ble.combine.v3;

public final class R {
    private R() {
    }
}
