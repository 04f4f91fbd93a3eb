package app.chat.parser

import app.proto.MessageProto

/** The one-line summary (digest) of a rich-text body that is sent along with the message. */
object RichTextDigestUtil {
    /**
     * Appends the body's text in tree order to [result]: text as it is, a mention as "@name", a link
     * by its title (else its url), an emoji as "[label]", media by their kind in brackets.
     */
    fun pickRichTextDigest(body: MessageProto.Body, result: StringBuilder) {
        val blocks = body.elementsList.associateBy { it.key }
        appendNode(body.root, blocks, result)
    }

    private fun appendNode(node: MessageProto.Column2, blocks: Map<String, MessageProto.Block>, result: StringBuilder) {
        val block = blocks[node.id]
        if (block != null) {
            when (block.contentCase) {
                MessageProto.Block.ContentCase.TEXT -> result.append(block.text.text)
                MessageProto.Block.ContentCase.MENTION -> result.append("@").append(block.mention.value)
                MessageProto.Block.ContentCase.LINK -> result.append(block.link.title.ifEmpty { block.link.key })
                MessageProto.Block.ContentCase.EMOJI -> result.append("[").append(block.emoji.label).append("]")
                MessageProto.Block.ContentCase.IMAGE -> result.append("[图片]")
                MessageProto.Block.ContentCase.VIDEO -> result.append("[视频]")
                MessageProto.Block.ContentCase.VOICE -> result.append("[语音]")
                MessageProto.Block.ContentCase.STICKER -> result.append("[表情]")
                MessageProto.Block.ContentCase.FILE -> result.append("[文件]").append(block.file.name)
                else -> {}
            }
        }
        node.childrenList.forEach { appendNode(it, blocks, result) }
    }
}
