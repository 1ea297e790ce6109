package com.melrelix.mst01;

public final class R {
    private R() {
    }
}
