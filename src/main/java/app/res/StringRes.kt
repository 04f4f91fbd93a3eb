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
    @JvmField val ellipsisOneMore = R.string.card_ellipsis_one_more
    @JvmField val ellipsisMore = R.string.card_ellipsis_more
    @JvmField val reactionFallback = R.string.card_reaction_fallback
    @JvmField val actionSuccess = R.string.card_action_success
    @JvmField val actionFailed = R.string.card_action_failed
    @JvmField val elementPlaceholder = R.string.card_element_placeholder
}
