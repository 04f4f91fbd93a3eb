/*
 * Models chat messages for display: each subclass of this sealed hierarchy wraps a ChatMessage
 * with an id, a MessageType and the payload its kind needs. Equality is by class, id, UI type and
 * message, plus a few kind-specific fields. The mutable UI state (status, revealed, pinned,
 * extras) is left out of equals, except that VoiceModel also compares extras. VoiceModel reads
 * speech-recognition values from extras first and from the message's extra info second, and its
 * copy() gives the new model its own extras map. renderText parses any model's message content as
 * protobuf and turns it into styled text.
 */
package app.chat.message

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.card3.Card
import app.card3.CardMessageEntity
import app.media.model.VoiceBean
import app.message.transform.MessageTransformer
import app.message.transform.RenderConfig
import app.proto.MessageProto
import app.richtext.ReactionWidget
import app.richtext.RichText
import app.util.Logger

/**
 * 消息模型基类，所有消息模型继承自这个基类
 */
sealed class MessageModel(
    private val id: String,
    open val messageUIType: MessageType = MessageType.CHAT_UNKNOWN,
    val message: ChatMessage,
    open val widget: RichText? = null
) {
    /**
     * Each subclass implements this as a constructor property and passes the same value to the
     * base's id parameter; modelId and toString read this property, not that parameter.
     */
    abstract val msgModelId: String
    /**
     * Subclasses pass this same object to the base's message parameter, so message and chatMessage
     * hold one reference.
     */
    abstract val chatMessage: ChatMessage

    /**
     * Mutable UI state that no subclass's equals or hashCode reads, so changing it never makes two
     * models unequal.
     */
    var status: ReactionWidget? = null

    //用来保存UI可能需要用到的业务数据
    var extras: LinkedHashMap<String, Any> = LinkedHashMap()

    /**
     * Starts false, is outside every equals, and is carried over by VoiceModel.copy.
     */
    var revealed: Boolean = false

    /**
     * Starts false; like revealed, it is ignored by equality and copied by VoiceModel.copy.
     */
    var pinned: Boolean = false

    // The names the list and its holders read these under.
    val modelId: String get() = msgModelId
    /**
     * Reads the open property. For InvisibleModel, RevokeModel, TimestampDividerModel and
     * EventModel, this is the fixed type each passes to the base constructor.
     */
    val uiType: MessageType get() = messageUIType
    /**
     * Read-only view of revealed, for callers that should not change it.
     */
    val isRevealed: Boolean get() = revealed
    val isPinned: Boolean get() = pinned

    /**
     * Empty, but it still gives MessageModel.Companion as a receiver that companion extension
     * functions can be declared on.
     */
    companion object

    /**
     * Because widget is overridden here, reading widget returns this value even though it is not
     * passed to the base constructor.
     */
    class UnknownModel(
        override val msgModelId: String,
        override val messageUIType: MessageType,
        override val chatMessage: ChatMessage,
        override val widget: RichText?
    ): MessageModel(msgModelId, messageUIType, chatMessage) {
        /**
         * The javaClass check means a model never equals a model of another kind, even with the
         * same id and message. Only id, UI type and message are compared; widget is not.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as UnknownModel

            if (msgModelId != other.msgModelId) return false
            if (messageUIType != other.messageUIType) return false
            if (chatMessage != other.chatMessage) return false

            return true
        }

        /**
         * Hashes the same three fields that equals compares, so equal models hash alike. With
         * field hashes a, b and c the result is 961a + 31b + c, wrapping on Int overflow.
         */
        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + messageUIType.hashCode()
            result = 31 * result + chatMessage.hashCode()
            return result
        }

        override fun toString(): String {
            // Uses the base format, as every subclass here does.
            return super.toString()
        }
    }

    /**
     * Content is outside equals. Two TextModels with the same id, type and message compare equal
     * even if their content differs.
     */
    class TextModel(
        override val msgModelId: String,
        override val messageUIType: MessageType,
        override val chatMessage: ChatMessage,
        override val widget: RichText?,
        val content: String
    ): MessageModel(msgModelId, messageUIType, chatMessage, widget) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as TextModel

            if (msgModelId != other.msgModelId) return false
            if (messageUIType != other.messageUIType) return false
            if (chatMessage != other.chatMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + messageUIType.hashCode()
            result = 31 * result + chatMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * Of its own payload fields, only styleMap joins equals and hashCode. RichTextWidget,
     * imageBeans, elements and linkMap do not.
     */
    class RichTextModel(
        override val msgModelId: String,
        override val messageUIType: MessageType,
        override val chatMessage: ChatMessage,
        override val widget: RichText?,
        val richTextWidget: RichText,
        val imageBeans: LinkedHashMap<String, Any>,
        val elements: List<Any>,
        val linkMap: LinkedHashMap<String, Any>?,
        val styleMap: LinkedHashMap<String, Any>?
    ): MessageModel(msgModelId, messageUIType, chatMessage) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as RichTextModel

            if (msgModelId != other.msgModelId) return false
            if (messageUIType != other.messageUIType) return false
            if (chatMessage != other.chatMessage) return false
            // Compared by map equality: two nulls are equal, but null and an empty map are not.
            if (styleMap != other.styleMap) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + messageUIType.hashCode()
            result = 31 * result + chatMessage.hashCode()
            // A null styleMap contributes 0, so it hashes like a map whose hashCode is 0.
            result = 31 * result + (styleMap?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * ImageBeans is outside equals, so a change limited to the image map leaves the models equal.
     */
    class ImageModel(
        override val msgModelId: String,
        override val messageUIType: MessageType,
        override val chatMessage: ChatMessage,
        override val widget: RichText?,
        val imageBeans: LinkedHashMap<String, Any>
    ): MessageModel(msgModelId, messageUIType, chatMessage, widget) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as ImageModel

            if (msgModelId != other.msgModelId) return false
            if (messageUIType != other.messageUIType) return false
            if (chatMessage != other.chatMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + messageUIType.hashCode()
            result = 31 * result + chatMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * VideoBeans is outside equals and hashCode.
     */
    class VideoModel(
        override val msgModelId: String,
        override val messageUIType: MessageType,
        override val chatMessage: ChatMessage,
        override val widget: RichText?,
        val videoBeans: LinkedHashMap<String, Any>
    ): MessageModel(msgModelId, messageUIType, chatMessage) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as VideoModel

            if (msgModelId != other.msgModelId) return false
            if (messageUIType != other.messageUIType) return false
            if (chatMessage != other.chatMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + messageUIType.hashCode()
            result = 31 * result + chatMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * The FileMessage payload is not compared; equality rests on id, type and message.
     */
    class FileModel(
        override val msgModelId: String,
        override val messageUIType: MessageType,
        override val chatMessage: ChatMessage,
        override val widget: RichText?,
        val file: MessageProto.FileMessage
    ): MessageModel(msgModelId, messageUIType, chatMessage) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as FileModel

            if (msgModelId != other.msgModelId) return false
            if (messageUIType != other.messageUIType) return false
            if (chatMessage != other.chatMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + messageUIType.hashCode()
            result = 31 * result + chatMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * Neither sticker nor imageBeans joins equals.
     */
    class StickerModel(
        override val msgModelId: String,
        override val messageUIType: MessageType,
        override val chatMessage: ChatMessage,
        override val widget: RichText?,
        val sticker: MessageProto.StickerMessage,
        val imageBeans: LinkedHashMap<String, Any>
    ): MessageModel(msgModelId, messageUIType, chatMessage) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as StickerModel

            if (msgModelId != other.msgModelId) return false
            if (messageUIType != other.messageUIType) return false
            if (chatMessage != other.chatMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + messageUIType.hashCode()
            result = 31 * result + chatMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * The emoji payload is not compared.
     */
    class EmojiModel(
        override val msgModelId: String,
        override val messageUIType: MessageType,
        override val chatMessage: ChatMessage,
        override val widget: RichText?,
        val emoji: MessageProto.Emoji
    ): MessageModel(msgModelId, messageUIType, chatMessage) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as EmojiModel

            if (msgModelId != other.msgModelId) return false
            if (messageUIType != other.messageUIType) return false
            if (chatMessage != other.chatMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + messageUIType.hashCode()
            result = 31 * result + chatMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * Its equals and hashCode also cover voiceBean and the mutable extras map, unlike most other
     * models.
     */
    class VoiceModel(
        override val msgModelId: String,
        override val messageUIType: MessageType,
        override val chatMessage: ChatMessage,
        override val widget: RichText?,
        val voiceBean: VoiceBean
    ): MessageModel(msgModelId, messageUIType, chatMessage) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as VoiceModel

            // This comparison runs and is logged on every call, before the id check and even when
            // a later check returns false.
            val isEqualExtras = extras == other.extras
            Logger.logDebug("MessageModel", "equals this:${this},other:${other}, ${isEqualExtras}")
            if (msgModelId != other.msgModelId) return false
            if (messageUIType != other.messageUIType) return false
            if (chatMessage != other.chatMessage) return false
            if (voiceBean != other.voiceBean) return false
            // Extras join equality. Writing a new entry into a copy's extras, such as an ASR
            // value, makes the copy unequal to the original.
            if (extras != other.extras) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + messageUIType.hashCode()
            result = 31 * result + chatMessage.hashCode()
            result = 31 * result + voiceBean.hashCode()
            // The hash reads the mutable extras, so it changes whenever extras change. A
            // VoiceModel held in a hash-based set or as a map key must not have its extras changed
            // while held.
            result = 31 * result + extras.hashCode()
            return result
        }

        fun copy(): VoiceModel {
            // Builds the new model from chatMessage.copy() and voiceBean.copy(), while widget is
            // passed by reference.
            val model = VoiceModel(msgModelId, messageUIType, chatMessage.copy(), widget, voiceBean.copy())
            model.revealed = this.revealed
            model.pinned = this.pinned
            // Status is shared by reference, not duplicated.
            model.status = this.status
            // A fresh map means puts and removes on the copy's extras do not reach the original;
            // the values inside are still shared.
            val newExtras = LinkedHashMap<String, Any>(extras)
            model.extras = newExtras
            return model
        }

        // extras take precedence over the message's own extra info
        fun getAsrResult(): String? {
            // With extras {"asr_result": "hi"} this returns "hi". A non-String value under that
            // key makes the safe cast yield null, so the lookup falls back to extraInfo. That
            // fallback cast is unchecked and throws ClassCastException if extraInfo holds a
            // non-String there.
            return extras["asr_result"] as? String ?: chatMessage.extraInfo?.get("asr_result") as String?
        }

        fun getAsrStatus(): String? {
            // Uses the same lookup order and cast rules as getAsrResult, for the "asr_status" key.
            return extras["asr_status"] as? String ?: chatMessage.extraInfo?.get("asr_status") as String?
        }

        fun isAsrResultClosed(): Boolean {
            // Here the extras cast is unchecked too, so a non-String value throws. Any extras
            // value, even "0", stops the lookup from reaching extraInfo.
            val temp = extras["asr_result_close"]?.let { it as String } ?: chatMessage.extraInfo?.let { it["asr_result_close"] as String? }
            // A missing value in both places counts as closed. Extras lacking the key with a null
            // extraInfo gives true; extras {"asr_result_close": "0"} gives false.
            return (temp == "1") || (temp == null)
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * Passes null as widget and does not override it, so widget is always null. Equality adds
     * cardInfo but not cardMessageEntity.
     */
    class CardModel(
        override val msgModelId: String,
        override val messageUIType: MessageType,
        override val chatMessage: ChatMessage,
        val cardMessageEntity: CardMessageEntity,
        val cardInfo: Card?
    ): MessageModel(msgModelId, messageUIType, chatMessage, null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as CardModel

            if (msgModelId != other.msgModelId) return false
            if (messageUIType != other.messageUIType) return false
            if (chatMessage != other.chatMessage) return false
            // CardInfo is compared with ==, so two null values are equal.
            if (cardInfo != other.cardInfo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + messageUIType.hashCode()
            result = 31 * result + chatMessage.hashCode()
            result = 31 * result + (cardInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * Widget is null here as in CardModel, and the forward payload is not compared.
     */
    class ForwardModel(
        override val msgModelId: String,
        override val messageUIType: MessageType,
        override val chatMessage: ChatMessage,
        val content: MessageProto.ForwardMessage
    ): MessageModel(msgModelId, messageUIType, chatMessage, null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as ForwardModel

            if (msgModelId != other.msgModelId) return false
            if (messageUIType != other.messageUIType) return false
            if (chatMessage != other.chatMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + messageUIType.hashCode()
            result = 31 * result + chatMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * The UI type is fixed, so equals and hashCode check only id and message.
     */
    class InvisibleModel(
        override val msgModelId: String,
        override val chatMessage: ChatMessage
    ): MessageModel(msgModelId, MessageType.INVISIBLE_MESSAGE, chatMessage) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as InvisibleModel

            if (msgModelId != other.msgModelId) return false
            if (chatMessage != other.chatMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + chatMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * The revoked flag joins equality. Models with the same id and message but revoked false
     * versus true are unequal.
     */
    class RevokeModel(
        override val msgModelId: String,
        override val chatMessage: ChatMessage,
        val revoked: Boolean
    ): MessageModel(msgModelId, MessageType.REVOKE_MESSAGE, chatMessage) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as RevokeModel

            if (msgModelId != other.msgModelId) return false
            if (chatMessage != other.chatMessage) return false

            // The id and message checks above have already passed, so the result depends only on
            // the flag.
            return revoked == other.revoked
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + chatMessage.hashCode()
            result = 31 * result + revoked.hashCode()
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    class TimestampDividerModel(
        override val msgModelId: String,
        override val chatMessage: ChatMessage
    ): MessageModel(msgModelId, MessageType.TIMESTAMP_DIVIDER, chatMessage) {
        /**
         * An empty companion object, giving TimestampDividerModel.Companion as an extension
         * receiver.
         */
        companion object {}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as TimestampDividerModel

            if (msgModelId != other.msgModelId) return false
            if (chatMessage != other.chatMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + chatMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * EventContent is outside equals and hashCode; only id and message are compared.
     */
    class EventModel(
        override val msgModelId: String,
        override val chatMessage: ChatMessage,
        val eventContent: String
    ) : MessageModel(msgModelId, MessageType.EVENT_DIVIDER, chatMessage) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as EventModel

            if (msgModelId != other.msgModelId) return false
            if (chatMessage != other.chatMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msgModelId.hashCode()
            result = 31 * result + chatMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * Works for any subclass, since it reads only chatMessage. The protobuf parse throws
     * InvalidProtocolBufferException if the content bytes are malformed.
     */
    fun renderText(context: Context): CharSequence {
        val content = MessageProto.Content.parseFrom(chatMessage.content)
        val builder = SpannableStringBuilder()
        // A fresh RenderConfig is created on each call, so no render settings carry over between
        // calls.
        MessageTransformer.appendMessageContent(context, builder, content, RenderConfig.create())
        // Copies the builder's text and spans into a non-editable SpannableString, so the caller
        // cannot change the builder.
        return SpannableString(builder)
    }

    override fun toString(): String {
        // Gives output like {modelId:42,uiType:CHAT_UNKNOWN,message:...}, with the message shown
        // via its own toString.
        return "{modelId:${msgModelId},uiType:${messageUIType},message:${chatMessage}}"
    }
}
