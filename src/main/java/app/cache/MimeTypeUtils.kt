package app.cache

object MimeTypeUtils {
    /**
     * 获取路径中 "/" 之后的部分
     *
     * @param path 路径
     * @return String
     */
    fun getFileName(path: String?): String {
        var newValue = ""
        if (path != null) {
            // Splits at the last "/": "/a/b.jpg" gives "b.jpg", and a path without "/" gives
            // "".
            val position = path.lastIndexOf("/")
            if (position != -1) {
                newValue = path.substring(position + 1)
            }
        }
        return newValue
    }

    /**
     * image
     * 是否为图片类型
     * @param mimeType mimeType
     * @return Boolean
     */
    fun isImage(mimeType: String?): Boolean {
        return if (mimeType == null || mimeType.isEmpty()) false else mimeType.startsWith("image")
    }

    /**
     * video
     * 是否为视频类型
     * @param mimeType mimeType
     * @return Boolean
     */
    fun isVideo(mimeType: String?): Boolean {
        return if (mimeType == null || mimeType.isEmpty()) false else mimeType.startsWith("video")
    }

    /**
     * readMediaBean uses this for rows with no MIME type, so they count as images.
     */
    fun getDefaultMimeType(): String {
        return "image/jpeg"
    }
}
