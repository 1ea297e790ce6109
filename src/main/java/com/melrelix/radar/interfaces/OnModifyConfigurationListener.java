/*
 * Reports only whether a configuration change succeeded, with no further data.
 */
package com.melrelix.radar.interfaces;

public interface OnModifyConfigurationListener {

    void onModifyResult(boolean isSuccess);
}
