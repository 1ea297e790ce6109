package com.melrelix.ble.s4;

public final class R {

    private R() {
        //empty
    }
}
