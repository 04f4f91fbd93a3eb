package app.media

/** The kinds of media a preview page shows; the ordinal is the adapter's view type. */
enum class MediaType { Image, Video }
