/*
 * Adapts the shared chat message adapter for a read-only forward preview. It reuses the parent's
 * view holders but replaces their menu listener so that only Copy has an effect. Selection,
 * reference, resend, text and avatar callbacks do nothing. Card actions and media previews go to
 * the shared ForwardPreviewViewModel, which holds the loaded messages and their extras.
 */
package forward.preview

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.cache.MediaActivityLauncher
import app.chat.ContentViewHolder
import app.chat.adapter.ChatMessageAdapter
import app.chat.MessageActionType
import app.chat.message.MessageModel
import app.chat2.ChatViewModel
import app.forward.ForwardPreviewViewModel
import app.media.model.MediaFile
import app.proto.MessageProto

/**
 * 转发预览卡片专用的消息适配器。
 *
 * 转发预览中不支持选择与编辑，菜单操作只处理复制。
 */
class ForwardCardAdapter(
    context: Context,
    private val viewModel: ForwardPreviewViewModel,
    lifecycleOwner: LifecycleOwner
) : ChatMessageAdapter(context, lifecycleOwner) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (holder is ContentViewHolder) {
            // This replaces whatever listener the parent set on the holder. Every action type
            // other than Copy, and the long-press view, is ignored.
            holder.menuListener = { actionType, mm, viewLongPress ->
                when (actionType) {
                    // 预览下只保留复制
                    MessageActionType.Copy -> {
                        // The message's stored content bytes are parsed as a MessageProto.Content
                        // before copying, so the content must hold a serialized proto of that
                        // type.
                        ChatViewModel.copyMessage(
                            context,
                            MessageProto.Content.parseFrom(mm.chatMessage.content)!!
                        )
                    }

                    else -> {}
                }
            }
        }
        return holder
    }

    /**
     * Returning null gives the parent no chat id for this preview.
     */
    override fun getChatId(): String? = null

    override fun onTextAction(mm: MessageModel.RichTextModel) {}

    override fun onRefClick(mm: MessageModel) {}

    override fun onResendRequested(mm: MessageModel) {}

    override fun dispatchSelection(mm: MessageModel) {}

    override fun isMultiSelect(): Boolean = false

    override fun setMessageSelected(mm: MessageModel, isSelected: Boolean) {}

    override fun showMemeGotoButton(): Boolean = false

    override fun shouldAutoPlayVoice(): Boolean = true

    override fun canSelectMore(): Boolean = true

    /**
     * Tapping a card does not open it here; the view model starts loading the card asynchronously.
     */
    override fun onCardAction(cardModel: MessageModel.CardModel) {
        viewModel.startCardAsyncLoad(cardModel)
    }

    override fun previewMessage(currBean: MediaFile) {
        // This cast requires the adapter to be built with an Activity context; any other Context
        // throws ClassCastException.
        val activity = context as Activity
        val groupExtras = viewModel.collectMessageExtras()
        // The gallery keeps only the MediaFile values from the view model's collected extras, in
        // map iteration order, and currBean is passed as the item being opened.
        MediaActivityLauncher.startMediaPreview(
            activity,
            ArrayList(groupExtras.values.filterIsInstance<MediaFile>()),
            currBean
        )
    }

    override fun showTextContent(content: String) {}

    override fun onAvatarLongClick(mm: MessageModel) {}
}
