/*
 * Lists connection stages in declaration order, so isAtLeast compares stages by that order.
 */
package com.melrelix.radar.enums;

public enum MSensorConnectionState {
    Disconnect,
    Connecting,
    Connected,
    AuthenticateSuccess,
    AuthenticateFail,
    ConnectComplete;

    public boolean isAtLeast(MSensorConnectionState state) {
        return compareTo(state) >= 0;
    }
}
