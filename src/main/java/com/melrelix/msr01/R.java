package com.melrelix.msr01;

public final class R {

    private R() {
    }
}
