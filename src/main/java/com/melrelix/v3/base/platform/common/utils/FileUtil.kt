package com.melrelix.v3.base.platform.common.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object FileUtil {

    /**
     * A readable file path for a picked file: the path of a file Uri, else a copy of the content
     * Uri's data in the app's cache folder, under its display name. Null when it can't be read.
     */
    @JvmStatic
    fun getFileAbsolutePath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        // A Uri without a scheme is taken as a plain file path.
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val resolver = context.contentResolver
        var name: String? = null
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) name = it.getString(0)
        }
        // Only the last segment of the name is kept, so the copy lands directly in cacheDir; a
        // later file with the same name overwrites it.
        val file = File(context.cacheDir, (name ?: uri.lastPathSegment ?: "picked_file").substringAfterLast('/'))
        return try {
            resolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
                file.absolutePath
            }
        } catch (e: Exception) {
            null
        }
    }
}
