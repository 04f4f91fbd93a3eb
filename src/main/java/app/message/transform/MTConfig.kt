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
) {
    companion object {
        /** Text for the editor (paste, drafts): mentions and emoji as spans, lines kept. */
        fun defaultConfig() = MTConfig(spannableMention = true, spannableLink = false, flatCLRF = false, trim = false, spannableEmoji = true)

        fun forDraft() = defaultConfig()

        /** A message bubble: mentions, links and emoji as spans, lines kept. */
        fun create() = MTConfig(spannableMention = true, spannableLink = true, flatCLRF = false, trim = false, spannableEmoji = true)

        /** The one-line quote preview: plain, trimmed, newlines flattened. */
        fun forQuote() = MTConfig(spannableMention = false, spannableLink = false, flatCLRF = true, trim = true, spannableEmoji = false)

        /** Plain text for the clipboard, lines kept. */
        fun forClipboard() = MTConfig(spannableMention = false, spannableLink = false, flatCLRF = false, trim = false, spannableEmoji = false)
    }
}

/** The name the renderers' callers use for [MTConfig]. */
typealias RenderConfig = MTConfig
