package app.chat

import androidx.lifecycle.LifecycleOwner
import app.audio.AudioModel
import app.chat.message.MessageModel
import app.proto.MessageProto

/**
 * What a message row asks of the list that holds it: the chat adapters implement it, the
 * content view holders call it.
 */
interface MessageActionListener {
    fun getLifecycleOwner(): LifecycleOwner
    fun onCardAction(cardModel: MessageModel.CardModel)
    fun onTextAction(mm: MessageModel.RichTextModel)
    fun onVideoPlay(msgId: String, mm: MessageModel.VoiceModel, playerListener: AudioModel.PlaybackListener)
    fun onMessageAction(msgId: String, mm: MessageModel.VoiceModel)
    fun onAsrResult(msgId: String, mm: MessageModel.VoiceModel, result: String)
    fun onElementClick(elementId: String, message: MessageModel.RichTextModel)
    fun onMediaClick(msgId: String, mm: MessageModel.ImageModel)
    fun onVideoClick(msgId: String, mm: MessageModel.VideoModel)
    fun showTextContent(content: String)
    fun downloadFile(msgId: String, mm: MessageModel.FileModel)
    fun onForwardClick(forward: MessageProto.ForwardMessage)
    fun openContactProfile(contactId: String)
    fun onAvatarLongClick(mm: MessageModel)
    fun onRefClick(mm: MessageModel)
    fun onResendRequested(mm: MessageModel)
    fun isMultiSelect(): Boolean
    fun canSelectMore(): Boolean
    fun setMessageSelected(mm: MessageModel, bool: Boolean)
    fun dispatchSelection(mm: MessageModel)
    fun showMemeGotoButton(): Boolean
}
