/*
 * Reports a file upload's progress and then its final success or failure.
 */
package com.melrelix.ble.combine.base.interfaces;

public interface OnFileUploadListener {

    void onProgress(int progress);

    void onSuccess();

    void onFailed();
}
