/*
 * Declares the callbacks a chat row's holder uses to reach the list around it. Taps on content,
 * avatars, references, cards and forwards go up through these methods. The selection methods let a
 * holder read and change multi-select state, which lives with the implementer rather than the row.
 */
package app.chat

import androidx.lifecycle.LifecycleOwner
import app.audio.AudioModel
import app.chat.message.MessageModel
import app.proto.MessageProto

/** What a chat row's holder asks of the list around it; the chat adapters answer. */
interface MessageActionListener {
    fun getLifecycleOwner(): LifecycleOwner
    fun onElementClick(elementId: String, message: MessageModel.RichTextModel)
    fun onMediaClick(msgId: String, mm: MessageModel.ImageModel)
    fun onVideoClick(msgId: String, mm: MessageModel.VideoModel)
    fun onAsrResult(msgId: String, mm: MessageModel.VoiceModel, result: String)
    fun onMessageAction(msgId: String, mm: MessageModel.VoiceModel)
    fun onVideoPlay(msgId: String, mm: MessageModel.VoiceModel, playerListener: AudioModel.PlaybackListener)
    fun downloadFile(msgId: String, mm: MessageModel.FileModel)
    fun openContactProfile(contactId: String)
    fun onForwardClick(forward: MessageProto.ForwardMessage)
    fun onRefClick(mm: MessageModel)
    fun onCardAction(cardModel: MessageModel.CardModel)
    fun onTextAction(mm: MessageModel.RichTextModel)
    fun showMemeGotoButton(): Boolean
    fun onResendRequested(mm: MessageModel)
    /**
     * A row reads the selection state through isMultiSelect and canSelectMore. It changes that
     * state through setMessageSelected and dispatchSelection; the implementer decides what each
     * does.
     */
    fun isMultiSelect(): Boolean
    fun setMessageSelected(mm: MessageModel, bool: Boolean)
    fun dispatchSelection(mm: MessageModel)
    fun canSelectMore(): Boolean
    fun showTextContent(content: String)
    fun onAvatarLongClick(mm: MessageModel)
}
