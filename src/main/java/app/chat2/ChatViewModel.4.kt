package app.chat2

import android.text.Spannable
import android.text.Spanned
import android.text.style.URLSpan
import app.chat.adapter.EmojiData
import app.chat.adapter.EmojiSpan
import app.chat.adapter.MentionSpan
import app.chat.adapter.MessageSpan
import app.chat.parser.RichTextDigestUtil
import app.chat.message.RequestBuilder
import app.proto.MessageProto
import app.util.Logger
import app.util.ServerEnvConfig
import meme.proto.ImMemeProto
import route.proto.RouteProto

class ChatViewModel(
    val repository: ChatInputBinding, // 输入仓库
) : BaseMessageListVM() {

    /**
     * 发送消息
     * 解析文本中的链接、@提及和 emoji，构建富文本 Body 并发送。
     * 若无链接、提及和 emoji 则以纯文本发送。
     *
     * @param spannable 编辑器中的富文本内容
     */
    suspend fun sendEditorMessage(spannable: Spannable) {
        // 1. 移除已有的 URLSpan
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        // Drop every existing URLSpan so that only text matching the server link regex is sent as
        // a link, and no range carries two URLSpans.
        for (span in urlSpans) {
            spannable.removeSpan(span)
        }

        // 2. 用链接正则重新识别文本中的链接
        val thirdPartyLinks = ServerEnvConfig.instance.linkRegex().findAll(spannable.toString())
        var hasThirdPartyLinks = false
        for (link in thirdPartyLinks) {
            val start = link.range.first
            // The regex range is inclusive, but span ends are exclusive. A match over 0..9 gives
            // the span 0 to 10.
            val end = link.range.last + 1
            val url = link.value
            spannable.setSpan(
                URLSpan(url),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hasThirdPartyLinks = true
        }

        // 3. 重新获取所有涉及链接、提及、emoji 的对象 span。
        val spans = mutableListOf<Any>()
        // The loop below treats these spans as sorted by position and not overlapping. A span that
        // starts before startIndex adds no gap text.
        spannable.getSpans<Any>(0, spannable.length, Any::class.java)
            .forEach { span ->
                if (span is URLSpan || span is MessageSpan) {
                    spans.add(span)
                }
            }

        // 4. 若无链接、提及或emoji，以纯文本发送并返回。
        if (!hasThirdPartyLinks && spans.isEmpty()) {
            // Any detected link also lands in spans, so this branch runs only when there are no
            // URLSpans and no MessageSpans.
            sendTextMessage(spannable)
            return
        }

        val blocks = mutableListOf<MessageProto.Block.Builder>()
        val root = RequestBuilder.instance.buildUuidRequest("root")
        // 段落块
        val paragraph =
            RequestBuilder.instance.buildUuidRequest("paragraph")
        val paragraphBlock =
            RequestBuilder.instance.buildIdRequest("paragraph", paragraph.id)
                .setParagraph(MessageProto.EmptyMessage.newBuilder().build())
        // The paragraph block is the first page, ahead of its child blocks.
        blocks.add(paragraphBlock)

        // 5. 遍历所有富文本对象，构建 paragraph 块的子元素。
        var startIndex = 0
        var mentionFlag = false
        // 保存链接 key 与对应链接块，便于解析后回填
        val saveList = mutableMapOf<MessageProto.MMessage.Builder, MessageProto.Block.Builder>()
        var singleEmojiBody: MessageProto.IMessage? = null
        for (span in spans) {
            val spanStart = spannable.getSpanStart(span)
            val spanEnd = spannable.getSpanEnd(span)
            // For "hi @bob" with a mention over 3..7, the gap text block is "hi ".
            if (spanStart > startIndex) {
                // 补充span前的文本。
                val text = RequestBuilder.instance.buildUuidRequest("text")
                val textBlock = RequestBuilder.instance.buildIdRequest("text", text.id)
                val textSetting = MessageProto.Settings2.newBuilder()
                textSetting.setText(spannable.subSequence(startIndex, spanStart).toString())
                textBlock.setText(textSetting)
                paragraph.addItems(text)
                blocks.add(textBlock)
            }
            // A MessageSpan that is neither a mention nor an emoji does not move startIndex, so
            // its text goes into the next text block.
            if (span is MentionSpan) {
                mentionFlag = true
                // 处理 MentionSpan。
                val mentionItem = RequestBuilder.instance.buildUuidRequest("mention")
                val mentionItemBlock = RequestBuilder.instance.buildIdRequest("mention", mentionItem.id)
                mentionItemBlock.setMention(span.getMention())
                paragraph.addItems(mentionItem)
                blocks.add(mentionItemBlock)
                startIndex = spanEnd
            } else if (span is URLSpan) {
                // 处理 URLSpan。
                val mmessageItem = RequestBuilder.instance.buildUuidRequest("link")
                val linkText = spannable.subSequence(spanStart, spanEnd).toString()
                val linkUrl = span.url
                if (linkText != linkUrl) {
                    Logger.logWarning("ChatViewModel", "sendEditorMessage url span valid subUrl:$linkText spanUrl:$linkUrl")
                }
                // The key is the visible text, not span.url. A mismatch is only logged.
                val key = MessageProto.MMessage.newBuilder().setKey(linkText)
                val linkItemBlock = RequestBuilder.instance.buildIdRequest("link", mmessageItem.id)
                linkItemBlock.setLink(key)
                saveList[key] = linkItemBlock
                paragraph.addItems(mmessageItem)
                blocks.add(linkItemBlock)
                startIndex = spanEnd
            } else if (span is EmojiSpan) {
                val emojiItem = RequestBuilder.instance.buildUuidRequest("emoji")
                val emojiItemBlock = RequestBuilder.instance.buildIdRequest("emoji", emojiItem.id)
                emojiItemBlock.setEmoji2(span.getEmoji())
                paragraph.addItems(emojiItem)
                blocks.add(emojiItemBlock)
                startIndex = spanEnd
                // This holds only when the emoji span covers the whole text. In that case the rich
                // blocks built above are discarded.
                if (spanStart == 0 && spanEnd == spannable.length && EmojiData.emojiLabels.containsKey(span.getEmoji().first)) {
                    // 整个内容只有一个 emoji 且在 emojiLabels 中，作为emoji消息发送
                    singleEmojiBody = span.getEmoji()
                }
            }
        }

        // 6. 添加剩余的文本内容。
        if (startIndex < spannable.length) {
            val text = RequestBuilder.instance.buildUuidRequest("text")
            val textBlock = RequestBuilder.instance.buildIdRequest("text", text.id)
            val textSetting = MessageProto.Settings2.newBuilder()
            textSetting.setText(spannable.subSequence(startIndex, spannable.length).toString())
            textBlock.setText(textSetting)
            paragraph.addItems(text)
            blocks.add(textBlock)
        }
        // 有链接时先解析链接，再回填标题和图标
        if (saveList.isNotEmpty()) {
            val keys = saveList.keys.map { it.key }
            // With a null response, each link keeps only its key.
            val linkParseResponse = resolveLinksBlock(keys, 1000L, null, null) as RouteProto.LinkParseResponse?

            val linkMap = linkParseResponse?.linkMap
            Logger.logInfo("ChatViewModel", "sendEditorMessage linkParseResponse:${linkMap?.size}")

            linkMap?.let { savePreUrl ->
                saveList.forEach { (saveKey, saveBlock) ->
                    val card = savePreUrl[saveKey.key]
                    if (card != null) {
                        if (card.hasIcon()) {
                            saveKey.setNote(card.icon)
                        }
                        if (card.hasTitle()) {
                            saveKey.setValue(card.title)
                        } else {
                            // When there is no title, the link shows its key.
                            saveKey.setValue(saveKey.key)
                        }
                    }
                    // A protobuf builder passed to a setter is built at that moment. Setting the
                    // link again copies in the note and value added after it was first set.
                    saveBlock.setLink(saveKey)
                }
            }
        }

        // 发送单独发emoji消息
        singleEmojiBody?.let { body ->
            val contentBody = MessageProto.Content.newBuilder().setEmoji(body).build()
            // The digest is the emoji label in brackets, and the mention flag is 0.
            sendMessageInternal(ImMemeProto.MessageType.MESSAGE_TYPE_EMOJI, contentBody, "[" + body.second + "]", 0, true)
            return
        }

        // 构建并发送富文本消息。
        root.addItems(paragraph)
        val bodyBuilder = MessageProto.Body.newBuilder().setHeader(root)
        blocks.forEach {
            bodyBuilder.addPages(it)
        }
        val body = bodyBuilder.build()
        val contentBody = MessageProto.Content.newBuilder().setRichText(body).build()
        // 生成富文本摘要
        val builder = StringBuilder()
        RichTextDigestUtil.pickRichTextDigest(body, builder)
        // The flag is 1 if any mention was sent.
        sendMessageInternal(ImMemeProto.MessageType.MESSAGE_TYPE_RICH_TEXT, contentBody, builder.toString(), if (mentionFlag) 1 else 0, true)
    }


  /** 获取提及缓存 */
  fun getMentionCache(): Map<String, String> {
    return repository.k()
  }
}
