package app.chat

import android.widget.ImageView

/** The row of one of the user's own messages: it adds the send-status icon. */
interface MessageView : MessageViewsWithCreator {
    fun getStatusView(): ImageView
}
