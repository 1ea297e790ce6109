package com.melrelix.v3.base.platform.common.utils

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.AppUtils

object FileSaveToLocalUtil {

    /**
     * Saves the image bytes to the shared pictures, Pictures/<app name>/<fileName> (.jpg or .png
     * added from the bytes when the name has no extension). Returns that path, or "" when there
     * are no bytes or they could not be written.
     */
    @JvmStatic
    fun fileSaveToPublic(context: Context, fileName: String, bytes: ByteArray?): String {
        if (bytes == null || bytes.isEmpty()) return ""
        // PNG data begins with byte 0x89 followed by 'P'; any other data is saved as JPEG.
        val png = bytes.size > 1 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte()
        // Only a name with no dot at all gets an extension; "photo.raw" is kept as given.
        val name = if (fileName.contains('.')) fileName else fileName + if (png) ".png" else ".jpg"
        val folder = Environment.DIRECTORY_PICTURES + "/" + AppUtils.getAppName()
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, folder)
        }
        val resolver = context.contentResolver
        // Inserting creates the MediaStore row first; null means no row exists, so there is
        // nothing to clean up.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return ""
        return try {
            resolver.openOutputStream(uri)?.use { it.write(bytes) } ?: return ""
            "$folder/$name"
        } catch (e: Exception) {
            // A failed write removes the row inserted above, so no empty image entry stays behind.
            resolver.delete(uri, null, null)
            ""
        }
    }
}
