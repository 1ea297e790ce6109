package com.valnora.v3.mtb06.interfaces;

/**
 * The secret key of the asset tags (32 hex characters), with which their encrypted frames are read.
 */
public interface OnConnCallback {

    /**
     * 32 hex characters are 16 bytes, the size of an AES-128 key.
     */
    void setSecretKey(String secretKey);

    String getSecretKey();
}
