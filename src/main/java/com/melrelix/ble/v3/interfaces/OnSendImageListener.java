package com.melrelix.ble.v3.interfaces;

/**
 * OnSendImageListener
 */
public interface OnSendImageListener {

    /**
     * Notification that sending the image was success.
     */
    void onSuccess();


    /**
     * Post progress of the current image sending.
     */
    void onProgress(int progress);

    /**
     * Notification that sending the image was failed.
     */
    void onFailed();

}
