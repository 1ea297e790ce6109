/*
 * Replacement for zxing-lite (com.king.zxing, served as 2.1.1 but it needs CameraX 1.0.x, which is not
 * served). It opens the back camera through android.hardware.Camera, previews into the PreviewView and
 * decodes each preview frame (NV21, its luminance plane) with zxing's core; every code read goes to the
 * callback. Called members only.
 */
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import androidx.camera.view.PreviewView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Preview frames, and so decoding, vibration and the callback, arrive on the looper of the thread
 * that called startCamera(), or on the main looper when that thread has none; each frame is
 * decoded whole at the fixed 640 by 480 size.
 */
public class DefaultCameraScan extends CameraScan implements Camera.PreviewCallback {
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private final Activity activity;
    private final PreviewView previewView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private OnScanResultCallback callback;
    private boolean vibrate = true;
    private Camera camera;

    public DefaultCameraScan(Activity activity, PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    @Override
    public void startCamera() {
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
            camera.setParameters(parameters);
            camera.setPreviewCallback(this);
            camera.startPreview();
            previewView.setCamera(camera);
        } catch (RuntimeException e) {
            Log.w("DefaultCameraScan", "camera not available", e);
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Result result;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, PREVIEW_WIDTH, PREVIEW_HEIGHT,
                    0, 0, PREVIEW_WIDTH, PREVIEW_HEIGHT, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException | IllegalArgumentException e) {
            return;
        } finally {
            reader.reset();
        }
        if (vibrate) {
            Vibrator vibrator = activity.getSystemService(Vibrator.class);
            if (vibrator != null) vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // With no callback set, the first code read ends the activity.
        if (callback == null || !callback.onScanResultCallback(result)) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.getText()));
            activity.finish();
        }
    }

    @Override
    public void release() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        previewView.setCamera(null);
        camera = null;
    }
}
