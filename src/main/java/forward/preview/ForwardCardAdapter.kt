package forward.preview

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.cache.MediaActivityLauncher
import app.chat.ContentViewHolder
import app.chat.adapter.ChatMessageAdapter
import app.chat.message.ActionType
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

    /**
     * Only ContentViewHolder instances get the menu listener, and the only action it handles is
     * copy; every other action is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (holder is ContentViewHolder) {
            holder.setMenuListener { actionType, mm, viewLongPress ->
                when (actionType) {
                    // 预览下只保留复制
                    ActionType.ACTION_COPY -> {
                        // The stored content bytes are parsed as a MessageProto.Content before
                        // copying.
                        ChatViewModel.copyMessage(
                            context,
                            MessageProto.Content.parseFrom(mm.getChatMessage().getContent())!!
                        )
                    }

                    else -> {}
                }
            }
        }
        return holder
    }

    /**
     * The preview is not tied to a chat, so no chat id is reported.
     */
    override fun getChatId(): String? = null

    override fun onItemClick(mm: MessageModel.RichTextModel) {}

    override fun onMessageClick(mm: MessageModel) {}

    override fun onMessageLongClick(mm: MessageModel) {}

    override fun onMessageAction(mm: MessageModel) {}

    override fun canSelect(): Boolean = false

    override fun onSelectionChanged(mm: MessageModel, isSelected: Boolean) {}

    override fun isEditable(): Boolean = false

    override fun shouldAutoPlayVoice(): Boolean = true

    override fun canForward(): Boolean = true

    override fun onCardSelected(cardModel: MessageModel.CardModel) {
        // Loading a selected card's contents is handed to the shared view model.
        viewModel.startCardAsyncLoad(cardModel)
    }

    override fun previewMessage(currBean: MediaFile) {
        // The cast throws unless the adapter was built with an Activity context. The fragment
        // passes requireContext(), which is its host activity.
        val activity = context as Activity
        // All collected media extras of the group become the preview list, and currBean is the
        // item being opened.
        val groupExtras = viewModel.collectMessageExtras()
        MediaActivityLauncher.startMediaPreview(
            activity,
            ArrayList(groupExtras.values),
            currBean
        )
    }

    override fun onContentClick(content: String) {
        TODO("Not yet implemented")
    }
}
