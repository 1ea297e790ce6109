package com.melrelix.v3.sdk.mbt02.connectable_asset_tag;

public final class R {
    private R() {
    }
}
