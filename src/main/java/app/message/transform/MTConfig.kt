package app.message.transform

import app.callback.AsyncImageCallback

/**
 * Data class equality compares every flag and the callback.
 */
data class MTConfig(
    val spannableMention: Boolean,
    val spannableLink: Boolean,
    val flatCLRF: Boolean,
    val trim: Boolean,
    val spannableEmoji: Boolean,
    val onAsyncImageSpanLoaded: AsyncImageCallback? = null
)
