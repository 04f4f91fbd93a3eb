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
}
