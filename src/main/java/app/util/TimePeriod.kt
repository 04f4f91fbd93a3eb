package app.util

/**
 * The periods whose start TimeUtils.getPeriodStartMillis computes.
 */
enum class TimePeriod {
    TODAY, YESTERDAY, THE_DAY_BEFORE_YESTERDAY, THREE_DAYS_AGO, THIS_WEEK, LAST_WEEK, THIS_YEAR
}
