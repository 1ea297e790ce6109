/*
 * Stand-in for the phone's camera, for the QR scanner. The scanner (the zxing-lite replacement) opens
 * android.hardware.Camera, sets its preview size and previews into its PreviewView. Pointing this camera
 * at a text renders a real QR code of it (zxing's QRCodeWriter) into one preview frame of the size the
 * scanner set (NV21: the luminance plane, dark modules on a light ground, then neutral chroma) and
 * delivers that frame through Robolectric's ShadowCamera, as the camera's preview callback does.
 */
package standin.camera

import androidx.camera.view.PreviewView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.Shadows.shadowOf

object StandInCamera {

    fun pointAt(preview: PreviewView, text: String) {
        val camera = preview.camera ?: throw AssertionError("no camera previews into this view")
        val size = camera.parameters.previewSize
        val width = size.width
        val height = size.height
        val side = minOf(width, height) * 3 / 4
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        val left = (width - side) / 2
        val top = (height - side) / 2
        val frame = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) for (x in 0 until width) {
            val dark = x - left in 0 until side && y - top in 0 until side && code[x - left, y - top]
            frame[y * width + x] = (if (dark) 16 else 235).toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
    }
}
