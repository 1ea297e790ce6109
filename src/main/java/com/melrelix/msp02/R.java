package com.melrelix.msp02;

public final class R {
    private R() {
    }
}
