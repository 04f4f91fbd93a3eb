package app.media.model

/**
 * The element type is nullable, so data may hold null entries.
 */
data class MediaData<T : Any?>(
    val hasNextMore: Boolean,
    val data: MutableList<T?>
) {
    override fun toString(): String {
        return "MediaData(isHasNextMore=$hasNextMore, data=$data)"
    }
}
