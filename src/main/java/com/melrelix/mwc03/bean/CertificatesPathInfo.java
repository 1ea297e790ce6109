package com.melrelix.mwc03.bean;

/**
 * The device directory the certificate files go to (reply to the certificate paths query).
 */
public class CertificatesPathInfo {

    /**
     * Null until the reply sets it.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
