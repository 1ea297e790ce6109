package com.melrelix.common_ble_v3;

public final class R {
    private R() {
    }
}
