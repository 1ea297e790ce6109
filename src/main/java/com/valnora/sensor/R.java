package com.valnora.sensor;

public final class R {


    private R() {
    }
}
