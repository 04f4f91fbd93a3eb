/*
 * Maps code-side names to R.string ids. The values are resource ids, read through a Context, and
 * @JvmField makes each one a static field for Java. Code-side names need not match the resource
 * names, so look up the R name on the right.
 */
package app.res

import com.briravio.REDcity.redcity.R

/**
 * The app's string resources under the names the code reads.
 */
object StringRes {
    /**
     * Chat strings: the addMeme results and the mention labels.
     */
    @JvmField val addMemeSuccess = R.string.chat_add_meme_success
    @JvmField val addMemeFailure = R.string.chat_add_meme_failure
    @JvmField val mentionAll = R.string.chat_mention_all
    @JvmField val mentionFormat = R.string.chat_mention_format
    /**
     * Message parser texts: revoked, forwarded group and unsupported. revokeFailed has no parser_
     * prefix.
     */
    @JvmField val messageRevoked = R.string.parser_message_revoked
    @JvmField val revokeFailed = R.string.revoke_failed
    @JvmField val forwardMessageGroup = R.string.parser_forward_message_group
    @JvmField val unsupportedMessage = R.string.parser_unsupported_message
    /**
     * Relative day labels for message times.
     */
    @JvmField val yesterdayTime = R.string.yesterday_time
    @JvmField val dayBeforeYesterdayTime = R.string.day_before_yesterday_time
    @JvmField val thisWeekDay = R.string.this_week_day
    @JvmField val lastWeekDay = R.string.last_week_day
    /**
     * The upper-case name is kept as it stands; Java and Kotlin callers read it under this exact
     * name.
     */
    @JvmField val OPEN_CONVERSATION_FAILED = R.string.open_conversation_failed
    @JvmField val routeOpenFailed = R.string.route_open_failed
    /**
     * Media viewer labels and messages.
     */
    @JvmField val media_preview_index = R.string.media_preview_index
    @JvmField val media_download_progress = R.string.media_download_progress
    @JvmField val media_view_original = R.string.media_view_original
    @JvmField val media_downloading = R.string.media_downloading
    @JvmField val media_heic_convert_url = R.string.media_heic_convert_url
    @JvmField val media_download_failed = R.string.media_download_failed
    @JvmField val media_save_success = R.string.media_save_success
    @JvmField val media_save_failed = R.string.media_save_failed
    @JvmField val recordErrorMessage = R.string.media_record_error
    /**
     * Card texts: the ellipsis labels for one and for several more items, the reaction fallback,
     * action outcomes and the element placeholder.
     */
    @JvmField val ellipsisOneMore = R.string.card_ellipsis_one_more
    @JvmField val ellipsisMore = R.string.card_ellipsis_more
    @JvmField val reactionFallback = R.string.card_reaction_fallback
    @JvmField val actionSuccess = R.string.card_action_success
    @JvmField val actionFailed = R.string.card_action_failed
    @JvmField val elementPlaceholder = R.string.card_element_placeholder
    @JvmField val noSpacingTag = R.string.no_spacing_tag
    /**
     * Type labels for non-text messages.
     */
    @JvmField val messageImage = R.string.message_image
    @JvmField val messageVoice = R.string.message_voice
    @JvmField val messageVideo = R.string.message_video
    @JvmField val messageCard = R.string.message_card
    @JvmField val messageSticker = R.string.message_sticker
    @JvmField val messageForward = R.string.message_forward
    @JvmField val bracketedText = R.string.bracketed_text
    @JvmField val bulletSymbol = R.string.bullet_symbol
    /**
     * Rich-text strings under names without the richtext_ prefix.
     */
    @JvmField val image_url_format = R.string.richtext_image_url_format
    @JvmField val unsupported_content = R.string.richtext_unsupported_content
    @JvmField val video_duration_format = R.string.richtext_video_duration_format
    @JvmField val voice_message = R.string.richtext_voice_message
    /**
     * Send failures for images and videos.
     */
    @JvmField val imageSendFailed = R.string.image_send_failed
    @JvmField val videoSendFailed = R.string.video_send_failed
}
