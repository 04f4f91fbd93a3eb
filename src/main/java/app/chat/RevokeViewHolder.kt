/*
 * Binds a revoke row. For a revoked message it shows the left layout, and while inside a
 * ten-minute window from a time cached per message id, it also shows a second text whose click
 * passes the message's rendered text to clickListener. A RevokeRefresher is scheduled for the end
 * of that window, so the row rebinds and hides the text. A message that is not revoked shows the
 * creator's name instead. Item-view tags hold the bound message and the pending refresher, so each
 * bind cancels the earlier refresher.
 */
package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.chat.message.MessageModel
import app.ui.binding.FramedListBinding
import app.util.Logger
import app.util.runDelayedWhenAttached
import inject.LazyResolver
import storage.MessageReEditCache

class RevokeViewHolder(private val binding: FramedListBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        
        private fun onRevokeClicked(holder: RevokeViewHolder, messageModel: MessageModel, view: View) {
            val callback = holder.clickListener ?: return
            val context = holder.itemView.context
            val message = messageModel.renderText(context).toString()
            callback.invoke(message)
        }
    }

    private val prefsHolder = LazyResolver.resolveLazy(MessageReEditCache::class.java)
    private val prefs: MessageReEditCache
        get() = prefsHolder.value

    var clickListener: ((String) -> Unit)? = null

    fun bind(message: MessageModel) {
        if (message !is MessageModel.RevokeModel) {
            Logger.logVerbose("RevokeVH", "bind invalid model")
            return
        }
        Logger.logDebug("RevokeVH", "bind mm:$message")
        (itemView.getTag(R.id.tag_pending_refresh) as? Runnable)?.let {
            itemView.removeCallbacks(it)
            itemView.setTag(R.id.tag_pending_refresh, null)
        }
        // Set before scheduling, so the refresher's id check matches this message.
        itemView.setTag(R.id.tag_bound_message, message)
        binding.titleView.visibility = View.GONE
        if (message.revoked) {
            binding.leftLayout.visibility = View.VISIBLE
            binding.rightLayout.visibility = View.GONE
            // A missing entry reads as 0, which makes the elapsed time huge and the timeout
            // negative, so the text stays hidden.
            val ctime = prefs.cacheSp.getLong(message.message.id, 0L)
            // 10 minutes counted from the cached time
            val timeout = 600000L - (System.currentTimeMillis() - ctime)
            if (timeout > 0) {
                binding.secondTextView.visibility = View.VISIBLE
                binding.secondTextView.setOnClickListener { onRevokeClicked(this, message, it) }
                RevokeRefresher(message, this).also {
                    itemView.setTag(R.id.tag_pending_refresh, it)
                    itemView.runDelayedWhenAttached(timeout, it)
                }
            } else {
                binding.secondTextView.visibility = View.GONE
                binding.secondTextView.setOnClickListener(null)
            }
        } else {
            binding.leftLayout.visibility = View.GONE
            binding.rightLayout.visibility = View.VISIBLE
            binding.firstTextView.text = message.message.creator.displayName
        }
    }
}
