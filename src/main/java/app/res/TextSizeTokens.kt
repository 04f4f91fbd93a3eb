/*
 * The values are R.dimen ids, not pixel sizes, so they are converted through Resources; @JvmField
 * makes each one a static field for Java callers. Code-side names differ from resource names; for
 * example, avatarSize reads parser_avatar_size.
 */
package app.res

import com.briravio.REDcity.redcity.R

/**
 * The app's dimension resources (insets, text sizes) under the names the code reads.
 */
object TextSizeTokens {
    /**
     * Message bubble layout: avatar size and margin, bubble spacing, and quote text size.
     */
    @JvmField val avatarMargin = R.dimen.parser_avatar_margin
    @JvmField val avatarSize = R.dimen.parser_avatar_size
    @JvmField val bubbleSpacingH = R.dimen.parser_bubble_spacing_h
    @JvmField val bubbleSpacingV = R.dimen.parser_bubble_spacing_v
    @JvmField val quoteTextSize = R.dimen.parser_quote_text_size
    /**
     * Card insets (outer and inner, start and end), chip inset and text sizes.
     */
    @JvmField val outerInsetStart = R.dimen.card_outer_inset_start
    @JvmField val outerInsetEnd = R.dimen.card_outer_inset_end
    @JvmField val innerInsetStart = R.dimen.card_inner_inset_start
    @JvmField val innerInsetEnd = R.dimen.card_inner_inset_end
    @JvmField val chipInset = R.dimen.card_chip_inset
    @JvmField val reactionTextSize = R.dimen.card_reaction_text_size
    @JvmField val textSizeNormal = R.dimen.card_text_size_normal
    @JvmField val textSizeHint = R.dimen.card_text_size_hint
    @JvmField val textSizeSmall = R.dimen.card_text_size_small
    /**
     * Rich-text icon sizes.
     */
    @JvmField val file_icon_size = R.dimen.richtext_file_icon_size
    @JvmField val icon_text_size = R.dimen.richtext_icon_text_size
    @JvmField val video_icon_size = R.dimen.richtext_video_icon_size
    @JvmField val video_play_icon_size = R.dimen.richtext_video_play_icon_size
    /**
     * Spacing above and below forwarded content.
     */
    @JvmField val spacingTop = R.dimen.forward_spacing_top
    @JvmField val spacingBottom = R.dimen.forward_spacing_bottom
}
