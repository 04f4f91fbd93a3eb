/*
 * Holds a media file's name, extension, pixel size and optional local path.
 */
package app.util

data class MediaMetaInfo(
    val fileName: String,
    val extension: String,
    val width: Int,
    val height: Int,
    val localPath: String?
)
