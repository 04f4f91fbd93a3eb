package app.chat.parser

import app.proto.MessageProto

/** The plain-text digest of a rich-text body, as shown in chat lists and notifications. */
object RichTextDigestUtil {

    /**
     * Appends the text of body's elements to result in tree order: text as written, mentions as
     * "@name", links by title (else URL), emoji as "[label]", other elements by their label.
     */
    fun pickRichTextDigest(body: MessageProto.Body, result: StringBuilder) {
        val blocks = body.elementsList.associateBy { it.key }
        fun visit(node: MessageProto.Column2) {
            blocks[node.id]?.let { block ->
                when (block.contentCase) {
                    MessageProto.Block.ContentCase.TEXT -> result.append(block.text.text)
                    MessageProto.Block.ContentCase.MENTION -> result.append('@').append(block.mention.value)
                    MessageProto.Block.ContentCase.LINK -> result.append(block.link.title.ifEmpty { block.link.key })
                    MessageProto.Block.ContentCase.EMOJI -> result.append('[').append(block.emoji.label).append(']')
                    else -> result.append(block.label)
                }
            }
            node.childrenList.forEach { visit(it) }
        }
        visit(body.root)
    }
}
