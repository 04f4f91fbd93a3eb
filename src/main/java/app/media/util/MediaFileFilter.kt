package app.media.util

import java.io.File

/** Which gallery rows the picker lists: those whose file is there and not empty. */
object MediaFileFilter {
    fun isValidImage(path: String?): Boolean = isReadableFile(path)

    fun isValidVideo(path: String?): Boolean = isReadableFile(path)

    private fun isReadableFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.isFile && file.length() > 0
    }
}
