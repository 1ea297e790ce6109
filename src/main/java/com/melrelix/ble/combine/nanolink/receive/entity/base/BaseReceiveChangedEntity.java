/*
 * Base for receivers of state-changing command responses. It carries the SMP header, device MAC
 * address, error entity, rc and received CBOR bytes for the response. Its two dispatch methods
 * post the subclass's success or error callback to BaseConnContext.sHandler, so those callbacks
 * run on that handler's thread rather than on the caller's thread. Subclasses use getMacAddress to
 * find their listener in BaseConnContext maps, so the address must be set before dispatch.
 */
package com.melrelix.ble.combine.nanolink.receive.entity.base;

import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;

public abstract class BaseReceiveChangedEntity {
    /**
     * 外层SMP 头信息
     */
    private SMPHeader smpHeader;
    /**
     * The device address; subclasses use it, as stored or upper-cased, as the key into the
     * BaseConnContext listener maps.
     */
    private String macAddress;
    private ErrorEntity err;
    private int rc;
    /**
     * Stays null until setReceiveCborBytes is called.
     */
    private byte[] receiveCborBytes = null;

    public SMPHeader getSmpHeader() { return smpHeader; }

    public void setSmpHeader(SMPHeader smpHeader) { this.smpHeader = smpHeader; }

    public String getMacAddress() { return macAddress; }

    public void setMacAddress(String macAddress) { this.macAddress = macAddress; }

    public ErrorEntity getErr() { return err; }

    public void setErr(ErrorEntity err) { this.err = err; }

    public int getRc() { return rc; }

    public void setRc(int rc) { this.rc = rc; }

    public byte[] getReceiveCborBytes() { return receiveCborBytes; }

    public void setReceiveCborBytes(byte[] receiveCborBytes) { this.receiveCborBytes = receiveCborBytes; }

    public void dispatchToReceiverChangedListener() {
        // Posting defers the callback to the handler's queue, so the listener runs after this
        // method returns.
        BaseConnContext.sHandler.post(this::onReceiverChangedCallback);
    }

    public void dispatchToReceiverErrorChangedListener(ErrorEntity error, int rc) {
        // The error callback receives the error and rc given here, not the err and rc fields, so
        // those fields need not be set for error dispatch.
        BaseConnContext.sHandler.post(() -> onError(error, rc));
    }

    protected abstract void onReceiverChangedCallback();

    protected abstract void onError(ErrorEntity errorEntity, int rc);

}
