package app.res

import com.briravio.REDcity.redcity.R

/**
 * The app's string resources under the names the code reads.
 */
object StringRes {
    @JvmField val yesterdayTime = R.string.yesterday_time
    @JvmField val dayBeforeYesterdayTime = R.string.day_before_yesterday_time
    @JvmField val thisWeekDay = R.string.this_week_day
    @JvmField val lastWeekDay = R.string.last_week_day
    @JvmField val noSpacingTag = R.string.no_spacing_tag
    @JvmField val messageImage = R.string.message_image
    @JvmField val messageVoice = R.string.message_voice
    @JvmField val messageVideo = R.string.message_video
    @JvmField val messageCard = R.string.message_card
    @JvmField val messageSticker = R.string.message_sticker
    @JvmField val messageForward = R.string.message_forward
    @JvmField val bracketedText = R.string.bracketed_text
    @JvmField val bulletSymbol = R.string.bullet_symbol
}
