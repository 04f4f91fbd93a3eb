/*
 * Turns a timestamp divider's message send time into a display label paired with a number, and
 * decides whether a conversation is a single chat or a qualifying group. The label is chosen by
 * testing the send time against period starts from TimeUtils, newest period first: today,
 * yesterday, the day before yesterday, this week, last week, this year, else a full date. The
 * first matching period wins, so where periods overlap the earlier check decides the label.
 */
package app.chat.adapter

import android.content.Context
import app.chat.message.MessageModel
import app.common.FirstLoadSequences
import app.res.StringRes
import app.util.Logger
import app.util.TimePeriod
import app.util.TimeUtils
import conversation.ConversationProto.ChatCategory
import conversation.ConversationProto.ChatType
import conversation.ConversationProto.Conversation

private const val TAG = "MessageModelExt"

fun MessageModel.TimestampDividerModel.formatMessageTime(context: Context): FirstLoadSequences {
    // currentTime is read once so every period test below compares against the same instant.
    val currentTime = System.currentTimeMillis()
    val timeEscaped = currentTime - chatMessage.sendTimeMs
    Logger.logDebug(
        TAG,
        "getDurationStringAndDurationRefresh ${chatMessage.id} $currentTime $timeEscaped"
    )

    val todayStart = TimeUtils.getPeriodStartMillis(TimePeriod.TODAY)
    // Since timeEscaped is currentTime minus sendTimeMs, this holds exactly when sendTimeMs is at
    // or after todayStart; a send time in the future also lands here.
    if (timeEscaped <= (currentTime - todayStart)) {
        // The number is the message's offset into today plus one: a message sent 3,600,000 ms
        // after todayStart gives 3,600,001.
        val milliUntilRefreshToday = chatMessage.sendTimeMs - todayStart + 1
        return FirstLoadSequences(TimeUtils.formatHourMinute(chatMessage.sendTimeMs), milliUntilRefreshToday)
    }

    val yesterdayStart = TimeUtils.getPeriodStartMillis(TimePeriod.YESTERDAY)
    if (timeEscaped <= (currentTime - yesterdayStart)) {
        val milliUntilRefreshYesterday = chatMessage.sendTimeMs - yesterdayStart + 1
        val msgTime = TimeUtils.formatHourMinute(chatMessage.sendTimeMs)
        return FirstLoadSequences(context.getString(StringRes.yesterdayTime, msgTime), milliUntilRefreshYesterday)
    }

    val beforeYesterdayStart = TimeUtils.getPeriodStartMillis(TimePeriod.THE_DAY_BEFORE_YESTERDAY)
    if (timeEscaped <= (currentTime - beforeYesterdayStart)) {
        val milliUntilRefreshTD = chatMessage.sendTimeMs - beforeYesterdayStart + 1
        val msgTime = TimeUtils.formatHourMinute(chatMessage.sendTimeMs)
        return FirstLoadSequences(context.getString(StringRes.dayBeforeYesterdayTime, msgTime), milliUntilRefreshTD)
    }

    val weekStart = TimeUtils.getPeriodStartMillis(TimePeriod.THIS_WEEK)
    if (timeEscaped <= (currentTime - weekStart)) {
        val milliUntilRefreshThisWeek = chatMessage.sendTimeMs - weekStart + 1
        val weekdayName = TimeUtils.getWeekdayName(chatMessage.sendTimeMs)
        return FirstLoadSequences(
            context.getString(StringRes.thisWeekDay, weekdayName),
            milliUntilRefreshThisWeek
        )
    }

    val lastWeekStart = TimeUtils.getPeriodStartMillis(TimePeriod.LAST_WEEK)
    if (timeEscaped <= (currentTime - lastWeekStart)) {
        val milliUntilRefreshLastWeek = chatMessage.sendTimeMs - lastWeekStart + 1
        val weekdayName = TimeUtils.getWeekdayName(chatMessage.sendTimeMs)
        return FirstLoadSequences(
            context.getString(StringRes.lastWeekDay, weekdayName),
            milliUntilRefreshLastWeek
        )
    }

    val yearStart = TimeUtils.getPeriodStartMillis(TimePeriod.THIS_YEAR)
    if (timeEscaped <= (currentTime - yearStart)) {
        val milliUntilRefreshThisYear = chatMessage.sendTimeMs - yearStart + 1
        return FirstLoadSequences(TimeUtils.formatMonthDay(chatMessage.sendTimeMs), milliUntilRefreshThisYear)
    }

    // Messages sent before this year get a full date and a null second value.
    return FirstLoadSequences(TimeUtils.formatDate(chatMessage.sendTimeMs), null)
}

/**
 * Single chats always qualify; group chats qualify only when they use the default group name and
 * have the normal category; every other chat type returns false.
 */
fun isSingleOrEligibleGroup(conversation: Conversation): Boolean {
    return when {
        conversation.chatType == ChatType.ChatTypeSingle -> true

        conversation.chatType == ChatType.ChatTypeGroup -> {
            val useDefaultGcName = conversation.usesDefaultGcName

            useDefaultGcName && conversation.chatCategory == ChatCategory.ChatTypeNormal
        }

        else -> false
    }
}
