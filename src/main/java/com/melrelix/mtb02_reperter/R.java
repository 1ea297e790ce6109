package com.melrelix.mtb02_reperter;

public final class R {

    private R() {
    }
}
