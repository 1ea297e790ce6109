package com.melrelix.v3.base.sdk;

public final class R {

    private R() {}

}
