/*
 * Turns millisecond timestamps and durations into display strings, and finds the epoch start of
 * periods such as today, this week or this year in the device's default time zone.
 * formatRelativeTime asks getPeriodStartMillis for period starts from nearest to farthest, stops
 * at the first start the timestamp lies on or after, and formats it with the matching helper.
 * getPeriodStartMillis uses java.time on API 26 and above and Calendar below that.
 */
package app.util

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import app.res.StringRes
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

object TimeUtils {
    fun formatDuration(durationMills: Long): String {
        // Despite its name this holds only the sign prefix. The rest is formatted from the
        // absolute value, so -3,725,000 ms gives -1:02:05 and 65,000 ms gives 01:05.
        val mills: String = if (durationMills < 0) "-" else ""

        val totalSeconds = abs(durationMills) / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        // Hours are not wrapped at 24, so a 25-hour duration prints 25:00:00.
        val hours = totalSeconds / 3600
        // Format as [h:]mm:ss
        return if (hours > 0) {
            String.format(
                Locale.getDefault(),
                "%s%d:%02d:%02d",
                mills,
                hours,
                minutes,
                seconds
            )
        } else {
            String.format(Locale.getDefault(), "%s%02d:%02d", mills, minutes, seconds)
        }
    }

    /**
     * 13:14
     */
    fun formatHourMinute(time: Long): String {
        val date = Date(time)
        // A new SimpleDateFormat is built on each call because instances are not thread-safe. It
        // formats in the default time zone, and HH is the 24-hour clock.
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    /**
     * 05/28
     */
    fun formatMonthDay(time: Long): String {
        val date = Date(time)
        val simpleDateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    fun formatMonthDayTime(time: Long): String {
        val date = Date(time)
        val simpleDateFormat = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
        return simpleDateFormat.format(date)
    }


    /**
     * 2022/05/28
     */
    fun formatDate(time: Long): String {
        val date = Date(time)
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        return simpleDateFormat.format(date)
    }


    fun formatDateTime(time: Long): String {
        val date = Date(time)
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    /**
     * 时:分:秒
     */
    fun formatClock(time: Int): String {
        // time is in seconds. 3725 gives hours 1, minutes 2 and seconds 5, printed as 01:02:05,
        // while 65 drops the hour field and prints 01:05.
        val hours = time / 3600
        val minutes = (time % 3600) / 60
        val seconds = time % 60
        return if (hours > 0) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }


    // 根据时间戳获取对应是星期几
    fun getWeekdayName(time: Long): String {
        // Reads the day in the default time zone and returns a fixed Chinese label rather than a
        // localized one. The else branch only throws if DAY_OF_WEEK falls outside the seven
        // Calendar constants.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time

        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "周日"
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            else -> throw IllegalStateException("Invalid day of the week")
        }
    }


    /**
     * 返回显示文本和刷新时长，最后一档的刷新时长为 null
     */
    fun formatRelativeTime(context: Context, timeMillis: Long): Pair<String, Long?> {
        val now = System.currentTimeMillis()
        // The test timeAgo <= now - periodStart is the same as timeMillis >= periodStart, so each
        // tier checks whether the timestamp lies on or after that period's start. A future
        // timestamp gives a negative timeAgo and lands in the today tier.
        val timeAgo = now - timeMillis
        Logger.logDebug("TimeUtils", "getDurationStringAndDurationRefresh ${now} ${timeAgo}")
        val todayStart = getPeriodStartMillis(TimePeriod.TODAY)
        if (timeAgo <= (now - todayStart)) {
            // The second value is timeMillis minus the matched period start, plus 1 ms. A
            // timestamp at 10:00 today yields 36,000,001.
            return Pair(formatHourMinute(timeMillis), timeMillis - todayStart + 1)
        }
        val yesterdayStart = getPeriodStartMillis(TimePeriod.YESTERDAY)
        if (timeAgo <= (now - yesterdayStart)) {
            return Pair(context.getString(StringRes.yesterdayTime, formatHourMinute(timeMillis)), timeMillis - yesterdayStart + 1)
        }
        val dayBeforeYesterdayStart = getPeriodStartMillis(TimePeriod.THE_DAY_BEFORE_YESTERDAY)
        if (timeAgo <= (now - dayBeforeYesterdayStart)) {
            return Pair(context.getString(StringRes.dayBeforeYesterdayTime, formatHourMinute(timeMillis)), timeMillis - dayBeforeYesterdayStart + 1)
        }
        val thisWeekStart = getPeriodStartMillis(TimePeriod.THIS_WEEK)
        if (timeAgo <= (now - thisWeekStart)) {
            return Pair(context.getString(StringRes.thisWeekDay, getWeekdayName(timeMillis)), timeMillis - thisWeekStart + 1)
        }
        val lastWeekStart = getPeriodStartMillis(TimePeriod.LAST_WEEK)
        if (timeAgo <= (now - lastWeekStart)) {
            return Pair(context.getString(StringRes.lastWeekDay, getWeekdayName(timeMillis)), timeMillis - lastWeekStart + 1)
        }
        val thisYearStart = getPeriodStartMillis(TimePeriod.THIS_YEAR)
        if (timeAgo <= (now - thisYearStart)) {
            return Pair(formatMonthDay(timeMillis), timeMillis - thisYearStart + 1)
        }
        // Anything before the start of the current year shows the full date and gets no refresh
        // time.
        return Pair(formatDate(timeMillis), null)
    }



    fun getPeriodStartMillis(period: TimePeriod): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getPeriodStartMillisModern(period)
        } else {
            getPeriodStartMillisLegacy(period)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getPeriodStartMillisModern(period: TimePeriod): Long {
        // LocalDate.now() reads the system clock in the default zone, and every period start is
        // midnight of the chosen date in that zone.
        val zoneId = ZoneId.systemDefault()
        val today = LocalDate.now()

        return (when (period) {
            TimePeriod.TODAY -> {
                today.atStartOfDay(zoneId)
            }
            TimePeriod.YESTERDAY -> today.minusDays(1).atStartOfDay(zoneId)
            TimePeriod.THE_DAY_BEFORE_YESTERDAY -> today.minusDays(2).atStartOfDay(zoneId)
            TimePeriod.THREE_DAYS_AGO -> today.minusDays(3).atStartOfDay(zoneId)
            // previousOrSame keeps today if it is a Monday and otherwise moves back to the latest
            // Monday.
            TimePeriod.THIS_WEEK -> {
                // 本周一
                today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                    .atStartOfDay(zoneId)
            }
            // Going back one week and then to that week's Monday gives the previous Monday. On a
            // Wednesday it first steps to last Wednesday, then to the Monday two days before.
            TimePeriod.LAST_WEEK -> {
                // 上周一
                today.minusWeeks(1)
                    .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                    .atStartOfDay(zoneId)
            }
            TimePeriod.THIS_YEAR -> {
                // 本年第一天
                today.with(TemporalAdjusters.firstDayOfYear())
                    .atStartOfDay(zoneId)
            }
        }).toInstant().toEpochMilli()
    }

    // API 26 以下的兼容实现
    fun getPeriodStartMillisLegacy(period: TimePeriod): Long {
        // The Calendar starts at the current moment in the default zone and locale. The time
        // fields are zeroed, so every case begins at today's midnight, which is also the TODAY
        // result through the else branch.
        return Calendar.getInstance().apply {
            // 设置为当天开始时间
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)

            when (period) {

                TimePeriod.YESTERDAY -> add(Calendar.DAY_OF_YEAR, -1)

                TimePeriod.THE_DAY_BEFORE_YESTERDAY -> add(Calendar.DAY_OF_YEAR, -2)
                TimePeriod.THREE_DAYS_AGO -> add(Calendar.DAY_OF_YEAR, -3)
                // firstDayOfWeek comes from the default locale, so on this path the week can start
                // on Sunday, while the java.time path always uses Monday.
                TimePeriod.THIS_WEEK -> {
                    // 本周第一天
                    set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
                }
                TimePeriod.LAST_WEEK -> {
                    // 上周第一天
                    add(Calendar.WEEK_OF_YEAR, -1)
                    set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
                }
                // Setting DAY_OF_YEAR to 1 with the zeroed time gives midnight on January 1 of the
                // current year.
                TimePeriod.THIS_YEAR -> {
                    set(Calendar.DAY_OF_YEAR, 1)
                }
                else ->{}
            }
        }.timeInMillis
    }

}
