/*
 * Wraps the received path string in a CertificatesPathInfo. It is delivered to the listener in
 * queryCertificatesListenerMap for this device's MAC address, or null is sent with false on error.
 */
package com.melrelix.mwc03.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;
import com.melrelix.mwc03.bean.CertificatesPathInfo;
import com.melrelix.mwc03.manager.ConnContext;

public class GetCertificatesPathsReceiverEntity extends BaseReceiveChangedEntity {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    protected void onReceiverChangedCallback() {
        OnQueryResultListener<CertificatesPathInfo> listener = ConnContext.queryCertificatesListenerMap.get(getMacAddress());
        if(listener != null) {
            CertificatesPathInfo certificatesPathInfo = new CertificatesPathInfo();
            // The path is copied as it stands, null included. Success is reported whether or not a
            // path was set.
            certificatesPathInfo.setPath(path);
            listener.OnQueryResult(true,certificatesPathInfo);
        }
    }

    @Override
    protected void onError(ErrorEntity errorEntity, int group) {
        OnQueryResultListener<CertificatesPathInfo> listener = ConnContext.queryCertificatesListenerMap.get(getMacAddress());
        if(listener != null) {
            // Failure carries no CertificatesPathInfo, so listeners must handle a null value.
            listener.OnQueryResult(false,null);
        }
    }
}
