package app.cardres

import com.briravio.REDcity.redcity.R

/**
 * Colour resources of card text and buttons, under the names the card model reads.
 */
object CardResources {
    @JvmField val BlackColor = R.color.card_black
    @JvmField val GrayColor = R.color.card_gray
    @JvmField val GreenColor = R.color.card_green
    @JvmField val OrangeColor = R.color.card_orange
    @JvmField val RedColor = R.color.card_red
    @JvmField val DangerTextColorDisabled = R.color.card_danger_disabled
    @JvmField val PrimaryContentLoading = R.color.card_content_loading
    @JvmField val ThemeColor = R.color.card_theme
    @JvmField val ThemeColorWhite = R.color.card_white
    @JvmField val ThemeColorWhiteDisabled = R.color.card_white_disabled
}

/**
 * Button background colour resources.
 */
object CardThemeColors {
    @JvmField val ThemeColor = R.color.card_theme
    @JvmField val ThemeColorCardBg = R.color.card_background
    @JvmField val ThemeColorDanger = R.color.card_danger_background
}

/**
 * Text size (dimension) resources of card text by heading level.
 */
object TextSizeTokens {
    @JvmField val Default = R.dimen.card_text_default
    @JvmField val Large = R.dimen.card_text_large
    @JvmField val Medium = R.dimen.card_text_medium
    @JvmField val Normal = R.dimen.card_text_normal
    @JvmField val Small = R.dimen.card_text_small
}
