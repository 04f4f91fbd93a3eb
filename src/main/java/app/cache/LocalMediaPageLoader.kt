/*
 * Reads one page of image and video rows from the external MediaStore files table and turns each
 * row into a LocalMedia. loadPage builds its filter with buildSelection and buildSelectionArgs,
 * which must agree on the number of placeholders. On Android R and later it queries with a Bundle;
 * on older versions it appends limit and offset to the sort order. Each row goes through
 * readMediaBean, which drops rows that fail the image or video file checks. For videos it calls
 * getOrCreateVideoThumbnail, which writes a JPEG into the external cache directory and reuses that
 * file on later calls.
 */
package app.cache

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import app.media.model.LocalMedia
import app.media.model.MediaData
import app.media.util.MediaFileFilter
import app.media.util.MediaUriResolver
import app.util.Logger
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Holds only the Context used for content queries and for the thumbnail directory; it keeps no
 * paging state, so each loadPage call stands alone.
 */
class LocalMediaPageLoader {

    private val context: Context

    constructor(context: Context) {
        this.context = context
    }

    /**
     * page is 1-based, because the offset is (page - 1) * pageSize: page 3 with pageSize 20 skips
     * 40 rows and reads up to 20. bucketId -1 means all buckets, and any other value adds a
     * BUCKET_ID filter. Returns null only when the resolver gives back no cursor.
     */
    fun loadPage(page: Int, pageSize: Int, bucketId: Long = -1): MediaData<LocalMedia>? {
        val sortOrder: String
        val cursor: Cursor?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The Bundle carries selection, args, sort order and limit together; buildQueryArgs
            // fills them only on O and later, which this branch always is.
            val queryArgs: Bundle =
                buildQueryArgs(
                    buildSelection(bucketId),
                    buildSelectionArgs(bucketId),
                    pageSize,
                    (page - 1) * pageSize
                )
            cursor = context.contentResolver.query(QUERY_URI, PROJECTION, queryArgs, null)
        } else {
            // Before R the paging rides on the sort order string, e.g. "date_modified DESC limit
            // 20 offset 40" for page 3 with pageSize 20.
            sortOrder =
                SORT_ORDER + (" limit " + pageSize + " offset " + ((page - 1) * pageSize)).toString()
            cursor = context.contentResolver.query(
                QUERY_URI, PROJECTION, buildSelection(bucketId), buildSelectionArgs(
                    bucketId
                ), sortOrder
            )
        }
        Logger.logWarning("LocalMediaPageLoader", ">>> loadPageMediaData, count = " + cursor?.count)
        if (cursor == null) {
            return null
        }
        // use closes the cursor on every exit, including the return inside this block.
        cursor.use { pageCursor ->
            val bSize = pageCursor.count

            val media = ArrayList<LocalMedia>()
            while (pageCursor.moveToNext()) {
                // An IllegalArgumentException from one row, such as a missing column in
                // getColumnIndexOrThrow, is logged, and only that row is skipped while the loop
                // carries on.
                try {
                    val mediaBean = readMediaBean(pageCursor)
                    if (mediaBean != null) {
                        media.add(mediaBean)
                    }
                } catch (e: IllegalArgumentException) {
                    Logger.logWarning("LocalMediaPageLoader", e.message)
                    e.printStackTrace()
                }
            }
            // The flag is true whenever the cursor had any row, even if readMediaBean dropped all
            // of them, so a fully filtered page reports true with an empty list.
            return MediaData(bSize > 0, media)
        }
    }

    /**
     * Reads the row the cursor is on without moving it. Returns null when the file check for its
     * type rejects the DATA path; otherwise it builds a LocalMedia and creates a video thumbnail
     * on the way.
     */
    fun readMediaBean(cursor: Cursor): LocalMedia? {
        // Each lookup takes its column name by position in PROJECTION, so PROJECTION's order must
        // match these variable names.
        val idCulIdx = cursor.getColumnIndexOrThrow(PROJECTION[0])
        val pathColIdx = cursor.getColumnIndexOrThrow(PROJECTION[1])
        val mimeTypeColIdx = cursor.getColumnIndexOrThrow(PROJECTION[2])
        val widthColIdx = cursor.getColumnIndexOrThrow(PROJECTION[3])
        val heightColIdx = cursor.getColumnIndexOrThrow(PROJECTION[4])
        val durationColIdx = cursor.getColumnIndexOrThrow(PROJECTION[5])
        val sizeColIdx = cursor.getColumnIndexOrThrow(PROJECTION[6])
        val bucketDisplayNameColIdx = cursor.getColumnIndexOrThrow(PROJECTION[7])
        val displayNameColIdx = cursor.getColumnIndexOrThrow(PROJECTION[8])
        val bucketIdColIdx = cursor.getColumnIndexOrThrow(PROJECTION[9])
        val addDateColIdx = cursor.getColumnIndexOrThrow(PROJECTION[10])
        val orientationColIdx = cursor.getColumnIndexOrThrow(PROJECTION[11])

        val id: Long = cursor.getLong(idCulIdx)
        val mimeType: String? = cursor.getString(mimeTypeColIdx)
        val path = cursor.getString(pathColIdx)
        // On Q and later the returned path comes from MediaUriResolver, given the raw MIME type;
        // earlier it is the DATA column as is. The file checks below use the DATA path, not this
        // one.
        val realPath =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaUriResolver.resolve(id, mimeType)
                } else path

        // A missing or empty MIME type falls back to "image/jpeg", so such rows are checked as
        // images.
        val newValue = if (mimeType.isNullOrEmpty()) MimeTypeUtils.getDefaultMimeType() else mimeType

        // Any type that is not an image, including the default-free case of a non-video type, is
        // checked with the video rule.
        if (MimeTypeUtils.isImage(newValue)) {
            if (!MediaFileFilter.isValidImage(
                    path
                )
            ) return null
        } else if (!MediaFileFilter.isValidVideo(
                path
            )
        ) return null

        var width: Int = cursor.getInt(widthColIdx)
        var height: Int = cursor.getInt(heightColIdx)
        val orientation: Int = cursor.getInt(orientationColIdx)
        // Width and height are swapped for rotated media: a 1920x1080 row with orientation 90
        // yields width 1080 and height 1920. These swapped values also name and size the
        // thumbnail.
        if (orientation == 90 || orientation == 270) {
            width = cursor.getInt(heightColIdx)
            height = cursor.getInt(widthColIdx)
        }
        val duration: Long = cursor.getLong(durationColIdx)
        val size: Long = cursor.getLong(sizeColIdx)
        val bucketName: String? = cursor.getString(bucketDisplayNameColIdx)
        val bucketId: Long = cursor.getLong(bucketIdColIdx)
        val addDate: Long = cursor.getLong(addDateColIdx)
        var displayName = cursor.getString(displayNameColIdx)
        // Falls back to the text after the last "/" of the DATA path; a null path or one without
        // "/" gives an empty name.
        if (displayName.isNullOrEmpty()) {
            displayName = MimeTypeUtils.getFileName(path).toString()
        }
        // The extension comes from the name, or else from the MIME subtype: "clip.mp4" gives
        // "mp4", while a name "clip" with "video/quicktime" gives "quicktime".
        var fileExt = displayName.substringAfterLast(".", "")
        if (fileExt.isEmpty()) {
            fileExt = newValue.substringAfterLast("/", "")
        }
        var thumbnailPath: String? = null
        // Thumbnails are made inline while the page is read, so each uncached video adds frame
        // extraction and a file write to loadPage.
        if (MimeTypeUtils.isVideo(newValue)) {
            thumbnailPath = getOrCreateVideoThumbnail(context, id, width, height)
        }
        return LocalMedia(
            id, bucketId, realPath, path, displayName, fileExt, bucketName, duration, newValue, width,
            height, size, addDate, thumbnailPath
        )
    }

    /**
     * Returns the WHERE clause whose placeholders match buildSelectionArgs: two MEDIA_TYPE ones,
     * plus BUCKET_ID when bucketId is not -1.
     */
    fun buildSelection(bucketId: Long): String {
        // Formats to "0 <= _size and _size <= 9223372036854775807", which keeps every non-negative
        // size; a row with a null _size fails both comparisons and drops out.
        val sizeSelection: String = String.format(
            Locale.CHINA, "%d <%s _size and _size <= %d",
            0, "=", Long.MAX_VALUE
        )
        val selection = StringBuilder()
        selection.append("(")
        selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?")
        selection.append(" OR ")
        selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?")
        selection.append(")")
        selection.append(" AND ")
        // With bucketId 5 the clause reads "(media_type=? OR media_type=?) AND bucket_id=? AND 0
        // <= _size ...", with the args image type, video type and "5".
        if (bucketId == -1L) {
            selection.append(sizeSelection)
        } else {
            selection.append(MediaStore.Files.FileColumns.BUCKET_ID + "=? AND " + sizeSelection)
        }
        return selection.toString()
    }

    /**
     * The order must match the placeholders: image type, then video type, then the bucket id.
     */
    fun buildSelectionArgs(bucketId: Long): Array<String> {
        return if (bucketId == -1L) {
            arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
        } else arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
            bucketId.toString()
        )
    }

    /**
     * limit and offset are stored as one string, e.g. "20 offset 40", under the raw
     * "android:query-arg-sql-limit" key; below R no limit is set at all.
     */
    fun buildQueryArgs(
        selection: String,
        selectionArgs: Array<String>,
        limit: Int,
        offset: Int
    ): Bundle {
        val queryArgs: Bundle = Bundle()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            // Newest modification comes first, the same order as SORT_ORDER on the pre-R path, so
            // paging follows one order on both paths.
            queryArgs.putString(
                ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) queryArgs.putString(
                "android:query-arg-sql-limit",
                "$limit offset $offset"
            )
        }
        return queryArgs
    }

    companion object {
        /**
         * The files table on the external volume holds more than media; the selection narrows it
         * to images and videos.
         */
        val QUERY_URI = MediaStore.Files.getContentUri("external")
        /**
         * readMediaBean looks up columns by index into this array, so entries must keep this
         * order.
         */
        val PROJECTION =
            arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.WIDTH,
                MediaStore.Files.FileColumns.HEIGHT,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.BUCKET_ID,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.ORIENTATION
            )
        private val SORT_ORDER: String = "date_modified DESC"

        /**
         * The cache key is the id plus the target size, so the same video at another size gets its
         * own file: id 42 at 1080x1920 maps to "vid_42_1080_1920_thumb.jpg". An existing file is
         * returned at once, without a check of its content. Returns null when no frame is obtained
         * or an IOException occurs.
         */
        fun getOrCreateVideoThumbnail(context: Context, videoId: Long, width: Int, height: Int): String? {
            val thumbDir = context.getExternalCacheDir()
            val thumbFile = File(thumbDir, "vid_" + videoId + "_" + width + "_" + height + "_" + "thumb.jpg")
            if (thumbFile.exists() && thumbFile.isFile()) {
                return thumbFile.absolutePath
            }
            val byteArrayOutputStream = ByteArrayOutputStream()
            var fileOutputStream: FileOutputStream? = null
            var bitmap: Bitmap? = null
            val mediaMetadataRetriever      = MediaMetadataRetriever()
            try {
                val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId)
                // The descriptor is closed right after setDataSource, which the retriever permits
                // once that call returns. When no descriptor comes back, no data source is set.
                val pfd = context.contentResolver.openFileDescriptor(uri, "r")
                pfd?.use {
                    mediaMetadataRetriever.setDataSource(it.fileDescriptor)
                }
                // Time -1 asks for a representative frame. From O_MR1 the retriever scales the
                // frame to fit within width x height; before that, the full frame is stretched to
                // exactly width x height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    bitmap = mediaMetadataRetriever .getScaledFrameAtTime(
                        -1L, 2, width, height
                    )
                } else {
                    val frame: Bitmap? = mediaMetadataRetriever .getFrameAtTime(-1L, 2)
                    if (frame != null) {
                        bitmap = Bitmap.createScaledBitmap(frame, width, height, true)
                    }
                }
                if (bitmap == null || bitmap.isRecycled) {
                    return null
                }
                // The JPEG at quality 50 is built in memory first and then written to the file
                // through a Sentry-instrumented stream.
                bitmap.compress(CompressFormat.JPEG, 50, byteArrayOutputStream)
                fileOutputStream = SentryFileOutputStream.Factory.create(FileOutputStream(thumbFile), thumbFile)
                fileOutputStream.write(byteArrayOutputStream.toByteArray())
                fileOutputStream.flush()
                return thumbFile.absolutePath
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // finally also runs on each return above, so the streams close, the bitmap is
                // recycled and the retriever is released whether the thumbnail was written,
                // missing or failed.
                byteArrayOutputStream.close()
                fileOutputStream?.close()
                bitmap?.recycle()
                mediaMetadataRetriever.release()
            }
            return null
        }
    }
}
