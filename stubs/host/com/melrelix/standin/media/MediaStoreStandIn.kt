/*
 * Stands in for the system's media store (authority "media") under Robolectric: an insert (e.g. into
 * MediaStore.Downloads) keeps the row's values and gets its own content Uri, and the file of that Uri is
 * written and read through openFile, kept in a temporary folder. Tests read an exported file back with
 * MediaStoreStandIn.bytes(uri).
 */
package com.melrelix.standin.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import org.robolectric.Robolectric
import java.io.File
import java.nio.file.Files

class MediaStoreStandIn : ContentProvider() {
    private val folder: File = Files.createTempDirectory("media").toFile()
    private val rows = LinkedHashMap<Uri, ContentValues>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentUris.withAppendedId(uri, rows.size + 1L)
        rows[row] = ContentValues(values ?: ContentValues())
        return row
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    private fun file(uri: Uri) = File(folder, uri.lastPathSegment!!)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (rows.remove(uri) != null) 1 else 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    /** The values the row of this Uri was inserted with. */
    fun values(uri: Uri): ContentValues? = rows[uri]

    /** The content of the file of this Uri. */
    fun bytes(uri: Uri): ByteArray = file(uri).readBytes()

    companion object {
        /** Registers a new media store for the app under test. */
        fun install(): MediaStoreStandIn = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
    }
}
