/*
 * Maps short code-side names to R.color ids. The values are resource ids, not colour ints, and
 * must be resolved through a Context. @JvmField exposes each one as a plain static field to Java
 * callers.
 */
package app.res

import com.briravio.REDcity.redcity.R

/**
 * The app's colour resources under the names the code reads.
 */
object ColorRes {
    /**
     * Text colours of message bubbles: own messages, others' messages and quotes.
     */
    @JvmField val mineTextColor = R.color.parser_mine_text
    @JvmField val otherTextColor = R.color.parser_other_text
    @JvmField val quoteTextColor = R.color.parser_quote_text
    /**
     * Five theme backgrounds. The accents below use the same five suffixes, and DrawableRes has
     * matching theme_ drawables.
     */
    @JvmField val theme_background_blue = R.color.theme_background_blue
    @JvmField val theme_background_gray = R.color.theme_background_gray
    @JvmField val theme_background_green = R.color.theme_background_green
    @JvmField val theme_background_orange = R.color.theme_background_orange
    @JvmField val theme_background_red = R.color.theme_background_red
    @JvmField val theme_accent_blue = R.color.theme_accent_blue
    @JvmField val theme_accent_gray = R.color.theme_accent_gray
    @JvmField val theme_accent_green = R.color.theme_accent_green
    @JvmField val theme_accent_orange = R.color.theme_accent_orange
    @JvmField val theme_accent_red = R.color.theme_accent_red
    /**
     * Card colours, each backed by a card_-prefixed resource.
     */
    @JvmField val icon_background = R.color.card_icon_background
    @JvmField val reactionText = R.color.card_reaction_text
    @JvmField val divider = R.color.card_divider
    @JvmField val textAccent = R.color.card_text_accent
    @JvmField val textHint = R.color.card_text_hint
    @JvmField val textCount = R.color.card_text_count
    @JvmField val textPrimary = R.color.card_text_primary
    @JvmField val textDisabled = R.color.card_text_disabled
    @JvmField val linkText = R.color.card_link_text
    /**
     * Highlight for a mention of the current account.
     */
    @JvmField val mentionSelfText = R.color.mention_self_text
    @JvmField val mentionSelfBackground = R.color.mention_self_background
    @JvmField val code_background = R.color.richtext_code_background
    @JvmField val color_on_primary = R.color.richtext_color_on_primary
    @JvmField val color_primary = R.color.richtext_color_primary
    @JvmField val text_secondary = R.color.richtext_text_secondary
    @JvmField val text_unsupported = R.color.richtext_text_unsupported
    /**
     * Confirm and cancel text colours.
     */
    @JvmField val confirmText = R.color.adapters_confirm_text
    @JvmField val cancelText = R.color.adapters_cancel_text
}
