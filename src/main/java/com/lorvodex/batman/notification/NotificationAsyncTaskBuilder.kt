/*
 * Downloads an optional image off the main thread, then posts one notification for an
 * XHSNotificationBean. doInBackground fetches and decodes bean.imageUrl, and onPostExecute passes
 * the bitmap, or null, to getNotificationBuilder. The builder points the click intent at
 * DefaultEmptyActivity and the delete and next intents at NotificationBroadcastReceiver. Folded
 * beans all post under id 51, so each one replaces the last, and the size of
 * XHSNotificationHolder's queue decides auto-cancel and whether a next button appears.
 */
package com.lorvodex.batman.notification

import device.ChatInputItemsPackAdapter
import device.LargeIconUtils

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.view.View
import android.widget.RemoteViews

import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.DefaultEmptyActivity
import com.lorvodex.batman.PushConfig
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.badge.BadgeNumberManager
import com.lorvodex.batman.bean.PushConstant
import com.lorvodex.batman.core.R

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import skin.SkinResources

import androidx.core.app.NotificationCompat

@SuppressLint("StaticFieldLeak")
internal class NotificationAsyncTaskBuilder(private val ctx: Context, private val bean: XHSNotificationBean) : AsyncTask<String, Void, Bitmap?>() {

    private fun getNotificationBuilder(result: Bitmap?): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(ctx.applicationContext, PushConstant.CHANNEL_ID)
        builder.setContentIntent(setClickListener())
        builder.setDeleteIntent(setClearListener())
        builder.setOnlyAlertOnce(true)
        builder.setSmallIcon(AppContext.mSmallIcon)
        // 开启折叠功能，并且当bean.needFoded == false是逻辑，则单条不需要折叠
        builder.setAutoCancel(XHSNotificationHolder.getNotificationListSize() <= 1 || !bean.needFolded)
        builder.setWhen(System.currentTimeMillis())
        val push = ChatInputItemsPackAdapter.EPuls
        if (!push.isHuawei && !push.isXiaomi) {
            // The default large icon is set only when neither push.isHuawei nor push.isXiaomi
            // holds; in the standard branch a downloaded bitmap replaces it.
            builder.setLargeIcon(LargeIconUtils.getLargeIcon(ctx, SkinResources.defaultLargeIcon))
        }

        // The custom RemoteViews layout is used only when push.isVivo or push.isMeizu holds and
        // PushConfig.isVivoJPushUseSystemStyle is on; every other case gets the standard title,
        // text and action.
        if ((push.isVivo || push.isMeizu) && PushConfig.isVivoJPushUseSystemStyle) {
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            builder.setCustomContentView(setCustomerView(result))
        } else {
            builder.setContentTitle(bean.title)
            builder.setContentText(bean.message)
            if (result != null) {
                builder.setLargeIcon(result)
            }

            if (XHSNotificationHolder.getNotificationListSize() > 1 && bean.needFolded) {
                // The label carries the queue size read at build time, e.g. 下一条 (3) when three
                // folded beans are queued.
                val action = NotificationCompat.Action.Builder(R.drawable.batman_icon_dot, "下一条 (${XHSNotificationHolder.getNotificationListSize()})", setNextClickListener()).build()
                builder.addAction(action)
            }
        }
        return builder
    }

    private fun setClearListener(): PendingIntent {
        val intent = Intent(ctx.applicationContext, NotificationBroadcastReceiver::class.java)
        intent.putExtra("notification_folded", bean.needFolded)
        intent.action = PushConstant.BROADCAST_DELETE_ACTION
        // Request code 0 for folded and 1 otherwise gives one delete PendingIntent per kind;
        // FLAG_UPDATE_CURRENT rewrites its extra, which always matches the code because both come
        // from needFolded.
        return PendingIntent.getBroadcast(ctx.applicationContext, if (bean.needFolded) 0 else 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun setClickListener(): PendingIntent {
        val intent = Intent(ctx.applicationContext, DefaultEmptyActivity::class.java)
        intent.putExtra("payload", bean.link)
        intent.putExtra("c", bean.payload)
        intent.putExtra("notification_folded", bean.needFolded)
        intent.putExtra("label", bean.label)
        intent.putExtra("prop_id", bean.prop)
        intent.putExtra("cid", bean.category)
        intent.putExtra("source", bean.pushType.type)
        // Folded beans reuse request code 0, so the newest bean's extras overwrite the older ones;
        // unfolded beans take the current time cut to Int, so beans posted in different
        // milliseconds keep separate extras.
        return PendingIntent.getActivity(ctx.applicationContext, if (bean.needFolded) 0 else System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun setCustomerView(result: Bitmap?): RemoteViews {
        val view = RemoteViews(ctx.packageName, R.layout.batman_notification_layout)
        view.setTextViewText(R.id.mNotiTitleTextView, bean.title)
        view.setTextViewText(R.id.mNotiContentTextView, bean.message)

        if (result != null) {
            view.setViewVisibility(R.id.mNotiImageView, View.VISIBLE)
            view.setImageViewBitmap(R.id.mNotiImageView, result)
        } else {
            view.setViewVisibility(R.id.mNotiImageView, View.GONE)
        }

        if (XHSNotificationHolder.getNotificationListSize() > 1 && bean.needFolded) {
            view.setViewVisibility(R.id.mNextTextView, View.VISIBLE)
            view.setOnClickPendingIntent(R.id.mNextTextView, setNextClickListener())
            view.setTextViewText(R.id.mNextTextView, "下一条 (${XHSNotificationHolder.getNotificationListSize()})")
        } else {
            view.setViewVisibility(R.id.mNextTextView, View.GONE)
        }
        return view
    }

    private fun setNextClickListener(): PendingIntent {
        val intent = Intent(ctx.applicationContext, NotificationBroadcastReceiver::class.java)
        intent.action = PushConstant.BROADCAST_BUTTON_ACTION
        // Fixed request code 2 means every next button shares one PendingIntent with no extras;
        // the receiver reads the queue instead.
        return PendingIntent.getBroadcast(ctx.applicationContext, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    @SuppressLint("AsyncTaskExecAssign")
    fun showNotification() {
        // An AsyncTask instance can execute only once, so callers create a new builder for each
        // notification.
        execute()
    }

    /**
     * Runs on a background thread and ignores params. It returns null for an empty URL, for any
     * thrown failure, or when BitmapFactory cannot decode the data.
     */
    override fun doInBackground(vararg params: String?): Bitmap? {
        if (bean.imageUrl.isEmpty()) {
            return null
        }

        var connection: HttpURLConnection? = null
        var input: InputStream? = null
        try {
            val url = URL(bean.imageUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            input = connection.inputStream
            return BitmapFactory.decodeStream(input)
        } catch (e: Throwable) {
            // The error is logged and swallowed, so the notification still posts, only without an
            // image.
            BatmanLog.logError(e)
        } finally {
            try {
                input?.close()
            } catch (e: IOException) {
                BatmanLog.logError(e)
            }
        }
        return null
    }

    override fun onPostExecute(result: Bitmap?) {
        super.onPostExecute(result)
        // Folded notifications share id 51, which popNotificationAndShow cancels when the queue is
        // empty; unfolded ones take a time-based id so each stays separate.
        val notificationId = if (bean.needFolded) 51 else System.currentTimeMillis().toInt()
        val builder = getNotificationBuilder(result)
        val notification = builder.build()
        BadgeNumberManager.setBadgeNumber(ctx, bean.badgeNumber, notification)
        try {
            // getNotificationManager runs before notify and creates the channel on Android 8.0 and
            // above; any exception from posting is only logged.
            NotificationUtils.getNotificationManager(ctx, builder)?.notify(notificationId, notification)
        } catch (e: Exception) {
            BatmanLog.logError(e)
        }
    }

}
