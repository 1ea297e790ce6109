package com.melrelix.mwc03;

public final class R {

    private R() {
    }
}
