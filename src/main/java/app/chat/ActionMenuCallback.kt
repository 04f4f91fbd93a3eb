/*
 * Turns the item picked in a message's context menu into a call on the row holder.
 * ContentViewHolder.showActionMenu creates one per menu, giving it the popup, the message, the
 * long-press content and the anchor. The menu then invokes it with the chosen type.
 */
package app.chat

import app.chat.message.MessageModel
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.richtext.OverlayView
import res.StringRes

/**
 * Hands menu items on through holder.menuListener. Every handled item except
 * ReactionAll dismisses the popup first. A null menuListener means only the dismiss happens.
 */
class ActionMenuCallback(
    private val oPopupWindow: OverlayView,
    private val holder: ContentViewHolder,
    private val message: MessageModel,
    private val context: Context,
    private val content: String?,
    private val anchorView: View,
    private val recyclerView: RecyclerView
) : Function1<MessageActionType, Unit> {
    /**
     * As a Function1, it can be set directly as the menu's click callback.
     */
    override fun invoke(mt: MessageActionType) {
        onMenuItemSelected(mt)
    }

    fun onMenuItemSelected(mt: MessageActionType) {
        // Types without a branch, such as MemeShow, neither dismiss the popup nor reach
        // menuListener.
        when (mt) {
            MessageActionType.Copy -> {
                oPopupWindow.dismiss()
                holder.menuListener?.invoke(mt, message, null)
            }
            MessageActionType.Forward -> {
                oPopupWindow.dismiss()
                holder.menuListener?.invoke(mt, message, null)
            }
            MessageActionType.Reference -> {
                oPopupWindow.dismiss()
                holder.menuListener?.invoke(mt, message, null)
            }
            MessageActionType.Select -> {
                oPopupWindow.dismiss()
                holder.menuListener?.invoke(mt, message, null)
            }
            MessageActionType.Revoke -> {
                oPopupWindow.dismiss()
                // The 24-hour limit is checked again at pick time, because the menu may stay open.
                // A message 24 h and 1 s old gets the revokeExpired toast, and menuListener is not
                // called.
                if (System.currentTimeMillis() - message.chatMessage.timestamp > 24 * 3600 * 1000L) {
                    Toast.makeText(context, StringRes.revokeExpired, Toast.LENGTH_SHORT).show()
                    return
                }
                holder.menuListener?.invoke(mt, message, null)
            }
            MessageActionType.MemeAdd -> {
                oPopupWindow.dismiss()
                // MemeAdd is the one item that passes on the content string given to
                // showActionMenu.
                holder.menuListener?.invoke(mt, message, content)
            }
            MessageActionType.ReactionAll -> {
                // ReactionAll keeps the popup open and only repositions it against the anchor view
                // and the recycler view.
                oPopupWindow.positionRelativeTo(anchorView, recyclerView)
            }
            MessageActionType.ToDo -> {
                oPopupWindow.dismiss()
                holder.menuListener?.invoke(mt, message, null)
            }
            MessageActionType.PIN -> {
                oPopupWindow.dismiss()
                holder.menuListener?.invoke(mt, message, null)
            }
            MessageActionType.Asr -> {
                oPopupWindow.dismiss()
                holder.menuListener?.invoke(mt, message, null)
            }
            MessageActionType.CloseAsr -> {
                oPopupWindow.dismiss()
                holder.menuListener?.invoke(mt, message, null)
            }
            MessageActionType.UNPIN -> {
                oPopupWindow.dismiss()
                holder.menuListener?.invoke(mt, message, null)
            }
            else -> {}
        }
    }
}
