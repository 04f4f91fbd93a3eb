package start

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import android.webkit.MimeTypeMap
import java.io.File

/**
 * The device's media store ("media"): the pictures and videos of its gallery, one row a file, newest first,
 * as the platform's provider answers the app's queries (whole volume, images, videos, one row by id, pages),
 * and opens their files; each new one is told to the store's observers. What the app inserts (a picture or
 * video it saves) gets a file of its own under the shared folder it names, which the app then writes.
 */
class DeviceMediaStore : ContentProvider() {
    private class Row(val id: Long, val file: File, val mime: String, val added: Long) {
        /** The picture's size, as its file now holds it (0 for videos and files not yet written). */
        val bounds get() = BitmapFactory.Options().apply { inJustDecodeBounds = true; if (mime.startsWith("image") && file.isFile) BitmapFactory.decodeFile(file.path, this) }
    }

    private val rows = ArrayList<Row>()
    private var clock = 0L

    override fun onCreate() = true

    /** Puts [file] (already on the device) into the gallery, as the media scanner does; returns its Uri. */
    @Synchronized
    fun add(file: File, mime: String = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "image/jpeg"): Uri {
        // Each row is added a millisecond or more after the one before: the newest sorts first.
        clock = maxOf(System.currentTimeMillis(), clock + 1)
        val row = Row(rows.size + 1L, file, mime, clock)
        rows += row
        context!!.contentResolver.notifyChange(uri(row), null)
        return uri(row)
    }

    /** Copies [file] of this machine into the device's camera folder and puts it into the gallery. */
    fun take(file: File): Uri {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").apply { mkdirs() }
        return add(file.copyTo(File(dir, file.name), overwrite = true))
    }

    private fun uri(row: Row): Uri = ContentUris.withAppendedId(
        if (row.mime.startsWith("video")) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.id)

    /** The rows [uri] names: a volume's files, its images or videos, or one of them by id. */
    @Synchronized
    private fun rowsOf(uri: Uri): List<Row> {
        val segments = uri.pathSegments
        if (segments.firstOrNull() != MediaStore.VOLUME_EXTERNAL && segments.firstOrNull() != MediaStore.VOLUME_EXTERNAL_PRIMARY) return emptyList()
        val kind = segments.getOrNull(1)
        val id = segments.lastOrNull()?.toLongOrNull()
        return rows.filter { (kind == "images" && it.mime.startsWith("image")) || (kind == "video" && it.mime.startsWith("video")) || kind == "file" }
            .filter { id == null || it.id == id }.sortedByDescending { it.added }
    }

    private fun row(uri: Uri): Row = rowsOf(uri).singleOrNull() ?: throw java.io.FileNotFoundException("no media at $uri")

    private fun cursor(rows: List<Row>, projection: Array<out String>?): Cursor {
        val columns = projection ?: arrayOf(FileColumns._ID, FileColumns.DATA, FileColumns.MIME_TYPE, FileColumns.DISPLAY_NAME)
        val cursor = MatrixCursor(columns)
        rows.forEach { r ->
            val bounds = r.bounds
            cursor.addRow(columns.map { c ->
                when (c) {
                    FileColumns._ID -> r.id
                    FileColumns.DATA -> r.file.path
                    FileColumns.MIME_TYPE -> r.mime
                    FileColumns.MEDIA_TYPE -> if (r.mime.startsWith("video")) FileColumns.MEDIA_TYPE_VIDEO else FileColumns.MEDIA_TYPE_IMAGE
                    FileColumns.WIDTH -> bounds.outWidth.coerceAtLeast(0)
                    FileColumns.HEIGHT -> bounds.outHeight.coerceAtLeast(0)
                    FileColumns.SIZE -> r.file.length()
                    FileColumns.DISPLAY_NAME -> r.file.name
                    FileColumns.BUCKET_DISPLAY_NAME -> r.file.parentFile?.name
                    FileColumns.BUCKET_ID -> r.file.parent?.lowercase()?.hashCode()
                    FileColumns.DATE_ADDED, FileColumns.DATE_MODIFIED -> r.added / 1000
                    MediaStore.MediaColumns.DATE_TAKEN -> r.added
                    FileColumns.DURATION -> if (r.mime.startsWith("video") && r.file.isFile) DeviceMediaPlayer.duration(r.file.readBytes()) else 0
                    else -> 0
                }
            }.toTypedArray())
        }
        return cursor
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        cursor(rowsOf(uri), projection)

    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        // A page: "20 offset 40" (the SQL limit argument), or the limit and offset arguments.
        val sql = queryArgs?.getString("android:query-arg-sql-limit")?.split(" offset ")?.map { it.trim().toInt() }
        val limit = sql?.get(0) ?: queryArgs?.getInt(ContentResolver.QUERY_ARG_LIMIT, Int.MAX_VALUE) ?: Int.MAX_VALUE
        val offset = sql?.getOrNull(1) ?: queryArgs?.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) ?: 0
        return cursor(rowsOf(uri).drop(offset).take(limit), projection)
    }

    override fun getType(uri: Uri): String? = rowsOf(uri).singleOrNull()?.mime

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(row(uri).file, ParcelFileDescriptor.parseMode(mode))

    /** A new item of the gallery: its file, named by the values (the extension its type has added), is made empty for the app to write. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val mime = values?.getAsString(FileColumns.MIME_TYPE) ?: "image/jpeg"
        val name = values?.getAsString(FileColumns.DISPLAY_NAME) ?: System.currentTimeMillis().toString()
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)?.takeIf { !name.endsWith(".$it") }?.let { ".$it" } ?: ""
        val dir = File(Environment.getExternalStorageDirectory(), values?.getAsString(FileColumns.RELATIVE_PATH) ?: Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        return add(File(dir, name + ext).apply { writeBytes(ByteArray(0)) }, mime)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = rowsOf(uri).size
}
