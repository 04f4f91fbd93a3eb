package app.media.model

/**
 * The element type is T itself, so data holds nulls only when T is nullable.
 */
data class MediaData<T : Any?>(
    val hasNextMore: Boolean,
    val data: MutableList<T>
) {
    override fun toString(): String {
        return "MediaData(isHasNextMore=$hasNextMore, data=$data)"
    }
}
