/*
 * Replacement for CameraX's PreviewView (androidx.camera:camera-view): the QR scanner's stand-in for
 * zxing-lite (com.king.zxing) drives the camera through android.hardware.Camera, not CameraX (zxing-lite
 * 2.1.1 needs CameraX 1.0.x, which is not served). The view where the camera's preview shows; it holds
 * the camera that is previewing into it.
 */
package androidx.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    /**
     * CameraX's PreviewView holds no android.hardware.Camera; only this one does.
     */
    private Camera camera;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The camera previewing into this view, or null. */
    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }
}
