/*
 * Replacement for zxing-lite (com.king.zxing, served as 2.1.1 but it needs CameraX 1.0.x, which is not
 * served): a camera that scans codes and reports each one it reads. Called members only.
 */
package com.king.zxing;

import com.google.zxing.Result;

public abstract class CameraScan {
    /** The extra that holds the code's text when a callback lets the scan finish its activity. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    public interface OnScanResultCallback {
        /** True: the caller handled the code and scanning goes on; false: the activity ends with it. */
        boolean onScanResultCallback(Result result);
    }

    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    public abstract CameraScan setVibrate(boolean vibrate);

    public abstract void startCamera();

    public abstract void release();
}
