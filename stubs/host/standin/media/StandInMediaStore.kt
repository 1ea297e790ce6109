/*
 * Stand-in for the phone's media store (the "media" content provider), where the app saves its
 * exports (Excel, PDF, images) through MediaStore: insert adds an entry with the values given
 * (display name, relative path...) and answers its content Uri, whose output stream (Robolectric's
 * content resolver hands it out) writes the entry's file in a temporary folder; query gives the
 * entry's display name. install() registers it with Robolectric before the app saves.
 */
package standin.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

class StandInMediaStore : ContentProvider() {
    private val dir: File = Files.createTempDirectory("media").toFile().apply { deleteOnExit() }
    private val entries = LinkedHashMap<Uri, ContentValues>()

    /** The entries saved so far, in order: their Uri and what they hold. */
    val saved: Map<Uri, ContentValues> get() = entries

    fun file(uri: Uri) = File(dir, uri.lastPathSegment!!)

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val entry = ContentUris.withAppendedId(uri, entries.size + 1L)
        entries[entry] = ContentValues(values ?: ContentValues())
        file(entry).createNewFile()
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(entry) { file(entry).outputStream() }
        return entry
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? {
        val values = entries[uri] ?: return null
        // Only DISPLAY_NAME, whatever the projection asks; MediaStore returns the requested
        // columns.
        return MatrixCursor(arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)).apply {
            addRow(arrayOf(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)))
        }
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) =
        if (entries.remove(uri) != null && file(uri).delete()) 1 else 0

    /**
     * Updates are ignored here (0 rows); MediaStore applies them, such as clearing IS_PENDING.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null

    companion object {
        fun install(): StandInMediaStore = Robolectric.setupContentProvider(StandInMediaStore::class.java, MediaStore.AUTHORITY)
    }
}
