package app.media.util

import android.content.ContentUris
import android.provider.MediaStore

/** The content Uri of a gallery row, as a string. */
object MediaUriResolver {
    fun resolve(id: Long, mimeType: String?): String {
        val base = if (mimeType?.startsWith("video") == true) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return ContentUris.withAppendedId(base, id).toString()
    }
}
