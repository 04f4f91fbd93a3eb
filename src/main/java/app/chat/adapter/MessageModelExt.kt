package app.chat.adapter

import android.content.Context
import app.chat.message.MessageModel
import app.chat.model.ChatModels
import app.common.FirstLoadSequences
import app.res.StringRes
import app.util.Logger
import app.util.TimePeriod
import app.util.TimeUtils

private const val TAG = "MessageModelExt"

/**
 * Buckets are tested newest first; the first period whose start is not after the message wins. The
 * second value is timestamp minus that start plus 1, e.g. 3,600,001 for a message one hour after
 * today's start.
 */
fun MessageModel.TimestampDividerModel.formatMessageTime(context: Context): FirstLoadSequences {
    val currentTime = System.currentTimeMillis()
    // A timestamp in the future gives a negative value, which always lands in the today bucket.
    val timeEscaped = currentTime - chatMessage.timestamp()
    Logger.logDebug(
        TAG,
        "getDurationStringAndDurationRefresh ${chatMessage.messageId()} $currentTime $timeEscaped"
    )

    val todayStart = TimeUtils.getPeriodStartMillis(TimePeriod.TODAY)
    // Equivalent to timestamp >= todayStart, so a message sent exactly at the start of today
    // counts as today.
    if (timeEscaped <= (currentTime - todayStart)) {
        val milliUntilRefreshToday = chatMessage.timestamp() - todayStart + 1
        return FirstLoadSequences(TimeUtils.formatHourMinute(chatMessage.timestamp()), milliUntilRefreshToday)
    }

    val yesterdayStart = TimeUtils.getPeriodStartMillis(TimePeriod.YESTERDAY)
    if (timeEscaped <= (currentTime - yesterdayStart)) {
        val milliUntilRefreshYesterday = chatMessage.timestamp() - yesterdayStart + 1
        val msgTime = TimeUtils.formatHourMinute(chatMessage.timestamp())
        return FirstLoadSequences(context.getString(StringRes.yesterdayAt, msgTime), milliUntilRefreshYesterday)
    }

    val beforeYesterdayStart = TimeUtils.getPeriodStartMillis(TimePeriod.THE_DAY_BEFORE_YESTERDAY)
    if (timeEscaped <= (currentTime - beforeYesterdayStart)) {
        val milliUntilRefreshTD = chatMessage.timestamp() - beforeYesterdayStart + 1
        val msgTime = TimeUtils.formatHourMinute(chatMessage.timestamp())
        return FirstLoadSequences(context.getString(StringRes.dayBeforeYesterdayAt, msgTime), milliUntilRefreshTD)
    }

    val weekStart = TimeUtils.getPeriodStartMillis(TimePeriod.THIS_WEEK)
    if (timeEscaped <= (currentTime - weekStart)) {
        val milliUntilRefreshThisWeek = chatMessage.timestamp() - weekStart + 1
        val weekdayName = TimeUtils.getWeekdayName(chatMessage.timestamp())
        return FirstLoadSequences(
            context.getString(StringRes.thisWeekOn, weekdayName),
            milliUntilRefreshThisWeek
        )
    }

    val lastWeekStart = TimeUtils.getPeriodStartMillis(TimePeriod.LAST_WEEK)
    if (timeEscaped <= (currentTime - lastWeekStart)) {
        val milliUntilRefreshLastWeek = chatMessage.timestamp() - lastWeekStart + 1
        val weekdayName = TimeUtils.getWeekdayName(chatMessage.timestamp())
        return FirstLoadSequences(
            context.getString(StringRes.lastWeekOn, weekdayName),
            milliUntilRefreshLastWeek
        )
    }

    val yearStart = TimeUtils.getPeriodStartMillis(TimePeriod.THIS_YEAR)
    if (timeEscaped <= (currentTime - yearStart)) {
        val milliUntilRefreshThisYear = chatMessage.timestamp() - yearStart + 1
        return FirstLoadSequences(TimeUtils.formatMonthDay(chatMessage.timestamp()), milliUntilRefreshThisYear)
    }

    // Anything older than this year's start shows a full date with a null second value.
    return FirstLoadSequences(TimeUtils.formatDate(chatMessage.timestamp()), null)
}

/**
 * Single chats always qualify; groups only with the default name and normal category; every other
 * type never.
 */
fun ChatModels.Conversation.isSingleOrEligibleGroup(): Boolean {
    return when {
        chatType() == ChatModels.ChatType.ChatTypeSingle -> true

        chatType() == ChatModels.ChatType.ChatTypeGroup -> {
            val useDefaultGcName = usesDefaultGcName()

            useDefaultGcName && chatCategory() == ChatModels.ChatCategory.ChatTypeNormal
        }

        else -> false
    }
}
