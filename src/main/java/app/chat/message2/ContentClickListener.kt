/*
 * Declares what the content bindings report from a message's content views. This covers taps on
 * links, images, videos, files and forwards, voice playback, transcription results, and the moment
 * a card or rich text is bound.
 */
package app.chat.message2

import app.audio.AudioModel
import app.chat.message.MessageModel
import app.proto.MessageProto

/** What the content bindings report from a message's content views; the content holder passes it on. */
interface ContentClickListener {
    fun onCardBound(cardModel: MessageModel.CardModel)
    fun onRichTextBound(mm: MessageModel.RichTextModel)
    fun onVoicePlay(msgId: String, mm: MessageModel.VoiceModel, playerListener: AudioModel.PlaybackListener)
    fun onAsrResultClick(msgId: String, mm: MessageModel.VoiceModel)
    /**
     * Passes the transcription text to copy, together with the message id and voice model.
     */
    fun onAsrResultCopy(msgId: String, mm: MessageModel.VoiceModel, result: String)
    fun onLinkClick(elementId: String, message: MessageModel.RichTextModel)
    fun onImageClick(msgId: String, mm: MessageModel.ImageModel)
    fun onVideoOpen(msgId: String, mm: MessageModel.VideoModel)
    fun onContentText(content: String)
    fun onFileOpen(msgId: String, mm: MessageModel.FileModel)
    fun onForwardOpen(forward: MessageProto.ForwardMessage)
}
