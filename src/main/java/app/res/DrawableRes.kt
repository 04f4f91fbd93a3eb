/*
 * Maps code-side names to R.drawable ids. The values are resource ids, to be resolved with a
 * Context, and @JvmField makes each one a static field for Java. A name on the left may differ
 * from the resource name on the right, so search by the R name when renaming a resource.
 */
package app.res

import com.briravio.REDcity.redcity.R

/**
 * The app's drawable resources under the names the code reads.
 */
object DrawableRes {
    /**
     * Icons under their own resource names.
     */
    @JvmField val ic_calendar = R.drawable.ic_calendar
    @JvmField val ic_meeting = R.drawable.ic_meeting
    @JvmField val ic_good = R.drawable.ic_good
    @JvmField val ic_warn = R.drawable.ic_warn
    @JvmField val ic_remind = R.drawable.ic_remind
    @JvmField val ic_notification = R.drawable.ic_notification
    @JvmField val ic_done = R.drawable.ic_done
    /**
     * One drawable per theme colour, with the same five suffixes as the theme_ colours in
     * ColorRes.
     */
    @JvmField val theme_blue = R.drawable.theme_blue
    @JvmField val theme_gray = R.drawable.theme_gray
    @JvmField val theme_green = R.drawable.theme_green
    @JvmField val theme_orange = R.drawable.theme_orange
    @JvmField val theme_red = R.drawable.theme_red
    @JvmField val ic_baseline_format_list_numbered_24 = R.drawable.ic_baseline_format_list_numbered_24
    @JvmField val ic_baseline_view_compact_24 = R.drawable.ic_baseline_view_compact_24
    @JvmField val ic_baseline_view_quilt_24 = R.drawable.ic_baseline_view_quilt_24
    /**
     * Card drawables; the code-side names drop the resource's card_ prefix.
     */
    @JvmField val circle_background = R.drawable.card_circle_background
    @JvmField val reactionChipBackground = R.drawable.card_reaction_chip_background
    @JvmField val addUser = R.drawable.card_add_user
    @JvmField val dropDownArrow = R.drawable.card_drop_down_arrow
    @JvmField val statusConfirmed = R.drawable.card_status_confirmed
    @JvmField val statusCanceled = R.drawable.card_status_canceled
    @JvmField val workingBadge = R.drawable.card_working_badge
    @JvmField val countBackground = R.drawable.card_count_background
    @JvmField val headerIconBackground = R.drawable.card_header_icon_background
    @JvmField val buttonArrow = R.drawable.card_button_arrow
    @JvmField val copy = R.drawable.card_copy
    @JvmField val radioChecked = R.drawable.card_radio_checked
    @JvmField val radioUnchecked = R.drawable.card_radio_unchecked
    @JvmField val radioDisabled = R.drawable.card_radio_disabled
    /**
     * Shown in place of a link's icon.
     */
    @JvmField val linkIconPlaceholder = R.drawable.link_icon_placeholder
    /**
     * Rich-text drawables; ic_file_default reads media_file_default rather than a richtext_
     * resource.
     */
    @JvmField val bg_file = R.drawable.richtext_bg_file
    @JvmField val bg_video_duration = R.drawable.richtext_bg_video_duration
    @JvmField val ic_file_default = R.drawable.media_file_default
    @JvmField val ic_mention_marked = R.drawable.richtext_ic_mention_marked
    @JvmField val ic_mention_unmarked = R.drawable.richtext_ic_mention_unmarked
}
