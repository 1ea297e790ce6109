package com.melrelix.v3.mst01_lorawan;

public final class R {
    private R() {
    }
}
