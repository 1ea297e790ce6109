// Replaces io.runtime.mcumgr.transfer.UploadCallback of the mcumgr library (not served).
package io.runtime.mcumgr.transfer;

import io.runtime.mcumgr.exception.McuMgrException;

public interface UploadCallback {

    void onUploadProgressChanged(int current, int total, long timestamp);

    void onUploadFailed(McuMgrException error);

    /**
     * Upload in these stubs never calls this.
     */
    void onUploadCanceled();

    void onUploadCompleted();
}
