/*
 * Connection stages in declaration order; isAtLeast compares by that order, so reordering the
 * constants changes its results.
 */
package com.rennotia.industry.enums;

public enum MSensorConnectionState {
    Disconnect, Connecting, Connected, AuthenticateSuccess, AuthenticateFail, ConnectComplete;

    public boolean isAtLeast(MSensorConnectionState connectState) {
        return this.compareTo(connectState) >= 0;
    }
}
