package com.melrelix.v3.base.platform.common.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.AppUtils

object ImageExt {

    /**
     * Entry point for Java; the overloads let Java callers leave out quality, which defaults to
     * 100.
     */
    @JvmStatic
    @JvmOverloads
    fun saveToAlbum(bitmap: Bitmap, context: Context, fileName: String, relativePath: String?, quality: Int = 100): Uri? =
        bitmap.saveToAlbum(context, fileName, relativePath, quality)
}

/**
 * Saves the bitmap to the shared pictures (under relativePath, else Pictures/<app name>) as a PNG
 * when the name ends in .png, else as a JPEG of the given quality. Returns its Uri, or null when it
 * could not be written.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String?, quality: Int = 100): Uri? {
    // The check ignores case, so "a.PNG" is saved as PNG; every other name, even ".webp", becomes
    // a JPEG.
    val png = fileName.endsWith(".png", true)
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
        put(MediaStore.Images.Media.RELATIVE_PATH, relativePath ?: (Environment.DIRECTORY_PICTURES + "/" + AppUtils.getAppName()))
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    return try {
        resolver.openOutputStream(uri)?.use {
            // Quality only matters for JPEG; PNG is lossless and ignores it.
            compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, quality, it)
        }
        uri
    } catch (e: Exception) {
        // Removes the inserted row when writing throws.
        resolver.delete(uri, null, null)
        null
    }
}
