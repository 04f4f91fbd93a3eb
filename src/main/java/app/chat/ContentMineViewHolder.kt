/*
 * Shows the send status of the current user's own messages on top of ContentViewHolder. bind
 * cancels leftover spinner work when the holder is rebound to a different message id, delegates to
 * the superclass, then calls bindStatus. For sending or draft messages bindStatus hides the status
 * icon and schedules a DelayLoadTask, which calls back into showSendingAnimation only if the
 * holder still shows that message. Failed and successful statuses cancel that task and the
 * spinner, then show a retry icon or a sent icon; the pending task is shared through the itemView
 * tag tag_delay_task.
 */
package app.chat

import android.animation.ObjectAnimator
import android.view.View
import app.R
import app.account.AccountService
import app.chat.message.MessageModel
import app.chat.message2.MessageContentBindings
import app.util.Logger
import app.util.runDelayedWhenAttached
import conversation.ConversationProto.ChatContact
import improto.ImMemeProto
import org.koin.java.KoinJavaComponent.inject

open class ContentMineViewHolder(root: View, private val iView: MessageView, contentViewBinding: MessageContentBindings, messageItemClickListener: MessageActionListener) : ContentViewHolder(root, iView, contentViewBinding, messageItemClickListener) {
    companion object {
    }

    /**
     * Captured once at construction; falls back to an empty string when there is no current
     * account.
     */
    private val accountId: String
    private var animator: ObjectAnimator? = null
    private val accountService: AccountService by inject<AccountService>(AccountService::class.java)

    /**
     * True only when some element of atInfos equals the sender's contactId; a null or empty list
     * or a null sender gives false.
     */
    fun containsSender(atInfos: List<*>?, sender: ChatContact?): Boolean {
        if (atInfos.isNullOrEmpty()) {
            return false
        }
        if (sender == null) {
            return false
        }
        atInfos.forEach {
            if (sender.contactId == it) {
                return true
            }
        }
        return false
    }

    fun showSendingAnimation() {
        // Created on first use and reused for the holder's lifetime: one full turn per 1000 ms,
        // repeating until cancelled.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(getItemView().getStatusView(), "rotation", 0f, 360f).apply {
                duration = 1000L
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }
        }
        getItemView().getStatusView().setImageResource(R.mipmap.ic_msg_sending)
        getItemView().getStatusView().visibility = View.VISIBLE
        animator?.start()
    }

    init {
        accountId = accountService.getCurrentAccount()?.accountId ?: ""
    }

    //careful: VH are reused, control necessary view ui
    override fun bind(message: MessageModel) {
        // Read before super.bind, so it holds whatever model was stored under this tag earlier
        // rather than the incoming one.
        val vhMsgModel = itemView.getTag(R.id.tag_message_model) as? MessageModel
        val pendingDelayedTask = itemView.getTag(R.id.tag_delay_task) as? Runnable
        //VHs may be reused between different msgId bindings
        if (vhMsgModel?.chatMessage?.id != message.chatMessage.id) {
            animator?.cancel()
            cancelDelayLoad(pendingDelayedTask)
        } //control operation for single messageId
        super.bind(message)

        bindStatus(message)
    }

    fun bindStatus(messageModel: MessageModel) {
        Logger.logDebug("ContentMineVH", "bindMessageStatus mm:$messageModel")
        // Cleared first because only the failed branch installs a listener, and a reused holder
        // could otherwise keep a stale resend action.
        getItemView().getStatusView().setOnClickListener(null)
        val sendStatus = messageModel.chatMessage.sendStatus
        when (sendStatus) {
            ImMemeProto.MessageStatus.MESSAGE_STATUS_SENDING,
            ImMemeProto.MessageStatus.MESSAGE_STATUS_DRAFT -> {
                getItemView().getStatusView().visibility = View.GONE
                // The spinner appears only if the status is still sending when the task runs; a
                // later FAIL or SUCCESS bind removes the task first.
                val task = DelayLoadTask(messageModel, this)
                //cancel task if stay too shortly in sending state
                itemView.setTag(R.id.tag_delay_task, task)
                itemView.runDelayedWhenAttached(200, task)
            }
            ImMemeProto.MessageStatus.MESSAGE_STATUS_FAIL -> {
                val task = itemView.getTag(R.id.tag_delay_task) as? Runnable
                cancelDelayLoad(task)
                animator?.cancel()
                getItemView().getStatusView().also {
                    // Reset because the spinner may have stopped the view part-way through a turn.
                    it.rotation = 0f
                    it.setImageResource(R.drawable.ic_msg_send_failed)
                    it.visibility = View.VISIBLE
                    it.setOnClickListener(object : View.OnClickListener {
                        // Debounce: a click within 500 ms of the previous click is dropped and
                        // restarts the window, e.g. clicks at t, t+300 and t+700 resend once, at
                        // t, and a click at t+1300 resends again.
                        var lastClickTime = 0L
                        override fun onClick(view: View?) {
                            Logger.logDebug("OnSafeClick", "${System.currentTimeMillis() - lastClickTime}")
                            if (System.currentTimeMillis() <= lastClickTime + 500) {
                                lastClickTime = System.currentTimeMillis()
                                return
                            }
                            lastClickTime = System.currentTimeMillis()
                            clickListener.onResendRequested(messageModel)
                        }
                    })
                }
            }
            ImMemeProto.MessageStatus.MESSAGE_STATUS_SUCCESS -> {
                val task = itemView.getTag(R.id.tag_delay_task) as? Runnable
                cancelDelayLoad(task)
                animator?.cancel()
                // No status icon when the message is revealed or when the chat's contact id equals
                // the current account's id.
                if (messageModel.isRevealed || accountId == chatInfo?.contactInfo?.contactId) {
                    getItemView().getStatusView().visibility = View.GONE
                } else {
                    if (containsSender(messageModel.chatMessage.atList, chatInfo?.contactInfo)) {
                        getItemView().getStatusView().setImageResource(R.drawable.ic_msg_status_contact_listed)
                    } else {
                        getItemView().getStatusView().setImageResource(R.drawable.ic_msg_status_sent)
                    }
                    getItemView().getStatusView().also {
                        it.rotation = 0f
                        it.visibility = View.VISIBLE
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Clears the tag even when task is null, so a later FAIL or SUCCESS bind finds nothing left to
     * cancel.
     */
    fun cancelDelayLoad(task: Runnable?) {
        task?.let {
            itemView.removeCallbacks(it)
        }
        itemView.setTag(R.id.tag_delay_task, null)
    }

    fun getItemView(): MessageView {
        return iView
    }
}
