package app.chat.parser

import app.proto.MessageProto

/** The one-line digest of a rich text, as the chat list shows it. */
object RichTextDigestUtil {
    /** Appends the digest of [body] to [result]: its nodes in tree order, each by its element. */
    fun pickRichTextDigest(body: MessageProto.Body, result: StringBuilder) {
        val elements = body.elementsList.associateBy { it.key }
        appendNode(body.root, elements, result)
    }

    private fun appendNode(node: MessageProto.Column2, elements: Map<String, MessageProto.Block>, result: StringBuilder) {
        val element = elements[node.id]
        if (element != null) {
            when (element.contentCase) {
                MessageProto.Block.ContentCase.TEXT -> result.append(element.text.text)
                MessageProto.Block.ContentCase.MENTION -> result.append("@").append(element.mention.value)
                MessageProto.Block.ContentCase.LINK -> result.append(element.link.title.ifEmpty { element.link.key })
                MessageProto.Block.ContentCase.EMOJI -> result.append("[").append(element.emoji.label).append("]")
                MessageProto.Block.ContentCase.IMAGE -> result.append("[图片]")
                MessageProto.Block.ContentCase.VIDEO -> result.append("[视频]")
                MessageProto.Block.ContentCase.VOICE -> result.append("[语音]")
                MessageProto.Block.ContentCase.STICKER -> result.append("[表情]")
                MessageProto.Block.ContentCase.FILE -> result.append("[文件]").append(element.file.name)
                else -> {}
            }
        }
        node.childrenList.forEach { appendNode(it, elements, result) }
    }
}
