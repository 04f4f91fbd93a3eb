package richtext

/** What the rich text editor reports to the chat input. */
interface EditorListener {
    /** An "@" was typed at start; the mention chosen next replaces it. */
    fun onMention(start: Int, count: Int)

    fun onContentChanged(hasContent: Boolean)

    /** URLs seen for the first time in pasted or inserted text. */
    fun onNewUrls(urls: List<String>)
}
