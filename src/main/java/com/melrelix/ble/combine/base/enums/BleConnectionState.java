package com.melrelix.ble.combine.base.enums;

/**
 * enum of BLE ConnectionState
 */
public enum BleConnectionState {

    /**
     * Disconnected
     */
    Disconnect,

    /**
     * is connecting
     */
    Connecting,

    /**
     * connected
     */
    Connected,

    /**
     * enter Authenticate password
     */
    EnterAuthenticatePassword,

    /**
     * when enter password,if password is right,go to this state
     */
    AuthenticateSuccess,

    /**
     * Authenticate fail
     */
    AuthenticateFail,

    /**
     * service discovered
     */
    ConnectComplete,
    /**
     * Bond states sit after ConnectComplete, so isAtLeast(ConnectComplete) is also true for any
     * bond state.
     */
    Bond_None,
    Bond_Bonding,
    Bond_Bonded;


    /**
     * Compares by declaration order, so reordering or inserting constants changes every isAtLeast
     * result.
     */
    public boolean isAtLeast(BleConnectionState status) {
        return this.compareTo(status) >= 0;
    }

}
