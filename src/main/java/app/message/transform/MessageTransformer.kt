/*
 * Converts message protobuf content into display text inside a SpannableStringBuilder, and
 * converts an edited Spannable back into a content message. appendMessageContent chooses output by
 * content case. Rich text is rendered by walking the root column's children through
 * appendRichTextNode, which finds each node's block in a key map and recurses into child nodes.
 * Emoji and mention leaves go through appendEmoji and appendMention, which attach spans. MTConfig
 * flags control trimming, newline flattening and whether spans are attached. buildMessage reverses
 * the rendering, and mention highlighting reads the current account from Koin's global context.
 */
package app.message.transform

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import app.chat.adapter.EmojiData
import app.message.span.EmojiSpan
import app.message.span.MentionSpan
import app.message.span.MessageSpan
import app.proto.MessageProto
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringRes
import app.richtext.RomanNumeralComponent
import app.chat.message.RequestBuilder
import app.util.Logger
import app.util.dpToPx
import app.context.AppContextHolder
import app.account.AccountService
import org.koin.core.context.GlobalContext
import span.AsyncImageSpan
import span.RoundedBackgroundSpan

object MessageTransformer {
    /**
     * Appends "[label]", using a fixed fallback word when the label is empty. It attaches an
     * EmojiSpan only when withSpan is true and EmojiData.allLabels contains the key; otherwise
     * plain bracketed text remains. Example: with builder length 5 and label "smile", "[smile]"
     * fills 5..12 and the span covers exactly that range.
     */
    fun appendEmoji(context: Context, builder: SpannableStringBuilder, emoji: MessageProto.Emoji, withSpan: Boolean) {
        val length: Int = builder.length
        // run returns the value of its last append, which is the StringBuilder itself, so toString
        // yields the whole bracketed text.
        val str: String = StringBuilder().run {
            append("[")
            append(if (emoji.label.isEmpty()) "表情" else emoji.label)
            append("]")
        }.toString()
        builder.append(str)
        if (EmojiData.allLabels.containsKey(emoji.key) && withSpan) {
            val length2: Int = builder.length
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge later does
            // not join the emoji span.
            builder.setSpan(
                EmojiSpan(context, emoji, context.dpToPx(20.0f).toInt(), context.dpToPx(4.0f).toInt()),
                length,
                length2,
                33
            )
        }
    }

    fun appendMention(context: Context, builder: SpannableStringBuilder, mention: MessageProto.Mention, config: MTConfig) {
        val length: Int = builder.length
        builder.append("@${mention.value}")
        if (!config.spannableMention) {
            return
        }
        val length2: Int = builder.length
        // Colours and radius are resolved on every call but only used in the self-mention branch.
        val highlightTextColor: Int = context.getColor(ColorRes.mentionSelfText)
        val backgroundColor: Int = context.getColor(ColorRes.mentionSelfBackground)
        val cornerRadius: Int = context.dpToPx(14f).toInt()
        // Fetched from Koin's global context, which must already be started when a mention is
        // rendered with spans.
        val ac = GlobalContext.get().get<AccountService>()
        // Mentions of the logged-in user get an extra highlight
        if (mention.key == ac.currentAccount()?.accountId) {
            builder.setSpan(MentionSpan(mention), length, length2, 33)
            builder.setSpan(RoundedBackgroundSpan(backgroundColor, highlightTextColor, cornerRadius), length, length2, 33)
        } else {
            builder.setSpan(MentionSpan(mention), length, length2, 33)
        }
    }

    /**
     * Used for both top-level and rich-text stickers: an empty name gives the generic sticker
     * string, and any other name is formatted through the bracketedText resource.
     */
    fun resolveName(context: Context, name: String): String {
        var text: String
        if (name.isEmpty()) {
            text = context.resources.getString(StringRes.messageSticker)
        } else {
            // The assignment to text inside apply produces the result; the toString value of the
            // block is discarded.
            StringBuilder().apply {
                append(name)
                text = context.resources.getString(StringRes.bracketedText, toString())
            }.toString()
        }
        return text
    }

    /**
     * Appends one preview text per content case. DUMMY, CONTENT_NOT_SET and CONTROLMESSAGEDATA
     * append nothing, so the builder can come back unchanged. Unlisted cases are only logged.
     */
    fun appendMessageContent(context: Context, ssb: SpannableStringBuilder, messageData: MessageProto.Content, config: MTConfig) {
        when (messageData.contentCase) {
            MessageProto.Content.ContentCase.DUMMY -> {}
            MessageProto.Content.ContentCase.PLAINTEXT -> {
                var text: String = messageData.plainText.text
                // Trimming runs before flattening, so outer newlines are removed rather than
                // turned into spaces: "\nhi\nyo\n" becomes "hi\nyo", then "hi yo".
                if (config.trim == true) {
                    text = text.trim()
                }
                if (config.flatCLRF == true) {
                    text = text.replace("\n", " ")
                }
                ssb.append(text)
            }
            MessageProto.Content.ContentCase.MARKDOWN -> {

            }
            MessageProto.Content.ContentCase.CARD -> {
                // Blank titles such as "  " also fall back to the generic card label.
                if (!messageData.card.title.isNullOrEmpty() && !messageData.card.title.isBlank()) {
                    ssb.append(messageData.card.title)
                } else {
                    ssb.append(context.resources.getString(StringRes.messageCard))
                }
            }
            MessageProto.Content.ContentCase.RICHTEXT -> {
                val body = messageData.richText
                val column = body.root
                // associateBy keeps the last block for a repeated key. appendRichTextNode looks up
                // each node's id in this map.
                val map = body.elementsList.associateBy { it.key }

                // Only the first top-level child gets separator false, so each later child may
                // start on a new line or take a leading space, depending on its type.
                column.childrenList.forEachIndexed { i, it ->
                    appendRichTextNode(context, ssb, it, map, config, i != 0)
                }
            }
            MessageProto.Content.ContentCase.CONTENT_NOT_SET -> {}
            MessageProto.Content.ContentCase.IMAGE -> {
                ssb.append(context.resources.getString(StringRes.messageImage))
            }
            MessageProto.Content.ContentCase.VOICE -> {
                ssb.append(context.resources.getString(StringRes.messageVoice))
            }
            MessageProto.Content.ContentCase.VIDEO -> {
                ssb.append(context.resources.getString(StringRes.messageVideo))
            }
            MessageProto.Content.ContentCase.FILE -> {
                ssb.append(context.resources.getString(StringRes.bracketedText, messageData.file.name))
            }
            MessageProto.Content.ContentCase.EMOJI -> {
                appendEmoji(context, ssb, messageData.emoji, config.spannableEmoji)
            }
            MessageProto.Content.ContentCase.STICKER -> {
                ssb.append(resolveName(context, messageData.sticker.name))
            }
            MessageProto.Content.ContentCase.FORWARD -> {
                ssb.append(context.resources.getString(StringRes.messageForward))
            }
            MessageProto.Content.ContentCase.CONTROLMESSAGEDATA -> {}
            else -> Logger.logInfo("MessageTransformer", "Unknown message content type")
        }
    }

    /**
     * Renders one rich-text node. The Column2 supplies its id and children, and the matching Block
     * supplies its content. A node with no block is logged and skipped together with its whole
     * subtree. separator is true for every sibling after the first. Media and container blocks
     * then prepend a newline unless flatCLRF is set, and links prepend a space.
     */
    fun appendRichTextNode(
        context: Context, builder: SpannableStringBuilder,
        column: MessageProto.Column2, map: Map<String, MessageProto.Block>, config: MTConfig, separator: Boolean
    ) {
        val element = map[column.id]
        if (element == null) {
            Logger.logWarning(
                "MessageTransformer",
                "transformRichText2Spannable failed node:(${column.type},${column.id}) hasn't element"
            )
            return
        }
        when (element.contentCase) {
            MessageProto.Block.ContentCase.TEXT -> {
                // The same trim and flatten as top-level plain text, but applied to each text
                // block separately, so whitespace at the edge of every block is removed.
                var text = element.text.text
                if (config.trim == true) {
                    text = text.trim()
                }
                if (config.flatCLRF == true) {
                    text = text.replace("\n", " ")
                }
                builder.append(text)
            }
            MessageProto.Block.ContentCase.MENTION -> {
                appendMention(context, builder, element.mention, config)
            }
            // Every link ends with a space, whether or not spans are enabled. With spannableLink
            // off, only the key is shown.
            MessageProto.Block.ContentCase.LINK -> {
                val link = element.link
                if (separator == true) {
                    builder.append(" ")
                }
                if (config.spannableLink == true) {
                    val length: Int
                    if (link.icon.isBlank() == false) {
                        length = builder.length
                        // The "." gives the AsyncImageSpan one character to draw over. The !!
                        // throws if the placeholder drawable cannot be loaded.
                        builder.append(".")
                        builder.setSpan(
                            AsyncImageSpan(
                                AppContextHolder.getAppContext(),
                                link.icon,
                                ContextCompat.getDrawable(context, DrawableRes.linkIconPlaceholder)!!,
                                30, 30, 5, 5
                            ), length, builder.length, 33)
                    }
                    // A link with child nodes shows those children, rendered recursively, instead
                    // of its title or key. A blank title falls back to the key.
                    if (column.childrenList.isEmpty()) {
                        if (link.title.isBlank() == false) {
                            builder.append(link.title)
                        } else {
                            builder.append(link.key)
                        }
                    } else {
                        column.childrenList.forEachIndexed { i, it ->
                            appendRichTextNode(context, builder, it, map, config, i != 0)
                        }
                    }
                } else {
                    builder.append(link.key)
                }
                builder.append(" ")
            }
            MessageProto.Block.ContentCase.IMAGE -> {
                // Media placeholders start a new line only when they are not the first sibling and
                // newlines are kept.
                if (separator == true && config.flatCLRF == false) {
                    builder.append("\n")
                }
                builder.append(context.resources.getString(StringRes.messageImage))
            }
            MessageProto.Block.ContentCase.STICKER -> {
                if (separator == true && config.flatCLRF == false) {
                    builder.append("\n")
                }
                builder.append(resolveName(context, element.sticker.name))
            }
            MessageProto.Block.ContentCase.FILE -> {
                if (separator == true && config.flatCLRF == false) {
                    builder.append("\n")
                }
                builder.append(context.resources.getString(StringRes.bracketedText, element.file.name))
            }
            MessageProto.Block.ContentCase.VOICE -> {
                if (separator == true && config.flatCLRF == false) {
                    builder.append("\n")
                }
                builder.append(context.resources.getString(StringRes.messageVoice))
            }
            MessageProto.Block.ContentCase.VIDEO -> {
                if (separator == true && config.flatCLRF == false) {
                    builder.append("\n")
                }
                builder.append(context.resources.getString(StringRes.messageVideo))
            }
            MessageProto.Block.ContentCase.EMOJI -> {
                appendEmoji(context, builder, element.emoji, config.spannableEmoji)
            }
            // Paragraph, quote, columns and column blocks add no markers of their own. They only
            // add the optional newline and recurse, so their children share the same separator
            // rules.
            MessageProto.Block.ContentCase.PARAGRAPH -> {
                if (separator == true && config.flatCLRF == false) {
                    builder.append("\n")
                }
                column.childrenList.forEachIndexed { i, it ->
                    appendRichTextNode(context, builder, it, map, config, i != 0)
                }
            }
            MessageProto.Block.ContentCase.QUOTE -> {
                if (separator == true && config.flatCLRF == false) {
                    builder.append("\n")
                }
                column.childrenList.forEachIndexed { i, it ->
                    appendRichTextNode(context, builder, it, map, config, i != 0)
                }
            }
            MessageProto.Block.ContentCase.NUMBEREDLIST -> {
                if (separator == true && config.flatCLRF == false) {
                    builder.append("\n")
                }
                val list = element.numberedList
                // The item prefix is the RomanNumeralComponent.formatNumber result for list.first
                // and list.second, followed by ". ".
                builder.append(RomanNumeralComponent.formatNumber(list.first, list.second)).append(".").append(" ")
                column.childrenList.forEachIndexed { i, it ->
                    appendRichTextNode(context, builder, it, map, config, i != 0)
                }
                // When flattening, no newline will separate this item from the next node, so a
                // trailing space keeps them apart.
                if (config.flatCLRF == true) {
                    builder.append(" ")
                }
            }
            MessageProto.Block.ContentCase.BULLETEDLIST -> {
                if (separator == true && config.flatCLRF == false) {
                    builder.append("\n")
                }
                builder.append(context.resources.getString(StringRes.bulletSymbol)).append(" ")
                column.childrenList.forEachIndexed { i, it ->
                    appendRichTextNode(context, builder, it, map, config, i != 0)
                }
                if (config.flatCLRF == true) {
                    builder.append(" ")
                }
            }
            MessageProto.Block.ContentCase.COLUMNS -> {
                if (separator == true && config.flatCLRF == false) {
                    builder.append("\n")
                }
                column.childrenList.forEachIndexed { i, it ->
                    appendRichTextNode(context, builder, it, map, config, i != 0)
                }
            }
            MessageProto.Block.ContentCase.COLUMN -> {
                if (separator == true && config.flatCLRF == false) {
                    builder.append("\n")
                }
                column.childrenList.forEachIndexed { i, it ->
                    appendRichTextNode(context, builder, it, map, config, i != 0)
                }
            }
            // Only CONTENT_NOT_SET is logged; any other unhandled block case is silently ignored.
            MessageProto.Block.ContentCase.CONTENT_NOT_SET ->
                Logger.logVerbose("MessageTransformer", "nodeTree2Spannable CONTENT_NOT_SET id:${column.id} type:${column.type}")
            else -> {}
        }
    }

    fun buildMessage(spannable: Spannable): MessageProto.Content {
        // Sorting by start lets lastPosition move strictly left to right through the text gaps.
        val spans: List<MessageSpan> = spannable.getSpans(0, spannable.length, Any::class.java).filterIsInstance<MessageSpan>()
            .sortedBy { spannable.getSpanStart(it) }
        var messageData: MessageProto.Content
        if (spans.isNotEmpty()) {
            var start: Int
            var end: Int
            var lastPosition: Int
            val items = ArrayList<MessageProto.Block.Builder>()
            val root = RequestBuilder.buildUuidRequest("root")
            val paragraph = RequestBuilder.buildUuidRequest("paragraph")
            // The paragraph block is listed before its children exist. Children are added to the
            // paragraph builder as the loop runs, and root takes the paragraph only after the
            // loop.
            items.add(RequestBuilder.buildIdRequest("paragraph", paragraph.id).setParagraph(MessageProto.EmptyMessage.newBuilder().build()))
            lastPosition = 0
            spans.forEach {
                start = spannable.getSpanStart(it)
                end = spannable.getSpanEnd(it)
                // A text block is created only for a non-empty gap, so adjacent spans or a span at
                // offset 0 add no empty text blocks.
                if (start > lastPosition) {
                    val textNode = RequestBuilder.buildUuidRequest("text")
                    // Each block builder receives the id of the tree node created just before it.
                    val segment = RequestBuilder.buildIdRequest("text", textNode.id)
                    val text = MessageProto.Settings2.newBuilder()
                    text.setText(spannable.subSequence(lastPosition, start).toString())
                    val segmentText = segment.setText(text)
                    paragraph.addChildren(textNode)
                    items.add(segmentText)
                }
                when (it) {
                    is MentionSpan -> {
                        val mentionNode = RequestBuilder.buildUuidRequest("mention")
                        val mentionText = RequestBuilder.buildIdRequest("mention", mentionNode.id).setMention(it.message)
                        paragraph.addChildren(mentionNode)
                        items.add(mentionText)
                    }
                    is EmojiSpan -> {
                        val emojiNode = RequestBuilder.buildUuidRequest("emoji")
                        val emojiText = RequestBuilder.buildIdRequest("emoji", emojiNode.id)
                        emojiText.setEmoji(it.message)
                        paragraph.addChildren(emojiNode)
                        items.add(emojiText)
                    }
                    // Other spans stay part of the following text segment
                    else -> return@forEach
                }
                // The next gap starts where this mention or emoji span ends.
                lastPosition = end
            }
            // Text after the last span, if any, becomes the paragraph's final text block.
            if (lastPosition < spannable.length) {
                val textNode = RequestBuilder.buildUuidRequest("text")
                val segment = RequestBuilder.buildIdRequest("text", textNode.id)
                val text = MessageProto.Settings2.newBuilder()
                text.setText(spannable.subSequence(lastPosition, spannable.length).toString())
                val segmentText = segment.setText(text)
                paragraph.addChildren(textNode)
                items.add(segmentText)
            }
            root.addChildren(paragraph)
            val builder = MessageProto.Body.newBuilder().setRoot(root)
            items.forEach { builder.addElements(it) }
            messageData = MessageProto.Content.newBuilder().setRichText(builder.build()).build()
        } else {
            // With no MessageSpan at all, the whole string becomes plain text, including any
            // "@name" typed without a span.
            messageData = MessageProto.Content.newBuilder().setPlainText(MessageProto.Title.newBuilder().setText(spannable.toString())).build()
        }
        return messageData
    }
}
